package dtv.xst.dao.trl;

import dtv.xst.dao.trn.IPosTransaction;

/**
 * A transaction that moves money into or out of a customer account escrow.
 */
public interface IEscrowTransaction extends IPosTransaction {
}
