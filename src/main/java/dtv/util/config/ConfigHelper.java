package dtv.util.config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import dtv.i18n.config.FormattableConfig;
import dtv.util.XmlUtils;

/**
 * Reads a feature configuration file, <code>&lt;getConfigFileName()&gt;.xml</code> on the classpath, into
 * configuration objects. Each element becomes the object that {@link #getConfigObject(String, String, String)} makes
 * for its <code>dtype</code> attribute; a simple value takes the element's text, a parent takes each complete child
 * through {@link AbstractParentConfig#setConfigObject(String, IConfigObject)} with the child's tag name. The root
 * element's object is the root configuration.
 *
 * @param <T> the type of the root configuration
 */
public abstract class ConfigHelper<T extends IConfigObject> {

    private static final Logger logger_ = LogManager.getLogger(ConfigHelper.class);

    private T rootConfig_;

    /**
     * Reads the configuration file. A file that is missing or cannot be read is logged and leaves no root.
     */
    @SuppressWarnings("unchecked")
    public void initialize() {
        String fileName = getConfigFileName() + ".xml";
        // The context class loader finds the file where the running application puts it, which
        // need not be the loader of this class.
        URL url = Thread.currentThread().getContextClassLoader().getResource(fileName);
        if (url == null) {
            logger_.error("Configuration file " + fileName + " not found on the classpath");
            return;
        }
        try (InputStream in = url.openStream()) {
            // Paths begin with the URL and "#", so a child element reads like x.xml#/root/child.
            rootConfig_ = (T) build(XmlUtils.newDocumentBuilder().parse(in).getDocumentElement(), url + "#");
        }
        catch (IOException | SAXException | ParserConfigurationException | RuntimeException ex) {
            // RuntimeException is caught too, so an unknown dtype is only logged. A failure keeps
            // the earlier root, which is null on the first call.
            logger_.error("Cannot read configuration file " + url, ex);
        }
    }

    /**
     * @return the root configuration that {@link #initialize()} read, or null
     */
    public T getRootConfig() {
        return rootConfig_;
    }

    /**
     * @return the name of the configuration file, without <code>.xml</code>
     */
    protected abstract String getConfigFileName();

    /**
     * Makes the configuration object of an element. This default knows the simple types (<code>String</code>,
     * <code>Boolean</code>, <code>Decimal</code>, <code>Integer</code>, <code>Class</code>, <code>Formattable</code>; an
     * element without dtype is a String) and otherwise takes the dtype as the name of a class with a public no-argument constructor.
     *
     * @param argTagName the element's tag name
     * @param argDtype the element's <code>dtype</code> attribute, null if it has none
     * @param argSourceDescription where the element is
     * @return the configuration object
     * @throws IllegalArgumentException if the dtype is not known
     */
    protected IConfigObject getConfigObject(String argTagName, String argDtype, String argSourceDescription) {
        // Locale.ROOT keeps the matching independent of the default locale; under a Turkish locale
        // "INTEGER" would not lower to "integer".
        switch ((argDtype == null) ? "string" : argDtype.toLowerCase(Locale.ROOT)) {
            case "string":
            // Booleans and decimals are kept as their text in a StringConfig.
            case "boolean":
            case "decimal":
            case "bigdecimal":
                return new StringConfig();
            case "integer":
            case "int":
                return new IntegerConfig();
            case "class":
                return new ClassConfig<Object>();
            case "formattable":
                return new FormattableConfig();
            default:
                try {
                    // The class name is the dtype as written, not lowercased. A class that is not
                    // an IConfigObject fails the cast and counts as unknown.
                    return (IConfigObject) Class.forName(argDtype, true, Thread.currentThread().getContextClassLoader())
                            .getConstructor().newInstance();
                }
                catch (ReflectiveOperationException | ClassCastException ex) {
                    throw new IllegalArgumentException("Unknown dtype " + argDtype + " at " + argSourceDescription, ex);
                }
        }
    }

    private IConfigObject build(Element argElement, String argParentPath) {
        String path = argParentPath + "/" + argElement.getTagName();
        // A missing attribute gives an empty string from getAttribute, so its presence is tested
        // first. An empty dtype reaches the class lookup and fails.
        String dtype = argElement.hasAttribute("dtype") ? argElement.getAttribute("dtype") : null;
        IConfigObject config = getConfigObject(argElement.getTagName(), dtype, path);
        if (config instanceof AbstractParentConfig) {
            AbstractParentConfig parent = (AbstractParentConfig) config;
            parent.setSourceDescription(path);
            for (Node child = argElement.getFirstChild(); child != null; child = child.getNextSibling()) {
                // Text, comments and other non-element nodes are skipped.
                if (child instanceof Element) {
                    parent.setConfigObject(((Element) child).getTagName(), build((Element) child, path));
                }
            }
        }
        else if (config instanceof AbstractValueConfig) {
            ((AbstractValueConfig) config).setValue(argElement.getTextContent().trim());
        }
        return config;
    }
}
