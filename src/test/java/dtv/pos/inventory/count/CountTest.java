/*
 * Checks that count types take their creatable flag and cycle limit from settings and can be found
 * by name. It also checks that CountSheetComparator sorts unsubmitted sheets before submitted
 * ones, then by sheet number, without breaking the sort contract on ties.
 */
package dtv.pos.inventory.count;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.xst.dao.inv.impl.InventoryCountSheetResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class CountTest {

    @Test
    void countTypesTakeTheirFlagsFromSettings() {
        // the test SysConfig.xml sets Inventory---CycleCount---CreationAllowed to false
        assertFalse(CountType.CYCLE_COUNT.isCreatable());
        // Of the three searchable types, only two remain creatable once cycle counts are switched
        // off.
        List<CountType> creatable = Arrays.asList(CountType.getCreatableInstances());
        assertEquals(2, creatable.size());
        assertTrue(creatable.containsAll(List.of(CountType.PHYSICAL_COUNT, CountType.SUPPLY_COUNT)));
        assertEquals(3, CountType.getSearchableInstances().length);
        // SUPPLY_COUNT allows at most 3 count cycles.
        assertEquals(3, CountType.SUPPLY_COUNT.getMaximumCountCycles());
        assertSame(CountType.SUPPLY_COUNT, CountType.forName(" supply_count"));
    }

    @Test
    void unsubmittedSheetsComeFirstThenByNumber() {
        // sheets with equal numbers must compare as equal, or the sort throws
        // "Comparison method violates its general contract"
        Random random = new Random(50);
        // The seed fixes the same 32 sheets on every run. Sheet numbers from 0 to 2 make many ties
        // between sheets of equal status and number.
        List<InventoryCountSheetResult> sheets = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            InventoryCountSheetResult sheet = new InventoryCountSheetResult();
            sheet.setCountSheetNumber(random.nextInt(3));
            sheet.setSheetStatus(random.nextBoolean() ? "SAVED" : "SUBMITTED");
            sheets.add(sheet);
        }
        sheets.sort(new CountSheetComparator());

        int previous = -1;
        for (InventoryCountSheetResult sheet : sheets) {
            // Saved sheets rank 0–2 and submitted ones rank 10–12. A rank that never decreases
            // therefore means every unsubmitted sheet comes before every submitted one, and each
            // group is in ascending number order.
            int rank = ("SUBMITTED".equals(sheet.getSheetStatus()) ? 10 : 0) + sheet.getCountSheetNumber();
            assertTrue(rank >= previous);
            previous = rank;
        }
    }
}
