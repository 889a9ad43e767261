package dtv.pos.inventory.count;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.data2.access.IQueryResult;
import dtv.xst.dao.inv.InventoryCountId;

import java.util.Date;

/**
 * Provides a data2 result class for Inventory Count data.
 */
public class InventoryCountResult extends AbstractQueryResult implements IQueryResult {

    private static final long serialVersionUID = 1L;

    private Date _beginDate;
    private String _countStatus;
    private String _description;
    private String _inventoryCountId;
    private Long _retailLocationId;
    private Boolean _storeCreated;
    private String _typeCode;

    /**
     * @return the beginDate
     */
    public Date getBeginDate() {
        return _beginDate;
    }

    /**
     * @return the countStatus
     */
    public String getCountStatus() {
        return _countStatus;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * @return the inventoryCountId
     */
    public String getInventoryCountId() {
        return _inventoryCountId;
    }

    /**
     * @return the retailLocationId
     */
    public Long getRetailLocationId() {
        return _retailLocationId;
    }

    /**
     * @return the storeCreated
     */
    public Boolean getStoreCreated() {
        return _storeCreated;
    }

    /**
     * @return the typeCode
     */
    public String getTypeCode() {
        return _typeCode;
    }

    /**
     * @param argBeginDate the beginDate to set
     */
    public void setBeginDate(Date argBeginDate) {
        _beginDate = argBeginDate;
    }

    /**
     * @param argCountStatus the countStatus to set
     */
    public void setCountStatus(String argCountStatus) {
        _countStatus = argCountStatus;
    }

    /**
     * @param argDescription the description to set
     */
    public void setDescription(String argDescription) {
        _description = argDescription;
    }

    /**
     * @param argInventoryCountId the inventoryCountId to set
     */
    public void setInventoryCountId(String argInventoryCountId) {
        _inventoryCountId = argInventoryCountId;
    }

    /**
     * @param argRetailLocationId the retailLocationId to set
     */
    public void setRetailLocationId(Long argRetailLocationId) {
        _retailLocationId = argRetailLocationId;
    }

    /**
     * @param argStoreCreated the storeCreated to set
     */
    public void setStoreCreated(Boolean argStoreCreated) {
        _storeCreated = argStoreCreated;
    }

    /**
     * @param argTypeCode the typeCode to set
     */
    public void setTypeCode(String argTypeCode) {
        _typeCode = argTypeCode;
    }

    @Override
    protected IObjectId getObjectIdImpl() {
        InventoryCountId id = new InventoryCountId();
        id.setRetailLocationId(getRetailLocationId());
        id.setInventoryCountId(getInventoryCountId());

        return id;

    }

}
