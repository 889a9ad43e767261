/*
 * Sorts customer item account detail kinds into three categories (item, payment, fee), so callers
 * test a detail with isItem, isPayment or isFee. Each constant fixes its category when created.
 * forName turns free text into a constant, and getDescription fetches a translated label keyed by
 * the class and constant names.
 */
package dtv.pos.customer.account.type;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum CustomerItemAccountDetailType {
    DEPOSIT(CustomerItemAccountDetailTypeCategory.payment),
    ITEM(CustomerItemAccountDetailTypeCategory.item),
    PART(CustomerItemAccountDetailTypeCategory.item),
    PAYMENT(CustomerItemAccountDetailTypeCategory.payment),
    PAYMENT_REFUND(CustomerItemAccountDetailTypeCategory.payment),
    PAYMENT_TENDER(CustomerItemAccountDetailTypeCategory.payment),
    PICKUP_PAYMENT(CustomerItemAccountDetailTypeCategory.payment),
    RESTOCKING_FEE(CustomerItemAccountDetailTypeCategory.fee),
    SETUP_FEE(CustomerItemAccountDetailTypeCategory.fee),
    SHIPPING_FEE(CustomerItemAccountDetailTypeCategory.fee),
    TASK(CustomerItemAccountDetailTypeCategory.item);

    private static final Logger _logger = LogManager.getLogger(CustomerItemAccountDetailType.class);

    /**
     * Returns an enum instance from the name supplied
     * 
     * @param argName
     * @return an instance
     */
    public static CustomerItemAccountDetailType forName(String argName) {
        try {
            // The name is trimmed and upper-cased first, so " deposit " yields DEPOSIT. A null
            // name throws at trim, and an unknown name throws in valueOf; both land in the catch
            // below and return null.
            return valueOf(argName.trim().toUpperCase());
        }
        catch (Exception ex) {
            _logger.error("CAUGHT EXCEPTION", ex);
            return null;
        }
    }

    private final CustomerItemAccountDetailTypeCategory _type;

    /**
     * Creates a detail type of the given category
     * 
     * @param argType
     */
    CustomerItemAccountDetailType(CustomerItemAccountDetailTypeCategory argType) {
        _type = argType;
    }

    /**
     * Returns the translated description of this instance.
     */
    public String getDescription() {
        // The key is the fully qualified enum class name, a dot and the constant name, so for
        // SETUP_FEE it ends in ".SETUP_FEE".
        String translationKey = this.getClass().getName() + "." + name();
        IFormattable f = FormattableFactory.getInstance().getTranslatable(translationKey);

        return f.toString(OutputContextType.VIEW);
    }

    /**
     * Returns the name of this instance.
     */
    public String getName() {
        return name();
    }

    /**
     * Every constant gets a category, so exactly one of isFee, isItem and isPayment is true for
     * each.
     */
    public boolean isFee() {
        return _type == CustomerItemAccountDetailTypeCategory.fee;
    }

    public boolean isItem() {
        return _type == CustomerItemAccountDetailTypeCategory.item;
    }

    public boolean isPayment() {
        return _type == CustomerItemAccountDetailTypeCategory.payment;
    }

    /**
     * Compares the passed string to the name of this enum instance
     * 
     * @param argName
     * @return True/False
     */
    public boolean matches(String argName) {
        // equalsIgnoreCase returns false for null, so matches(null) is false without an exception.
        return getName().equalsIgnoreCase(argName);
    }

    /**
     * This enum is private, so callers see a category only through the three predicates.
     */
    private static enum CustomerItemAccountDetailTypeCategory {
        item, payment, fee;
    }

}
