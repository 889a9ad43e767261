/*
 * Checks that settings set in the test SysConfig.xml are read, with surrounding blanks ignored,
 * that unset ones fall back to their defaults, and that the organization id comes from
 * system.properties. The test only reads values, so it depends on those test resource files
 * exactly as they are.
 */
package dtv.pos.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import dtv.pos.inventory.type.InventoryDocumentType;

class ConfigurationMgrTest {

    @Test
    void settingsComeFromSysConfigXmlElseFromTheirDefaults() {
        // set in the test SysConfig.xml (with blanks around the value)
        assertEquals(3, InventoryDocumentType.RECEIVING.getAttentionDays());
        // not set: the defaults
        assertEquals(7, InventoryDocumentType.SHIPPING.getAttentionDays());
        assertEquals(999999, InventoryDocumentType.ADJUSTMENT.getAttentionDays());
        assertEquals("USD", ConfigurationMgr.getCurrency().getCurrencyCode());
        assertFalse(new SysConfigAccessor().receivingIsBlind());
        // from system.properties
        assertEquals(1L, ConfigurationMgr.getOrganizationId());
    }
}
