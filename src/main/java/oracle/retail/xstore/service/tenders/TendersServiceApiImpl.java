/*
 * Looks up the tenders of the configured organization through named database queries and returns
 * them as data objects. Every query's parameters start from params, which builds a new map holding
 * the organization id and a tender id, which may be null. Both getTenderById and the filtered
 * getTenders go through the private getTenders, which runs the tender query and then fills in each
 * tender's type, options, availability codes and denominations. Single lookups throw
 * NotFoundException when no row matches, and otherwise return the first row.
 */
package oracle.retail.xstore.service.tenders;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.cleandto.tnd.TenderDenomination;
import dtv.xst.cleandto.tnd.TenderOptions;
import dtv.xst.cleandto.tnd.TenderType;
import dtv.xst.cleandto.tnd.TenderUserSettings;
import dtv.xst.dao.tnd.ITenderAvailability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.ws.rs.NotFoundException;

/**
 * The in-process ("internal") tenders service: reads the tenders of the organization from the local database.
 */
public class TendersServiceApiImpl implements TendersServiceApi {

    private static final IQueryKey<Tender> TENDERS = new QueryKey<>("TENDERS", Tender.class);
    private static final IQueryKey<TenderOptions> TENDER_OPTIONS =
            new QueryKey<>("TENDER_OPTIONS", TenderOptions.class);
    private static final IQueryKey<ITenderAvailability> TENDER_AVAILABILITY =
            new QueryKey<>("TENDER_AVAILABILITY", ITenderAvailability.class);
    private static final IQueryKey<TenderDenomination> TENDER_DENOMINATIONS =
            new QueryKey<>("TENDER_DENOMINATIONS", TenderDenomination.class);
    private static final IQueryKey<TenderUserSettings> TENDER_USER_SETTINGS =
            new QueryKey<>("TENDER_USER_SETTINGS", TenderUserSettings.class);

    @Override
    public Tender getTenderById(String argTenderId) {
        Map<String, Object> params = params(argTenderId);
        List<Tender> tenders = getTenders(params);
        // With no match, the JAX-RS NotFoundException is thrown rather than returning null.
        if (tenders.isEmpty()) {
            throw new NotFoundException("No tender " + argTenderId);
        }
        // If several rows match, only the first is kept, in whatever order the query returns them.
        return tenders.get(0);
    }

    @Override
    public TenderUserSettings getTenderUserSettings(String argTenderId, String argGroupId, String argUsageCode,
            String argEntryMethod) {
        Map<String, Object> params = params(argTenderId);
        params.put("argGroupId", argGroupId);
        params.put("argUsageCode", argUsageCode);
        params.put("argEntryMethodCode", argEntryMethod);
        // The same map, already holding the organization and tender ids, gets the group, usage and
        // entry-method keys before the query runs.
        List<TenderUserSettings> settings = DataFactory.getObjectByQueryNoThrow(TENDER_USER_SETTINGS, params);
        if (settings.isEmpty()) {
            throw new NotFoundException("No user settings for tender " + argTenderId + " and group " + argGroupId);
        }
        return settings.get(0);
    }

    @Override
    public Optional<List<Tender>> getTenders(String argTenderTypecode, String argCurrencyId, Boolean argDisabled) {
        Map<String, Object> params = params(null);
        params.put("argTenderTypecode", argTenderTypecode);
        params.put("argCurrencyId", argCurrencyId);
        params.put("argDisabled", argDisabled);
        // Optional.of wraps the list as it is, so an empty list still gives a present Optional.
        return Optional.of(getTenders(params));
    }

    private List<Tender> getTenders(Map<String, Object> argParams) {
        List<Tender> tenders = DataFactory.getObjectByQueryNoThrow(TENDERS, argParams);
        for (Tender tender : tenders) {
            // Each tender gets its own parameter map keyed by its id, so the child queries load
            // only its rows; five tenders cost one query plus fifteen.
            Map<String, Object> params = params(tender.getTenderId());
            // The type carries only the typecode already on the tender; no query loads it.
            TenderType type = new TenderType();
            type.setTenderTypecode(tender.getTenderTypecode());
            tender.setTenderType(type);
            tender.setTenderOptions(DataFactory.getObjectByQueryNoThrow(TENDER_OPTIONS, params));
            tender.setTenderAvailabilityCodes(DataFactory.getObjectByQueryNoThrow(TENDER_AVAILABILITY, params));
            tender.setTenderDenominations(DataFactory.getObjectByQueryNoThrow(TENDER_DENOMINATIONS, params));
        }
        return tenders;
    }

    /**
     * A new map is built on each call because callers add their own keys to it.
     */
    private static Map<String, Object> params(String argTenderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argTenderId", argTenderId);
        return params;
    }
}
