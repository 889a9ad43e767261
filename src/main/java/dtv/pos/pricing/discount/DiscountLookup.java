package dtv.pos.pricing.discount;

import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.cache.CacheManager;
import dtv.data2.cache.ICache;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.services.DiscountsServiceFactory;
import dtv.util.DateUtils;
import dtv.util.StringUtils;
import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandto.dsc.DiscountItemInclusions;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.NotFoundException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Does lookups for Discount object .
 */
public class DiscountLookup {

    private final static String INCL_PREFIX = "INCL::";
    private final static String EXCL_PREFIX = "EXCL::";

    private static final Logger LOG = LogManager.getLogger(DiscountLookup.class);
    @Inject private Provider<DiscountsServiceFactory> _factory;
    private static final ICache discountTransCache_ = CacheManager.getInstance().getCache(
        "DISCOUNTS_TRANS_CACHE");

    /**
     * Get a list of Awards Discount
     *
     * @param argTypeCode Discount type code
     * @param argEffectiveDate effective date
     * @param argExpirationDate expiration date
     * @return List of {@link Discount}.
     */
    public List<Discount> getAwardDiscounts(String argTypeCode,
                                            Date argEffectiveDate,
                                            Date argExpirationDate) {
            try {
                LOG.debug("Invoking discount service getAwardDiscounts for TypeCode:{} EffectiveDate:{} " +
                                "ExpirationDate:{}",
                        argTypeCode, argEffectiveDate, argExpirationDate);
                return _factory.get().getServiceApi().getAwardDiscounts(
                        argTypeCode,
                        DateUtils.convertToLocalDateTime(argEffectiveDate),
                        DateUtils.convertToLocalDateTime(argExpirationDate),
                        null
                ).get();
            } catch (NotFoundException ex) {
                throw new ObjectNotFoundException(ex.getMessage());
            }
    }


    /**
     * Get a Coupon object by object id.
     *
     * @param argCouponSerialNumber Coupon instance id.
     * @return A {@link Coupon} object.
     */
    public Coupon getCouponById(String argCouponSerialNumber) {
        String id = makeCouponKey(argCouponSerialNumber);
        Object cached = discountTransCache_.getSafely(id);
        if (cached instanceof Coupon) {
            return (Coupon) cached;
        }

        try {
            LOG.debug("Invoking discount service getCouponById for Id:{}", id);
            Coupon coupon = _factory.get().getServiceApi().getCouponById(id);
            if (coupon != null) {
                discountTransCache_.put(id, coupon);
            }
            return coupon;
        } catch (NotFoundException ex) {
            throw new ObjectNotFoundException(ex.getMessage());
        } catch (Exception e) {
            LOG.catching(Level.WARN, e);
        }
        return null;
    }

    /**
     * Get a Discount object by object id.
     *
     * @param argDiscountCode Discount code.
     * @return A {@link Discount} object.
     */
    public Discount getDiscountById(String argDiscountCode) {
        String id = makeDiscountKey(argDiscountCode);
        Object cached = discountTransCache_.getSafely(id);
        if (cached instanceof Discount) {
            return (Discount) cached;
        }

        try {
            LOG.debug("Invoking discount service getDiscountById for Id:{}", id);
            Discount discount = _factory.get().getServiceApi().getDiscountById(id);
            if (discount != null) {
                discountTransCache_.put(id, discount);
            }
            return discount;
         } catch (NotFoundException ex) {
            throw new ObjectNotFoundException(ex.getMessage());
        } catch (Exception e) {
            LOG.catching(Level.WARN, e);
        }
        return null;
    }

    /**
     * Get a list of EXCLUDE Items from discount.
     *
     * @param argDiscountCode Discount code
     * @return List of {@link DiscountItemExclusions}.
     */
    public List<DiscountItemExclusions> getDiscountItemExclusionList(String argDiscountCode) {

        String id = makeDiscountItemExclusionListKey(argDiscountCode);
        Object cached = discountTransCache_.getSafely(id);
        if (cached != null) {
            return (List<DiscountItemExclusions>) cached;
        }
        LOG.debug("Invoking discount service getDiscountItemExclusionList for DiscountCode:{}", argDiscountCode);
        List<DiscountItemExclusions> resultList =
                _factory.get().getServiceApi().getDiscountItemExclusionList(argDiscountCode, null).get();
        if (resultList != null) {
            discountTransCache_.put(id, resultList);
        }
        return resultList;
    }

