/*
 * Declares the tender control transaction types as self-registering code-enum instances. Each
 * constructor call stores the new instance in a static map keyed by getName(), and forName
 * resolves a caller's string through that map. Calling forName triggers class initialization, so
 * every constant is registered before the first lookup runs.
 */
package dtv.pos.till.types;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Type code class for tender control transaction types.
 */
public class TenderControlTransTypeCode
    extends AbstractCodeEnum {

    /** Logger initialization */
    private static final Logger logger_ = LogManager.getLogger(TenderControlTransTypeCode.class);

    public static final TenderControlTransTypeCode ISSUE_TILL_STARTING_CASH = new TenderControlTransTypeCode("ISSUE_TILL_STARTING_CASH");
    public static final TenderControlTransTypeCode BEGINCOUNT = new TenderControlTransTypeCode("BEGINCOUNT");
    public static final TenderControlTransTypeCode ENDCOUNT = new TenderControlTransTypeCode("ENDCOUNT");
    public static final TenderControlTransTypeCode MIDCOUNT = new TenderControlTransTypeCode("MIDCOUNT");
    public static final TenderControlTransTypeCode CASH_PICKUP = new TenderControlTransTypeCode("CASH_PICKUP");
    public static final TenderControlTransTypeCode CASH_TRANSFER = new TenderControlTransTypeCode("CASH_TRANSFER");
    public static final TenderControlTransTypeCode STORE_BANK_CASH_DEPOSIT = new TenderControlTransTypeCode("STORE_BANK_CASH_DEPOSIT");
    public static final TenderControlTransTypeCode BANK_DEPOSIT = new TenderControlTransTypeCode("BANK_DEPOSIT");
    public static final TenderControlTransTypeCode SAFE_BAG_ADD_FUNDS = new TenderControlTransTypeCode("SAFE_BAG_ADD_FUNDS");
    public static final TenderControlTransTypeCode DECLARE_SAFE_BAG = new TenderControlTransTypeCode("DECLARE_SAFE_BAG");
    public static final TenderControlTransTypeCode RECONCILE = new TenderControlTransTypeCode("RECONCILE");
    public static final TenderControlTransTypeCode PAID_IN = new TenderControlTransTypeCode("PAID_IN");
    public static final TenderControlTransTypeCode PAID_OUT = new TenderControlTransTypeCode("PAID_OUT");
    public static final TenderControlTransTypeCode TENDER_EXCHANGE = new TenderControlTransTypeCode("TENDER_EXCHANGE");
    public static final TenderControlTransTypeCode ASSOCIATE_ADVANCE = new TenderControlTransTypeCode("ASSOCIATE_ADVANCE");
    public static final TenderControlTransTypeCode STORE_BANK_AUDIT = new TenderControlTransTypeCode("STORE_BANK_AUDIT");
    public static final TenderControlTransTypeCode TILL_AUDIT = new TenderControlTransTypeCode("TILL_AUDIT");

    /**
     * The remote count start and end types register the same way as the others. Adding another
     * constant needs no other change for forName to find it, as long as its name is unique.
     */
    public static final TenderControlTransTypeCode START_REMOTE_COUNT = new TenderControlTransTypeCode("START_REMOTE_COUNT");
    public static final TenderControlTransTypeCode END_REMOTE_COUNT = new TenderControlTransTypeCode("END_REMOTE_COUNT");

    /**
     * Returns the TenderControlTransTypeCode with the specified name.
     * 
     * @param name The name to look for
     * @return The matching TenderControlTransTypeCode, else null if not found.
     */
    public static TenderControlTransTypeCode forName(String name) {

        if (name == null) {
            return null;
        } else {
            // Trims and upper-cases the input, so "  paid_out" becomes PAID_OUT before the lookup.
            TenderControlTransTypeCode ret = values_.get(name.trim().toUpperCase());
            if (ret == null) {
                // A miss is logged at warn level with a fresh Throwable, so the log carries the
                // caller's stack trace. The method still returns null rather than throwing.
                logger_.warn("There is no instance of [" + TenderControlTransTypeCode.class.getName() + "] named ["
                        + name + "].", new Throwable("STACK TRACE"));
            }
            return ret;
        }
    }

    /**
     * Must keep no initializer. The constants above run the constructor before this declaration is
     * reached, and an initializer here would run afterwards and replace the filled map with an
     * empty one.
     */
    private static Map<String, TenderControlTransTypeCode> values_;

    /**
     * Creates an instance of TenderControlTransTypeCode
     * 
     * @param name The name of the enum value
     */
    protected TenderControlTransTypeCode(String name) {

        super(TenderControlTransTypeCode.class, name);

        if (values_ == null) {
            values_ = new HashMap<String, TenderControlTransTypeCode>();
        }

        // A second instance with the same name replaces the first in the map, so forName returns
        // the later one.
        values_.put(getName(), this);
    }
}
