package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * The escrow account of a customer: payments held for the customer's accounts.
 */
public interface IEscrowAccount extends IDataModel {
}
