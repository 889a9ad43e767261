/*
 * Filters inventory document lines for receiving and can sort the survivors with a comparator set
 * beforehand. The blind-receiving flag is read once in the constructor, so a later configuration
 * change does not affect an existing filter instance.
 */
package dtv.pos.inventory.receive;

import dtv.data2.access.IDataModel;
import dtv.pos.common.SysConfigAccessor;
import dtv.util.NumberUtils;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.daocommon.ILineItemFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filter for receiving document line items: drops voided lines and, for blind
 * receiving, lines without a positive counted quantity.
 *
 */
public class ReceivingItemFilter implements ILineItemFilter {

    private final boolean isBlindReceiving_;
    private Comparator<IDataModel> lineItemComparator_;

    public ReceivingItemFilter(SysConfigAccessor argSysConfig) {
        isBlindReceiving_ = argSysConfig.receivingIsBlind();
    }

    @Override
    public List<? extends IDataModel> filter(List<? extends IDataModel> argLines) {
        List<IDataModel> l = new ArrayList<IDataModel>(argLines.size());
        for (int i = 0; i < argLines.size(); i++) {
            // Every element must be an inventory document line item, or the cast throws
            // ClassCastException.
            IInventoryDocumentLineItem line = (IInventoryDocumentLineItem)argLines.get(i);
            // A line is kept only if neither its temporary nor its stored status code is VOID;
            // under blind receiving, its temporary unit count must also pass
            // NumberUtils.isPositive.
            if (! "VOID".equals(line.getTempStatusCode())
                && ! "VOID".equals(line.getStatusCode())
                && (! isBlindReceiving_ || NumberUtils.isPositive(
                line.getTempUnitCount()))) {
                l.add(line);
            }
        }
        // With no comparator set, kept lines stay in input order.
        if (lineItemComparator_ != null) {
            Collections.sort(l, lineItemComparator_);
        }
        return l;
    }

    public void setItemSortComparator(Comparator<IDataModel> newComparator) {
        lineItemComparator_ = newComparator;
    }
}
