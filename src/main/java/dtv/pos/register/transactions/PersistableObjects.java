package dtv.pos.register.transactions;

import dtv.xst.dao.trn.IPosTransaction;

/**
 * Holds a transaction together with the objects to be persisted with it.
 */
public class PersistableObjects {

  private IPosTransaction _trans;
  private Object[] _persistables;

  public PersistableObjects(IPosTransaction argTrans, Object[] argPersistables) {
    this._trans = argTrans;
    this._persistables = argPersistables;
  }

  /**
   * @return the persistable objects
   */
  public Object[] getPersistables() {
    return this._persistables;
  }


  /**
   * @return the transaction
   */
  public IPosTransaction getTransaction() {
    return this._trans;
  }


}
