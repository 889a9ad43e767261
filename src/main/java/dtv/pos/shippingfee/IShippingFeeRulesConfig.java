package dtv.pos.shippingfee;

import dtv.xst.dao.com.IShippingFee;

import java.util.List;

public interface IShippingFeeRulesConfig {

    /**
     * Gets the shipping fees for the specified account id
     * @param argAccountId the id of the account holding these shipping fees.
     * 
     * @return the list of shipping fees.
     */
    List<IShippingFee> getShippingFees(final long argAccountId);

}
