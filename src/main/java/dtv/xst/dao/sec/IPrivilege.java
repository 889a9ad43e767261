package dtv.xst.dao.sec;

import dtv.data2.access.IDataModel;

/**
 * A privilege: an action that only some security groups may take.
 */
public interface IPrivilege extends IDataModel {

    /**
     * @return the groups granted the privilege: a string of 0 and 1, one character per group
     */
    String getGroupMembership();
}
