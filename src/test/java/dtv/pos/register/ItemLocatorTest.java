/*
 * Checks that the item locator bean returns a stored non-physical item with its type, and returns
 * an item carrying the asked-for id when nothing is stored. It also checks the shipping-fee test
 * on both results and looks up a non-physical sub-type by name.
 */
package dtv.pos.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.pos.register.type.NonPhysicalItemSubType;
import dtv.pos.shippingfee.ShippingFeeApplicabilityHelper;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.INonPhysicalItem;
import dtv.xst.dao.itm.ItemId;

import org.junit.jupiter.api.Test;

class ItemLocatorTest {

    @Test
    void lookupFindsTheStoredItemOfItsTypeElseAnEmptyOne() {
        // The item is stored under an id built from FEE1::1 and is then looked up by FEE1.
        ItemId id = new ItemId("FEE1::1");
        INonPhysicalItem fee = DataFactory.createObject(id, INonPhysicalItem.class);
        fee.setNonPhysicalItemTypeCode("SENDSALE_SHIPPING_FEE");
        DataFactory.makePersistent(fee);

        IItemLocator locator = InjectionHammer.getContext().getBean(IItemLocator.class);
        IItem found = locator.lookupItem("FEE1");
        assertTrue(found instanceof INonPhysicalItem);
        assertEquals("SENDSALE_SHIPPING_FEE", ((INonPhysicalItem) found).getNonPhysicalItemTypeCode());
        // The SENDSALE_SHIPPING_FEE type code makes the found item a shipping fee.
        assertTrue(ShippingFeeApplicabilityHelper.isShippingFee(found));
        IItem missing = locator.lookupItem("NOT_ON_FILE");
        // A missing item comes back as an item object with the requested id, not as null, and it
        // is not a shipping fee.
        assertEquals("NOT_ON_FILE", missing.getItemId());
        assertFalse(ShippingFeeApplicabilityHelper.isShippingFee(missing));
    }

    @Test
    void nonPhysicalSubTypesByName() {
        // The lookup by name ignores surrounding spaces and letter case.
        assertSame(NonPhysicalItemSubType.DEPOSIT, NonPhysicalItemSubType.forName(" deposit "));
        assertSame(NonPhysicalItemSubType.DEPOSIT, NonPhysicalItemSubType.forName("DEPOSIT"));
    }
}