    /**
     * Get a list of INCLUDE Items from discount by discount code.
     *
     * @param argDiscountCode discount Code
     * @return List of {@link DiscountItemInclusions}.
     */
    public List<DiscountItemInclusions> getDiscountItemInclusionList(String argDiscountCode) {
        String id = makeDiscountItemInclusionListKey(argDiscountCode);
        Object cached = discountTransCache_.getSafely(id);
        if (cached != null) {
            return (List<DiscountItemInclusions>) cached;
        }
        LOG.debug("Invoking discount service getDiscountItemInclusionList for DiscountCode:{}", argDiscountCode);
        List<DiscountItemInclusions> resultList =
                _factory.get().getServiceApi().getDiscountItemInclusionList(argDiscountCode, null).get();
        if (resultList != null) {
            discountTransCache_.put(id, resultList);
        }
        return resultList;
    }

    /**
     * Get a list of Discount objects matching the given criteria.
     *
     * @param argTypeCode Discount type codes
     * @param argCustomerGroup CustomerGroup
     * @param argApplicationMethod Application Method
     * @param argSystemDate System Date
     * @return List of {@link Discount}.
     */
    public List<Discount> getDiscounts(List<String> argTypeCode,
                                       Collection<? extends String> argCustomerGroup,
                                       List<String> argApplicationMethod,
                                       Date argSystemDate) {
        try {
            String typeCode = argTypeCode != null ? StringUtils.join(argTypeCode, ",") : null;
            String customerGroup = argCustomerGroup != null ? StringUtils.join(argCustomerGroup, ",") : null;
            String applicationMethod = argApplicationMethod != null ? StringUtils.join(argApplicationMethod, ",") : null;
            LOG.debug("Invoking discount service getDiscounts for TypeCode:{} CustomerGroup:{} ApplicationMethod:{}, " +
                              "SystemDate:{}",
                    typeCode, customerGroup, applicationMethod, argSystemDate);
            return _factory.get().getServiceApi().getDiscountsByQuery(
                    typeCode,
                    customerGroup,
                    applicationMethod,
                    DateUtils.convertToLocalDateTime(argSystemDate),
                    null
            ).get();

        } catch (NotFoundException ex) {
            throw new ObjectNotFoundException(ex.getMessage());
        }
    }

    /**
     * Makes the key for cache lookups of Coupons.
     *
     * @param argCouponSerialNumber Coupon serial number
     * @return a Discounts item key.
     */
    protected String makeCouponKey(String argCouponSerialNumber) {
        return makeKey(argCouponSerialNumber);
    }

    /**
     * Makes the key for cache lookups of Discount item exclusion lists.
     *
     * @param argDiscountCode Discount code
     * @return a Discounts item key.
     */
    protected String makeDiscountItemExclusionListKey(String argDiscountCode) {
        return  new StringBuilder(EXCL_PREFIX).append(argDiscountCode).toString();
    }

    /**
     * Makes the key for cache lookups of Discount item inclusion lists.
     *
     * @param argDiscountCode Discount code
     * @return a Discounts item key.
     */
    protected String makeDiscountItemInclusionListKey(String argDiscountCode) {
        return new StringBuilder(INCL_PREFIX).append(argDiscountCode).toString();
    }

    /**
     * Makes the key for cache lookups of Discount Ids.
     *
     * @param argCode Discount code
     * @return a Discounts item key.
     */
    protected String makeDiscountKey(String argCode) {
        return makeKey(argCode);
    }

    protected String makeKey(String argDiscountCode) {
        StringBuilder id = new StringBuilder(String.valueOf(ConfigurationMgr.getOrganizationId()));
        id.append("::").append(argDiscountCode);
        return id.toString();
    }
}
