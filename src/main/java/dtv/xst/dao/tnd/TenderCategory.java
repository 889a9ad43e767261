package dtv.xst.dao.tnd;

import dtv.xst.dao.ttr.IAccountCreditTenderLineItem;
import dtv.xst.dao.ttr.ICheckTenderLineItem;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.ITenderLineItem;
import dtv.xst.dao.ttr.IVoucherTenderLineItem;

/**
 * The category of a tender (its tender type code), with the kind of line item that tenders of the category make.
 */
public enum TenderCategory {
    /** Cash, local or foreign. */
    CURRENCY(ITenderLineItem.class),
    /** The foreign currency tenders (cash in another currency than the local one). */
    FOREIGN_CURRENCY(ITenderLineItem.class),
    /** Travelers checks. */
    TRAVELERS_CHECK(ICheckTenderLineItem.class),
    /** Credit and debit cards. */
    CREDIT_CARD(ICreditDebitTenderLineItem.class),
    /** Vouchers and gift cards. */
    VOUCHER(IVoucherTenderLineItem.class),
    /** Credit on a customer account. */
    ACCOUNT_CREDIT(IAccountCreditTenderLineItem.class);

    private final Class<? extends ITenderLineItem> interfaceClass_;

    TenderCategory(Class<? extends ITenderLineItem> argInterfaceClass) {
        interfaceClass_ = argInterfaceClass;
    }

    /**
     * @param argName a tender type code, in any case
     * @return its category, or null when there is none of that name
     */
    public static TenderCategory forName(String argName) {
        for (TenderCategory category : values()) {
            if (category.matches(argName)) {
                return category;
            }
        }
        return null;
    }

    /**
     * @return the tender type code of this category
     */
    public String getName() {
        return name();
    }

    /**
     * @return the tender line interface of this category
     */
    public Class<? extends ITenderLineItem> getInterfaceClass() {
        return interfaceClass_;
    }

    /**
     * @param argTenderTypecode a tender type code
     * @return true when it is the code of this category (in any case)
     */
    public boolean matches(String argTenderTypecode) {
        return name().equalsIgnoreCase(argTenderTypecode);
    }
}
