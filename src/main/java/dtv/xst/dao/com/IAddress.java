package dtv.xst.dao.com;

import dtv.data2.access.IDataModel;

/**
 * A stored postal address.
 */
public interface IAddress extends IDataModel, dtv.util.address.IAddress {
}
