package dtv.logbuilder.writers;

import dtv.logbuilder.LogBuilder;
import dtv.util.TypeSafeMapKey;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Appends log entries to an XML log file, inside its root element: a new file gets the XML declaration and the root
 * element, and each entry goes before the closing tag, so the entries of one run accumulate in one document. The
 * file is named in the log folder (system property {@value LogBuilder#DIRECTORY_PROPERTY}, default <code>log</code>); the
 * settings of a single write may name another file ({@link #FILE_PER_LOG}).
 */
public class LogEntryFileWriter {

    /** Setting: the folder (a String) of the logs of a training-mode station; this program writes none. */
    public static final TypeSafeMapKey<String> TRAINING_FILE_PATH = new TypeSafeMapKey<>("TRAINING_FILE_PATH");

    /** Setting: the file (a File) to write to instead of the configured one. */
    public static final TypeSafeMapKey<File> FILE_PER_LOG = new TypeSafeMapKey<>("FILE_PER_LOG");

    private final String fileName_;
    private final String rootStartTag_;

    /**
     * @param argFileName the name of the log file in the log folder
     * @param argRootStartTag the start tag of the root element, without its angle brackets (name and attributes)
     */
    public LogEntryFileWriter(String argFileName, String argRootStartTag) {
        fileName_ = argFileName;
        rootStartTag_ = argRootStartTag;
    }

    /**
     * @param argSettings the settings of the write, or null
     * @return the file that an entry written with the settings goes to
     */
    public File getFile(Map<TypeSafeMapKey<?>, Object> argSettings) {
        if (argSettings != null && argSettings.get(FILE_PER_LOG) != null) {
            return (File) argSettings.get(FILE_PER_LOG);
        }
        return new File(System.getProperty(LogBuilder.DIRECTORY_PROPERTY, "log"), fileName_);
    }

    /**
     * Appends an entry to the log file.
     *
     * @param argEntry the entry, an XML element
     * @param argSettings the settings of the write, or null
     * @throws IOException when the file cannot be written
     */
    public void write(String argEntry, Map<TypeSafeMapKey<?>, Object> argSettings) throws IOException {
        File target = getFile(argSettings).getAbsoluteFile();
        byte[] end = ("</" + rootStartTag_.split(" ", 2)[0] + ">\n").getBytes(StandardCharsets.UTF_8);
        target.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(target, "rw")) {
            if (file.length() < end.length) {
                file.setLength(0);
                file.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + rootStartTag_ + ">\n")
                        .getBytes(StandardCharsets.UTF_8));
            }
            else {
                file.seek(file.length() - end.length);
            }
            file.write(argEntry.getBytes(StandardCharsets.UTF_8));
            file.write(end);
        }
    }
}
