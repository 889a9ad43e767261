package dtv.pos.inventory.count;

import dtv.xst.dao.inv.impl.InventoryCountSheetResult;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The intent of this Comparator is to sort count sheets in the prescribed, expected order. The
 * prescribed order is that all un-submitted count sheets appear first (sorted by sheet number),
 * with any submitted sheets appearing after (again, sorted by number). For example: Given non-
 * submitted count sheets [0, 1, 2, 3] and submitted [4, 5, 6], the "official" order of these is [0,
 * 1, 2, 3, 4, 5, 6].
 */
public class CountSheetComparator implements Comparator<InventoryCountSheetResult> {

    /** Non-submitted count sheet statuses */
    private final CountSheetStatus[] nonsubmittedStatuses_ = { CountSheetStatus.PRELIMINARY, CountSheetStatus.PRINTED,
            CountSheetStatus.CHECKOUT, CountSheetStatus.SAVED };

    /**
     * Compares the expected sheet ordering - all non-submitted sheets appear before submitted
     * sheets.
     * @param argSheetA count sheet
     * @param argSheetB count sheet
     * @return -1 if argSheetA comes first, otherwise 1
     */
    @Override
    public int compare(InventoryCountSheetResult argSheetA, InventoryCountSheetResult argSheetB) {
        int retval = 0;
        List<CountSheetStatus> nonSubmittedList = Arrays.asList(nonsubmittedStatuses_);
        CountSheetStatus sheetAStatus = CountSheetStatus.forName(argSheetA.getSheetStatus());
        CountSheetStatus sheetBStatus = CountSheetStatus.forName(argSheetB.getSheetStatus());

        if (nonSubmittedList.contains(sheetAStatus)) {
            /* SheetA is an un-submitted sheet, but SheetB may or may not be */

            if (nonSubmittedList.contains(sheetBStatus)) {
                /* SheetB is also un-submitted, and below is how we compare the two of them */
                retval = Integer.compare(argSheetA.getCountSheetNumber(), argSheetB.getCountSheetNumber());
            } else {
                retval = -1; /* B is submitted, so A ranks lower */
            }
        } else {
            /* A is a submitted store count sheet */
            if (nonSubmittedList.contains(sheetBStatus)) {
                retval = 1; /* B is un-submitted */
            } else {
                /* Both A and B are submitted store counts - compare the values directly */
                retval = Integer.compare(argSheetA.getCountSheetNumber(), argSheetB.getCountSheetNumber());
            }
        }
        return retval;
    }
}
