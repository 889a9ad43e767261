package dtv.pos.order.maint;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;

import java.util.Date;

/**
 * The class <code>DefaultOrderAge</code> is a simple
 * implementation of <code>IOrderAge</code> that calculates age difference in days, hours, minutes
 * 
 */
public class DefaultOrderAge implements IOrderAge {

    private final long _days;
    private final long _hours;
    private final long _minutes;

    /**
     * Convenience method for calculating the age of given Order compared to the system date/time
     * 
     */
    public static IOrderAge calculateAge(Date argOrderDate) {
        Date current = new Date();
        // An order date later than the current time gives a negative difference, and every field
        // then comes out zero or negative.
        long diff = current.getTime() - argOrderDate.getTime();
        return new DefaultOrderAge(diff);
    }

    /**
     * Creates an order age based on the given number of milliseconds
     * 
     * @param argAge
     */
    public DefaultOrderAge(long argAge) {
        // Each unit truncates toward zero, so leftover seconds are dropped. Example: 93,780,000 ms
        // is 1563 minutes, or 26 hours, giving 1 day, 2 hours and 3 minutes.
        long totalMinutes = argAge / 60000L;
        long totalHours = totalMinutes / 60L;
        _days = totalHours / 24L;
        _minutes = totalMinutes % 60L;
        _hours = totalHours % 24L;
    }

    @Override
    public long getDays() {
        return _days;
    }

    /*
     * The translation is formatted with the arguments {days} {hours} and {minutes}.
     */
    @Override
    public IFormattable getDescription(String argTranslationKey) {
        FormattableFactory fmFact = FormattableFactory.getInstance();
        IFormattable days = fmFact.getLiteral(getDays());
        IFormattable hours = fmFact.getLiteral(getHours());
        IFormattable minutes = fmFact.getLiteral(getMinutes());
        // The array order sets the translation's argument positions: days, then hours, then
        // minutes.
        IFormattable[] args = new IFormattable[] { days, hours, minutes };
        return fmFact.getTranslatable(argTranslationKey, args);
    }

    @Override
    public long getHours() {
        return _hours;
    }

    @Override
    public long getMinutes() {
        return _minutes;
    }

    @Override
    public long getMonths() {
        // months are not calculated
        return 0;
    }

}
