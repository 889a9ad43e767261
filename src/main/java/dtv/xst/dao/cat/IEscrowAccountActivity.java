package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * A payment into or out of an escrow account.
 */
public interface IEscrowAccountActivity extends IDataModel {
}
