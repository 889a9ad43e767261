package dtv.jmx.html;

import dtv.util.crypto.EncString;

/**
 * Checks the users of the management (JMX) pages.
 */
public interface IJmxAuthenticator {

    /**
     * @param argUserId the id the user entered
     * @param argPassword the password the user entered
     * @param argPrivileges the privileges the page needs
     * @return true when the user logs in and holds all the privileges
     */
    boolean authenticate(String argUserId, EncString argPassword, String[] argPrivileges);
}
