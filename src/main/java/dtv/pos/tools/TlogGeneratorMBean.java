/*
 * Exposes transaction-log generation as a management operation. It resolves the requested file
 * name inside the log directory read from the server object named by `serverReference_`, and
 * rejects names that escape that directory. It then delegates to a new `TlogGenerator` and, on
 * success, wraps the message in an HTML link to the written file.
 */
package dtv.pos.tools;

import dtv.jmx.AbstractDtvMBean;
import dtv.jmx.JmxAgent;

import java.nio.file.Path;
import java.nio.file.Paths;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The management bean interface to convert transaction to log file via JMX.
 */
public class TlogGeneratorMBean extends AbstractDtvMBean {

    private static final Logger logger_ = LogManager.getLogger(TlogGeneratorMBean.class);
    private static final String ATTR_LOGDIR = "LogDirectory";
    // Default name of the log file when none is given via JMX
    private static final String DEFAULT_LOG_NAME = "tlog_mbean.xml";

    /**
     * Object name of the server queried for its `LogDirectory` attribute; null until
     * `setServerReference` is called.
     */
    private String serverReference_;

    /**
     * Name-resolution failures, including a name that leaves the log directory, are rethrown
     * unchecked before any search runs. Search outcomes such as "no results" come back as plain
     * text.
     */
    public String generateTlog(String argStartDate,
            String argEndDate,
            String argRetailLocIdStart,
            String argRetailLocIdEnd,
            String argRegisterIdStart,
            String argRegisterIdEnd,
            String argTranIdStart,
            String argTranIdEnd,
            String filename) {
        String relativePathFileName;
        try {
            relativePathFileName = getLogName(filename);
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            throw new RuntimeException(ex);
        }
        String retVal = new TlogGenerator().exec(argStartDate,
                        argEndDate,
                        argRetailLocIdStart,
                        argRetailLocIdEnd,
                        argRegisterIdStart,
                        argRegisterIdEnd,
                        argTranIdStart,
                        argTranIdEnd,
                        relativePathFileName);
        return getURLStringFor(retVal, relativePathFileName);
    }

    /**
     * Sets the object name of the server whose log directory attribute is used as the location of
     * generated log files.
     */
    public void setServerReference(String argServerReference) {
        serverReference_ = argServerReference;
    }

    @Override
    public void startMBean() {
        // nothing to do
    }

    private ObjectName getHTTPServerObject() throws MalformedObjectNameException,
            NullPointerException {
        // Without a configured reference, null is passed as the object name to the attribute
        // lookup.
        if (serverReference_ == null) {
            return null;
        }

        return new ObjectName(serverReference_);
    }

    private String getLogName(String argFilename) throws AttributeNotFoundException,
            InstanceNotFoundException,
            MalformedObjectNameException,
            MBeanException,
            ReflectionException,
            NullPointerException {
        String tempName = argFilename;
        if (tempName == null) {
            tempName = DEFAULT_LOG_NAME;
        }

        String logdir = (String) JmxAgent.getServerInstance().getAttribute(getHTTPServerObject(),
                        ATTR_LOGDIR);

        // A null directory is checked as "", which resolves against the process's current working
        // directory.
        if (!isWithinDirectory(logdir == null ? "" : logdir, tempName)) {
            throw new IllegalArgumentException("Invalid log file name: " + tempName);
        }

        if (logdir == null) {
            return tempName;
        }

        // The returned path is the one the generator writes to and the one the success link points
        // at.
        return logdir + "/" + tempName;
    }

    private static boolean isWithinDirectory(String argBaseDir, String argFilename) {
        // Both paths are normalized, so "../x.xml" under /logs becomes /x.xml and fails the prefix
        // test. The name "." resolves to the base itself and is rejected by the equality test. An
        // absolute name passes only if it lies inside the base.
        Path base = Paths.get(argBaseDir).toAbsolutePath().normalize();
        Path target = base.resolve(argFilename).normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    @SuppressWarnings("deprecation")
    private String getURLStringFor(String argRetVal, String argRelativePathFileName) {
        // Identity comparison works because `exec` returns the constant instance itself; any other
        // message is returned unchanged.
        if (argRetVal != TlogGenerator.EXEC_SUCCESS_) {
            return argRetVal;
        }

        StringBuilder sb = new StringBuilder();
        // The link prefixes "/" to the same path the generator was given.
        sb.append("<A HREF=\"/");
        sb.append(argRelativePathFileName);
        sb.append("\">");
        sb.append(argRetVal);
        sb.append("</A>");

        return sb.toString();
    }
}
