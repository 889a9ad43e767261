package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;

/**
 * The POSLog text of a stored transaction.
 */
public interface IPosLogData extends IDataModel {
}
