package dtv.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * File helpers.
 */
public final class FileUtils {

    /**
     * Finds the files of a name in a folder and all its sub-folders.
     *
     * @param argDirectory the folder to search
     * @param argFileName the file name to find
     * @return the files found, sorted by path; empty if the folder does not exist
     */
    public static List<File> getFiles(File argDirectory, String argFileName) {
        if (!argDirectory.isDirectory()) {
            return List.of();
        }
        try (Stream<Path> paths = Files.walk(argDirectory.toPath())) {
            return paths.filter(p -> p.getFileName().toString().equals(argFileName) && Files.isRegularFile(p))
                    .sorted().map(Path::toFile).collect(Collectors.toList());
        }
        catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private FileUtils() {
    }
}
