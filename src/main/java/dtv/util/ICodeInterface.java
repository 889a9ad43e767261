package dtv.util;

import java.util.Locale;

/**
 * A code with a description, as shown in code lists and combo boxes; codes sort by their sort order.
 */
public interface ICodeInterface
        extends Comparable<ICodeInterface> {

    /**
     * Returns the code.
     *
     * @return the code
     */
    String getCode();

    /**
     * Returns the description shown on screen.
     *
     * @return the description
     */
    String getDescription();

    /**
     * Returns the description for an output context.
     *
     * @param argOutputContextType the name of the output context
     * @return the description
     */
    String getDescription(String argOutputContextType);

    /**
     * Returns the description for an output context in a locale.
     *
     * @param argOutputContextType the name of the output context
     * @param argLocale the locale
     * @return the description
     */
    String getDescription(String argOutputContextType, Locale argLocale);

    /**
     * Returns the position of this code in its list.
     *
     * @return the sort order
     */
    int getSortOrder();

    /**
     * Sets the description; codes whose description is computed ignore it.
     *
     * @param argDescription the description
     */
    default void setDescription(String argDescription) {
        // a computed description is not set
    }

    /**
     * Sets the sort order; codes whose order is fixed ignore it.
     *
     * @param argSortOrder the sort order
     */
    default void setSortOrder(int argSortOrder) {
        // a fixed order is not set
    }
}
