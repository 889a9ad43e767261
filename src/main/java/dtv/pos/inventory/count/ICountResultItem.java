package dtv.pos.inventory.count;

import java.math.BigDecimal;

/**
 *
 * {@code ICountResultItem} model item-related data that is consumed during count submission.
 */
public interface ICountResultItem {

    /**
     * Gets the bucket id
     * @return the id
     */
    String getBucketId();

    /**
     * Gets the quantity of the item on-hand as is defined in the system of record at the time the
     * count was initiated.
     * @return the quantity
     */
    BigDecimal getControlQuantity();

    /**
     * Gets the quantity of the item on-hand as it is counted by a store associate.
     * @return the count
     */
    BigDecimal getCountedQuantity();

    /**
     * Gets the id of the item represented by this result
     * @return the id
     */
    String getItemId();

}
