/*
 * Checks the discount lookup bean against discount, group, coupon and exclusion rows inserted
 * straight into the local database once for the class. One test shows that a lookup by code is not
 * affected by a later direct database change. The other filters discounts by type, group,
 * application method and date. Each test expects ObjectNotFoundException when nothing matches.
 */
package dtv.pos.pricing.discount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.util.DateUtils;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.dsc.Discount;

import java.sql.Connection;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DiscountLookupTest {

    /**
     * Fetched once in storeDiscounts and shared by both tests.
     */
    private static DiscountLookup lookup_;

    @BeforeAll
    static void storeDiscounts() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // TEN runs from yesterday to tomorrow, OLD ended five days ago, and STAFF has no
            // dates. Only STAFF is mapped to a group, EMPLOYEE.
            c.createStatement().execute("INSERT INTO DISCOUNT VALUES"
                    + " (1, 'TEN', 'AWARD', 'LINE_ITEM', '_tenOff', DATEADD(DAY, -1, NOW()), DATEADD(DAY, 1, NOW())),"
                    + " (1, 'OLD', 'AWARD', 'LINE_ITEM', 'Old', DATEADD(DAY, -9, NOW()), DATEADD(DAY, -5, NOW())),"
                    + " (1, 'STAFF', 'DISCOUNT', 'TRANSACTION', 'Staff', NULL, NULL);"
                    + "INSERT INTO DISCOUNT_GROUP_MAPPING VALUES (1, 'STAFF', 'EMPLOYEE');"
                    + "INSERT INTO COUPON VALUES (1, 'C123', 'TEN');"
                    + "INSERT INTO DISCOUNT_ITEM_EXCLUSIONS VALUES (1, 'TEN', 'X1')");
        }
        lookup_ = InjectionHammer.getContext().getBean(DiscountLookup.class);
    }

    @Test
    void discountsAndCouponsComeFromTheServiceOnceThenFromTheCache() throws Exception {
        assertEquals("_tenOff", lookup_.getDiscountById("TEN").getDescription());
        assertEquals("TEN", lookup_.getCouponById("C123").getDiscountCode());
        assertEquals("X1", lookup_.getDiscountItemExclusionList("TEN").get(0).getItemId());
        assertTrue(lookup_.getDiscountItemInclusionList("TEN").isEmpty());
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // The description is changed behind the lookup's back. The next lookup still returns
            // _tenOff.
            c.createStatement().execute("UPDATE DISCOUNT SET DESCRIPTION = 'changed' WHERE DISCOUNT_CODE = 'TEN'");
        }
        assertEquals("_tenOff", lookup_.getDiscountById("TEN").getDescription());
        // An unknown code throws rather than returning null.
        assertThrows(ObjectNotFoundException.class, () -> lookup_.getDiscountById("NONE"));
    }

    @Test
    void discountsMatchTypeGroupMethodAndDate() {
        Date now = DateUtils.getNewDate();
        // The expired OLD award is left out, so TEN is the only award discount.
        List<Discount> awards = lookup_.getAwardDiscounts("AWARD", now, now);
        assertEquals("TEN", awards.get(0).getDiscountCode());
        assertEquals(1, awards.size());
        // STAFF matches on type DISCOUNT, group EMPLOYEE and method TRANSACTION. The unmatched VIP
        // group and AWARD type do not prevent the match.
        assertEquals("STAFF", lookup_.getDiscounts(List.of("DISCOUNT", "AWARD"), List.of("VIP", "EMPLOYEE"),
                List.of("TRANSACTION"), now).get(0).getDiscountCode());
        // With only the VIP group no discount matches, and the lookup throws.
        assertThrows(ObjectNotFoundException.class,
                () -> lookup_.getDiscounts(List.of("DISCOUNT"), List.of("VIP"), null, now));
        assertThrows(ObjectNotFoundException.class, () -> lookup_.getAwardDiscounts("NO_TYPE", now, now));
    }
}
