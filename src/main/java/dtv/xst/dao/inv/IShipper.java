package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

/**
 * A carrier that ships inventory documents.
 */
public interface IShipper extends IDataModel {

    /**
     * @return the shipper id
     */
    String getShipperId();

    /**
     * @return the description
     */
    String getShipperDesc();
}
