/*
 * Checks that createNewAddress stamps organization 1 and draws a new address id on each call:
 * object ids read organization::address id, so ids such as 1::7 then 1::8 pass.
 */
package dtv.pos.address;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dtv.xst.dao.com.IAddress;

import org.junit.jupiter.api.Test;

class AddressHelperTest {

    @Test
    void newAddressesGetTheOrganizationAndTheNextAddressId() {
        IAddress first = AddressHelper.getInstance().createNewAddress();
        IAddress second = AddressHelper.getInstance().createNewAddress();

        assertEquals(1, first.getOrganizationId());
        String[] firstId = first.getObjectIdAsString().split("::");
        String[] secondId = second.getObjectIdAsString().split("::");
        assertEquals("1", firstId[0]);
        assertEquals(Long.parseLong(firstId[1]) + 1, Long.parseLong(secondId[1]));
    }
}
