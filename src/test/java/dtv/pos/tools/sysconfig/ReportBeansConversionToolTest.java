/*
 * Builds a folder with two country packs, each holding one report layout file, plus a beans file
 * whose two report beans point at those layouts. It then runs the conversion tool there and checks
 * the XML file the tool writes for each pack.
 */
package dtv.pos.tools.sysconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dtv.pos.tools.ProgramRunner;

/**
 * The report beans conversion, run in a folder as its README command does, on values holding '$' and '#'.
 */
public class ReportBeansConversionToolTest {

    @TempDir
    Path dir;

    @Test
    public void writesOneFilePerCountryPack() throws Exception {
        // The layout file name links a bean to its pack: the bean using Tax.rtf is expected in the
        // US output, because only the US folder holds Tax.rtf.
        Path packs = dir.resolve("config/config/report/countrypack");
        Files.createFile(Files.createDirectories(packs.resolve("US")).resolve("Tax.rtf"));
        Files.createFile(Files.createDirectories(packs.resolve("FR")).resolve("Ventes.rtf"));
        Files.writeString(dir.resolve("ReportsTemp.xml"), "<beans>\n"
                + "<bean id=\"TAX\" class=\"x.Report\"><property name=\"layoutTemplate\" value=\"classpath:r/Tax.rtf\"/>"
                + "<property name=\"title\" value=\"Tax #1 ${store}\"/></bean>\n"
                + "<bean id=\"VENTES\" class=\"x.Report\"><property name=\"layoutTemplate\" value=\"classpath:r/Ventes.rtf\"/>"
                + "</bean>\n</beans>");

        // runIn runs the tool with dir as its working folder, which is where ReportsTemp.xml and
        // config are created.
        assertEquals(0, ProgramRunner.runIn(dir.toFile(), ReportBeansConversionTool.class, List.of()).exitCode);

        Path out = dir.resolve("config/config/report/converterCountryPack");
        // Line ends are normalised so the comparison also holds where the tool writes CRLF.
        String us = Files.readString(out.resolve("US.xml")).replace("\r\n", "\n");
        // Each property becomes an attribute on its own line, indented four spaces, with the $ and
        // # of the title kept as written. The compared text runs from the report element to the
        // blank line before the closing tag.
        assertEquals("  <ReportDefinition name=\"TAX\"\n    layoutTemplate=\"classpath:r/Tax.rtf\"\n"
                + "    title=\"Tax #1 ${store}\"\n  />", us.substring(us.indexOf("  <Report"), us.indexOf("\n\n</")));
        assertEquals(true, Files.readString(out.resolve("FR.xml")).contains("<ReportDefinition name=\"VENTES\""));
    }
}
