/*
 * Loads user-interface settings once, from a properties file on the classpath, when the class
 * initializes, and turns a setting's text into a color, dimension, font or string on request.
 * Every getter reads the one loaded Properties through getString, so a missing key gives null;
 * comma-separated numbers are parsed by getInts.
 */
package dtv.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The user-interface resources of the file <code>dtv/res/config/uiresources.properties</code> on the classpath.
 */
public final class UIResourceManager implements IUIResourceManager {

    private static final Logger logger_ = LogManager.getLogger(UIResourceManager.class);
    private static final UIResourceManager INSTANCE = new UIResourceManager();

    private final Properties values_ = new Properties();

    private UIResourceManager() {
        // If the file is absent, the stream is null and load throws NullPointerException, caught
        // below; the manager then stays empty and every getter returns null.
        try (InputStream in = UIResourceManager.class.getResourceAsStream("/dtv/res/config/uiresources.properties")) {
            values_.load(in);
        }
        catch (IOException | NullPointerException ex) {
            logger_.error("Cannot read dtv/res/config/uiresources.properties", ex);
        }
    }

    /**
     * @return the one resource manager
     */
    public static IUIResourceManager getInstance() {
        return INSTANCE;
    }

    /** {@inheritDoc} */
    @Override
    public Color getRGBColor(String argKey) {
        int[] v = getInts(argKey);
        // The first three numbers are red, green and blue, so "255, 128, 0" gives new Color(255,
        // 128, 0).
        return (v == null) ? null : new Color(v[0], v[1], v[2]);
    }

    /** {@inheritDoc} */
    @Override
    public String getString(String argKey) {
        return values_.getProperty(argKey);
    }

    /** {@inheritDoc} */
    @Override
    public Dimension getDimension(String argKey) {
        int[] v = getInts(argKey);
        return (v == null) ? null : new Dimension(v[0], v[1]);
    }

    /** {@inheritDoc} */
    @Override
    public Font getFont(String argKey) {
        String value = getString(argKey);
        return (value == null) ? null : Font.decode(value);
    }

    private int[] getInts(String argKey) {
        String value = getString(argKey);
        if (value == null) {
            return null;
        }
        // Each part is trimmed before parsing, so "800, 600" gives {800, 600}; a part that is not
        // an integer makes parseInt throw NumberFormatException to the caller.
        String[] parts = value.split(",");
        int[] ints = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ints[i] = Integer.parseInt(parts[i].trim());
        }
        return ints;
    }
}
