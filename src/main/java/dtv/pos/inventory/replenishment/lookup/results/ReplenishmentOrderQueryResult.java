/*
 * Adds a source id to the inventory document search row and keeps the parent's identity built from
 * the document key.
 */
package dtv.pos.inventory.replenishment.lookup.results;

public class ReplenishmentOrderQueryResult extends InventoryOrderSearchResult {
    private static final long serialVersionUID = -6988499558347941394L;

    private String sourceId_;

    public String getSourceId() {
        return sourceId_;
    }

    public void setSourceId(String argSourceId) {
        sourceId_ = argSourceId;
    }
}
