package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * How and where the items of a customer account are delivered.
 */
public interface IDeliveryModifier extends IDataModel {
}
