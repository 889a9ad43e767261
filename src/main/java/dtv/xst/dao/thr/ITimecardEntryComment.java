package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;

/**
 * A comment on the timecard of an employee for a week.
 */
public interface ITimecardEntryComment extends IDataModel {

    /**
     * @return the comment
     */
    String getComment();

    /**
     * @param argComment the comment
     */
    void setComment(String argComment);
}
