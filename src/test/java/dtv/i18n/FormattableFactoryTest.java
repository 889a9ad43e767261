/*
 * Checks how FormattableFactory renders keys: a key translated for the asked locale uses that
 * text, a locale without one falls back to the default text, an unknown key prints itself, and a
 * simple formattable is looked up only when it starts with an underscore.
 */
package dtv.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class FormattableFactoryTest {

    private final FormattableFactory ff_ = FormattableFactory.getInstance();

    @Test
    void translatesKeysInTheLocaleElseTheDefaultTextElseShowsTheKey() {
        Locale saved = Locale.getDefault();
        // The default locale is fixed to US so the calls without a locale give English, and
        // restored afterwards.
        Locale.setDefault(Locale.US);
        try {
            IFormattable page = ff_.getTranslatable("_reportViewPageXofY", ff_.getLiteral(2), ff_.getLiteral("5"));
            assertEquals("Page 2 sur 5", page.toString(OutputContextType.VIEW, Locale.CANADA_FRENCH));
            assertEquals("Page 2 of 5", page.toString(OutputContextType.VIEW, Locale.GERMAN));
            assertEquals("Page 2 of 5", page.toString(OutputContextType.VIEW));
            assertEquals("_noSuchKey", ff_.getTranslatable("_noSuchKey").toString(OutputContextType.VIEW));
            assertEquals("Voucher", ff_.getSimpleFormattable("_voucher").toString(OutputContextType.VIEW));
            assertEquals("voucher", ff_.getSimpleFormattable("voucher").toString(OutputContextType.VIEW));
            assertEquals("", IFormattable.EMPTY.toString(OutputContextType.LOG));
        }
        finally {
            Locale.setDefault(saved);
        }
    }
}
