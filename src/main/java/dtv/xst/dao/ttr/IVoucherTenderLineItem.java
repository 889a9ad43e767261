package dtv.xst.dao.ttr;

import dtv.xst.dao.trl.IVoucherLineItem;

/**
 * A voucher or gift card tender line.
 */
public interface IVoucherTenderLineItem extends ITenderLineItem, IVoucherLineItem {

    /**
     * @return the entry method code
     */
    String getEntryMethodCode();

    /**
     * @param argEntryMethodCode the entry method code
     */
    void setEntryMethodCode(String argEntryMethodCode);

    /**
     * @return the authorization code
     */
    String getAuthorizationCode();

    /**
     * @param argAuthorizationCode the authorization code
     */
    void setAuthorizationCode(String argAuthorizationCode);
}
