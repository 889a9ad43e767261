package dtv.pos.framework.ui.listview;

import java.awt.Color;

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

        private final Color foreground_;
        private final Color background_;

        /**
         * @param argForeground the text color
         * @param argBackground the background color
         */
        public ColorInfo(Color argForeground, Color argBackground) {
            foreground_ = argForeground;
            background_ = argBackground;
        }

        /**
         * @return the text color
         */
        public Color getForeground() {
            return foreground_;
        }

        /**
         * @return the background color
         */
        public Color getBackground() {
            return background_;
        }
    }
}
