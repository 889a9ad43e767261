package dtv.tenderauth;

/**
 * The authorization of tenders of one authorization method with their host.
 */
public interface IAuthProcess {

    /**
     * @return true when the host keeps card numbers and hands back tokens
     */
    boolean isTokenizationEnabled();
}
