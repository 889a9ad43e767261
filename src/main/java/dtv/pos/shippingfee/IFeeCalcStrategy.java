package dtv.pos.shippingfee;

import dtv.pos.shippingfee.aggregation.IAggregation;
import dtv.xst.dao.com.IShippingFeeTier;

import java.util.List;

public interface IFeeCalcStrategy {

    /**
     * Defines the financial application of the price of the items purchased in the account.
     * 
     * @param argShippingFeeTiers list of valid shipping fee tiers which the strategy may apply
     * @param argRequest the object containing the parameters for calculation of shipping fees. For some strategies,
     *            information such as the list of items or shipping methods will be unused.
     * @param argAggregation aggregation strategy
     * @param argShippingFeeItemId the item number to assess the shipping fee against in the case the shipping method
     *         requires such.
     * @return a calculation of shipping fees
     */
    ShippingFeeCalcResponse calculateShippingFee(List<IShippingFeeTier> argShippingFeeTiers,
                                                 ShippingFeeCalcRequest argRequest,
                                                 IAggregation argAggregation,
                                                 String argShippingFeeItemId);
}
