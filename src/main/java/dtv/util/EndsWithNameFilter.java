package dtv.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names that end with one of the given suffixes.
 */
public class EndsWithNameFilter implements FilenameFilter {

    private final String[] suffixes_;

    /**
     * Constructor.
     *
     * @param argSuffixes the accepted endings, such as <code>".xml"</code>
     */
    public EndsWithNameFilter(String... argSuffixes) {
        suffixes_ = argSuffixes;
    }

    /** {@inheritDoc} */
    @Override
    public boolean accept(File argDirectory, String argName) {
        for (String suffix : suffixes_) {
            if (argName.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
