package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

/**
 * A shipping method (ground, next day, ...).
 */
public interface IShipperMethod extends IDataModel {

    /**
     * @return the shipper method id
     */
    String getShipperMethodId();

    /**
     * @return the description
     */
    String getShipperMethodDesc();
}
