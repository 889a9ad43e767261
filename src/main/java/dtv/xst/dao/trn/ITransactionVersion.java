package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;

/**
 * The version record of a stored transaction.
 */
public interface ITransactionVersion extends IDataModel {
}
