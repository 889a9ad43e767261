package dtv.pos.framework.ui.listview;

/**
 * What a cell of a list view shows.
 */
public class CellContent {

    private final String text_;

    /**
     * @param argText the text of the cell
     */
    public CellContent(String argText) {
        text_ = argText;
    }

    /**
     * @return the text of the cell
     */
    public String getText() {
        return text_;
    }
}
