package dtv.xst.dao.hrs;

/**
 * A fingerprint of an employee, as a biometric device matched it.
 */
public interface IEmployeeFingerprint {

    /**
     * @return the id of the employee whose fingerprint it is
     */
    String getEmployeeId();
}
