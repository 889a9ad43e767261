package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * The customer account (layaway, ...) a sale line belongs to.
 */
public interface ICustomerItemAccountModifier extends IDataModel {

    /**
     * @return the item account extended price
     */
    BigDecimal getItemAccountExtendedPrice();

    /**
     * @param argItemAccountExtendedPrice the item account extended price
     */
    void setItemAccountExtendedPrice(BigDecimal argItemAccountExtendedPrice);

    /**
     * @return the cust account id
     */
    String getCustAccountId();

    /**
     * @param argCustAccountId the cust account id
     */
    void setCustAccountId(String argCustAccountId);
}
