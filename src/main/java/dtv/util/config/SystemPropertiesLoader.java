package dtv.util.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads <code>system.properties</code> from the classpath into the system properties. A property already set, for
 * instance with <code>-D</code> on the command line, keeps its value.
 */
public class SystemPropertiesLoader {

    private static final Logger logger_ = LogManager.getLogger(SystemPropertiesLoader.class);

    /** The classpath resource holding the system properties. */
    public static final String SYSTEM_PROPERTIES_FILE = "system.properties";

    /**
     * Loads the system properties file into the system properties.
     *
     * @throws IOException if the file cannot be read
     */
    public void loadSystemProperties() throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = loader.getResourceAsStream(SYSTEM_PROPERTIES_FILE)) {
            if (in == null) {
                logger_.warn("No " + SYSTEM_PROPERTIES_FILE + " found on the classpath");
                return;
            }
            Properties props = new Properties();
            props.load(in);
            for (String name : props.stringPropertyNames()) {
                if (System.getProperty(name) == null) {
                    System.setProperty(name, props.getProperty(name));
                }
            }
        }
    }
}
