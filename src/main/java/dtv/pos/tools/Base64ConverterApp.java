/*
 * Starts the converter by building and showing its window. Any exception thrown while doing so is
 * logged as fatal and ends the process with exit status 1.
 */
package dtv.pos.tools;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main class and entry point for the Base64 Converter application.
 */
@SuppressWarnings("javadoc")
public final class Base64ConverterApp {

    private static final Logger logger_ = LogManager.getLogger(Base64ConverterApp.class);


    public static void main(final String[] args) {
        try {
            Base64ConverterFrame frame = new Base64ConverterFrame();
            frame.setVisible(true);
        } catch (Exception e) {
            logger_.fatal("Fatal error.", e);
            System.exit(1);
        }

    }


    /**
     * Never instantiated; the class exists only to hold main.
     */
    private Base64ConverterApp() {

    }
}
