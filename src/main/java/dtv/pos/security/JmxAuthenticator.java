/*
 * Checks a JMX login by resolving the employee from the login id and asking each standard
 * authentication module in turn to verify the password. Once a module accepts, it merges the
 * employee's access levels for every requested privilege and succeeds only if the merged level is
 * granted. The modules receive an inner callback that forwards retry-count and failure-reason
 * reads to the security manager. All collaborators come from @Inject fields.
 */
package dtv.pos.security;

import dtv.i18n.IFormattable;
import dtv.jmx.html.IJmxAuthenticator;
import dtv.pos.common.SysConfigAccessor;
import dtv.pos.employee.IEmployeeHelper;
import dtv.pos.framework.security.SecurityUtil;
import dtv.pos.iframework.security.IAuthenticationModule;
import dtv.pos.iframework.security.IAuthenticationModuleFactory;
import dtv.pos.iframework.security.ISecurityCallback;
import dtv.pos.iframework.security.ISecurityMgr;
import dtv.pos.iframework.visibilityrules.AccessLevel;
import dtv.pos.iframework.visibilityrules.IAccessLevel;
import dtv.util.crypto.EncString;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.sec.IPrivilege;
import dtv.xst.daocommon.ISystemUser;

import java.util.List;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * JMX authenticator.
 * 
 */
public class JmxAuthenticator implements IJmxAuthenticator {

    private static final Logger LOG = LogManager.getLogger(JmxAuthenticator.class);

    @Inject
    private ISecurityMgr _securityMgr;
    @Inject
    private SecurityUtil _securityUtil;
    @Inject
    private IEmployeeHelper _empHelper;
    @Inject
    private IAuthenticationModuleFactory _authenticationModuleFactory;
    @Inject
    private SysConfigAccessor _sysConfig;

    /**
     * Handed to every module before it authenticates, so retry counts for JMX attempts are kept in
     * the security manager. The two setters drop what they receive, so getLoginFailureReasonCode
     * reports the manager's value rather than one set by a module.
     */
    private ISecurityCallback _mySecurityCallback = new ISecurityCallback() {

        @Override
        public int getChallengingQuestionRetryCount() {
            return _securityMgr.getChallengingQuestionRetryCount();
        }

        @Override
        public String getLoginFailureReasonCode() {
            return _securityMgr.getLoginFailureReasonCode();
        }

        @Override
        public int getRetryCount(String argUserId) {
            return _securityMgr.getRetryCount(argUserId);
        }

        public void incrementRetryCount(String argUserId) {
            _securityMgr.incrementRetryCount(argUserId);
        }

        @Override
        public void resetRetryCount(String argUserId) {
            _securityMgr.resetRetryCount(argUserId);
        }

        @Override
        public void setLoginFailureMessage(IFormattable argLoginFailureMessage) {
        }

        @Override
        public void setLoginFailureReasonCode(String argLoginFailureReasonCode) {
        }

    };

    /**
     * Constructor.
     * 
     */
    public JmxAuthenticator() {
        // authenticate and authorize read the @Inject fields, and nothing else here assigns them,
        // so this call must happen before either is used.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /**
     * {@inheritDoc}
     */
    public boolean authenticate(String argUserId, EncString argPassword, String[] argPrivileges) {
        // An empty privilege list would leave authorize with a null merged level, so it is
        // rejected before any lookup.
        if (argPrivileges == null || argPrivileges.length == 0) {
            throw new IllegalArgumentException("no privileges passed");
        }
        boolean authenticated = false;
        IEmployee employee = (IEmployee) _empHelper.getEmployeeByLoginId(argUserId);
        List<IAuthenticationModule> authenticationModules = _authenticationModuleFactory.createModules(IAuthenticationModule.AuthenticationModuleType.STANDARD.name());
        // Stops at the first module that accepts. With no employee for the login id, no module is
        // asked and the result stays false, though the callback is still set on each module.
        for (IAuthenticationModule element : authenticationModules) {
            element.setSecurityCallback(_mySecurityCallback);
            // the modules take the id that Store---Security---LoginIdType names
            if (employee != null && element.authenticate(
                "login_id".equalsIgnoreCase(_sysConfig.idType()) ? argUserId : employee.getEmployeeId(), argPassword)) {
                authenticated = true;
                break;
            }
        }
        if (authenticated) {
            // Authorization looks the user up again by login id, and false is returned unless the
            // merged level is granted.
            IAccessLevel accessLevel = authorize(argUserId, argPrivileges);
            if (accessLevel.isGranted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Helper method to retrieve the employee based on loginID and merge the employee's access levels for the given privileges.
     * 
     * @param argUserId LoginID of the employee
     * @param argPrivileges Privileges to check
     * @return Merged access level for the given privileges
     */
    protected IAccessLevel authorize(String argUserId, String[] argPrivileges) {
        ISystemUser user = _empHelper.getEmployeeByLoginId(argUserId);
        IAccessLevel result = null;
        // Levels are folded through _securityMgr.merge starting from null, so for privileges A and
        // B the result is merge(merge(null, level A), level B).
        for (String element : argPrivileges) {
            IPrivilege privilege = _securityUtil.getPrivilege(element);
            // One privilege unknown to the database denies the whole request, even if others were
            // already merged.
            if (privilege == null) {
                LOG.error("Missing privilege in database [" + element + "]");
                return AccessLevel.DENIED;
            }
            result = _securityMgr.merge(result,
                _securityUtil.getAccessLevel(element, user.getGroupMembership()));
        }
        LOG.info("Authorized at level: {}", result);
        return result;
    }
}
