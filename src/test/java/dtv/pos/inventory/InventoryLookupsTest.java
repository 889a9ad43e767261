/*
 * Loads shippers, shipping methods, a two-level merchandise hierarchy, items and kit components
 * into the local database once, before all tests run. It then checks ShipperFactory,
 * ShipperMethodFactory, the shipper wrappers, MerchHierHelper and KitUtils against those rows.
 * Nothing here deletes the rows, so every test relies on the same data.
 */
package dtv.pos.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.pos.inventory.level.MerchHierHelper;
import dtv.pos.inventory.ship.IShipperFactory;
import dtv.pos.inventory.ship.ShipperFactory;
import dtv.pos.inventory.ship.ShipperMethodFactory;
import dtv.pos.inventory.type.InventoryShipperMethodWrapper;
import dtv.pos.inventory.type.InventoryShipperWrapper;
import dtv.pos.kits.KitComponentDetailResult;
import dtv.pos.kits.KitUtils;
import dtv.util.IDateProvider;
import dtv.util.KeyValuePair;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IKitComponent;
import dtv.xst.dao.itm.IMerchandiseHierarchy;
import dtv.xst.dao.itm.ItemId;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Shippers, the merchandise hierarchy and kits, read from the store database. */
class InventoryLookupsTest {

    @BeforeAll
    static void storeData() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL);
                Statement s = c.createStatement()) {
            // These INSERTs have no column lists, so the values must follow each table's column
            // order. The defaults asserted later, FEDEX and GROUND, are the rows whose last value
            // is 1.
            s.execute("INSERT INTO SHIPPER VALUES (1, 'UPS', 'United Parcel', 2), (1, 'FEDEX', 'FedEx', 1)");
            s.execute("INSERT INTO SHIPPER_METHOD VALUES (1, 'NEXT_DAY', 'Next Day', 2), (1, 'GROUND', 'Ground', 1)");
            // There are two departments, 10 Shoes and 20 Hats, each with one subdepartment that
            // names its parent id.
            s.execute("INSERT INTO MERCHANDISE_HIERARCHY VALUES (1, '20', NULL, 'DEPARTMENT', 'Hats'),"
                    + " (1, '10', NULL, 'DEPARTMENT', 'Shoes'), (1, '101', '10', 'SUBDEPARTMENT', 'Boots'),"
                    + " (1, '201', '20', 'SUBDEPARTMENT', 'Caps')");
            s.execute("INSERT INTO ITEM (ORGANIZATION_ID, ITEM_ID, ITEM_TYPE_CODE, DESCRIPTION) VALUES"
                    + " (1, 'KIT1', 'KIT', 'Gift set'), (1, 'SOAP', 'STANDARD', 'Soap'), (1, 'TOWEL', 'STANDARD', 'Towel')");
            // KIT1 has SOAP twice with no dates and TOWEL once with a past value in its last date
            // column. KIT2 has SOAP with a past value in the other date column.
            s.execute("INSERT INTO KIT_COMPONENT VALUES (1, 'KIT1', 'SOAP', 2, NULL, NULL),"
                    + " (1, 'KIT1', 'TOWEL', 1, NULL, '2001-01-01'), (1, 'KIT2', 'SOAP', 1, '2001-01-01', NULL)");
        }
    }

    @Test
    void shippersAndShippingMethods() {
        IShipperFactory shippers = ShipperFactory.getInstance();
        assertEquals(2, shippers.getShippers().size());
        assertEquals("FEDEX", shippers.getDefaultShipper().getShipperId());
        assertEquals("GROUND", ShipperMethodFactory.getInstance().getDefaultShipperMethod().getShipperMethodId());

        // The shipper wrapper accepts either a shipper id or a shipper object. getActualValue
        // gives the id and toString gives the description, and null gives null and an empty
        // string.
        InventoryShipperWrapper shipper = new InventoryShipperWrapper();
        shipper.setActualValue("FEDEX");
        assertEquals("FedEx", shipper.toString());
        shipper.setActualValue(shippers.getForShipperId("UPS"));
        assertEquals("UPS", shipper.getActualValue());
        assertEquals("United Parcel", shipper.toString());
        shipper.setActualValue(null);
        assertNull(shipper.getActualValue());
        assertEquals("", shipper.toString());

        InventoryShipperMethodWrapper method = new InventoryShipperMethodWrapper();
        // A method wrapper with nothing set shows an empty string.
        assertEquals("", method.toString());
        method.setActualValue("NEXT_DAY");
        assertEquals("Next Day", method.toString());
        method.setActualValue(null);
        assertNull(method.getActualValue());
        assertEquals("", method.toString());
    }

    @Test
    void merchandiseHierarchyLevels() {
        MerchHierHelper helper = MerchHierHelper.getInstance();
        IMerchandiseHierarchy[] departments = helper.getMerchLevel1DataModels();
        assertEquals(2, departments.length);
        // Departments come back sorted by id, so "10" is first even though it was inserted second,
        // and departments[1] is Hats with its one child, 201.
        assertEquals("10", departments[0].getHierarchyId());
        IMerchandiseHierarchy[] children = helper.getChildren(departments[1]);
        assertEquals(1, children.length);
        assertEquals("201", children[0].getHierarchyId());
        assertEquals("SUBDEPARTMENT", children[0].getLevelCode());

        // The result has the form description, dash, id, so 101 gives "Boots - 101".
        assertEquals("Boots - 101", helper.itemHierarchyIdAndDescription("SUBDEPARTMENT", "101"));
        assertEquals(List.of("Shoes", "Hats"), helper.enumerateKeyValuePairItemHierarchyLevel("DEPARTMENT", "1")
                .stream().map(KeyValuePair::getValue).collect(Collectors.toList()));
        // The same department call with "2" instead of "1" finds nothing.
        assertTrue(helper.enumerateKeyValuePairItemHierarchyLevel("DEPARTMENT", "2").isEmpty());

        // Level codes map to numbers regardless of case, so subdepartment is level 2. "CLASS"
        // becomes the key "+MERCHLEVEL3", while "item" becomes "_item".
        assertEquals(2, helper.levelCodeToLevelNumber("subdepartment"));
        assertEquals("+MERCHLEVEL3", helper.getHierarchyCodeAsTranslatableKey("CLASS"));
        assertEquals("_item", helper.getHierarchyCodeAsTranslatableKey("item"));
    }

    private static IItem item(String argItemId) {
        ItemId id = new ItemId();
        id.setOrganizationId(1);
        id.setItemId(argItemId);
        // Items are read through their id of organization 1 and item id, so they must exist in the
        // rows inserted above.
        return DataFactory.getObjectById(id);
    }

    @Test
    void kitComponentsInEffectOnTheBusinessDate() {
        IItem kit = item("KIT1");
        assertTrue(KitUtils.isKit(kit));
        assertFalse(KitUtils.isKit(item("SOAP")));
        IDateProvider today = Date::new;
        // Today only SOAP is in effect. At time zero both components count, so TOWEL's date value
        // ends its effect rather than starting it.
        List<IKitComponent> components = KitUtils.getComponentItems(kit, today);
        assertEquals(1, components.size());
        assertEquals(2, components.get(0).getQuantityPerKit());
        assertEquals(2, KitUtils.getComponentItems(kit, () -> new Date(0)).size());

        KitComponentDetailResult detail = KitUtils.getComponentItemDetails(kit, today).get(0);
        assertEquals("SOAP", detail.getComponentItemId());
        assertEquals("Soap", detail.getComponentItemDesc());
        assertEquals(2, detail.getQuantity());
        // SOAP is reported as a component of both kits, KIT1 and KIT2.
        assertEquals(List.of("KIT1", "KIT2"), KitUtils.getKitsPerComponent("SOAP"));

        IKitComponentModifier modifier = DataModelProxy.newModel(IKitComponentModifier.class,
                Map.of("kitComponent", components.get(0)), DaoState.NEW);
        KitUtils.updateKitComponentModifierQuantities(List.of(modifier), 3);
        // The modifier quantity is quantity per kit times kits: 2 × 3 = 6.
        assertEquals(6, modifier.getQuantity());

        ISaleReturnLineItem line = DataModelProxy.newModel(ISaleReturnLineItem.class,
                Map.of("organizationId", 1L, "itemId", "KIT1", "quantity", new BigDecimal(5)), DaoState.NEW);
        assertTrue(KitUtils.isKit((Object) line));
        // A KIT1 line of 5 with 2 already returned leaves 5 − 2 = 3 available for return.
        assertEquals(3, KitUtils.getQtyAvailableForReturn(line, 2));
    }
}
