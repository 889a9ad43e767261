/*
 * Builds a sale line and a return line that carry a note, a commission and price modifiers with
 * varied reason, amount and void flag. It wraps them in account details of different type and
 * state and checks which models CustomerAccountLineItemFilter returns, and in what order. A second
 * test checks looking up account type and state codes by name.
 */
package dtv.pos.customer.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataModel;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.pos.customer.account.type.CustomerAccountStateType;
import dtv.pos.customer.account.type.CustomerItemAccountDetailType;
import dtv.xst.dao.cat.ICustomerItemAccountDetail;
import dtv.xst.dao.trl.ICommissionModifier;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CustomerAccountTest {

    /**
     * The detail is a proxy over a fixed property map in CLEAN state, so its type, state and line
     * come from the map and not from setters. Map.of rejects null values, so no argument may be
     * null.
     */
    private static ICustomerItemAccountDetail detail(String argType, String argState, ISaleReturnLineItem argLine) {
        return DataModelProxy.newModel(ICustomerItemAccountDetail.class,
                Map.of("TypeCode", argType, "StateCode", argState, "RetailLineItem", argLine), DaoState.CLEAN);
    }

    /**
     * The modifier is attached to the line and also returned, so the test can compare the filter's
     * output against it by identity. The amount must be a valid decimal string, or the BigDecimal
     * constructor throws.
     */
    private static IRetailPriceModifier modifier(ISaleReturnLineItem argLine, String argReason, String argAmount,
            boolean argVoid) {
        IRetailPriceModifier modifier = DataFactory.createObject(IRetailPriceModifier.class);
        modifier.setRetailPriceModifierReasonCode(argReason);
        modifier.setAmount(new BigDecimal(argAmount));
        modifier.setVoid(argVoid);
        argLine.addRetailPriceModifier(modifier);
        return modifier;
    }

    @Test
    void accountLinesShowDetailsNotesCommissionsAndDisplayableDiscounts() {
        ISaleReturnLineItem sale = DataFactory.createObject(ISaleReturnLineItem.class);
        IDataModel note = DataFactory.createObject(IRetailPriceModifier.class);
        sale.getLineItemNotes().add(note);
        ICommissionModifier commission = DataFactory.createObject(ICommissionModifier.class);
        sale.addCommissionModifier(commission);
        IRetailPriceModifier discount = modifier(sale, "LINE_ITEM_DISCOUNT", "5", false);
        // On the sale line only the unvoided 5 discount and the 3 deal are expected back. The
        // voided discount, the price override and the deals of 0 and -2 do not appear.
        modifier(sale, "LINE_ITEM_DISCOUNT", "6", true);
        modifier(sale, "PRICE_OVERRIDE", "7", false);
        IRetailPriceModifier deal = modifier(sale, "DEAL", "3", false);
        modifier(sale, "DEAL", "0", false);
        modifier(sale, "DEAL", "-2", false);
        ISaleReturnLineItem returned = DataFactory.createObject(ISaleReturnLineItem.class);
        returned.setReturn(true);
        // On the return line the sign check is reversed: the -4 deal is expected and the +4 deal
        // is not.
        IRetailPriceModifier returnDeal = modifier(returned, "DEAL", "-4", false);
        modifier(returned, "DEAL", "4", false);

        ICustomerItemAccountDetail item = detail("ITEM", "NEW", sale);
        ICustomerItemAccountDetail returnedItem = detail("item", "NEW", returned);
        List<? extends IDataModel> lines = new CustomerAccountLineItemFilter().filter(List.of(item,
                detail("PAYMENT_TENDER", "NEW", sale), detail("ITEM", "VOID", sale), returnedItem));
        // Each kept detail is followed by its line's note, commission and kept modifiers. The
        // PAYMENT_TENDER detail and the VOID-state detail add nothing. The lowercase "item" detail
        // is still kept.
        assertEquals(List.of(item, note, commission, discount, deal, returnedItem, returnDeal), lines);
    }

    @Test
    void accountCodeTypes() {
        // forName ignores surrounding blanks and letter case here: " deposit " finds the type
        // whose description is "Deposit".
        assertEquals("Deposit", CustomerItemAccountDetailType.forName(" deposit ").getDescription());
        assertTrue(CustomerItemAccountDetailType.forName("SHIPPING_FEE").isFee());
        // A closed account is not open, while an overdue one counts as open.
        assertFalse(CustomerAccountStateType.forName("closed").isOpen());
        assertTrue(CustomerAccountStateType.forName("Overdue").isOpen());
    }
}
