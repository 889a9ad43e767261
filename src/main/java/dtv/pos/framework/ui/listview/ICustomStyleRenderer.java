package dtv.pos.framework.ui.listview;

/**
 * A column renderer that styles each cell after the model it shows.
 */
public interface ICustomStyleRenderer {

    /**
     * @param argModel the model shown in the row
     * @return the colors of the cell, or null for the column's own
     */
    ColorInfo getCustomColor(Object argModel);

    /**
     * @param argModel the model shown in the row
     * @return true if the cell's text is struck through
     */
    boolean getStrikeThru(Object argModel);

    /**
     * The colors of a cell.
     */
    final class ColorInfo {
    }
}
