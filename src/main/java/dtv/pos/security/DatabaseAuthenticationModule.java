package dtv.pos.security;

import dtv.data2.access.DataFactory;
import dtv.hardware.IHardwareMgr;
import dtv.hardware.biometric.IDtvBiometricDevice;
import dtv.hardware.types.HardwareType;
import dtv.i18n.FormattableFactory;
import dtv.pos.common.SysConfigAccessor;
import dtv.pos.employee.IEmployeeHelper;
import dtv.pos.framework.security.SecurityUtil;
import dtv.pos.framework.worker.IWorker;
import dtv.pos.iframework.hardware.IHardwareType;
import dtv.pos.iframework.security.IAuthenticationModule;
import dtv.pos.iframework.security.ISecurityCallback;
import dtv.util.CalendarField;
import dtv.util.DateUtils;
import dtv.util.crypto.EncString;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.hrs.IEmployeeFingerprint;
import dtv.xst.dao.hrs.IEmployeePassword;
import dtv.xst.daocommon.ISystemUser;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import oracle.retail.xstore.passwd.IPasswordHasherSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides authentication against employee records stored in the database.
 */
public class DatabaseAuthenticationModule implements IAuthenticationModule {

    private static final Logger LOG = LogManager.getLogger(DatabaseAuthenticationModule.class);

    private ISecurityCallback _securityCallback;

    @Inject
    private IEmployeeHelper _employeeHelper;
    @Inject
    private IHardwareMgr _hardwareMgr;
    @Inject
    private IPasswordHasherSet _passwordHasher;
    @Inject
    private FormattableFactory _formattables;
    @Inject
    private SecurityUtil _securityUtil;

    @Inject
    @Named("createPasswordStorageFileWorker")
    private IWorker _createPasswordStorageFileWorker;
    @Inject
    private SysConfigAccessor _sysConfig;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean authenticate(String argUserId, EncString argPassword) {
        IEmployee employee = _employeeHelper.getEmployee(argUserId);
        if (employee == null) {
            return false;
        }
        if (employee.isLockedOut()) {
            if (employee.getLockedOutTimestamp() == null) {
                return false;
            }
            if (!performUnlockEmployee(employee)) {
                return false;
            }
        }
        IEmployeePassword empPass = employee.getCurrentPassword();
        if (empPass == null || argPassword == null) {
            return false;
        }
        if (!passwordMatches(argPassword, empPass)) {
            return false;
        }
        if (employee.isTerminated(DateUtils.clearTime(DateUtils.getNewDate()))) {
            return false;
        }
        if (employee.isInactive()) {
            return false;
        }
        if (checkExpired(empPass)) {
            return false;
        }
        return true;
    }

    /**
     * Returns employee after validation the argument requested scan or user id/password combination
     * 
     * @param argUserId User ID
     * @param argUserPassword Password
     * @param argValueEntryMethod Argument for user entry on the scan screen
     * @param argCurrentMatchedFingerprints Argument representing the current matched fingerprint
     * @return the employee corresponding to the User id
     */
    public ISystemUser authenticate(String argUserId, EncString argUserPassword, IHardwareType argValueEntryMethod, IEmployeeFingerprint argCurrentMatchedFingerprints) {
        boolean fromBioScan = false;
        IEmployee employee = null;
        if (argValueEntryMethod == HardwareType.forUse("KEYBOARD", "KEYBOARD")) {
            employee = _employeeHelper.getEmployee(argUserId);
        } else if (getDevice() != null && argValueEntryMethod == getDevice().getType()) {
            if (argCurrentMatchedFingerprints == null) {
                _securityCallback.setLoginFailureMessage(_formattables.getTranslatable("_invalidBioScanMsg"));
                _securityCallback.setLoginFailureReasonCode("INVALID_BIO_SCAN");
                return null;
            }
            try {
                employee = IEmployeeHelper.getEmployeeById(argCurrentMatchedFingerprints.getEmployeeId());
                if (employee == null) {
                    getDevice().log("Employee: " + argCurrentMatchedFingerprints.getEmployeeId() + " was NOT found!");
                } else {
                    getDevice().log("Employee: " + employee.getEmployeeId() + " was found!");
                }
            } catch (Exception ex) {
                LOG.catching(ex);
            }
            fromBioScan = true;
        } else {
            employee = _employeeHelper.getEmployee(argUserId);
            if (employee == null) {
                _securityCallback.setLoginFailureMessage(_formattables.getTranslatable("_invalidEmpCardScanMsg"));
                _securityCallback.setLoginFailureReasonCode("INVALID_EMP_SCAN");
                return null;
            }
        }

        if (employee == null) {
            return fail(employee, "INVALID_USERID");
        }
        if (!fromBioScan && employee.isLockedOut()) {
            if (employee.getLockedOutTimestamp() == null) {
                return fail(employee, "ACCOUNT_LOCKED_OUT");
            }
            if (!performUnlockEmployee(employee)) {
                return fail(employee, "ACCOUNT_LOCKED_OUT");
            }
        }
        IEmployeePassword empPass = employee.getCurrentPassword();
        if (!fromBioScan && (empPass == null || argUserPassword == null)) {
            return fail(employee, "INVALID_PASSWORD");
        }
        if (!fromBioScan && !passwordMatches(argUserPassword, empPass)) {
            return fail(employee, "INVALID_PASSWORD");
        }
        if (employee.isTerminated(DateUtils.clearTime(DateUtils.getNewDate()))) {
            return fail(employee, "ACCOUNT_LOCKED_OUT");
        }
        if (employee.isInactive()) {
            return fail(employee, "EMPLOYEE_INACTIVE");
        }
        if (!fromBioScan && checkExpired(empPass)) {
            _securityCallback.setLoginFailureReasonCode("PASSWORD_EXPIRED");
        } else if ("PASSWORD_EXPIRED".equals(_securityCallback.getLoginFailureReasonCode())) {
            _securityCallback.setLoginFailureReasonCode(null);
        }

        return employee;
    }


