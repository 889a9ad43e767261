package dtv.pos.inventory.count;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.data2.access.IQueryResult;

import java.math.BigDecimal;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Inventory count result for a variance item.
 */
public class VarianceItem extends AbstractQueryResult implements Comparable<VarianceItem>, IQueryResult,
        ICountResultItem {

    private static final long serialVersionUID = 1L;

    private String _alternateId;
    private String _bucketId;
    private String _bucketName;
    private String _description;
    private String _itemId;
    private BigDecimal _countedQuantity;
    private BigDecimal _controlQuantity;

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(VarianceItem argOther) {
        int bucketCompare = getBucketId().compareTo(argOther.getBucketId());

        return bucketCompare == 0 ? getItemId().compareTo(argOther.getItemId()) : bucketCompare;
    }

    @Override
    public boolean equals(Object argObj) {

        if (argObj == this) {
            return true;
        }
        if (!(argObj instanceof VarianceItem)) {
            return false;
        }

        VarianceItem other = (VarianceItem) argObj;
        return new EqualsBuilder().append(getItemId(), other.getItemId()).append(getBucketId(), other.getBucketId())
                .isEquals();
    }

    /**
     * Gets the alternateId attribute.
     * @return the alternateId.
     */
    public String getAlternateId() {
        return _alternateId;
    }

    /**
     * Gets the bucket id.
     * @return the id
     */
    @Override
    public String getBucketId() {
        return _bucketId;
    }

    /**
     * Gets the name of the bucket.
     * @return the name
     */
    public String getBucketName() {
        return _bucketName;
    }

    /**
     * Gets the control quantity.
     * @return the quantity
     */
    @Override
    public BigDecimal getControlQuantity() {
        return _controlQuantity;
    }

    /**
     * Gets the counted quantity.
     * @return the quantity
     * @see dtv.pos.inventory.count.ICountResultItem#getCountedQuantity()
     */
    @Override
    public BigDecimal getCountedQuantity() {
        return _countedQuantity;
    }

    /**
     * Gets the description.
     * @return the description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Gets the itemId.
     * @return the itemId
     * @see dtv.pos.inventory.count.ICountResultItem#getItemId()
     */
    @Override
    public String getItemId() {
        return _itemId;
    }

    @Override
    public IObjectId getObjectIdImpl() {
        return null;
    }

    @Override
    public int hashCode() {

        return new HashCodeBuilder(17, 37).append(getItemId()).append(getBucketId()).toHashCode();
    }

    /**
     * Sets the alternateId attribute.
     * @param argAlternateId the alternateId to set.
     */
    public void setAlternateId(String argAlternateId) {
        _alternateId = argAlternateId;
    }

    /**
     * Sets the bucket id.
     * @param argBucketId the new bucket id
     */
    public void setBucketId(String argBucketId) {
        _bucketId = argBucketId;
    }

    /**
     * Sets the bucket name.
     * @param argBucketName the new name
     */
    public void setBucketName(String argBucketName) {
        _bucketName = argBucketName;
    }

    /**
     * Sets the control quantity.
     * @param argControlQuantity the new quantity
     */
    public void setControlQuantity(BigDecimal argControlQuantity) {
        _controlQuantity = argControlQuantity;
    }

    /**
     * Sets the counted quantity.
     * @param argCountedQuantity the new quantity
     */
    public void setCountedQuantity(BigDecimal argCountedQuantity) {
        _countedQuantity = argCountedQuantity;
    }

    /**
     * Sets the description attribute.
     * @param argDescription the description to set
     */
    public void setDescription(String argDescription) {
        _description = argDescription;
    }

    /**
     * Sets the item id.
     * @param argItemId the new item id
     */
    public void setItemId(String argItemId) {
        _itemId = argItemId;
    }
}
