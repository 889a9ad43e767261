/*
 * Checks utility helpers against fixed expected values: classpath folder listing, date arithmetic
 * and parsing, null-tolerant number checks, composite-key equality and string splitting. The
 * classpath test builds a jar and a folder in a JUnit temporary directory and puts them on a new
 * class loader. It swaps that loader in as the thread's context loader and restores the old one in
 * finally, so later tests see the original.
 */
package dtv.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Date;
import java.util.Properties;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The utility rules that the programs and parts rest on.
 */
public class UtilsTest {

    /**
     * JUnit injects a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path tmp;

    /** Spring files are found in a classpath folder, from a directory and from a jar, and only directly in it. */
    @Test
    public void listsAClassPathFolderFromDirectoriesAndJars() throws Exception {
        // Adds one .xml file under a plain directory, so the listing must cover directories as
        // well as jars.
        Files.createFile(Files.createDirectories(tmp.resolve("dir/spring")).resolve("b.xml"));
        Path jar = tmp.resolve("a.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()))) {
            // Only spring/a.xml should match: a.txt fails the suffix filter, sub/c.xml is not
            // directly in the folder, and x/d.xml is in another folder. Entries are written
            // without content.
            for (String entry : new String[] {"spring/", "spring/a.xml", "spring/a.txt", "spring/sub/c.xml", "x/d.xml"}) {
                out.putNextEntry(new ZipEntry(entry));
            }
        }
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        // The null parent keeps the test's own classpath out, so only the jar and the directory
        // are searched.
        try (URLClassLoader loader = new URLClassLoader(
                new URL[] {jar.toUri().toURL(), tmp.resolve("dir").toUri().toURL()}, null)) {
            // The test relies on the lookup going through the context class loader, so that loader
            // is swapped in here.
            Thread.currentThread().setContextClassLoader(loader);
            // assertArrayEquals compares in order, so a.xml must come before b.xml.
            assertArrayEquals(new String[] {"spring/a.xml", "spring/b.xml"},
                    ClassPathUtils.getDirectoryBasedConfigFileListRelativePaths("spring", new EndsWithNameFilter(".xml")));
        }
        finally {
            Thread.currentThread().setContextClassLoader(saved);
        }
    }

    @Test
    public void dateRules() {
        Date now = DateUtils.getNewDate();
        // Three days back gives 3 and two days ahead gives -2, so the difference counts from the
        // given date up to now.
        assertEquals(3, DateUtils.dateDiff(CalendarField.DAY, DateUtils.dateAdd(CalendarField.DAY, -3, now)));
        assertEquals(-2, DateUtils.dateDiff(CalendarField.DAY, DateUtils.dateAdd(CalendarField.DAY, 2, now)));
        assertEquals(DateUtils.getEndOfDay(now), DateUtils.add(DateUtils.clearTime(now), DateUtils.getEndOfDay()));
        // Read as HHmmssSSS, this is 23:59:59.999.
        assertEquals(235959999, DateUtils.date2TimeInt(DateUtils.getEndOfDay(now)));
        assertTrue(DateUtils.isSameDay(DateUtils.getStartOfDay(now), DateUtils.getEndOfDay(now)));
        assertEquals(DateUtils.parseDate("2004-10-12"), DateUtils.clearTime(DateUtils.parseIso("2004-10-12T13:45:00")));
        // The fraction ".5" means 500 ms, and 15:45 at +02:00 is 13:45 UTC.
        assertEquals(Date.from(Instant.parse("2004-10-12T13:45:00.500Z")), DateUtils.parseIso("2004-10-12T15:45:00.5+02:00"));
        // Month 13 and day 45 give null, not an exception.
        assertNull(DateUtils.parseDate("2004-13-45"));
    }

    /** A missing number is neither positive nor greater than another. */
    @Test
    public void numberRules() {
        assertFalse(NumberUtils.isPositive(null));
        assertFalse(NumberUtils.isGreaterThan(null, BigDecimal.ONE));
        assertTrue(NumberUtils.isZeroOrNull(null));
        // 10.50 / 0.25 is exactly 42, while 10.60 / 0.25 is 42.4.
        assertTrue(NumberUtils.isEvenlyDivisible(new BigDecimal("10.50"), new BigDecimal("0.25")));
        assertFalse(NumberUtils.isEvenlyDivisible(new BigDecimal("10.60"), new BigDecimal("0.25")));
        assertEquals(RoundingMode.HALF_EVEN, NumberUtils.getRoundingModeForName("round_half_even"));
        // BigDecimal.equals also compares scale, so 125 minor units in USD must come back as 1.25
        // with scale 2.
        assertEquals(new BigDecimal("1.25"), CurrencyUtils.getUnscaledDecimal(125, "USD"));
    }

    /** Keys made of parts, and text split into parts. */
    @Test
    public void compositeKeysAndParts() {
        Properties props = new Properties();
        props.setProperty("scale", "2");
        // The clone is a different object with equal contents, so parts are compared by equals,
        // not by identity.
        assertEquals(new CompositeObject(new Object[] {"MONEY", props.clone()}),
                new CompositeObject(new Object[] {"MONEY", props}));
        assertEquals(CompositeObject.make("SALE", "I1"), CompositeObject.make("SALE", "I1"));
        // The order of the parts counts toward equality.
        assertFalse(CompositeObject.make("SALE", "I1").equals(CompositeObject.make("I1", "SALE")));
        // A trailing separator yields a trailing empty part, unlike String.split, which drops it.
        assertArrayEquals(new String[] {"A", "B", ""}, StringUtils.split("A.B.", '.'));
        assertNull(StringUtils.right(null, 8));
        assertEquals("12345678", StringUtils.right("0012345678", 8));
    }
}
