package dtv.xst.dao.sec;

import dtv.data2.access.IDataModel;

/**
 * A privilege: an action that only some security groups may take.
 */
public interface IPrivilege extends IDataModel {

    /**
     * @return the name of the privilege (UNLOCKABLE, ...)
     */
    String getPrivilegeType();

    /**
     * @return the groups granted the privilege: a string of 0 and 1, one character per group
     */
    String getGroupMembership();
}
