/*
 * Checks inventory document handling. Document types and their flags come from InventoryDocConfig,
 * and values cascade from a parent config to a child. Search results are ordered so that idle
 * documents come first. Adjustment and receiving line filters drop voided lines, and blind
 * receiving drops more. Receiving document id rules are looked up by name.
 */
package dtv.pos.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.IDataModel;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.i18n.OutputContextType;
import dtv.pos.common.SysConfigAccessor;
import dtv.pos.inventory.adjustment.InventoryAdjustmentLineItemFilter;
import dtv.pos.inventory.config.InventoryDocConfig;
import dtv.pos.inventory.config.InventoryDocConfigHelper;
import dtv.pos.inventory.receive.ReceivingDocumentIdRule;
import dtv.pos.inventory.receive.ReceivingItemFilter;
import dtv.pos.inventory.replenishment.sort.ItemIdComparator;
import dtv.pos.inventory.type.InvDocType;
import dtv.pos.inventory.type.InventoryDocumentType;
import dtv.util.DateUtils;
import dtv.util.config.StringConfig;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.query.results.InvDocSearchResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class InventoryDocumentTest {

    @Test
    void documentTypesComeFromInventoryDocConfig() {
        InventoryDocConfigHelper helper = new InventoryDocConfigHelper();
        // The test configuration defines four document configs, and SHIPPING has no "ASN" subtype,
        // so that lookup gives null.
        assertEquals(4, helper.getAllInvDocConfigs().length);
        assertNull(helper.getInvDocConfig("SHIPPING", "ASN"));

        // Every value asserted for return-to-vendor comes from its config entry: name, view text,
        // sort order 20, party addressing, add-line allowed and no PO prompt.
        InvDocType rtv = new InvDocType(helper.getInvDocConfig(InventoryDocumentType.SHIPPING, "RETURN_TO_VENDOR"));
        assertEquals("RETURN_TO_VENDOR", rtv.getName());
        assertEquals("Return to Vendor", rtv.toString(OutputContextType.VIEW));
        assertEquals(20, rtv.getSortOrder());
        assertTrue(rtv.isPartyAddressing());
        assertFalse(rtv.isRetailLocationAddressing());
        assertTrue(rtv.getAllowDocumentAddLine());
        assertFalse(rtv.isPromptForPO());

        // The child sets nothing itself, so the cascade copies the parent's "true" string, which
        // is read back as a boolean true.
        InventoryDocConfig parent = new InventoryDocConfig();
        StringConfig on = new StringConfig();
        on.setValue("true");
        parent.setConfigObject("StockValuationEnabled", on);
        InventoryDocConfig child = new InventoryDocConfig();
        child.cascadeValues(parent);
        assertTrue(child.isStockValuationEnabled());
    }

    private static InvDocSearchResult doc(String argStatus, Date argCreated, Date argLastActivity) {
        InvDocSearchResult doc = new InvDocSearchResult();
        doc.setStatusCode(argStatus);
        doc.setCreateDateTime(argCreated);
        doc.setLastActivityDate(argLastActivity);
        return doc;
    }

    @Test
    void searchResultsSortByStatusWithIdleDocumentsFirst() {
        Date now = new Date();
        // Ten days is past SHIPPING's attention days, 7 by default, so a document whose last
        // activity is this old counts as idle.
        Date tenDaysAgo = new Date(now.getTime() - 10 * DateUtils.MILLIS_PER_DAY);
        InvDocSearchResult open = doc("OPEN", tenDaysAgo, now);
        InvDocSearchResult idleInProcess = doc("IN_PROCESS", tenDaysAgo, null);
        InvDocSearchResult closed = doc("CLOSED", tenDaysAgo, tenDaysAgo);
        InvDocSearchResult idleOpen = doc("OPEN", now, tenDaysAgo);
        List<InvDocSearchResult> docs = new ArrayList<>(Arrays.asList(closed, open, idleInProcess, idleOpen));

        // idleOpen, whose last activity was ten days ago, and idleInProcess, which has no last
        // activity and was created ten days ago, come first. open, with activity now, follows.
        // closed comes last even though its activity is also ten days old.
        docs.sort(new InventoryDocumentComparator(InventoryDocumentType.SHIPPING.getAttentionDays()));
        assertEquals(Arrays.asList(idleOpen, idleInProcess, open, closed), docs);
    }

    private static IInventoryDocumentLineItem line(String argItemId, String argStatus, String argTempStatus,
            String argCount) {
        // The line is a NEW proxy over a property map, so its persisted status and its temporary
        // status can be set independently.
        return DataModelProxy.newModel(IInventoryDocumentLineItem.class, Map.of("itemId", argItemId, "statusCode",
                argStatus, "tempStatusCode", argTempStatus, "tempUnitCount", new BigDecimal(argCount)), DaoState.NEW);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void lineFiltersDropVoidedLinesAndSortByItem() {
        IInventoryDocumentLineItem c = line("C", "OPEN", "OPEN", "2");
        IInventoryDocumentLineItem a = line("A", "OPEN", "OPEN", "0");
        // voided has the VOID temporary status. voidedBefore has VOID only as its persisted status
        // and OPEN as its temporary status.
        IInventoryDocumentLineItem voided = line("B", "OPEN", "VOID", "1");
        IInventoryDocumentLineItem voidedBefore = line("D", "VOID", "OPEN", "1");
        List<IInventoryDocumentLineItem> lines = Arrays.asList(c, voided, a, voidedBefore);

        InventoryAdjustmentLineItemFilter adjustment = new InventoryAdjustmentLineItemFilter();
        adjustment.setItemSortComparator((Comparator) new ItemIdComparator());
        // The adjustment filter drops only the line with the VOID temporary status and sorts the
        // rest by item id: A, C, D.
        assertEquals(Arrays.asList(a, c, voidedBefore), adjustment.filter(lines));

        // The receiving filter drops both voided lines and keeps the input order c, a.
        assertEquals(Arrays.asList(c, a), new ReceivingItemFilter(new SysConfigAccessor()).filter(lines));
        ReceivingItemFilter blind = new ReceivingItemFilter(new SysConfigAccessor() {
            @Override
            public boolean receivingIsBlind() {
                return true;
            }
        });
        // In blind mode the filter also drops a, whose temporary unit count is 0, leaving only c.
        assertEquals(List.<IDataModel>of(c), blind.filter(lines));
    }

    @Test
    void receivingDocumentIdRulesByName() {
        // forName ignores surrounding blanks and case, and a null name gives ANY, which allows
        // both automatic and entered ids.
        assertSame(ReceivingDocumentIdRule.ENTERED, ReceivingDocumentIdRule.forName(" entered "));
        assertFalse(ReceivingDocumentIdRule.ENTERED.isAutoOk());
        assertSame(ReceivingDocumentIdRule.ANY, ReceivingDocumentIdRule.forName(null));
        assertTrue(ReceivingDocumentIdRule.ANY.isAutoOk() && ReceivingDocumentIdRule.ANY.isEnteredOk());
    }
}
