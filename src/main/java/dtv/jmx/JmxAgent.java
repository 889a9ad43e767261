package dtv.jmx;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

/**
 * The program's JMX agent: the MBean server its management beans are registered with, and, as a management bean
 * itself (<code>spring/jmx.xml</code>), the folder whose files the management console serves (attribute
 * <code>LogDirectory</code>, relative to the working folder).
 */
public class JmxAgent {

    private String logDirectory_;

    /**
     * @return the MBean server of the program (the platform's)
     */
    public static MBeanServer getServerInstance() {
        return ManagementFactory.getPlatformMBeanServer();
    }

    /**
     * @return the folder whose files the console serves
     */
    public String getLogDirectory() {
        return logDirectory_;
    }

    /**
     * @param argLogDirectory the folder whose files the console serves
     */
    public void setLogDirectory(String argLogDirectory) {
        logDirectory_ = argLogDirectory;
    }
}
