/*
 * Checks how a line's discounts appear in sale-screen cells and on receipts. The test adds a
 * discount row straight into the local database, builds a transaction line with a DEAL, a voided
 * line discount and a discount for that row, and checks the strike-through flag. Cell handlers are
 * created through a child Spring context that adds a stub mode controller. Receipt output is
 * captured by a document that records only the text appended to it.
 */
package dtv.pos.pricing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.docbuilding.AbstractDocBuilderField;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.IPosDocument;
import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.pos.iframework.IModeController;
import dtv.pos.iframework.event.IEventRouter;
import dtv.pos.iframework.ui.model.IPromptActionModel;
import dtv.pos.iframework.ui.model.IStationModel;
import dtv.pos.pricing.discount.DiscountLineDescriptionCellDataHandler;
import dtv.pos.pricing.discount.DiscountLookupCall;
import dtv.pos.pricing.discount.PriceModifierDisplayDescriptionDocBuilderField;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class DiscountDisplayTest {

    /** The point-of-sale program's mode controller, as that program hands it in. */
    static class ModeController implements IModeController, IStationModel {
        /**
         * The class is its own station model, so a lookup of the station model returns this same
         * object.
         */
        public IStationModel getStationModel() {
            return this;
        }

        public IEventRouter getEventRouter() {
            return null;
        }

        public IPromptActionModel getPromptActionModel() {
            return null;
        }

        /**
         * Always reports SALE as the primary form model key.
         */
        public String getPrimaryFormModelKey() {
            return "SALE";
        }
    }

    /**
     * Creates the modifier and attaches it to the line, then returns it so later steps can build
     * receipt text from it.
     */
    private static IRetailPriceModifier modifier(ISaleReturnLineItem argLine, String argReason, String argAmount,
            boolean argVoid, String argDiscountCode) {
        IRetailPriceModifier modifier = DataFactory.createObject(IRetailPriceModifier.class);
        modifier.setRetailPriceModifierReasonCode(argReason);
        modifier.setExtendedAmount(new BigDecimal(argAmount));
        modifier.setVoid(argVoid);
        modifier.setDiscountCode(argDiscountCode);
        argLine.addRetailPriceModifier(modifier);
        return modifier;
    }

    @Test
    void cellsAndReceiptFieldsShowTheDiscountsOfALine() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // The discount CELL10 with the description Ten off feeds the description cell and the
            // receipt fields below.
            c.createStatement().execute("INSERT INTO DISCOUNT VALUES (1, 'CELL10', 'DISCOUNT', 'LINE_ITEM',"
                    + " 'Ten off', NULL, NULL)");
        }
        IRetailTransaction trans = DataFactory.createObject(IRetailTransaction.class);
        ISaleReturnLineItem line = DataFactory.createObject(ISaleReturnLineItem.class);
        line.setBaseExtendedPrice(new BigDecimal("100"));
        trans.addRetailTransactionLineItem(line);
        IRetailPriceModifier deal = modifier(line, "DEAL", "5", false, null);
        modifier(line, "LINE_ITEM_DISCOUNT", "3", true, null);
        RegularPriceColumnRenderer renderer = new RegularPriceColumnRenderer();
        // A DEAL modifier and a voided line-item discount alone do not strike through the regular
        // price.
        assertFalse(renderer.getStrikeThru(line));
        IRetailPriceModifier discount = modifier(line, "LINE_ITEM_DISCOUNT", "10", false, "CELL10");
        // Adding a non-void LINE_ITEM_DISCOUNT turns the strike-through on.
        assertTrue(renderer.getStrikeThru(line));

        // The child context inherits every bean of the injection context. The stub is registered
        // as the primary IModeController, so beans created through it receive the stub.
        AnnotationConfigApplicationContext host = new AnnotationConfigApplicationContext();
        host.setParent(InjectionHammer.getContext());
        host.registerBean(IModeController.class, ModeController::new, b -> b.setPrimary(true));
        host.refresh();
        AutowireCapableBeanFactory beans = host.getAutowireCapableBeanFactory();
        // Without rollup the cell shows the line's extended amount of 95.
        line.setExtendedAmount(new BigDecimal("95"));
        ExtPriceDataHandler extPrice = beans.createBean(ExtPriceDataHandler.class);
        assertTrue(extPrice.buildCellContent(null, line).getText().endsWith("95.00"));
        // With the DISCOUNT_ROLLUP property set on the transaction, the same cell is expected to
        // show 90.00.
        trans.setBooleanProperty("DISCOUNT_ROLLUP", true);
        assertTrue(extPrice.buildCellContent(null, line).getText().endsWith("90.00"));

        IDiscountLineItem discountLine = DataFactory.createObject(IDiscountLineItem.class);
        discountLine.setDiscountCode("CELL10");
        // The discount line's code leads to the description of the inserted discount row.
        assertEquals("Ten off", beans.createBean(DiscountLineDescriptionCellDataHandler.class)
                .buildCellContent(null, discountLine).getText());

        List<String> text = new ArrayList<>();
        // Only the text is kept, in call order. Style, location and alignment are ignored.
        IPosDocument receipt = new IPosDocument() {
            @Override
            public Locale getLocale() {
                return Locale.US;
            }

            @Override
            public void appendText(String argText, String argStyle, Integer argLocation,
                    DocBuilderAlignmentType argAlignment) {
                text.add(argText);
            }
        };
        DiscountLookupCall call = new DiscountLookupCall();
        // The call's only field prints the code of the Discount it is given. The test expects the
        // modifier and the discount line to yield CELL10 each, and the DEAL modifier to yield no
        // text.
        call.addField(new AbstractDocBuilderField(null, null, null, null, 0, null) {
            @Override
            public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
                return ((Discount) argSource).getDiscountCode();
            }
        });
        call.buildDoc(receipt, discount, null);
        call.buildDoc(receipt, discountLine, null);
        call.buildDoc(receipt, deal, null);
        // The formatter upper-cases the value in the document's locale. The discount modifier
        // prints its discount's description, TEN OFF, and the DEAL modifier prints its reason
        // code.
        PriceModifierDisplayDescriptionDocBuilderField description = new PriceModifierDisplayDescriptionDocBuilderField(
                null, null, null, null, 0, (v, l) -> v.toString().toUpperCase(l));
        description.buildDoc(receipt, discount, null);
        description.buildDoc(receipt, deal, null);
        assertEquals(List.of("CELL10", "CELL10", "TEN OFF", "DEAL"), text);
    }
}
