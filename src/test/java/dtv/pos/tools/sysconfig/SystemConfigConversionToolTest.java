/*
 * Writes an old-style settings file and its metadata into a store folder, runs the conversion with
 * -rootDir, and checks the three files the tool leaves there. Settings become Setting elements
 * named by their path joined with ---. Display texts from the metadata move into a new
 * translations file under generated keys, and the metadata file refers to those keys.
 */
package dtv.pos.tools.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dtv.pos.tools.ProgramRunner;

/**
 * The settings conversion, from README command to the files it writes, on a folder with no translations file yet.
 */
public class SystemConfigConversionToolTest {

    @TempDir
    Path root;

    @Test
    public void convertsSettingsAndMetadata() throws Exception {
        Path store = Files.createDirectories(root.resolve("cfg/store"));
        // The value Old, typed Default, is expected to be dropped. Only the Integer and Boolean
        // settings appear in the output.
        Files.writeString(store.resolve("SystemConfig.xml"), "<SystemConfig><Store><Tender>\n"
                + "  <MaxY dtype=\"Integer\">5</MaxY>\n  <AllowX dtype=\"Boolean\">true</AllowX>\n"
                + "  <Old dtype=\"Default\">x</Old>\n</Tender></Store></SystemConfig>");
        Files.writeString(store.resolve("SystemConfigMetadata.properties"),
                "_Store---Tender---AllowX=Allow X\nStore---Tender---MaxY.min=1\n");

        assertEquals(0, ProgramRunner.run(SystemConfigConversionTool.class, "-rootDir", root.toString()).exitCode);

        // Only the trimmed Setting lines are compared, so indentation and surrounding elements do
        // not matter. The settings come out in name order, AllowX before MaxY, although MaxY comes
        // first in the input.
        List<String> settings = Files.readAllLines(store.resolve("SysConfig.xml")).stream()
                .map(String::trim).filter(l -> l.startsWith("<Setting")).collect(Collectors.toList());
        assertEquals(List.of("<Setting name=\"Store---Tender---AllowX\">true</Setting>",
                "<Setting name=\"Store---Tender---MaxY\">5</Setting>"), settings);
        // The underscore is dropped from the key, and the text is replaced by a key built from
        // _sysCfg and the setting's last name. So Allow X becomes _sysCfgAllowX.
        assertEquals(List.of("Store---Tender---AllowX=_sysCfgAllowX", "Store---Tender---MaxY.min=1"),
                Files.readAllLines(store.resolve("SystemConfigMetadata.properties")));
        // The new translations file holds only that entry, written as key = value.
        assertEquals(List.of("_sysCfgAllowX = Allow X"), Files.readAllLines(new File(store.toFile(),
                "translations.properties").toPath()));
    }
}
