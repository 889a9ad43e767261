/*
 * Orders inventory document line items by item id in plain String order, and returns only -1, 0 or
 * +1.
 */
package dtv.pos.inventory.replenishment.sort;

import dtv.xst.dao.inv.IInventoryDocumentLineItem;

import java.io.Serializable;
import java.util.Comparator;

public class ItemIdComparator implements Comparator<IInventoryDocumentLineItem>, Serializable {

    private static final long serialVersionUID = 6447287434638112988L;

    @Override
    public int compare(IInventoryDocumentLineItem argO1, IInventoryDocumentLineItem argO2) {
        String o1Id = argO1.getItemId();
        String o2Id = argO2.getItemId();

        // The comparison is by characters, not by number. For "A10" against "A9", '1' is compared
        // with '9', so A10 sorts first and -1 is returned. A null item id on either side throws
        // NullPointerException.
        if (o1Id.compareTo(o2Id) < 0) {
            return -1;
        } else if (o1Id.compareTo(o2Id) > 0) {
            return +1;
        } else {
            return 0;
        }
    }
}
