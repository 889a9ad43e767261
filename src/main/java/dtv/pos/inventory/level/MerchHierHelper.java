/*
 * Looks up merchandise hierarchy nodes and their display names through two named DataFactory
 * queries, covering the four configured hierarchy levels plus the fixed item level. One shared
 * instance is built when the class loads, and its constructor turns the configured level codes
 * into level numbers one to five. Whole-level and per-parent lookups go through getHierarchy,
 * which keeps result arrays in an in-memory map keyed by level code plus parent id. getChildren
 * instead queries on each call and treats a null parent as a request for the top level. The
 * description methods format the first row returned by the by-level query.
 */
package dtv.pos.inventory.level;

import dtv.data2.access.DataFactory;
import dtv.data2.access.DefaultQueryResult;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.KeyValuePair;
import dtv.xst.dao.itm.IMerchandiseHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Merchandise hierarchy is in a tree structure, with zero or many parent/child
 * relationships to items, lower hierarchy categories and higher hierarchies.
 * This class provides convenience methods for traversing the heirarchy and for
 * getting information about items in the heirarchy.
 *
 */
public class MerchHierHelper {

    /**
     * Each level code is read from configuration for the current organization once, at class load.
     * Any of them may be null or empty, and the constructor leaves those out of the level map.
     */
    public static final String MERCHLEVEL1 = ConfigurationMgr.getMerchHierLevel1Code(
        ConfigurationMgr.getOrganizationId());
    public static final String MERCHLEVEL2 = ConfigurationMgr.getMerchHierLevel2Code(
        ConfigurationMgr.getOrganizationId());
    public static final String MERCHLEVEL3 = ConfigurationMgr.getMerchHierLevel3Code(
        ConfigurationMgr.getOrganizationId());
    public static final String MERCHLEVEL4 = ConfigurationMgr.getMerchHierLevel4Code(
        ConfigurationMgr.getOrganizationId());
    /**
     * The item level code is fixed rather than configured. The constructor maps it to level 5, and
     * getHierarchyCodeAsTranslatableKey turns it into the "_item" key.
     */
    public static final String ITEMLEVEL   = "ITEM";

    // Query keys used with DataFactory to run the merchandise hierarchy queries.
    private static final IQueryKey<IMerchandiseHierarchy>     MERCH_HIERARCHY          = new QueryKey(
        "MERCH_HIERARCHY", IMerchandiseHierarchy.class);
    /**
     * This query returns generic rows, and callers read them by field name ("hierarchyId",
     * "hierarchyName") rather than as hierarchy model objects.
     */
    private static final IQueryKey<DefaultQueryResult>        MERCH_HIERARCHY_BY_LEVEL = new QueryKey(
        "MERCH_HIERARCHY_BY_LEVEL", DefaultQueryResult.class);

    private static final Logger logger_ = LogManager.getLogger(MerchHierHelper.class);

    /**
     * Static fields are initialized in textual order, so the level-code fields above are already
     * set when this constructor runs and reads them.
     */
    private static final MerchHierHelper INSTANCE = new MerchHierHelper();

    public static MerchHierHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Holds references to arrays of IMerchandiseHierarchy arrays.
     */
    private final Map<String, IMerchandiseHierarchy[]> cache_ = new HashMap<String, IMerchandiseHierarchy[]>();

    /**
     * A map to convert from hierarchy level code to a level number
     */
    private final Map<String, Integer> _codeToLevelMap;

    /**
     * Constructs the singleton instance of this class.
     */
    protected MerchHierHelper() {
        // Keys are upper-cased so that levelCodeToLevelNumber, which upper-cases its argument,
        // matches regardless of case. If two configured levels share a code, the later put wins:
        // with "DEPT" for both level 2 and level 3, "DEPT" maps to 3.
        Map<String, Integer> codeToLevelMap = new HashMap<String, Integer>();
        if (MERCHLEVEL1 != null && MERCHLEVEL1.length() > 0) {
            codeToLevelMap.put(MERCHLEVEL1.toUpperCase(), 1);
        }
        if (MERCHLEVEL2 != null && MERCHLEVEL2.length() > 0) {
            codeToLevelMap.put(MERCHLEVEL2.toUpperCase(), 2);
        }
        if (MERCHLEVEL3 != null && MERCHLEVEL3.length() > 0) {
            codeToLevelMap.put(MERCHLEVEL3.toUpperCase(), 3);
        }
        if (MERCHLEVEL4 != null && MERCHLEVEL4.length() > 0) {
            codeToLevelMap.put(MERCHLEVEL4.toUpperCase(), 4);
        }
        // ITEM is put unconditionally and last, so it is always present and overrides any
        // configured level whose upper-cased code is also "ITEM".
        codeToLevelMap.put(ITEMLEVEL, 5);

        // Wrapping the map keeps the code-to-number mapping fixed after construction.
        _codeToLevelMap = Collections.unmodifiableMap(codeToLevelMap);
    }

