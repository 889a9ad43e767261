package dtv.util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Finds configuration files on the classpath.
 */
public final class ClassPathUtils {

    private static final Logger logger_ = LogManager.getLogger(ClassPathUtils.class);

    /**
     * Lists the files of a folder in every classpath element, from directories and from jars.
     *
     * @param argDirectory the folder, relative to the classpath root, such as <code>"spring"</code>
     * @param argFilter which file names to take
     * @return the classpath-relative paths of the files, such as <code>"spring/xstore.xml"</code>, sorted, each once
     */
    public static String[] getDirectoryBasedConfigFileListRelativePaths(String argDirectory, FilenameFilter argFilter) {
        Set<String> paths = new TreeSet<>();
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(argDirectory);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                        String name = entries.nextElement().getName();
                        String file = name.substring(name.lastIndexOf('/') + 1);
                        if (name.equals(argDirectory + "/" + file) && argFilter.accept(null, file)) {
                            paths.add(name);
                        }
                    }
                }
                else {
                    File directory = new File(url.toURI());
                    String[] files = directory.list(argFilter);
                    for (String file : (files == null) ? new String[0] : files) {
                        paths.add(argDirectory + "/" + file);
                    }
                }
            }
        }
        catch (IOException | URISyntaxException ex) {
            logger_.error("Cannot list the classpath folder " + argDirectory, ex);
        }
        return paths.toArray(new String[0]);
    }

    private ClassPathUtils() {
    }
}
