package dtv.pos.tender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.tnd.TenderCategory;

/**
 * The tender jobs, through the TenderHelper of the Spring context, on the shipped tenders.
 */
class TenderHelperTest {

    private final TenderHelper helper_ = InjectionHammer.getContext().getBean(TenderHelper.class);

    private static List<String> ids(Collection<? extends Tender> argTenders) {
        return argTenders.stream().map(Tender::getTenderId).collect(Collectors.toList());
    }

    @Test
    void findsAndFiltersTenders() {
        assertEquals("Visa", helper_.getTender("VISA", null, null).getDescription());
        assertNull(helper_.getTender("NO_SUCH_TENDER", null, null));
        assertEquals("USD_CURRENCY", helper_.getLocalCurrencyTenderId());
        assertEquals(List.of("USD_CURRENCY", "CAD_CURRENCY"),
                ids(helper_.getTendersForCategory(TenderCategory.CURRENCY, null)));
        assertEquals(List.of("CAD_CURRENCY"), ids(helper_.getTendersForCategory(TenderCategory.FOREIGN_CURRENCY, 1L)));
        assertEquals("CAD_CURRENCY", helper_.getForeignCurrencyTender("cad", null).getTenderId());
        assertEquals(List.of("USD_CURRENCY"),
                ids(helper_.getTendersByAvailabilityCode(TenderAvailabilityCodeType.CHANGE, null)));
        assertEquals("USD", helper_.getCurrencyId(helper_.getTender("VISA", null, null)));
        assertEquals(0, new BigDecimal("1.35").compareTo(helper_.getExchangeRate("CAD", 101)));
    }
}
