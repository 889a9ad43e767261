package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * A journal entry of a customer account: its state as of a transaction.
 */
public interface ICustomerAccountJournal extends IDataModel {
}
