package dtv.pos.inventory.count;

import dtv.xst.dao.inv.IInventoryBucket;
import dtv.xst.dao.inv.IInventoryCountSection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link PhysicalCountGenerationData} is a data object used to contain data used to generate a
 * physical count
 */
public class PhysicalCountGenerationData {

    private List<IInventoryCountSection> _countSections;
    private String _inventoryLocationId;

    private Map<String, IInventoryBucket> _inventoryBuckets = new HashMap<String, IInventoryBucket>();

    /**
     * Gets the selected count sections
     * @return the list of sections
     */
    public List<IInventoryCountSection> getCountSections() {
        return _countSections;
    }

    /**
     * Gets the set of inventory buckets the sections are based off of
     * @return the map of ids and buckets
     */
    public Map<String, IInventoryBucket> getInventoryBuckets() {
        return _inventoryBuckets;
    }

    /**
     * Gets the inventory location being processed in physical count generation
     * @return the location id
     */
    public String getInventoryLocationId() {
        return _inventoryLocationId;
    }

    /**
     * Sets the selected count sections
     * @param argSections the new list of sections
     */
    public void setCountSections(List<IInventoryCountSection> argSections) {
        _countSections = argSections;
    }

    /**
     * Sets the set of inventory buckets the sections correspond to
     * @param argBuckets the new set of buckets
     */
    public void setInventoryBuckets(Map<String, IInventoryBucket> argBuckets) {
        _inventoryBuckets = argBuckets;
    }

    /**
     * Sets The inventory location being processed in physical count generation
     * @param argInventoryLocationId the new id of the inventory location
     */
    public void setInventoryLocationId(String argInventoryLocationId) {
        _inventoryLocationId = argInventoryLocationId;
    }

}
