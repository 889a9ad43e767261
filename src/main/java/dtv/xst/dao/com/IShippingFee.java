package dtv.xst.dao.com;

import dtv.data2.access.IDataModel;

import java.util.List;

/**
 * A shipping fee rule of a node of the organization hierarchy: it applies when its rule holds, the one of lowest
 * priority first, and its tiers give the fee.
 */
public interface IShippingFee extends IDataModel {

    /**
     * @return the name of the rule
     */
    String getRuleName();

    /**
     * @return the level code of the hierarchy node it belongs to
     */
    String getOrgCode();

    /**
     * @return the value of the hierarchy node it belongs to
     */
    String getOrgValue();

    /**
     * @return the priority; lower applies first
     */
    int getPriority();

    /**
     * @return the name of the ship rule to evaluate (see {@code ShippingFeeConfig.xml}), or null for none
     */
    String getRuleType();

    /**
     * @return the first parameter of the ship rule
     */
    String getParam1();

    /**
     * @return the second parameter of the ship rule
     */
    String getParam2();

    /**
     * @return the tiers that give the fee
     */
    List<IShippingFeeTier> getShippingFeeTiers();
}
