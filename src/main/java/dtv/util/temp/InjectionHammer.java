package dtv.util.temp;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import dtv.util.ClassPathUtils;
import dtv.util.EndsWithNameFilter;
import dtv.util.config.SystemPropertiesLoader;

/**
 * Fills the <code>@Inject</code> fields of objects made with <code>new</code> from the running Spring application
 * context. The context makes itself known through the bean of this class (declared in <code>spring/common.xml</code>);
 * where no context runs yet, one is started from the <code>spring/*.xml</code> files of the classpath, with the
 * profiles of the system property <code>spring.profiles.active</code>, after the system properties are loaded (a
 * program may ask for injection before it loads them itself).
 */
public class InjectionHammer
        implements ApplicationContextAware, ApplicationListener<ContextClosedEvent> {

    private static final Logger logger_ = LogManager.getLogger(InjectionHammer.class);

    private static ApplicationContext context_;

    /**
     * Injects the <code>@Inject</code> fields of an object from the running application context.
     *
     * @param argTarget the object
     */
    public static void forceAtInjectProcessing(Object argTarget) {
        getContext().getAutowireCapableBeanFactory().autowireBean(argTarget);
    }

    /**
     * Returns the running application context, starting one from <code>spring/*.xml</code> when none runs.
     *
     * @return the application context
     */
    public static synchronized ApplicationContext getContext() {
        if (context_ == null) {
            logger_.info("No application context runs; starting one from spring/*.xml");
            try {
                new SystemPropertiesLoader().loadSystemProperties();
            }
            catch (IOException ex) {
                logger_.warn("Cannot read the system properties", ex);
            }
            context_ = new ClassPathXmlApplicationContext(
                    ClassPathUtils.getDirectoryBasedConfigFileListRelativePaths("spring", new EndsWithNameFilter(".xml")));
        }
        return context_;
    }

    /** {@inheritDoc} */
    @Override
    public void setApplicationContext(ApplicationContext argContext) {
        synchronized (InjectionHammer.class) {
            context_ = argContext;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onApplicationEvent(ContextClosedEvent argEvent) {
        synchronized (InjectionHammer.class) {
            if (context_ == argEvent.getApplicationContext()) {
                context_ = null;
            }
        }
    }
}
