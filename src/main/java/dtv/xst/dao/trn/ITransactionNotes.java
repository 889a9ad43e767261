package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;

/**
 * A note kept with a transaction.
 */
public interface ITransactionNotes extends IDataModel {

    /**
     * @return the note
     */
    String getNote();

    /**
     * @param argNote the note
     */
    void setNote(String argNote);
}
