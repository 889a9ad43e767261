package dtv.pos.inventory.adjustment;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.daocommon.ILineItemFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * Default implementation of a line item filter. Returns a list which is derived from the parentFilter (if any)
 * excluding voided items and sorted using a provided comparator (if any).
 * 
 */
public class InventoryAdjustmentLineItemFilter implements ILineItemFilter {

    private final ILineItemFilter parentFilter_;
    private Comparator<IDataModel> lineItemComparator_; // Optional item comparator

    /** Creates a new default inventory adjustment line item filter with no parent filter */
    public InventoryAdjustmentLineItemFilter() {
        this(null);
    }

    /**
     * Creates a new default inventory adjustmentline item filter with the provided parent filter. Filtered items from
     * the parent filter will be filtered out of this filter's return list.
     * 
     * @param argParent Optional parent filter .
     */
    public InventoryAdjustmentLineItemFilter(ILineItemFilter argParent) {
        parentFilter_ = argParent;
    }

    @Override
    public List<? extends IDataModel> filter(List<? extends IDataModel> argTranLineItems) {
        List<? extends IDataModel> tranLineItems = parentFilter_ == null ? argTranLineItems : parentFilter_
                .filter(argTranLineItems);

        List<IDataModel> result = new ArrayList<IDataModel>();
        for (IDataModel dataModel : tranLineItems) {
            IInventoryDocumentLineItem item = (IInventoryDocumentLineItem) dataModel;
            if (!"VOID".equals(item.getTempStatusCode())) {
                result.add(item);
            }
        }
        if (lineItemComparator_ != null) {
            Collections.sort(result, lineItemComparator_);
        }
        return result;
    }

    /**
     * Sets the provided comparator as the sorting algorithm to use during the line item filter.
     * 
     * @param newComparator A comparator which will sort IInventoryDocumentLineItem instances.
     */
    public void setItemSortComparator(Comparator<IDataModel> newComparator) {
        lineItemComparator_ = newComparator;
    }

}
