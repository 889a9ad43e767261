package dtv.pos.warranty;

import dtv.xst.dao.itm.IWarranty;
import dtv.xst.dao.itm.IWarrantyJournal;
import dtv.xst.dao.itm.WarrantyId;
import dtv.xst.dao.trl.IWarrantyLineItem;
import dtv.xst.dao.trl.IWarrantyModifier;

/**
 * Provides factory methods for warranty objects.
 *
 */
public interface IWarrantyFactory {

    /**
     * Static field for retrieving unique warranty sequences.
     */
    public static final String SEQ_TYPE_WARRANTY = "WARRANTY";

    /**
     * Static field for retrieving unique warranty journal sequences
     */
    public static final String SEQ_TYPE_WARRANTY_JOURNAL = "WARRANTY_JOURNAL";

    /**
     * Create a new warranty with a specified warranty number from an existing warranty
     *
     * @param argWarrantyNbr the warranty number
     * @param  argWarranty the existing warranty
     * @return a new warranty
     */
    public IWarranty createWarranty(String argWarrantyNbr, IWarranty argWarranty);

    /**
     * Create a new warranty with a specified warranty number and type
     *
     * @param argWarrantyNbr the warranty number
     * @param argWarrantyType the warranty type
     * @return a new warranty
     */
    public IWarranty createWarranty(String argWarrantyNbr, String argWarrantyType);

    /**
     * Create a new warranty identifier.
     *
     * @param argWarrantyNbr the warranty number
     * @param argWarrantyType the warranty type
     * @return the warranty id
     */
    public WarrantyId createWarrantyId(String argWarrantyNbr, String argWarrantyType);

    /**
     * Create a new warranty journal for a specific warranty
     *
     * @param argWarranty the warranty
     * @return newly created warranty journal
     */
    public IWarrantyJournal createWarrantyJournal(IWarranty argWarranty);

    /**
     * Create a new warranty line modifier.
     *
     * @return the warranty modifier
     */
    public IWarrantyModifier createWarrantyModifier();

    /**
     * Create a warranty number for a specific warranty line.
     *
     * @param argWarrantyLine the warranty line
     * @return warranty number
     */
    public String createWarrantyNbr(IWarrantyLineItem argWarrantyLine);
}
