/*
 * Program entry point that loads system properties and logs configuration paths. It then builds a
 * Spring context from every XML file in the spring configuration directory and shows the
 * replicator frame taken from that context. Only IOException is caught, and its stack trace is
 * printed.
 */
package dtv.pos.tools.transreplicate;

import dtv.util.ClassPathUtils;
import dtv.util.EndsWithNameFilter;
import dtv.util.config.SystemPropertiesLoader;
import dtv.util.config.locator.ConfigPathLogger;

import java.io.IOException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TransactionReplicator {
    
    private static final String SPRING_DEFAULT_ACTIVE_PROFILES = "xstore";
    
    public static void main (String[] args) {
        // Load configuration information
        try {
            new SystemPropertiesLoader().loadSystemProperties();
            new ConfigPathLogger().logInfo();
            // Load the spring content
            System.setProperty("spring.profiles.active",
                    System.getProperty("spring.profiles.active", SPRING_DEFAULT_ACTIVE_PROFILES));
            // The profile property is set just above, before the context is built from these
            // files, so an unset profile falls back to xstore.
            String[] files = ClassPathUtils.getDirectoryBasedConfigFileListRelativePaths("spring", new EndsWithNameFilter(".xml"));
            ApplicationContext springContext = new ClassPathXmlApplicationContext(files);
            // Load the frame
            TransactionReplicatorFrame frame = springContext.getBean(TransactionReplicatorFrame.class);
            frame.setVisible(true); 
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
