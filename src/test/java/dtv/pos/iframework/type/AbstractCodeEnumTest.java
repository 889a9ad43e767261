/*
 * Checks the behaviour shared by code-enum constants across several of their subclasses. It covers
 * the order getInstances returns them in and how getSortOrder follows it, lookup by name through a
 * class's own forName or through AbstractCodeEnum.forName with a class, and matching that ignores
 * blanks and letter case. It also checks the text shown for a view context.
 */
package dtv.pos.iframework.type;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.inventory.count.CountSheetStatus;
import dtv.pos.inventory.count.CountStatus;
import dtv.pos.inventory.type.InventoryDocumentStatus;
import dtv.pos.register.layaway.LayawaySearchStatusType;
import dtv.pos.till.types.TenderControlTransTypeCode;

class AbstractCodeEnumTest {

    @Test
    void constantsSortInCreationOrderUnlessAnOrderIsGiven() {
        // With no explicit order given, constants come back in the order they were created.
        assertArrayEquals(new Object[] {InventoryDocumentStatus.OPEN, InventoryDocumentStatus.IN_PROCESS,
                InventoryDocumentStatus.CLOSED}, InventoryDocumentStatus.getInstances());
        assertTrue(InventoryDocumentStatus.OPEN.getSortOrder() < InventoryDocumentStatus.CLOSED.getSortOrder());
        // LayawaySearchStatusType comes back in this fixed order, with CLOSED_ESCROW last.
        assertEquals(Arrays.asList(LayawaySearchStatusType.OPEN, LayawaySearchStatusType.CLOSED,
                LayawaySearchStatusType.VOID, LayawaySearchStatusType.OVERDUE, LayawaySearchStatusType.DELINQUENT,
                LayawaySearchStatusType.CLOSED_ESCROW), new ArrayList<>(LayawaySearchStatusType.getInstances()));
    }

    @Test
    void constantsAreFoundByNameInTheRegistryOfTheirOwnClass() {
        assertSame(TenderControlTransTypeCode.PAID_IN, TenderControlTransTypeCode.forName(" paid_in "));
        // CountStatus and CountSheetStatus both have a SUBMITTED constant, and lookup by class
        // keeps them apart. A name not registered for the class gives null rather than an
        // exception.
        assertSame(CountStatus.SUBMITTED, AbstractCodeEnum.forName(CountStatus.class, "submitted"));
        assertSame(CountSheetStatus.SUBMITTED, AbstractCodeEnum.forName(CountSheetStatus.class, "SUBMITTED"));
        assertNull(AbstractCodeEnum.forName(CountStatus.class, "PRINTED"));
        assertTrue(InventoryDocumentStatus.IN_PROCESS.matches(" in_process"));
        // matches(null) returns false instead of throwing.
        assertFalse(InventoryDocumentStatus.IN_PROCESS.matches(null));
        assertEquals("PAID_IN", ((IFormattable) TenderControlTransTypeCode.PAID_IN).toString(OutputContextType.VIEW));
    }
}
