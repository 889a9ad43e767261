/*
 * Seeds two items through plain JDBC on the local data source, then loads one through DataFactory
 * and checks what a LabelItem built from it reports. The values come from the item, its options,
 * its cross-reference codes and a dated price row. A second item with no cross-reference rows
 * covers the case of an item without a UPC.
 */
package dtv.pos.reporting.label;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.ItemId;

class LabelItemTest {

    @Test
    void labelShowsItemPricesOptionsAndFirstUpc() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // The price row's effective date is one day before now, so it is already in effect
            // when the label reads it. LBL2 gets no cross-reference rows.
            c.createStatement().execute("INSERT INTO ITEM (ORGANIZATION_ID, ITEM_ID, DESCRIPTION, LIST_PRICE) VALUES"
                + " (1, 'LBL1', 'Lamp', 30), (1, 'LBL2', 'Shade', 9);"
                + " INSERT INTO ITEM_OPTIONS (ORGANIZATION_ID, ITEM_ID, COMPARE_AT_PRICE, PART_NUMBER)"
                + " VALUES (1, 'LBL1', 35, 'PN-7');"
                + " INSERT INTO ITEM_CROSS_REFERENCE VALUES (1, '0004', 'LBL1'), (1, '0002', 'LBL1');"
                + " INSERT INTO ITEM_PRICES (ORGANIZATION_ID, ITEM_ID, PRICE_PROPERTY_CODE, EFFECTIVE_DATE, PRICE_QTY,"
                + " PRICE_AMT) VALUES (1, 'LBL1', 'REGULAR_PRICE', DATEADD(DAY, -1, NOW()), 1, 27.5)");
        }
        ItemId id = new ItemId("LBL1::1");
        LabelItem label = new LabelItem((IItem) DataFactory.getObjectById(id));
        label.setLabelCount(3);
        assertEquals("Lamp", label.getDescription());
        assertEquals("30.000000", label.getListPrice().toPlainString());
        assertEquals("35.000000", label.getCompareAtPrice().toPlainString());
        assertEquals("PN-7", label.getPartNumber());
        // 0002 is expected even though 0004 is inserted first for LBL1, so the chosen code does
        // not follow insertion order.
        assertEquals("0002", label.getManufacturersUpc());
        // The shelf price is expected with two decimals, while list and compare-at prices carry
        // six. So the same kind of amount prints as 27.50 here but as 30.000000 above.
        assertEquals("27.50", label.getOriginalShelfPrice().toPlainString());
        assertEquals(3, label.getLabelItemModels().length);
        // With no cross-reference rows the UPC is expected to be an empty string, not null.
        assertEquals("", new LabelItem((IItem) DataFactory.getObjectById(new ItemId("LBL2::1"))).getManufacturersUpc());
    }
}
