package dtv.xst.dao.hrs;

import dtv.data2.access.IDataModel;

import java.util.Date;

/**
 * A password of an employee, stored as a hash (see {@code oracle.retail.xstore.passwd.IPasswordHasherSet}).
 */
public interface IEmployeePassword extends IDataModel {

    /**
     * @return the hash of the password
     */
    String getPassword();

    /**
     * @return the day from which the password counts (its expiry runs from it)
     */
    Date getEffectiveDate();

    /**
     * @return true for a temporary password, which must be changed at the next login
     */
    boolean getTemporary();

    /**
     * @return true for the password in force (an employee's others are the history)
     */
    boolean getCurrent();
}
