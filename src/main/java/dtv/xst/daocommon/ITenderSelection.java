package dtv.xst.daocommon;

/**
 * A tender offered for choice, as in the electronic journal's search.
 */
public interface ITenderSelection {

    /**
     * @return the description
     */
    String getDescription();

    /**
     * @return the display order
     */
    int getDisplayOrder();

    /**
     * @return the tender id
     */
    String getTenderId();
}
