package dtv.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Localized resources read from properties bundles on the classpath, along a translation path: each element of the
 * path is a classpath folder that may hold <code>&lt;base name&gt;_&lt;locale&gt;.properties</code> files, the first
 * element winning. The file without a locale suffix holds the text of the default locale's language.
 */
public class DtvResourceBundle {

    private static final Logger logger_ = LogManager.getLogger(DtvResourceBundle.class);

    /** The translation path of the program: the folder of the default bundle. */
    public static final List<String> DEFAULT_PATH = Collections.singletonList("dtv/res/config");

    private static final Map<String, DtvResourceBundle> instances_ = new ConcurrentHashMap<>();
    private static final ResourceBundle.Control CONTROL =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    private final String baseName_;
    private final Map<String, Properties> files_ = new ConcurrentHashMap<>();

    /**
     * Returns the bundle of the given base name.
     *
     * @param argBaseName the base name of the bundle files (see {@link ResourceType#getPropertyKey()})
     * @return the bundle
     */
    public static DtvResourceBundle getInstance(String argBaseName) {
        return instances_.computeIfAbsent(argBaseName, DtvResourceBundle::new);
    }

    private DtvResourceBundle(String argBaseName) {
        baseName_ = argBaseName;
    }

    /**
     * Returns every key that has text for the given locale along the given path.
     *
     * @param argPaths the translation path
     * @param argLocale the locale
     * @return the keys, sorted
     */
    public Set<String> getKeys(List<String> argPaths, Locale argLocale) {
        Set<String> keys = new TreeSet<>();
        for (Locale candidate : getCandidates(argLocale)) {
            for (String path : argPaths) {
                keys.addAll(getFile(path, candidate).stringPropertyNames());
            }
        }
        return keys;
    }

    /**
     * Returns the text of a key for the given locale along the given path: from the file of the locale itself, else of
     * its country-less and language-only forms. There is no fallback to another language.
     *
     * @param argPaths the translation path
     * @param argKey the key
     * @param argLocale the locale
     * @return the text, or null when the locale has none
     */
    public String getString(List<String> argPaths, String argKey, Locale argLocale) {
        for (Locale candidate : getCandidates(argLocale)) {
            for (String path : argPaths) {
                String value = getFile(path, candidate).getProperty(argKey);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /** The locales whose files hold text for a locale, most specific first. */
    private List<Locale> getCandidates(Locale argLocale) {
        List<Locale> candidates = new ArrayList<>(CONTROL.getCandidateLocales(baseName_, argLocale));
        if (!argLocale.getLanguage().isEmpty()
                && !argLocale.getLanguage().equals(Locale.getDefault().getLanguage())) {
            candidates.remove(Locale.ROOT);
        }
        return candidates;
    }

    private Properties getFile(String argPath, Locale argLocale) {
        String folder = argPath.trim().replaceAll("^/+|/+$", "");
        String name = (folder.isEmpty() ? "" : folder + "/") + CONTROL.toBundleName(baseName_, argLocale) + ".properties";
        return files_.computeIfAbsent(name, this::load);
    }

    private Properties load(String argResource) {
        Properties props = new Properties();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(argResource)) {
            if (in != null) {
                props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        }
        catch (IOException ex) {
            logger_.warn("Cannot read " + argResource, ex);
        }
        return props;
    }
}
