package dtv.pos.iframework.security;

import dtv.util.crypto.EncString;

/**
 * A way of checking who a user is.
 */
public interface IAuthenticationModule {

    /**
     * The kinds of authentication that modules are made for.
     */
    enum AuthenticationModuleType {
        /** The user id and password login. */
        STANDARD;
    }

    /**
     * @param argUserId the id the user entered
     * @param argPassword the password the user entered
     * @return true when they identify a user who may log in
     */
    boolean authenticate(String argUserId, EncString argPassword);

    /**
     * @param argSecurityCallback where the module reads retry counts and reports why a login failed
     */
    void setSecurityCallback(ISecurityCallback argSecurityCallback);
}
