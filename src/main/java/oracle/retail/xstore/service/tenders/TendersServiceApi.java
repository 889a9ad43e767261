package oracle.retail.xstore.service.tenders;

import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.cleandto.tnd.TenderUserSettings;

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
 * The tenders service: the tenders of the organization and their user settings.
 */
@Path("tenders")
@Produces(MediaType.APPLICATION_JSON)
public interface TendersServiceApi {

    /**
     * @param argTenderId the tender id
     * @return the tender
     * @throws NotFoundException when there is no such tender
     */
    @GET
    @Path("{id}")
    Tender getTenderById(@PathParam("id") String argTenderId);

    /**
     * Returns the settings of a tender for an employee group, a usage and an entry method. Settings for the usage
     * code or entry method DEFAULT serve when there are none for the given one.
     *
     * @param argTenderId the tender id
     * @param argGroupId the employee group id
     * @param argUsageCode the usage code
     * @param argEntryMethod the entry method code
     * @return the settings
     * @throws NotFoundException when there are none
     */
    @GET
    @Path("{id}/settings")
    TenderUserSettings getTenderUserSettings(@PathParam("id") String argTenderId,
            @QueryParam("group") String argGroupId, @QueryParam("usage") String argUsageCode,
            @QueryParam("entryMethod") String argEntryMethod);

    /**
     * Returns the tenders, in display order; each filter is left out when null.
     *
     * @param argTenderTypecode only tenders of this type code
     * @param argCurrencyId only tenders of this currency id
     * @param argDisabled only disabled (true) or enabled (false) tenders
     * @return the tenders
     */
    @GET
    Optional<List<Tender>> getTenders(@QueryParam("type") String argTenderTypecode,
            @QueryParam("currency") String argCurrencyId, @QueryParam("disabled") Boolean argDisabled);
}
