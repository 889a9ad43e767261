/*
 * Checks the return manager bean and the pricing rules of the return types. One test builds a
 * transaction with voided, returned and sold lines for the same item and serial, plus a kit with a
 * serialized component. It checks that adding the transaction twice keeps one copy, and which line
 * each search finds. The other test reads the price prompt, price history, receipt and
 * line-discount rules of each return type under the test settings.
 */
package dtv.pos.register.returns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.util.List;

import org.junit.jupiter.api.Test;

class ReturnManagerTest {

    /**
     * Creates a line with the given item, serial, void and return flags and adds it to the
     * transaction.
     */
    private static ISaleReturnLineItem line(IRetailTransaction argTrans, String argItemId, String argSerial,
            boolean argVoid, boolean argReturn) {
        ISaleReturnLineItem line = DataFactory.createObject(ISaleReturnLineItem.class);
        line.setItemId(argItemId);
        line.setSerialNumber(argSerial);
        line.setVoid(argVoid);
        line.setReturn(argReturn);
        argTrans.addRetailTransactionLineItem(line);
        return line;
    }

    @Test
    void originalItemIsTheSoldLineOfTheItemAndSerial() {
        IRetailTransaction orig = DataFactory.createObject(IRetailTransaction.class);
        // The voided line and the return line come before the sale line, so the search must skip
        // both to reach the sold line.
        line(orig, "A", "S1", true, false);
        line(orig, "A", "S1", false, true);
        ISaleReturnLineItem sold = line(orig, "A", "S1", false, false);
        ISaleReturnLineItem kit = line(orig, "KIT", null, false, false);
        IKitComponentModifier component = DataFactory.createObject(IKitComponentModifier.class);
        component.setComponentItemId("C");
        component.setSerialNumber("S2");
        // The component's item and serial live only on the modifier. A search for them must return
        // the kit line that owns the modifier.
        kit.addKitComponentModifier(component);

        ReturnManager returns = InjectionHammer.getContext().getBean(ReturnManager.class);
        returns.addOrigTransaction(orig);
        // Adding the same transaction again keeps a single entry.
        returns.addOrigTransaction(orig);
        assertEquals(List.of(orig), returns.getAllOrigTransaction());
        assertSame(sold, returns.findOriginalItem(orig, "A", "S1"));
        // A serial that matches no line gives null.
        assertNull(returns.findOriginalItem(orig, "A", "S9"));
        assertSame(kit, returns.findOriginalKitComponentItem(orig, "C", "S2"));
        // A null transaction gives null rather than an error.
        assertNull(returns.findOriginalKitComponentItem(null, "C", "S2"));
    }

    @Test
    void returnPriceRulesFollowTheSettings() {
        // test settings: the price of an unverified return item is not always asked for
        assertTrue(ReturnType.BLIND.isPricePrompted(null));
        assertFalse(ReturnType.BLIND.isPriceHistoryUsed(null));
        // A blind return has no receipt.
        assertFalse(ReturnType.BLIND.isReceipted());
        assertFalse(ReturnType.VERIFIED.isPricePrompted(null));
        assertFalse(ReturnType.VERIFIED.isPriceHistoryUsed(null));
        // Line discounts are allowed on verified returns.
        assertTrue(ReturnType.VERIFIED.allowLineDiscounts());
        assertFalse(ReturnType.UNVERIFIED.isPricePrompted(null));
        assertTrue(ReturnType.UNVERIFIED.isPriceHistoryUsed(null));
        // Unverified returns use price history unless Boolean.TRUE is passed, in which case they
        // do not.
        assertFalse(ReturnType.UNVERIFIED.isPriceHistoryUsed(Boolean.TRUE));
    }
}
