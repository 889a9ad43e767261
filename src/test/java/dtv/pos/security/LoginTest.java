/*
 * Points the password storage file into a temp directory and seeds six employees sharing one
 * password hash, plus privilege rows, into the local database. It then drives
 * DatabaseAuthenticationModule and JmxAuthenticator through keyboard, card and biometric logins.
 * SecurityMgr is the callback that keeps retry counts and the last failure reason code, which the
 * assertions read. The employee rows and the password file are shared by all tests in the class.
 */
package dtv.pos.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.data2.access.impl.jdbc.JDBCException;
import dtv.hardware.HardwareMgr;
import dtv.hardware.biometric.IDtvBiometricDevice;
import dtv.hardware.types.HardwareType;
import dtv.pos.employee.IEmployeeHelper;
import dtv.pos.framework.security.SecurityMgr;
import dtv.pos.framework.worker.IWorker;
import dtv.pos.iframework.hardware.IHardwareType;
import dtv.pos.iframework.security.IAuthenticationModuleFactory;
import dtv.util.crypto.EncString;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.hrs.IEmployee;

class LoginTest {

    /**
     * The entry method for typed logins; these tests pass it wherever a keyboard login is meant.
     */
    private static final HardwareType<?> KEYBOARD = HardwareType.forUse("KEYBOARD", "KEYBOARD");
    private static final EncString PW = EncString.valueOf("pw");
    /** The hash of "pw", as PasswordHasherSet stores it. */
    private static final String PW_HASH =
        "PBKDF2-SHA256$100000$CFQIps7Wxvs+qKGXo/GLfw==$mymbzTjpl3J9Iv0aMAEy9bitdMISC5/5VuLnUCnX4vs=";

    @TempDir
    static Path dir_;

