package dtv.pos.ui.text.formatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;

import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.util.StringUtils;

/**
 * The formatter of a date field: shows the date through a date formatter and reads the text back with the pattern
 * of that formatter; an empty field holds no date.
 */
public class DtvDateFormatter extends JFormattedTextField.AbstractFormatter {

    private static final long serialVersionUID = 1L;

    private final IFormatter formatter_;
    private final String pattern_;

    /**
     * @param argFormatter the formatter that shows the dates
     * @param argPattern its pattern, as {@link SimpleDateFormat} takes it
     */
    public DtvDateFormatter(IFormatter argFormatter, String argPattern) {
        formatter_ = argFormatter;
        pattern_ = argPattern;
    }

    /** {@inheritDoc} */
    @Override
    public Object stringToValue(String argText) throws ParseException {
        return StringUtils.isEmpty(argText) ? null : new SimpleDateFormat(pattern_).parse(argText);
    }

    /** {@inheritDoc} */
    @Override
    public String valueToString(Object argValue) {
        return formatter_.format(argValue, OutputContextType.VIEW);
    }
}
