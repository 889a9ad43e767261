/*
 * Runs the missing-resource processor for Canadian French translations over two path elements and
 * checks its output against the default translations file, which is loaded straight from the
 * classpath. The processor is expected to report every default key that lacks text in the chosen
 * locale.
 */
package dtv.pos.tools.resourcegap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import dtv.i18n.ResourceType;

class MissingResourceProcessorTest {

    @Test
    void listsTheDefaultTextOfEachKeyTheChosenLocaleLacksAlongThePath() throws Exception {
        Locale saved = Locale.getDefault();
        // Pinning the default locale to US keeps the run independent of the machine's locale. The
        // finally block puts the saved locale back, so later tests in the same JVM are unaffected.
        Locale.setDefault(Locale.US);
        try {
            MissingResourceProcessor processor = new MissingResourceProcessor(
                    Arrays.asList("dtv/res/config", "i18ntest"), Locale.CANADA_FRENCH, ResourceType.TRANSLATIONS);
            processor.execute();
            // The result is read with get only after execute has run.
            MissingResources result = processor.get();

            Properties defaults = new Properties();
            try (InputStream in = getClass().getResourceAsStream("/dtv/res/config/translations.properties")) {
                defaults.load(in);
            }
            Properties missing = result.getMissingResources();
            // _reportViewPageXofY has French text (fr), _voucher Canadian French text on the second path element
            assertFalse(missing.containsKey("_reportViewPageXofY"));
            assertFalse(missing.containsKey("_voucher"));
            // With 40 default keys, for example, 38 should be reported missing, because the two
            // keys excluded above are the only ones with a translation.
            assertEquals(defaults.size() - 2, missing.size());
            // A missing entry carries the default text as its value.
            assertEquals("Item", missing.getProperty("_item"));
            assertEquals(Locale.CANADA_FRENCH, result.getMissingLocale());
        }
        finally {
            Locale.setDefault(saved);
        }
    }
}
