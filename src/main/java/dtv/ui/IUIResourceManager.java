package dtv.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * The look of the screens: colors, sizes, fonts and other values by key.
 */
public interface IUIResourceManager {

    /**
     * @param argKey a key
     * @return the color (<code>r,g,b</code>), or null when the key has none
     */
    Color getRGBColor(String argKey);

    /**
     * @param argKey a key
     * @return the value, or null
     */
    String getString(String argKey);

    /**
     * @param argKey a key
     * @return the size (<code>width,height</code>), or null
     */
    Dimension getDimension(String argKey);

    /**
     * @param argKey a key
     * @return the font (as {@link Font#decode(String)} reads it: <code>Dialog-BOLD-14</code>), or null
     */
    Font getFont(String argKey);
}
