package dtv.xst.dao.cat;

import java.util.Date;

/**
 * A credit plan of a customer account type.
 */
public interface ICustomerAccountPlan {

    /**
     * @return the plan id
     */
    String getPlanId();

    /**
     * @return the first day of the plan, or null
     */
    Date getEffectiveDate();

    /**
     * @return the last day of the plan, or null
     */
    Date getExpirationDate();
}
