package dtv.pos.inventory.count;

import java.util.List;

/**
 * Summary detail data about an inventory count.
 */
public interface ICountDetailData {

    /**
     * Gets the count id.
     * @return the id
     */
    String getId();

    /**
     * Gets the count description.
     * @return the description
     */
    String getDescription();

    /**
     * Returns the child level for the corresponding level id.
     * @return the level code
     */
    String getLevelCode();

    /**
     * Gets the list of items.
     * @return the items
     */
    List<CountItemQueryResult> getItems();

    /**
     * Gets the number of items in the count.
     * @return the number
     */
    int getNumberOfItems();

}
