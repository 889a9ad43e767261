/*
 * Picks the concrete transaction interface only at execute time, from properties stored on this
 * element. A "NoSale" property selects INoSaleTransaction; otherwise the type is IPosTransaction.
 * The proxy target is then built and its type code set before the superclass executes.
 */
package dtv.pos.tools.restore;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.trn.INoSaleTransaction;
import dtv.xst.dao.trn.IPosTransaction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Restores control transactions. No-sale transactions keep their reason code; for all others the reason code is
 * mapped to a transaction type code.
 */

public class ControlTransactionElement extends ProxyTargetElement {
    /**
     * Any reason code outside these four keys, including a missing one, maps to a null type code.
     */
    private static final Map<String, String> TYPE_CODE_MAP;
    private Class<? extends IDataModel> type_;

    static {
        Map<String, String> temp = new HashMap<>();
        temp.put("Store Open", "SYSTEM_OPEN");
        temp.put("Store Close", "SYSTEM_CLOSE");
        temp.put("Register Open", "WORKSTATION_OPEN");
        temp.put("Register Close", "WORKSTATION_CLOSE");
        TYPE_CODE_MAP = Collections.unmodifiableMap(temp);
    }

    public ControlTransactionElement() {
        super(IPosTransaction.class);
    }

    @Override
    public void execute() throws ObjectBuilderException {
        // Only the property's presence matters; its value is never read.
        boolean noSale = null != getProperty("NoSale");
        type_ = noSale ? INoSaleTransaction.class : IPosTransaction.class;
        // type_ is assigned first, so getType already returns the chosen interface during this
        // call.
        initProxyTarget();

        String reasonCode = (String) getProperty("ReasonCode");

        IPosTransaction trans = (IPosTransaction) getTarget();

        if (noSale) {
            trans.setTransactionTypeCode("NO_SALE");
            ((INoSaleTransaction) trans).setNoSaleReasonCode(reasonCode);
        } else {
            String typeCode = TYPE_CODE_MAP.get(reasonCode);
            trans.setTransactionTypeCode(typeCode);
        }

        super.execute();
    }

    @Override
    public void init() throws ObjectBuilderException {
        // Only the attribute handlers run here; target setup waits until execute, when the type is
        // known.
        handleAttributes();
    }

    @Override
    protected Class<? extends IDataModel> getType() {
        return type_;
    }
}
