package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

/**
 * A type of link between line items.
 */
public interface ILineItemAssociationTypeCode extends IDataModel {
}
