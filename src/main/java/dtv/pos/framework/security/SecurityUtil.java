package dtv.pos.framework.security;

import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.iframework.visibilityrules.AccessLevel;
import dtv.pos.iframework.visibilityrules.IAccessLevel;
import dtv.xst.dao.sec.IPrivilege;
import dtv.xst.dao.sec.PrivilegeId;

/**
 * Privileges and the access they give: a privilege is granted to a user who belongs to one of the groups that the
 * privilege names. Group memberships are strings of 0 and 1, one character per group.
 */
public class SecurityUtil {

    /**
     * @param argPrivilege the name of a privilege
     * @param argGroupMembership the groups of a user
     * @return GRANTED when the privilege exists and the user is in one of its groups, else DENIED
     */
    public IAccessLevel getAccessLevel(String argPrivilege, String argGroupMembership) {
        IPrivilege privilege = getPrivilege(argPrivilege);
        String granted = (privilege == null) ? null : privilege.getGroupMembership();
        if (granted != null && argGroupMembership != null) {
            for (int i = 0; i < Math.min(granted.length(), argGroupMembership.length()); i++) {
                if (granted.charAt(i) == '1' && argGroupMembership.charAt(i) == '1') {
                    return AccessLevel.GRANTED;
                }
            }
        }
        return AccessLevel.DENIED;
    }

    /**
     * @param argPrivilege the name of a privilege
     * @return the privilege of this organization, or null
     */
    public IPrivilege getPrivilege(String argPrivilege) {
        PrivilegeId id = new PrivilegeId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setPrivilegeType(argPrivilege);
        return DataFactory.getObjectByIdNoThrow(id);
    }
}