    /**
     * Always returns true.
     */
    public boolean isApplicable() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSecurityCallback(ISecurityCallback argSecurityCallback) {
        _securityCallback = argSecurityCallback;
    }

    /**
     * Returns the number of milliseconds after a user has been locked out when the account will be unlocked.
     * 
     * @return Number of milliseconds - 30 minutes if not set.
     */
    protected long getUnlockMilliseconds() {
        long timeToUnlockMinutes = _sysConfig.getLapseTimeBeforeUnlockingUser();
        if (timeToUnlockMinutes == 0) {
            LOG.warn("Unlock interval for a locked user is not defined. Defaulting to 30 minutes.");
            return TimeUnit.MINUTES.toMillis(30);
        }
        return TimeUnit.MINUTES.toMillis(timeToUnlockMinutes);
    }

    /**
     * @param argEmployee Employee to check for
     * @return true if employee has privilege of x-unlockable
     */
    protected boolean hasUnlockablePrivilege(IEmployee argEmployee) {
        return _securityUtil.getAccessLevel("UNLOCKABLE", argEmployee.getGroupMembership()).isGranted();
    }

    protected boolean isChallengeQuestionFailLimitExceeded() {
        return _securityCallback.getChallengingQuestionRetryCount() >= _sysConfig.getEmployeeChallengeQuestionRetries();
    }

    protected boolean isFailLimitExceeded(IEmployee argEmployee) {
        return _securityCallback.getRetryCount(getLoginId(argEmployee)) + 1 >= _sysConfig.getLoginFailLimit();
    }

    private boolean checkExpired(IEmployeePassword empPass) {
        if (empPass.getTemporary()) {
            return true;
        }
        if (_sysConfig.isPasswordExpirationEnabled()) {
            Date effectiveDate = empPass.getEffectiveDate();
            if (effectiveDate == null) {
                return true;
            }
            Date expDate = DateUtils.dateAdd(
                CalendarField.DAY, _sysConfig.getPasswordExpirationDays(), effectiveDate);
            if (expDate.before(DateUtils.clearTime(DateUtils.getNewDate()))) {
                return true;
            }
        }
        return false;
    }

    private ISystemUser fail(IEmployee argEmployee, String argFailureCode) {
        _securityCallback.setLoginFailureReasonCode(argFailureCode);
        if (argEmployee != null && !argEmployee.isLockedOut() && _sysConfig.isAccountLockoutEnabled() &&
                ((isFailLimitExceeded(argEmployee) && !hasUnlockablePrivilege(argEmployee)) || isChallengeQuestionFailLimitExceeded())) {
            try {
                argEmployee.setLockedOut(true);
                Date unlockTime = getUnlockTime();
                argEmployee.setLockedOutTimestamp(unlockTime);
                DataFactory.makePersistent(argEmployee);
                _createPasswordStorageFileWorker.performWork();
            } catch (Exception ex) {
                LOG.catching(ex);
            }
        }
        return null;
    }

    private final IDtvBiometricDevice getDevice() {
        HardwareType<?> type = HardwareType.forUse("BIOMETRIC", "FINGERPRINT");
        if (type == null) {
            LOG.debug("null type");
            return null;
        }
        IDtvBiometricDevice device = _hardwareMgr.getDevice(type, IDtvBiometricDevice.class);
        if (device == null) {
            LOG.warn("null device for {}", type);
        }
        return device;
    }

    private String getLoginId(IEmployee argEmployee) {
        return "login_id".equalsIgnoreCase(_sysConfig.idType()) ? argEmployee.getLoginId() : argEmployee.getEmployeeId();
    }

    private Date getUnlockTime() {
        long unlockMilliseconds = getUnlockMilliseconds();
        return new Date(System.currentTimeMillis() + unlockMilliseconds);
    }

    private boolean passwordMatches(EncString argEnteredPassword, IEmployeePassword argEmpPassword) {
        char[] pwd = EncString.getSensitiveData(argEnteredPassword).toCharArray();
        boolean results = _passwordHasher.verify(argEmpPassword.getPassword(), pwd);
        Arrays.fill(pwd, '\u0000');
        return results;
    }

    private boolean performUnlockEmployee(IEmployee argEmployee) {
        try {
            if (argEmployee.getLockedOutTimestamp().getTime() >= System.currentTimeMillis()) {
                return false;
            }
            argEmployee.setLockedOut(false);
            argEmployee.setLockedOutTimestamp(null);
            DataFactory.makePersistent(argEmployee);

            _securityCallback.resetRetryCount(getLoginId(argEmployee));

            _createPasswordStorageFileWorker.performWork();
            return true;
        } catch (Exception ex) {
            LOG.error("CAUGHT EXCEPTION while unlocking employee " + argEmployee.getEmployeeId(), ex);
        }
        return false;
    }
}
