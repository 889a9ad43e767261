package dtv.util.config.locator;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logs the configuration path: the classpath elements that settings, Spring files and translations are read from.
 */
public class ConfigPathLogger {

    private static final Logger logger_ = LogManager.getLogger(ConfigPathLogger.class);

    /**
     * Logs each element of the configuration path at INFO level.
     */
    public void logInfo() {
        for (String element : System.getProperty("java.class.path").split(File.pathSeparator)) {
            logger_.info("Config path: " + element);
        }
    }
}
