package dtv.pos.framework.version;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * Reads the application version from <code>version.properties</code> on the classpath: the property
 * <code>version</code> lists the version levels, comma-separated, the application's own level first.
 */
public final class VersionHelper {

    /** The classpath resource holding the version. */
    public static final String VERSION_FILE = "version.properties";

    private VersionHelper() {
    }

    /**
     * Returns the version levels of the application.
     *
     * @param argAllLevels true for every level, false for the application's own level only
     * @return the version levels, the application's own first
     */
    public static Collection<UniversalVersion.VersionLevel> getAppVersion(boolean argAllLevels) {
        Properties props = new Properties();
        try (InputStream in = VersionHelper.class.getClassLoader().getResourceAsStream(VERSION_FILE)) {
            if (in != null) {
                props.load(in);
            }
        }
        catch (IOException ex) {
            throw new IllegalStateException("Cannot read " + VERSION_FILE, ex);
        }
        List<UniversalVersion.VersionLevel> levels = new ArrayList<>();
        for (String level : props.getProperty("version", "unknown").split(",")) {
            levels.add(new UniversalVersion.VersionLevel(level.trim()));
            if (!argAllLevels) {
                break;
            }
        }
        return levels;
    }
}
