package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;

/**
 * The version record of a stored transaction.
 */
public interface ITransactionVersion extends IDataModel {

    /**
     * @param argBaseAppVersion the version of the application that stored the transaction
     */
    void setBaseAppVersion(String argBaseAppVersion);
}
