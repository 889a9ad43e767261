package dtv.pos.iframework.security;

import dtv.i18n.IFormattable;

/**
 * What an authentication module reads and reports during a login: failed tries so far, and why a login failed.
 */
public interface ISecurityCallback {

    /**
     * @return the failed answers to the challenge question so far
     */
    int getChallengingQuestionRetryCount();

    /**
     * @return the reason code of the last failed login, or null
     */
    String getLoginFailureReasonCode();

    /**
     * @param argUserId a user id
     * @return the failed logins of the user so far
     */
    int getRetryCount(String argUserId);

    /**
     * @param argUserId a user id whose failed logins count from zero again
     */
    void resetRetryCount(String argUserId);

    /**
     * @param argLoginFailureMessage the message to show for the failed login
     */
    void setLoginFailureMessage(IFormattable argLoginFailureMessage);

    /**
     * @param argLoginFailureReasonCode why the login failed (INVALID_USERID, INVALID_PASSWORD, ...), or null
     */
    void setLoginFailureReasonCode(String argLoginFailureReasonCode);
}
