package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;

/**
 * A note on the payroll of an employee for a business date.
 */
public interface IPayrollNotes extends IDataModel {

    /**
     * @return the note
     */
    String getNote();

    /**
     * @param argNote the note
     */
    void setNote(String argNote);
}
