/*
 * Fetches tenders and tender user settings from the tenders service and caches them in three
 * shared caches keyed by strings joined with "::". `getTenderById` caches single tenders per
 * location, workstation and id. `getTenderByWorkstation` and `getTenders` share one map per
 * location and workstation, loaded from a single service call and keyed by `TenderId`.
 * `getTenderSettings` caches per full parameter combination. Null results are never cached, so a
 * miss asks the service again on the next call.
 */
package dtv.pos.tender;

import dtv.data2.access.IObjectId;
import dtv.data2.cache.CacheManager;
import dtv.data2.cache.ICache;
import dtv.pos.services.TendersServiceFactory;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.cleandto.tnd.TenderUserSettings;
import dtv.xst.dao.tnd.TenderId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.NotFoundException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.UnsatisfiedDependencyException;

/**
 * Lookup class with support for Tender and TenderUserSettings.
 *
 * Results are cached per retail location and workstation.
 */
public class TenderLookup {
    /**
     * Delimiter used in concatenated key or id.
     */
    private static final String KEY_SEP = "::";

    private static final Logger LOG = LogManager.getLogger(TenderLookup.class);

    /**
     * The caches are static, so every instance reads and writes the same entries; location and
     * workstation in each key keep those entries apart.
     */
    private static final ICache tenderMapPerWorkstationCache_ =
            CacheManager.getInstance().getCache("TENDERS_WK_CACHE");
    private static final ICache tenderIdPerWorkstationCache_ =
            CacheManager.getInstance().getCache("TENDER_ID_WK_CACHE");
    private static final ICache tenderSettingsPerWorkstationCache_ =
            CacheManager.getInstance().getCache("TENDER_SETTINGS_WK_CACHE");

    /** Provider injected tender service factory. */
    @Inject
    private Provider<TendersServiceFactory> _factory;

    /**
     * Defaults to true and is only read and written through its accessors within this class.
     */
    private boolean _useTenderMap = true;

    public Tender getTenderById(String argTenderId, long argRetailLocationId, Long argWorkstationId) {
        Tender retval = null;
        // Wrapping the id means the cache key uses the `TenderId`'s string form, and the service
        // receives `tenderId.toString()` rather than the raw argument.
        TenderId tenderId = createTenderId(argTenderId);

        Object key = makeKey(argRetailLocationId, argWorkstationId, tenderId);
        Object obj = tenderIdPerWorkstationCache_.getSafely(key);

        // `instanceof` also treats a null entry, or an object of another type under this key, as a
        // miss.
        if (obj instanceof Tender) {
            retval = (Tender) obj;
        } else {
            retval = getTenderFromService(tenderId.toString(), argRetailLocationId, argWorkstationId);
            // A null from the service, whether not found or a dependency failure, is not cached
            // and is retried on the next call.
            if (retval != null) {
                tenderIdPerWorkstationCache_.put(key, retval);
            }
        }

        return retval;
    }

    public Tender getTenderByWorkstation(String argTenderId, long argRetailLocationId, Long argWorkstationId) {
        Tender retval = null;

        TenderId tenderId = createTenderId(argTenderId);

        Map<IObjectId, Tender> tendersMap = getTendersMap(argRetailLocationId, argWorkstationId);
        if (tendersMap != null) {
            // The lookup `TenderId` is built from the plain id string, while the map keys come
            // from `getObjectIdAsString`, so a hit depends on those two forms being equal.
            retval = tendersMap.get(tenderId);
        }

        return retval;
    }

    public Collection<Tender> getTenders(long argRetailLocationId, Long argWorkstationId) {

        Map<IObjectId, Tender> tendersMap = getTendersMap(argRetailLocationId, argWorkstationId);

        // Returns the live values view of the cached map, in the order the service listed the
        // tenders, not a copy.
        return tendersMap != null ? tendersMap.values() : null;
    }

    public TenderUserSettings getTenderSettings(
            long argRetailLocationId,
            Long argWorkstationId,
            String argGroupId,
            String argTenderId,
            String argUsageCode,
            String argEntryMethod) {

        TenderUserSettings retval = null;

        // Null parts append as "null", e.g. location 101, workstation 2 and all four strings null
        // give "101::2::null::null::null::null".
        Object key = makeKey(argRetailLocationId, argWorkstationId, argGroupId, argTenderId, argUsageCode, argEntryMethod);
        Object obj = tenderSettingsPerWorkstationCache_.getSafely(key);

        if (obj instanceof TenderUserSettings) {
            retval = (TenderUserSettings) obj;
        } else {
            retval = getTenderSettingsFromService(argRetailLocationId, argWorkstationId, argGroupId, argTenderId, argUsageCode,
                    argEntryMethod);

            if (retval != null) {
                tenderSettingsPerWorkstationCache_.put(key, retval);
            }
        }

        return retval;
    }

    public boolean isUseTenderMap() {
        return _useTenderMap;
    }