    @Deprecated
    public List<String> enumerateItemHierarchyLevel(String argLevelCode) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("argLevelCode", argLevelCode);

        List<DefaultQueryResult> list = DataFactory.getObjectByQueryNoThrow(MERCH_HIERARCHY_BY_LEVEL,
            params);
        List<String> result = new ArrayList<String>(list.size());

        for (DefaultQueryResult res : list) {
            // Each row becomes the id, a hyphen, then the name formatted for view output. A row
            // with id "10" therefore yields "10-" followed by that formatted name.
            result.add((String)res.get("hierarchyId") + "-" + FormattableFactory.getInstance().getSimpleFormattable(
                (String)res.get("hierarchyName")).toString(OutputContextType.VIEW));
        }
        return result;
    }

    /**
     * Unlike the deprecated variant, this one also filters by organization and returns the raw id
     * and name, with no formatting.
     */
    public List<KeyValuePair<String, String>> enumerateKeyValuePairItemHierarchyLevel(String argLevelCode, String argOrganizationId) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("argLevelCode", argLevelCode);
        params.put("argOrganizationId", argOrganizationId);

        List<DefaultQueryResult> list = DataFactory.getObjectByQueryNoThrow(MERCH_HIERARCHY_BY_LEVEL,
            params);
        List<KeyValuePair<String, String>> result = new ArrayList<KeyValuePair<String, String>>(
            list.size());

        for (DefaultQueryResult res : list) {
            result.add(new KeyValuePair<String, String>((String)res.get("hierarchyId"), (String)res.get(
                "hierarchyName")));
        }
        return result;
    }

    /**
     * A null parent returns the cached top-level array. Otherwise the query uses the parent id
     * plus the next level's code. For a parent at level 4, at item level, or with an unrecognized
     * code, no level code is added, so the query filters by parent id alone. Results here are
     * never cached.
     */
    public IMerchandiseHierarchy[] getChildren(IMerchandiseHierarchy argParent) {

        if (argParent == null) {
            return getMerchLevel1DataModels();
        }

        try {
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("argParentId", argParent.getHierarchyId());
            String parentLevelCode = argParent.getLevelCode();
            if (MERCHLEVEL1.equalsIgnoreCase(parentLevelCode)) {
                params.put("argLevelCode", MERCHLEVEL2);
            } else if (MERCHLEVEL2.equalsIgnoreCase(parentLevelCode)) {
                params.put("argLevelCode", MERCHLEVEL3);
            } else if (MERCHLEVEL3.equalsIgnoreCase(parentLevelCode)) {
                params.put("argLevelCode", MERCHLEVEL4);
            }
            List<IMerchandiseHierarchy> results = DataFactory.getObjectByQuery(MERCH_HIERARCHY,
                params);
            return results.toArray(new IMerchandiseHierarchy[results.size()]);
        } catch (ObjectNotFoundException ex) {
            logger_.info("No Merch Hier found Found", ex);
            return new IMerchandiseHierarchy[0];
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION while attempting to get merch hierarchy children", ex);
            return new IMerchandiseHierarchy[0];
        }
    }

    /**
     * The ITEM check ignores case. Other codes get their level number appended, so the code
     * configured for level 2 gives "+MERCHLEVEL2", and an unmapped code gives "+MERCHLEVEL0".
     */
    public String getHierarchyCodeAsTranslatableKey(String argLevelCode) {
        if (ITEMLEVEL.equalsIgnoreCase(argLevelCode)) {
            return "_item";
        }

        return "+MERCHLEVEL" + levelCodeToLevelNumber(argLevelCode);
    }

    public IMerchandiseHierarchy[] getMerchLevel1DataModels() {
        return getHierarchy(MERCHLEVEL1);
    }

    public IMerchandiseHierarchy[] getMerchLevel2DataModels() {
        return getHierarchy(MERCHLEVEL2);
    }

    /**
     * Parent-specific lookups are cached separately per parent id, apart from the whole-level
     * array returned by the no-argument overload.
     */
    public IMerchandiseHierarchy[] getMerchLevel2DataModels(String argParentId) {
        return getHierarchy(MERCHLEVEL2, argParentId);
    }

    public IMerchandiseHierarchy[] getMerchLevel3DataModels() {
        return getHierarchy(MERCHLEVEL3);
    }

    public IMerchandiseHierarchy[] getMerchLevel3DataModels(String argParentId) {
        return getHierarchy(MERCHLEVEL3, argParentId);
    }

    public IMerchandiseHierarchy[] getMerchLevel4DataModels() {
        return getHierarchy(MERCHLEVEL4);
    }

    public IMerchandiseHierarchy[] getMerchLevel4DataModels(String argParentId) {
        return getHierarchy(MERCHLEVEL4, argParentId);
    }

    /**
     * Returns null when no row matches; otherwise returns the first row's name formatted for view
     * output.
     */
    public String itemHierarchyDescription(String argLevelCode, String argHierarchyId) {
        DefaultQueryResult res = readItemHierarchyRecord(argLevelCode, argHierarchyId);

        if (res == null) {
            return null;
        }

        return FormattableFactory.getInstance().getSimpleFormattable((String)res.get("hierarchyName")).toString(
            OutputContextType.VIEW);

    }

    public String itemHierarchyIdAndDescription(String argLevelCode, String argHierarchyId) {
        DefaultQueryResult res = readItemHierarchyRecord(argLevelCode, argHierarchyId);

        if (res == null) {
            return null;
        }

        // The name comes first and the id last, joined by " - ". For id "10", the result is the
        // formatted name followed by " - 10".
        return FormattableFactory.getInstance().getSimpleFormattable((String)res.get("hierarchyName")).toString(
            OutputContextType.VIEW) + " - " + (String)res.get("hierarchyId");
    }

    /**
     * argLevelCode must not be null, because it is upper-cased before the lookup. Codes not in the
     * map give 0 instead of an exception.
     */
    public int levelCodeToLevelNumber(String argLevelCode) {
        Integer level = _codeToLevelMap.get(argLevelCode.toUpperCase());
        return (level == null) ? 0 : level;
    }

    private IMerchandiseHierarchy[] getHierarchy(String argLevelCode) {
        return getHierarchy(argLevelCode, null);
    }

    private IMerchandiseHierarchy[] getHierarchy(String argLevelCode, String argParentId) {
        // The key is the level code with the parent id appended directly: level "DEPT" with parent
        // "100" gives "DEPT100".
        String cacheKey = argLevelCode;
        if (argParentId != null) {
            cacheKey += argParentId;
        }

        // Only successful queries are stored. A failure returns a new empty array without caching,
        // so the next call queries again. A stored entry stays for the life of the instance, so
        // later data changes are not seen.
        if (cache_.get(cacheKey) == null) {
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("argLevelCode", argLevelCode);
                if (argParentId != null) {
                    params.put("argParentId", argParentId);
                }
                List<IMerchandiseHierarchy> results = DataFactory.getObjectByQuery(MERCH_HIERARCHY,
                    params);
                IMerchandiseHierarchy[] arrayResults = results.toArray(new IMerchandiseHierarchy[results.size()]);
                cache_.put(cacheKey, arrayResults);
            } catch (ObjectNotFoundException ex) {
                logger_.info("No Merch Hier found Found", ex);
                return new IMerchandiseHierarchy[0];
            } catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION while getting merch hierarchy for level: "
                    + argLevelCode + " and parent: " + argParentId, ex);
                return new IMerchandiseHierarchy[0];
            }
        }
        // The same array object is returned on every call for a key, so any change a caller makes
        // to it changes the cached copy.
        return cache_.get(cacheKey);
    }

    private DefaultQueryResult readItemHierarchyRecord(String argLevelCode, String argHierarchyId) {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("argLevelCode", argLevelCode);
        params.put("argHierarchyId", argHierarchyId);

        List<DefaultQueryResult> list = DataFactory.getObjectByQueryNoThrow(MERCH_HIERARCHY_BY_LEVEL,
            params);

        // Returns null when the query gives null or no rows. When several rows match, only the
        // first is used.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

}