    @BeforeAll
    static void employees() throws Exception {
        // Set before any bean writes the file, so the password file lands in the temp directory
        // that the tests read back.
        System.setProperty("dtv.security.passwordStorageFile", dir_.resolve("passwords.txt").toString());
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL);
                Statement s = c.createStatement()) {
            // Each string holds the values from EMPLOYEE_ID through LOCKED_OUT_TIMESTAMP. UNL and
            // PAST are locked with a timestamp one minute in the past. UNL alone is in group 01.
            for (String e : new String[] {"'LK', '10', 'ACTIVE', FALSE, NULL", "'TMP', '10', 'ACTIVE', FALSE, NULL",
                "'INA', '10', 'INACTIVE', FALSE, NULL", "'UNL', '01', 'ACTIVE', TRUE, DATEADD(MINUTE, -1, NOW())",
                "'PAST', '10', 'ACTIVE', TRUE, DATEADD(MINUTE, -1, NOW())", "'ADM', '10', 'ACTIVE', FALSE, NULL"}) {
                // The id is the quoted text before the first comma, for example 'LK'. It is reused
                // as LOGIN_ID and as the key of the password row.
                String id = e.substring(0, e.indexOf(','));
                s.execute("INSERT INTO EMPLOYEE (ORGANIZATION_ID, EMPLOYEE_ID, GROUP_MEMBERSHIP, EMPLOYEE_STATUS_CODE,"
                    + " LOCKED_OUT, LOCKED_OUT_TIMESTAMP, LOGIN_ID, PARTY_ID) VALUES (1, " + e + ", " + id + ", 7)");
                // The boolean after NOW() is true only for TMP, which the tests expect to fail as
                // PASSWORD_EXPIRED.
                s.execute("INSERT INTO EMPLOYEE_PASSWORD VALUES (1, " + id + ", 1, '" + PW_HASH + "', NOW(), "
                    + id.equals("'TMP'") + ", TRUE)");
            }
            // Pairs UNLOCKABLE with group 01 and ADMIN with group 10, matching the group
            // memberships seeded above.
            s.execute("INSERT INTO PRIVILEGE VALUES (1, 'UNLOCKABLE', '01'), (1, 'ADMIN', '10')");
        }
    }

    private static DatabaseAuthenticationModule module(SecurityMgr argCallback) {
        // Takes the first module the factory creates for STANDARD and gives it the manager that
        // will record retries and reasons.
        DatabaseAuthenticationModule module = (DatabaseAuthenticationModule) InjectionHammer.getContext()
            .getBean(IAuthenticationModuleFactory.class).createModules("STANDARD").get(0);
        module.setSecurityCallback(argCallback);
        return module;
    }

    @Test
    void keyboardLoginChecksThePasswordAndLocksOutAtTheFailLimit() throws Exception {
        SecurityMgr mgr = new SecurityMgr();
        DatabaseAuthenticationModule module = module(mgr);
        assertEquals("LK", ((IEmployee) module.authenticate("LK", PW, KEYBOARD, null)).getEmployeeId());
        assertNull(module.authenticate("LK", EncString.valueOf("no"), KEYBOARD, null));
        assertEquals("INVALID_PASSWORD", mgr.getLoginFailureReasonCode());
        assertFalse(IEmployeeHelper.getEmployeeById("LK").isLockedOut());

        // With the retry count raised twice by hand, the next wrong password is expected to lock
        // LK out.
        mgr.incrementRetryCount("LK");
        mgr.incrementRetryCount("LK");
        assertNull(module.authenticate("LK", EncString.valueOf("no"), KEYBOARD, null));
        IEmployee locked = IEmployeeHelper.getEmployeeById("LK");
        assertTrue(locked.isLockedOut());
        // The lockout timestamp is about 30 minutes ahead. Integer division truncates, so 29
        // minutes 59 seconds counts as 29, which is why 29 is accepted.
        long minutes = (locked.getLockedOutTimestamp().getTime() - System.currentTimeMillis()) / 60000;
        assertTrue(minutes >= 29 && minutes <= 30, "unlock in " + minutes);
        String file = Files.readString(dir_.resolve("passwords.txt"));
        // ADM's line starts with ADM twice, since its login id and employee id are both ADM. A
        // locked-out LK is expected to have no line at all.
        assertTrue(file.contains("ADM ADM PBKDF2-SHA256$") && !file.contains("LK "), file);

        // Even the right password is refused while the lockout lasts.
        assertNull(module.authenticate("LK", PW, KEYBOARD, null));
        assertEquals("ACCOUNT_LOCKED_OUT", mgr.getLoginFailureReasonCode());
    }

    @Test
    void passwordFileStaysWhenTheDatabaseCannotBeReached() throws Exception {
        IWorker worker = InjectionHammer.getContext().getBean("createPasswordStorageFileWorker", IWorker.class);
        worker.performWork();
        String url = System.getProperty("dtv.datasource.local.url");
        // Port 1 makes the database unreachable, so the worker fails. The URL is restored in
        // finally so later tests still reach the database.
        System.setProperty("dtv.datasource.local.url", "jdbc:h2:tcp://localhost:1/xstore");
        try {
            assertThrows(JDBCException.class, worker::performWork);
        }
        finally {
            System.setProperty("dtv.datasource.local.url", url);
        }
        // The file written by the first run must survive the failed run.
        assertTrue(Files.readString(dir_.resolve("passwords.txt")).contains("ADM ADM PBKDF2-SHA256$"));
    }

    @Test
    void statusAndEntryMethodBranches() {
        SecurityMgr mgr = new SecurityMgr();
        DatabaseAuthenticationModule module = module(mgr);
        // An expired password still returns the employee but records PASSWORD_EXPIRED.
        assertNotNull(module.authenticate("TMP", PW, KEYBOARD, null));
        assertEquals("PASSWORD_EXPIRED", mgr.getLoginFailureReasonCode());
        assertNull(module.authenticate("INA", PW, KEYBOARD, null));
        assertEquals("EMPLOYEE_INACTIVE", mgr.getLoginFailureReasonCode());
        assertNull(module.authenticate("NOBODY", PW, KEYBOARD, null));
        assertEquals("INVALID_USERID", mgr.getLoginFailureReasonCode());
        assertNull(module.authenticate("NOBODY", null, HardwareType.forUse("MSR", "EMPLOYEE_CARD"), null));
        assertEquals("INVALID_EMP_SCAN", mgr.getLoginFailureReasonCode());

        HardwareType<?> bio = HardwareType.forUse("BIOMETRIC", "FINGERPRINT");
        // Registers a minimal biometric device, so the biometric path is taken instead of failing
        // for lack of hardware.
        InjectionHammer.getContext().getBean(HardwareMgr.class).setDevice(bio, new IDtvBiometricDevice() {
            public IHardwareType getType() {
                return bio;
            }

            public void log(String argMessage) {
            }
        });
        assertNull(module.authenticate(null, null, bio, null));
        assertEquals("INVALID_BIO_SCAN", mgr.getLoginFailureReasonCode());
        IEmployee lk = IEmployeeHelper.getEmployeeById("ADM");
        // With a fourth argument that yields ADM, the biometric login is expected to return
        // employee ADM.
        assertEquals(lk.getEmployeeId(), ((IEmployee) module.authenticate(null, null, bio, () -> "ADM"))
            .getEmployeeId());
    }

    @Test
    void passwordLoginUnlocksAPastDueLockoutWithOrWithoutTheUnlockablePrivilege() {
        DatabaseAuthenticationModule module = module(new SecurityMgr());
        // The two-argument form returns a boolean. A past-due lockout is cleared for UNL, which
        // has UNLOCKABLE, and for PAST, which does not. TMP's expired password fails here.
        assertTrue(module.authenticate("UNL", PW));
        assertFalse(IEmployeeHelper.getEmployeeById("UNL").isLockedOut());
        assertTrue(module.authenticate("PAST", PW));
        assertFalse(IEmployeeHelper.getEmployeeById("PAST").isLockedOut());
        assertFalse(module.authenticate("TMP", PW));
    }

    @Test
    void jmxLoginNeedsEveryPrivilege() {
        JmxAuthenticator jmx = new JmxAuthenticator();
        // Every listed privilege must be held: ADM's group has only ADMIN, so adding UNLOCKABLE
        // fails. An empty list is rejected with IllegalArgumentException.
        assertTrue(jmx.authenticate("ADM", PW, new String[] {"ADMIN"}));
        assertFalse(jmx.authenticate("ADM", PW, new String[] {"ADMIN", "UNLOCKABLE"}));
        assertFalse(jmx.authenticate("ADM", PW, new String[] {"NO_SUCH_PRIVILEGE"}));
        assertFalse(jmx.authenticate("ADM", EncString.valueOf("no"), new String[] {"ADMIN"}));
        assertThrows(IllegalArgumentException.class, () -> jmx.authenticate("ADM", PW, new String[0]));
    }

    @Test
    void jmxLoginTakesTheLoginIdAndTheDatabaseLoginTheEmployeeId() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL);
                Statement s = c.createStatement()) {
            s.execute("INSERT INTO EMPLOYEE (ORGANIZATION_ID, EMPLOYEE_ID, GROUP_MEMBERSHIP, EMPLOYEE_STATUS_CODE,"
                + " LOCKED_OUT, LOGIN_ID) VALUES (1, 'E910', '10', 'ACTIVE', FALSE, 'jdoe')");
            s.execute("INSERT INTO EMPLOYEE_PASSWORD VALUES (1, 'E910', 1, '" + PW_HASH + "', NOW(), FALSE, TRUE)");
        }
        JmxAuthenticator jmx = new JmxAuthenticator();
        // JMX login accepts the login id jdoe and refuses the employee id. The database module's
        // two-argument login accepts the employee id E910.
        assertTrue(jmx.authenticate("jdoe", PW, new String[] {"ADMIN"}));
        assertFalse(jmx.authenticate("E910", PW, new String[] {"ADMIN"}));
        assertTrue(module(new SecurityMgr()).authenticate("E910", PW));
    }
}
