/*
 * Answers discount lookups by running named database queries through DataFactory rather than
 * calling a remote service. Each public method builds a parameter map and runs a query. List
 * results are cut to the caller's limit. Discount, coupon and award-discount lookups go through
 * found, which throws NotFoundException when nothing is left. Exclusion and inclusion lookups skip
 * that check, so they can return an empty list wrapped in an Optional.
 */
package oracle.retail.xstore.service.discounts;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.StringUtils;
import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandto.dsc.DiscountItemInclusions;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.ws.rs.NotFoundException;

/**
 * The in-process ("internal") discounts service, which reads discounts, coupons and the items that discounts
 * include or exclude from the local database.
 */
public class InternalDiscountsService implements DiscountsServiceApi {

    private static final IQueryKey<Discount> DISCOUNTS = new QueryKey<>("DISCOUNTS", Discount.class);
    private static final IQueryKey<Coupon> COUPON = new QueryKey<>("COUPON", Coupon.class);
    private static final IQueryKey<DiscountItemExclusions> EXCLUSIONS =
            new QueryKey<>("DISCOUNT_ITEM_EXCLUSIONS", DiscountItemExclusions.class);
    private static final IQueryKey<DiscountItemInclusions> INCLUSIONS =
            new QueryKey<>("DISCOUNT_ITEM_INCLUSIONS", DiscountItemInclusions.class);

    /** {@inheritDoc} */
    @Override
    public Optional<List<Discount>> getAwardDiscounts(String argTypeCode, LocalDateTime argEffectiveDate,
            LocalDateTime argExpirationDate, Integer argLimit) {
        Map<String, Object> params = params(ConfigurationMgr.getOrganizationId());
        // The query takes a list of type codes, so the single code is wrapped in a one-element
        // array.
        params.put("@argTypeCodes", new String[] {argTypeCode});
        params.put("argEffectiveDate", toDate(argEffectiveDate));
        params.put("argExpirationDate", toDate(argExpirationDate));
        // The type code is used only in the not-found message.
        return Optional.of(found(DISCOUNTS, params, argLimit, argTypeCode));
    }

    /** {@inheritDoc} */
    @Override
    public Coupon getCouponById(String argId) {
        // Because found throws when its list is empty, get(0) always has an element to return
        // here.
        return found(COUPON, keyParams(argId, "argCouponSerialNumber"), null, argId).get(0);
    }

    /** {@inheritDoc} */
    @Override
    public Discount getDiscountById(String argId) {
        return found(DISCOUNTS, keyParams(argId, "argDiscountCode"), null, argId).get(0);
    }

    /** {@inheritDoc} */
    @Override
    public Optional<List<DiscountItemExclusions>> getDiscountItemExclusionList(String argDiscountCode,
            Integer argLimit) {
        // An empty result is returned as is rather than raising NotFoundException.
        return Optional.of(
                limit(DataFactory.getObjectByQueryNoThrow(EXCLUSIONS, codeParams(argDiscountCode)), argLimit));
    }

    /** {@inheritDoc} */
    @Override
    public Optional<List<DiscountItemInclusions>> getDiscountItemInclusionList(String argDiscountCode,
            Integer argLimit) {
        return Optional.of(
                limit(DataFactory.getObjectByQueryNoThrow(INCLUSIONS, codeParams(argDiscountCode)), argLimit));
    }

    /** {@inheritDoc} */
    @Override
    public Optional<List<Discount>> getDiscountsByQuery(String argTypeCodes, String argCustomerGroups,
            String argApplicationMethods, LocalDateTime argDate, Integer argLimit) {
        Map<String, Object> params = params(ConfigurationMgr.getOrganizationId());
        params.put("@argTypeCodes", split(argTypeCodes));
        params.put("@argCustomerGroups", split(argCustomerGroups));
        params.put("@argApplicationMethods", split(argApplicationMethods));
        params.put("argEffectiveDate", toDate(argDate));
        // The same date is passed as both the effective and the expiration bound.
        params.put("argExpirationDate", toDate(argDate));
        return Optional.of(found(DISCOUNTS, params, argLimit, argTypeCodes));
    }

    private static Map<String, Object> params(long argOrganizationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", argOrganizationId);
        return params;
    }

    private static Map<String, Object> codeParams(String argDiscountCode) {
        Map<String, Object> params = params(ConfigurationMgr.getOrganizationId());
        params.put("argDiscountCode", argDiscountCode);
        return params;
    }

    /** Splits an object id, organizationId::code, into the organization parameter and the code parameter. */
    private static Map<String, Object> keyParams(String argObjectId, String argCodeParam) {
        // The split limit of 2 keeps any further "::" inside the code; for example "1::10OFF"
        // gives organization 1 and code "10OFF". An id without "::" has no key[1] and throws
        // ArrayIndexOutOfBoundsException, and a non-numeric organization makes parseLong throw
        // NumberFormatException.
        String[] key = argObjectId.split("::", 2);
        Map<String, Object> params = params(Long.parseLong(key[0]));
        params.put(argCodeParam, key[1]);
        return params;
    }

    private static <T> List<T> found(IQueryKey<T> argKey, Map<String, Object> argParams, Integer argLimit,
            String argWhat) {
        // A limit of 0 leaves the list empty, so the query counts as finding nothing.
        List<T> found = limit(DataFactory.getObjectByQueryNoThrow(argKey, argParams), argLimit);
        if (found.isEmpty()) {
            throw new NotFoundException(argKey + " found nothing for " + argWhat);
        }
        return found;
    }

    private static <T> List<T> limit(List<T> argList, Integer argLimit) {
        // A null limit keeps every row. Otherwise subList returns a view of the first argLimit
        // rows, so 5 rows with a limit of 3 give rows 0 to 2. A negative limit makes subList
        // throw.
        return (argLimit == null || argList.size() <= argLimit) ? argList : argList.subList(0, argLimit);
    }

    private static String[] split(String argCsv) {
        // A null list stays null, so the query receives no values for that parameter.
        return (argCsv == null) ? null : StringUtils.split(argCsv, ',');
    }

    private static Timestamp toDate(LocalDateTime argDate) {
        // Timestamp.valueOf reads the date-time fields in the JVM's default time zone.
        return (argDate == null) ? null : Timestamp.valueOf(argDate);
    }
}
