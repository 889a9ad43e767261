package dtv.xst.dao.trl;

/**
 * A line that needs an authorization.
 */
public interface IAuthorizableLineItem extends IRetailTransactionLineItem {

    /**
     * @return the authorization method code
     */
    String getAuthorizationMethodCode();

    /**
     * @param argAuthorizationMethodCode the authorization method code
     */
    void setAuthorizationMethodCode(String argAuthorizationMethodCode);

    /**
     * @return the entry method code
     */
    String getEntryMethodCode();

    /**
     * @param argEntryMethodCode the entry method code
     */
    void setEntryMethodCode(String argEntryMethodCode);
}
