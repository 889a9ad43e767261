package dtv.xst.daocommon;

/**
 * A user who signs in to the system.
 */
public interface ISystemUser {

    /**
     * @return the security groups the user belongs to: a string of 0 and 1, one character per group (see
     *         {@code dtv.pos.framework.security.SecurityUtil})
     */
    String getGroupMembership();

    /**
     * @return the id of the user as an operator of transactions
     */
    long getOperatorId();
}
