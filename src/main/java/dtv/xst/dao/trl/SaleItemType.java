package dtv.xst.dao.trl;

import dtv.xst.dao.itm.IItem;

/**
 * A type of thing being sold on a sale line, with the test of which items it accepts.
 */
public class SaleItemType {

    private final String name_;
    private final boolean isFinal_;
    private final InclusionTester inclusionTester_;

    /**
     * @param argName the name of the type
     * @param argIsFinal true if a line of this type needs no further input
     * @param argInclusionTester the test of which items the type accepts
     */
    public SaleItemType(String argName, boolean argIsFinal, InclusionTester argInclusionTester) {
        name_ = argName;
        isFinal_ = argIsFinal;
        inclusionTester_ = argInclusionTester;
    }

    /**
     * @return the name of the type
     */
    public String getName() {
        return name_;
    }

    /**
     * @return true if a line of this type needs no further input
     */
    public boolean isFinal() {
        return isFinal_;
    }

    /**
     * @param argItem an item
     * @return true if the type accepts the item
     */
    public boolean isCompatible(IItem argItem) {
        return inclusionTester_.isCompatibleImpl(argItem);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return name_;
    }

    /**
     * The test of which items a sale item type accepts.
     */
    public static abstract class InclusionTester {

        /**
         * @param argItem an item
         * @return true if the item is accepted
         */
        protected abstract boolean isCompatibleImpl(IItem argItem);
    }
}
