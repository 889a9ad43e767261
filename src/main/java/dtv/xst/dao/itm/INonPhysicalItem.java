package dtv.xst.dao.itm;

/**
 * An item that is not goods on a shelf: a fee, a deposit, a payment, a voucher, a warranty, ...
 */
public interface INonPhysicalItem extends IItem {

    /**
     * @return the code of its {@code NonPhysicalItemType}
     */
    String getNonPhysicalItemTypeCode();

    /**
     * @param argNonPhysicalItemTypeCode the code of its {@code NonPhysicalItemType}
     */
    void setNonPhysicalItemTypeCode(String argNonPhysicalItemTypeCode);
}
