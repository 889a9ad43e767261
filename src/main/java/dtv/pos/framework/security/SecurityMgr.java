package dtv.pos.framework.security;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.security.ISecurityMgr;
import dtv.pos.iframework.visibilityrules.IAccessLevel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The login state of this station: failed logins per user and why the last one failed.
 */
public class SecurityMgr implements ISecurityMgr {

    private final Map<String, Integer> retryCounts_ = new ConcurrentHashMap<>();
    private volatile String loginFailureReasonCode_;
    private volatile IFormattable loginFailureMessage_;

    /** {@inheritDoc} No challenge question is asked in this part: always 0. */
    @Override
    public int getChallengingQuestionRetryCount() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public String getLoginFailureReasonCode() {
        return loginFailureReasonCode_;
    }

    /**
     * @return the message for the last failed login, or null
     */
    public IFormattable getLoginFailureMessage() {
        return loginFailureMessage_;
    }

    /** {@inheritDoc} */
    @Override
    public int getRetryCount(String argUserId) {
        return retryCounts_.getOrDefault(argUserId, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void incrementRetryCount(String argUserId) {
        retryCounts_.merge(argUserId, 1, Integer::sum);
    }

    /** {@inheritDoc} */
    @Override
    public IAccessLevel merge(IAccessLevel argSoFar, IAccessLevel argNext) {
        return (argSoFar == null || !argNext.isGranted()) ? argNext : argSoFar;
    }

    /** {@inheritDoc} */
    @Override
    public void resetRetryCount(String argUserId) {
        retryCounts_.remove(argUserId);
    }

    /** {@inheritDoc} */
    @Override
    public void setLoginFailureMessage(IFormattable argLoginFailureMessage) {
        loginFailureMessage_ = argLoginFailureMessage;
    }

    /** {@inheritDoc} */
    @Override
    public void setLoginFailureReasonCode(String argLoginFailureReasonCode) {
        loginFailureReasonCode_ = argLoginFailureReasonCode;
    }
}
