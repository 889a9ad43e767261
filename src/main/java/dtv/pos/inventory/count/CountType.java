package dtv.pos.inventory.count;

import dtv.pos.common.ConfigurationMgr;
import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * {@code CountType} is a code to distinquish between different types of counts.
 */

public class CountType extends AbstractCodeEnum<CountType> {

    private static final Logger LOG = LogManager.getLogger(CountType.class);

    public static final CountType PHYSICAL_COUNT = new CountType("PHYSICAL_COUNT", "PhysicalCount", true, false, true,
            false);

    public static final CountType CYCLE_COUNT = new CountType("CYCLE_COUNT", "CycleCount", false, true, false, true);

    public static final CountType SUPPLY_COUNT = new CountType("SUPPLY_COUNT", "SupplyCount", false, true, false, false);

    private static Map<String, CountType> _values;
    private static CountType[] _instances;

    /**
     * Returns an instance by its name - note that this is not the same as the value.
     * @param argName the expected name of the {@code CodeEnumType} to retrieve
     * @return a {@code CodeEnumType} instance
     */
    public static CountType forName(String argName) {
        if (argName == null) {
            return null;
        }
        CountType found = _values.get(argName.trim().toUpperCase());
        if (found == null) {
            LOG.warn("There is no instance of [" + CountType.class.getName() + "] named [" + argName + "].");
        }
        return found;
    }

    /**
     * Returns an array containing all instances of this code enumeration class which can be created.
     * @return the array of {@code CodeEnumType} instances
     */
    public static CountType[] getCreatableInstances() {

        CountType[] instances = getInstances();
        List<CountType> creatableInstances = new ArrayList<CountType>();

        for (CountType countType : instances) {

            if (countType.isCreatable()) {
                creatableInstances.add(countType);
            }
        }

        return creatableInstances.toArray(new CountType[creatableInstances.size()]);
    }

    /**
     * Returns an array containing all instances of this code enumeration type.
     * @return the array of {@code CodeEnumType} instances
     */
    public static CountType[] getInstances() {
        if (_instances == null) {
            _instances = _values.values().toArray(new CountType[0]);
        }
        return _instances;
    }

    /**
     * Returns an array containing all instances of this code enumeration class which can be
     * searched.
     * @return the array of {@code CodeEnumType} instances
     */
    public static CountType[] getSearchableInstances() {

        CountType[] instances = getInstances();
        List<CountType> searchableInstances = new ArrayList<CountType>();

        for (CountType countType : instances) {

            if (countType.isSearchable()) {
                searchableInstances.add(countType);
            }
        }

        return searchableInstances.toArray(new CountType[searchableInstances.size()]);
    }

    private boolean _searchable = false;
    private boolean _creatable = false;
    private boolean _initiationAllowed = false;
    private boolean _manualItemAddAllowed = false;
    private boolean _snapshotForItemsOnCountOnly = false;
    private boolean _autoRecountUnmatchedItems = false;
    private boolean _storeLayoutBased = false;
    private boolean _concurrentlyAllowed = false;
    private int _maximumCountCycles = 0;
    private String _configTag;

    /**
     * Creates the count type.
     * @param argName the name of this instance
     * @param argConfigTag The configuration Tag to use related to parameters for this count.
     * @param argManualItemAddAllowed Does this count type allow manual adding of items.
     * @param argSnapshotForItemsOnCountOnly Will this count type snapshot control quantities only
     *            for items being counted.
     * @param argStoreLayoutBased Whether this count type is based on store layout.
     * @param argConcurrentlyAllowed Whether this count type may operate concurrently vs. other
     *            count types.
     */
    protected CountType(String argName, String argConfigTag, boolean argManualItemAddAllowed,
            boolean argSnapshotForItemsOnCountOnly, boolean argStoreLayoutBased, boolean argConcurrentlyAllowed) {
        super(CountType.class, argName);

        if (_values == null) {
            _values = new HashMap<String, CountType>();
        }

        _searchable = ConfigurationMgr.isCountTypeSearchAllowed(argConfigTag);
        _creatable = ConfigurationMgr.isCountCreationAllowed(argConfigTag);
        _initiationAllowed = ConfigurationMgr.isCountTypeInitiateAllowed(argConfigTag);
        _autoRecountUnmatchedItems = ConfigurationMgr.autoRecountUnmatchedItems(argConfigTag);
        _maximumCountCycles = ConfigurationMgr.getMaximumCountCycles(argConfigTag);
        _configTag = argConfigTag;
        _snapshotForItemsOnCountOnly = argSnapshotForItemsOnCountOnly;
        _manualItemAddAllowed = argManualItemAddAllowed;
        _storeLayoutBased = argStoreLayoutBased;
        _concurrentlyAllowed = argConcurrentlyAllowed;

        _values.put(getCode(), this);
    }

    /**
     * Gets the value for the expected configuration parameter.
     * @return boolean value
     */
    public boolean autoRecountUnmatchedItems() {
        return _autoRecountUnmatchedItems;
    }

    /**
     * Gets the config tag that corresponds to this count type.
     * @return String version of the config tag.
     */
    public String getConfigTag() {
        return _configTag;
    }

    /**
     * Returns the configured maximum number of count cycles for this type of count.
     * @return int value
     */
    public int getMaximumCountCycles() {
        return _maximumCountCycles;
    }

    public boolean isConcurrentlyAllowed() {
        return _concurrentlyAllowed;
    }

    /**
     * Gets the value for the expected configuration parameter.
     * @return boolean value
     */
    public boolean isCreatable() {
        return _creatable;
    }

    /**
     * Indicates if the given count type is allowed to be initiated on the POS.
     * @return boolean value
     */
    public boolean isInitiationAllowed() {
        return _initiationAllowed;
    }

    public boolean isManualItemAddAllowed() {
        return _manualItemAddAllowed;
    }

    /**
     * Gets the value for the expected configuration parameter.
     * @return boolean value
     */
    public boolean isSearchable() {
        return _searchable;
    }

    /**
     * Is the control quantity for items on count to be snapshot at initiation time or at submission
     * time
     * @return boolean value
     */
    public boolean isSnapshotForItemsOnCountOnly() {
        return _snapshotForItemsOnCountOnly;
    }

    /**
     * Whether this count type is based on store layout.
     * @return Whether this count type is based on store layout.
     */
    public boolean isStoreLayoutBased() {
        return _storeLayoutBased;
    }

}
