package dtv.logbuilder;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IObjectId;
import dtv.data2.access.impl.DataModelProxy;
import dtv.pos.iframework.type.AbstractCodeEnum;
import dtv.logbuilder.writers.LogEntryFileWriter;
import dtv.util.TypeSafeMapKey;
import dtv.xst.dao.trn.IPosTransaction;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The log builder of the program (one instance: {@link #getInstance()}, also the Spring bean of
 * <code>spring/logbuilder.xml</code>). An entry goes to the log file of the first configured type it is an instance
 * of ({@link #setLogFiles}), in the folder that the system property {@value #DIRECTORY_PROPERTY} names (default
 * <code>log</code>) or the file that the settings of the entry name ({@link LogEntryFileWriter}). A transaction is
 * written as a POSLog <code>Transaction</code> ({@link PosLogFormatter}) in a file whose root is <code>POSLog</code>.
 * Another log file is an XML document whose root element is named as the file (<code>timecard</code>
 * for <code>timecard.xml</code>); each entry is appended to it as an element named after its type (the model
 * interface without its <code>I</code>, else the class), holding an element per property that has a value: text for
 * simple values, nested elements for this program's objects and for each element of a collection.
 */
public class LogBuilder implements ILogBuilder {

    /** The system property naming the folder of the log files. */
    public static final String DIRECTORY_PROPERTY = "dtv.logbuilder.directory";

    private static final Logger logger_ = LogManager.getLogger(LogBuilder.class);
    private static final LogBuilder INSTANCE = new LogBuilder();
    private static final Set<String> SKIPPED = Set.of("getClass", "getObjectId", "getObjectIdAsString", "getDAO");

    private final Map<Class<?>, String> logFiles_ = new LinkedHashMap<>();

    /**
     * @return the log builder
     */
    public static LogBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the log file of each type of entry, tried in order.
     *
     * @param argLogFiles the file names, by the names of the classes or interfaces
     * @throws ClassNotFoundException when a type is unknown
     */
    public synchronized void setLogFiles(Map<String, String> argLogFiles) throws ClassNotFoundException {
        logFiles_.clear();
        for (Map.Entry<String, String> e : argLogFiles.entrySet()) {
            logFiles_.put(Class.forName(e.getKey()), e.getValue());
        }
    }

    @Override
    public boolean saveLogEntry(Object argEntry) {
        return saveLogEntry(argEntry, null);
    }

    @Override
    public synchronized boolean saveLogEntry(Object argEntry, Map<TypeSafeMapKey<?>, Object> argSettings) {
        String fileName = logFiles_.entrySet().stream().filter(e -> e.getKey().isInstance(argEntry))
                .map(Map.Entry::getValue).findFirst().orElse(null);
        if (fileName == null) {
            logger_.error("No log file is configured for " + argEntry);
            return false;
        }
        boolean posLog = argEntry instanceof IPosTransaction;
        LogEntryFileWriter writer = new LogEntryFileWriter(fileName,
                posLog ? PosLogFormatter.ROOT : fileName.replaceFirst("\\.[^.]*$", ""));
        StringBuilder xml = new StringBuilder();
        if (posLog) {
            xml.append(PosLogFormatter.format((IPosTransaction) argEntry));
        }
        else {
            appendElement(xml, getTypeName(argEntry), argEntry, new ArrayDeque<>(), "  ");
        }
        try {
            writer.write(xml.toString(), argSettings);
            return true;
        }
        catch (IOException ex) {
            logger_.error("Cannot write the log " + writer.getFile(argSettings), ex);
            return false;
        }
    }

    private static String getTypeName(Object argValue) {
        DataModelProxy model = DataModelProxy.of(argValue);
        return (model != null) ? model.modelType().getSimpleName().substring(1) : argValue.getClass().getSimpleName();
    }

    private static boolean isSimple(Object argValue) {
        return argValue instanceof CharSequence || argValue instanceof Number || argValue instanceof Boolean
                || argValue instanceof Date || argValue instanceof Enum || argValue instanceof IObjectId
                || argValue instanceof AbstractCodeEnum || !(argValue instanceof IDataModel)
                        && !(argValue instanceof Collection) && !argValue.getClass().getName().startsWith("dtv.");
    }

    /** Appends an element for a value; values already on the path (back references) are left out. */
    private static void appendElement(StringBuilder argXml, String argName, Object argValue, Deque<Object> argPath,
            String argIndent) {
        if (argValue == null || argPath.stream().anyMatch(v -> v == argValue)) {
            return;
        }
        argXml.append(argIndent).append('<').append(argName).append('>');
        if (isSimple(argValue)) {
            String text = (argValue instanceof Date)
                    ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(argValue) : argValue.toString();
            argXml.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        else {
            argXml.append('\n');
            argPath.push(argValue);
            if (argValue instanceof Collection) {
                for (Object element : (Collection<?>) argValue) {
                    if (element != null) {
                        appendElement(argXml, getTypeName(element), element, argPath, argIndent + "  ");
                    }
                }
            }
            else {
                DataModelProxy model = DataModelProxy.of(argValue);
                Class<?> type = (model != null) ? model.modelType() : argValue.getClass();
                Map<String, Method> getters = new TreeMap<>();
                for (Method m : type.getMethods()) {
                    if (m.getName().startsWith("get") && m.getParameterCount() == 0
                            && !Modifier.isStatic(m.getModifiers()) && !SKIPPED.contains(m.getName())) {
                        getters.put(m.getName().substring(3), m);
                    }
                }
                getters.forEach((name, getter) -> appendElement(argXml, name, invoke(getter, argValue), argPath,
                        argIndent + "  "));
            }
            argPath.pop();
            argXml.append(argIndent);
        }
        argXml.append("</").append(argName).append(">\n");
    }

    private static Object invoke(Method argGetter, Object argTarget) {
        try {
            return argGetter.invoke(argTarget);
        }
        catch (ReflectiveOperationException | RuntimeException ex) {
            logger_.debug("Cannot read " + argGetter, ex);
            return null;
        }
    }
}
