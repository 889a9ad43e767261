package oracle.retail.xstore.service.discounts;

import dtv.xst.cleandto.dsc.Coupon;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.cleandto.dsc.DiscountItemExclusions;
import dtv.xst.cleandto.dsc.DiscountItemInclusions;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * The discounts service: discounts, coupons and the items that discounts include or exclude.
 * {@code dtv.pos.services.DiscountsServiceFactory} gives the in-process implementation or a client of the web
 * service. Ids are object ids, {@code <organizationId>::<code>}. A list request takes an optional limit on the
 * number of results (null: no limit).
 */
@Path("discounts")
@Produces(MediaType.APPLICATION_JSON)
public interface DiscountsServiceApi {

    /**
     * Gets the discounts of a type that are in effect from one date to another.
     *
     * @param argTypeCode the discount type code
     * @param argEffectiveDate the first date
     * @param argExpirationDate the last date
     * @param argLimit the largest number of results, or null
     * @return the discounts
     * @throws NotFoundException if there is none
     */
    @GET
    @Path("awards")
    Optional<List<Discount>> getAwardDiscounts(@QueryParam("type") String argTypeCode,
            @QueryParam("effective") LocalDateTime argEffectiveDate,
            @QueryParam("expiration") LocalDateTime argExpirationDate, @QueryParam("limit") Integer argLimit);

    /**
     * @param argId the object id of the coupon, {@code <organizationId>::<serial number>}
     * @return the coupon
     * @throws NotFoundException if there is none
     */
    @GET
    @Path("coupons/{id}")
    Coupon getCouponById(@PathParam("id") String argId);

    /**
     * @param argId the object id of the discount, {@code <organizationId>::<discount code>}
     * @return the discount
     * @throws NotFoundException if there is none
     */
    @GET
    @Path("{id}")
    Discount getDiscountById(@PathParam("id") String argId);

    /**
     * @param argDiscountCode a discount code
     * @param argLimit the largest number of results, or null
     * @return the items that the discount does not apply to
     */
    @GET
    @Path("{code}/exclusions")
    Optional<List<DiscountItemExclusions>> getDiscountItemExclusionList(@PathParam("code") String argDiscountCode,
            @QueryParam("limit") Integer argLimit);

    /**
     * @param argDiscountCode a discount code
     * @param argLimit the largest number of results, or null
     * @return the items that the discount applies to
     */
    @GET
    @Path("{code}/inclusions")
    Optional<List<DiscountItemInclusions>> getDiscountItemInclusionList(@PathParam("code") String argDiscountCode,
            @QueryParam("limit") Integer argLimit);

    /**
     * Gets the discounts in effect on a date that match the criteria; a null criterion matches all.
     *
     * @param argTypeCodes the discount type codes, separated by commas
     * @param argCustomerGroups the customer groups, separated by commas: discounts granted to any of them
     * @param argApplicationMethods the application method codes, separated by commas
     * @param argDate the date
     * @param argLimit the largest number of results, or null
     * @return the discounts
     * @throws NotFoundException if there is none
     */
    @GET
    Optional<List<Discount>> getDiscountsByQuery(@QueryParam("types") String argTypeCodes,
            @QueryParam("groups") String argCustomerGroups, @QueryParam("methods") String argApplicationMethods,
            @QueryParam("date") LocalDateTime argDate, @QueryParam("limit") Integer argLimit);
}
