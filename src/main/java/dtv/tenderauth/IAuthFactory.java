package dtv.tenderauth;

/**
 * Gives the authorization process of an authorization method.
 */
public interface IAuthFactory {

    /**
     * @param argAuthMethodCode an authorization method code
     * @return its process, or null when none is configured
     */
    IAuthProcess getAuthProcess(String argAuthMethodCode);
}
