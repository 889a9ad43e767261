package dtv.pos.iframework.security;

import dtv.pos.iframework.visibilityrules.IAccessLevel;

/**
 * Keeps the state of logins (failed tries, why the last one failed) and combines access levels.
 */
public interface ISecurityMgr extends ISecurityCallback {

    /**
     * @param argUserId a user id whose failed logins grow by one
     */
    void incrementRetryCount(String argUserId);

    /**
     * @param argSoFar the access level combined so far, or null
     * @param argNext the next access level
     * @return the access level of both: granted only when both are
     */
    IAccessLevel merge(IAccessLevel argSoFar, IAccessLevel argNext);
}
