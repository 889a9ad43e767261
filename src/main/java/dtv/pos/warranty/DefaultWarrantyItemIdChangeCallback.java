package dtv.pos.warranty;

/**
 * DefaultWarrantyItemIdChangeCallback provides a standard implementation of the {@link IWarrantyItemIdChangeCallback}
 * for use when modifying item numbers of an item relative to a specific parent item.
 *
 */
public class DefaultWarrantyItemIdChangeCallback implements IWarrantyItemIdChangeCallback {

    private String newItemId_;

    @Override
    public String getNewItemId() {
        return newItemId_;
    }

    @Override
    public void setNewItemId(String argNewItemId) {
        this.newItemId_ = argNewItemId;
    }

}
