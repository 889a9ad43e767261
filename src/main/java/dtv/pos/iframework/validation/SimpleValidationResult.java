package dtv.pos.iframework.validation;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;

/**
 * A validation outcome with a translated message.
 */
public class SimpleValidationResult implements IValidationResult {

    private final boolean valid_;
    private final IFormattable message_;

    SimpleValidationResult(boolean argValid, IFormattable argMessage) {
        valid_ = argValid;
        message_ = argMessage;
    }

    /**
     * @param argMessageKey the translation key of the message
     * @param argArgs the arguments of the message ({0}, {1}, ...): formattables, or values shown as they are
     * @return a failed outcome
     */
    public static IValidationResult getFailed(String argMessageKey, Object... argArgs) {
        FormattableFactory ff = FormattableFactory.getInstance();
        IFormattable[] args = new IFormattable[argArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = argArgs[i] instanceof IFormattable ? (IFormattable) argArgs[i] : ff.getLiteral(argArgs[i]);
        }
        return new SimpleValidationResult(false, ff.getTranslatable(argMessageKey, args));
    }

    /** {@inheritDoc} */
    @Override
    public boolean isValid() {
        return valid_;
    }

    /** {@inheritDoc} */
    @Override
    public IFormattable getMessage() {
        return message_;
    }
}
