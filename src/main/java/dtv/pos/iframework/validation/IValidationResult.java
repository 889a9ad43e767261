package dtv.pos.iframework.validation;

import dtv.i18n.IFormattable;

/**
 * The outcome of a validation: valid, or invalid with a message telling why.
 */
public interface IValidationResult {

    /** The outcome of a successful validation. */
    IValidationResult SUCCESS = new SimpleValidationResult(true, IFormattable.EMPTY);

    /**
     * @return true when valid
     */
    boolean isValid();

    /**
     * @return why the validation failed, or an empty text
     */
    IFormattable getMessage();
}
