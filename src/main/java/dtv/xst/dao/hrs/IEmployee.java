package dtv.xst.dao.hrs;

import dtv.data2.access.IDataModel;
import dtv.xst.daocommon.ISystemUser;

import java.util.Date;
import java.util.List;

/**
 * An employee of the organization, who signs in to the system.
 */
public interface IEmployee extends IDataModel, ISystemUser {

    /**
     * @return the employee id
     */
    String getEmployeeId();

    /**
     * @param argEmployeeId the employee id
     */
    void setEmployeeId(String argEmployeeId);

    /**
     * @return the id the employee logs in with where the login id type is <code>login_id</code>
     */
    String getLoginId();

    /**
     * @return the id of the employee's party
     */
    long getPartyId();

    /**
     * @return the status: ACTIVE or INACTIVE
     */
    String getEmployeeStatusCode();

    /**
     * @return the day the employee's employment ends, or null
     */
    Date getTerminationDate();

    /**
     * @return true while logins are locked out
     */
    boolean isLockedOut();

    /**
     * @param argLockedOut true to lock logins out
     */
    void setLockedOut(boolean argLockedOut);

    /**
     * @return the time at which a lockout may be lifted, or null for a lockout without end
     */
    Date getLockedOutTimestamp();

    /**
     * @param argLockedOutTimestamp the time at which a lockout may be lifted
     */
    void setLockedOutTimestamp(Date argLockedOutTimestamp);

    /**
     * @return the employee's passwords, the one in force and the history
     */
    List<IEmployeePassword> getPasswords();

    /**
     * @return the password in force, or null
     */
    default IEmployeePassword getCurrentPassword() {
        return getPasswords().stream().filter(IEmployeePassword::getCurrent).findFirst().orElse(null);
    }

    /**
     * @param argDate a day
     * @return true when the employment has ended by that day
     */
    default boolean isTerminated(Date argDate) {
        return getTerminationDate() != null && !getTerminationDate().after(argDate);
    }

    /**
     * @return true when the employee's status is INACTIVE
     */
    default boolean isInactive() {
        return "INACTIVE".equalsIgnoreCase(getEmployeeStatusCode());
    }

    /**
     * @return the party id: the employee's id as an operator
     */
    @Override
    default long getOperatorId() {
        return getPartyId();
    }

    /**
     * @param argPartyId the party id of the employee
     */
    void setPartyId(long argPartyId);

    /**
     * @return true while the employee is clocked in
     */
    boolean getClockedIn();

    /**
     * @param argClockedIn true while the employee is clocked in
     */
    void setClockedIn(boolean argClockedIn);

    /**
     * @return the pay status, a {@link dtv.pos.employee.types.PayStatusType} name
     */
    String getPayStatus();

    /**
     * @param argPayStatus the pay status, a {@link dtv.pos.employee.types.PayStatusType} name
     */
    void setPayStatus(String argPayStatus);

    /**
     * @return the department id
     */
    String getDepartmentId();

    /**
     * @param argDepartmentId the department id
     */
    void setDepartmentId(String argDepartmentId);
}
