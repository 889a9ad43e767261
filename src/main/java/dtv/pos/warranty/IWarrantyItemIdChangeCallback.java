package dtv.pos.warranty;

/**
 * Provides a common way of defining a warranty item id change for use in the warranty service plan pricing strategy.
 * <p>
 * Use a {@link IWarrantyItemIdChangeCallback} in the {@link IWarrantyServicePlan} strategy methods to modify the item
 * number of an item relative to a specific parent item.
 *
 */
public interface IWarrantyItemIdChangeCallback {

    /**
     * The new item id.
     *
     * @return the warranty item id.
     */
    public String getNewItemId();

    /**
     * The new item id.
     *
     * @param argNewItemId id
     */
    public void setNewItemId(String argNewItemId);
}
