package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IDataProperty;

/**
 * A named value kept with a POS transaction.
 */
public interface IPosTransactionProperty extends IDataModel, IDataProperty {
}