    public void setUseTenderMap(boolean argUseTenderMap) {
        _useTenderMap = argUseTenderMap;
    }

    protected TenderId createTenderId(String argTenderId) {
        TenderId tenderId = new TenderId();
        tenderId.setTenderId(argTenderId);
        return tenderId;
    }

    protected TenderId createTenderId(Tender argTender) {
        return new TenderId(argTender.getObjectIdAsString());
    }

    protected Tender getTenderFromService(String argTenderId, Long argRetailLocationId, Long argWorkstationId) {

        Tender tender = null;

        // Location and workstation ids appear only in this log and in cache keys; the service call
        // takes only the tender id.
        LOG.debug("Invoking tenders service getTenderById for RetailLocationId:{} WorkstationId:{} TenderId:{}",
                argRetailLocationId, argWorkstationId, argTenderId);
        try {
            tender = _factory.get().getServiceApi().getTenderById(argTenderId);
        } catch (UnsatisfiedDependencyException ude) {
            LOG.catching(Level.DEBUG, ude);
        } catch (NotFoundException nfe) {
            LOG.catching(Level.DEBUG, nfe);
        }

        return tender;
    }

    protected TenderUserSettings getTenderSettingsFromService(long argRetailLocationId, Long argWorkstationId, String argGroupId,
            String argTenderId, String argUsageCode, String argEntryMethod) {

        LOG.debug(
                "Invoking tenders service getTenderUserSettings for RetailLocationId:{} WorkstationId:{} TenderId:{} GroupId:{} UsageCode:{} EntryMethod:{}",
                argRetailLocationId, argWorkstationId, argTenderId, argGroupId, argUsageCode, argEntryMethod);

        try {
            return _factory.get().getServiceApi().getTenderUserSettings(argTenderId, argGroupId, argUsageCode, argEntryMethod);
        } catch (NotFoundException ex) {
            LOG.warn("No tender user settings found", ex);
            return null;
        }
    }

    protected List<Tender> getTendersFromService(long argRetailLocationId, Long argWorkstationId) {
        LOG.debug("Invoking tenders service getTenders for RetailLocationId:{} WorkstationId:{}", argRetailLocationId,
                argWorkstationId);
        // The service is asked for all tenders with three null filters; the returned list is
        // copied into a new `ArrayList`.
        List<Tender> tenders = _factory.get().getServiceApi().getTenders(null, null, null).get();
        return new ArrayList<Tender>(tenders);
    }

    @SuppressWarnings("unchecked")
    protected Map<IObjectId, Tender> getTendersMap(long argRetailLocationId, Long argWorkstationId) {
        Object key = makeKey(argRetailLocationId, argWorkstationId);
        Object obj = tenderMapPerWorkstationCache_.getSafely(key);

        // A cached map is returned as is, and only an absent entry triggers a service load.
        if (obj == null) {
            // `LinkedHashMap` keeps the service's order; for a duplicate id the later tender
            // replaces the earlier value but keeps its first position.
            LinkedHashMap<IObjectId, Tender> tenderMapWk = new LinkedHashMap<IObjectId, Tender>(32);
            List<Tender> tenders = getTendersFromService(argRetailLocationId, argWorkstationId);
            if (tenders != null) {
                for (Tender tender : tenders) {
                    tenderMapWk.put(createTenderId(tender), tender);
                }
                // If the service returns null, nothing is cached and the method returns null.
                tenderMapPerWorkstationCache_.put(key, tenderMapWk);
                obj = tenderMapWk;
            }
        }

        // The unchecked cast holds because this cache's keys are only ever given maps built above.
        return obj != null ? (Map<IObjectId, Tender>) obj : null;
    }

    protected Object makeKey(long argRetailLocationId, Long argWorkstationId) {
        StringBuilder sb = new StringBuilder();
        // For example, location 101 and workstation 2 give "101::2", and a null workstation gives
        // "101::null".
        return sb.append(argRetailLocationId).append(KEY_SEP).append(argWorkstationId).toString();
    }

    protected Object makeKey(long argRetailLocationId, Long argWorkstationId, String argGroupId, String argTenderId, String argUsageCode,
            String argEntryMethod) {
        StringBuilder sb = new StringBuilder();
        return sb.append(argRetailLocationId).append(KEY_SEP).append(argWorkstationId).append(KEY_SEP).append(argGroupId).append(KEY_SEP)
                .append(argTenderId).append(KEY_SEP).append(argUsageCode).append(KEY_SEP).append(argEntryMethod).toString();
    }

    protected Object makeKey(long argRetailLocationId, Long argWorkstationId, TenderId argTenderId) {
        StringBuilder sb = new StringBuilder();
        // `argTenderId` must be non-null, since its `toString` is called directly.
        return sb.append(argRetailLocationId).append(KEY_SEP).append(argWorkstationId).append(KEY_SEP).append(argTenderId.toString())
                .toString();
    }
}
