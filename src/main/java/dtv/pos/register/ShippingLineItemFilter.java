package dtv.pos.register;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.daocommon.ILineItemFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class exists to filter out any "VOID" line items, which are line items
 * that have been added to a document and then removed.
 * 
 */
public class ShippingLineItemFilter implements ILineItemFilter {

    /**
     * The parent filter for this filter (this may be <code>null</code>)
     */
    private final ILineItemFilter parentFilter_;

    /**
     * A comparator in case the list needs to be sorted.
     */
    private Comparator<IDataModel> lineItemComparator_;

    /**
     * Constructs a new instance of the ShippingLineItemFilter class.
     */
    public ShippingLineItemFilter() {
        this(null);
    }

    /**
     * Constructs a new instance of the ShippingLineItemFilter class with a parent
     * filter.
     * 
     * @param argParent the parent filter
     */
    public ShippingLineItemFilter(ILineItemFilter argParent) {
        parentFilter_ = argParent;
    }

    /**
     * Filter the list of item line items
     * 
     * @param argTranLineItems the list of line items to filter
     * @return the filtered list of line items
     */
    @Override
    public List<? extends IDataModel> filter(List<? extends IDataModel> argTranLineItems) {
        List<? extends IDataModel> tranLineItems;
        if (parentFilter_ != null) {
            tranLineItems = parentFilter_.filter(argTranLineItems);
        }
        else {
            tranLineItems = argTranLineItems;
        }
        List<IDataModel> result = new ArrayList<>();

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
     * Set the comparator for this filter
     * 
     * @param newComparator the comparator for this filter to use
     */
    public void setItemSortComparator(Comparator<IDataModel> newComparator) {
        lineItemComparator_ = newComparator;
    }
}
