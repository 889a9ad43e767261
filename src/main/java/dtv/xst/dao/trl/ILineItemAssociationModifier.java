package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

/**
 * A link from a line item to another line item.
 */
public interface ILineItemAssociationModifier extends IDataModel {
}
