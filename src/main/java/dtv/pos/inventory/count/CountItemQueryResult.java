package dtv.pos.inventory.count;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.data2.access.IOverridableOrgHierarchyResult;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.itm.ItemId;

/**
 * Inventory database query result for an item on a count.
 */
public class CountItemQueryResult extends AbstractQueryResult implements IOverridableOrgHierarchyResult {

    /**
     * Fixed so serialized results stay readable as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String _availabilityCode;
    private String _description;
    private String _itemId;
    /**
     * Level code of the item itself, kept separate from the item-options level code and value
     * below.
     */
    private String _itemLevelCode;
    private String _itemOptionsLevelCode;
    private String _itemOptionsLevelValue;
    private boolean _notInventoried;
    private String _parentItemId;
    private String _stockStatus;
    private String _typeCode;

    /**
     * Gets the availabilityCode attribute.
     * @return the availabilityCode
     */
    public String getAvailabilityCode() {
        return _availabilityCode;
    }

    /**
     * Gets the description attribute.
     * @return the description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Gets the filteringObjectId attribute.
     * @return the filteringObjectId
     */
    @Override
    public IObjectId getFilteringObjectId() {
        // Override filtering keys on the item, so each call gets a fresh ItemId built by
        // getObjectIdImpl rather than a cached one.
        return getObjectIdImpl();
    }

    /**
     * Gets the itemId attribute.
     * @return the itemId
     */
    public String getItemId() {
        return _itemId;
    }

    /**
     * Getter for LevelCodeAttr attribute.
     * @return Returns the itemLevelCode.
     */
    public String getItemLevelCode() {
        return _itemLevelCode;
    }

    /**
     * Getter for LevelCodeAttr attribute.
     * @return Returns the levelCode.
     */
    public String getLevelCode() {
        // Returns the item-options level code, which is held apart from the item level code
        // returned by getItemLevelCode.
        return _itemOptionsLevelCode;
    }

    /**
     * Getter for LevelValueAttr attribute.
     * @return Returns the levelValue.
     */
    public String getLevelValue() {
        return _itemOptionsLevelValue;
    }

    public boolean getNotInventoried() {
        return _notInventoried;
    }

    /**
     * Gets the parentItemId attribute.
     * @return the parentItemId
     */
    public String getParentItemId() {
        return _parentItemId;
    }

    /**
     * Gets the stockStatus attribute.
     * @return the stockStatus
     */
    public String getStockStatus() {
        return _stockStatus;
    }

    /**
     * Gets the typeCode attribute.
     * @return the typeCode
     */
    public String getTypeCode() {
        return _typeCode;
    }

    /**
     * Both accessor names read the same flag, which is false until set, so bean tools and callers
     * see one value.
     */
    public boolean isNotInventoried() {
        return getNotInventoried();
    }

    /**
     * Sets the availabilityCode attribute.
     * @param argAvailabilityCode the availabilityCode to set
     */
    public void setAvailabilityCode(String argAvailabilityCode) {
        _availabilityCode = argAvailabilityCode;
    }

    /**
     * Sets the description attribute.
     * @param argDescription the description to set
     */
    public void setDescription(String argDescription) {
        _description = argDescription;
    }

    /**
     * Sets the itemId attribute.
     * @param argItemId the itemId to set
     */
    public void setItemId(String argItemId) {
        _itemId = argItemId;
    }

    /**
     * @param argLevelCode the itemLevelCode to set
     */
    public void setItemLevelCode(String argLevelCode) {
        _itemLevelCode = argLevelCode;
    }

    /**
     * Setter for LevelCodeAttr attribute.
     * @param argLevelCode The levelCode to set.
     */
    public void setLevelCode(String argLevelCode) {
        // Writes only the item-options level code; setItemLevelCode sets the other field.
        _itemOptionsLevelCode = argLevelCode;
    }

    /**
     * Setter for LevelValueAttr attribute.
     * @param argLevelValue The levelValue to set.
     */
    public void setLevelValue(String argLevelValue) {
        _itemOptionsLevelValue = argLevelValue;
    }

    public void setNotInventoried(boolean argNotInventoried) {
        _notInventoried = argNotInventoried;
    }

    /**
     * Sets the parentItemId attribute.
     * @param argParentItemId the parentItemId to set
     */
    public void setParentItemId(String argParentItemId) {
        _parentItemId = argParentItemId;
    }

    /**
     * Sets the stockStatus attribute.
     * @param argStockStatus the stockStatus to set
     */
    public void setStockStatus(String argStockStatus) {
        _stockStatus = argStockStatus;
    }

    /**
     * Sets the typeCode attribute.
     * @param argTypeCode the typeCode to set
     */
    public void setTypeCode(String argTypeCode) {
        _typeCode = argTypeCode;
    }

    /**
     * Builds the id from the organization configured for this process, not from the query row, so
     * results read under another organization still map to the local one. A null item id is passed
     * through unchanged.
     */
    @Override
    protected IObjectId getObjectIdImpl() {
        ItemId id = new ItemId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setItemId(_itemId);
        return id;
    }
}
