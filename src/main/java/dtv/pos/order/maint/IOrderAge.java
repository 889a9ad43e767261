package dtv.pos.order.maint;

import dtv.i18n.IFormattable;

/**
 * The interface <code>IOrderAge</code> is a POJO for holding the age of an order, measured by the
 * difference in days, hours and minutes.
 */
public interface IOrderAge {

    /*
     * Returns the number of days of the order age.
     */
    long getDays();

    IFormattable getDescription(String argTranslationKey);

    /*
     * Returns the number of hours of the order age. This value is always less than 24
     */
    long getHours();

    /*
     * Returns the number of minutes of the order age. This value is always less than 60
     */
    long getMinutes();

    /*
     * Returns the number of months of the order age.
     */
    long getMonths();
}
