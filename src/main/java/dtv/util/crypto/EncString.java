package dtv.util.crypto;

import java.io.Serializable;

/**
 * Sensitive text, such as a password, a PIN block or a signature. Its <code>toString()</code> does not show the
 * text; {@link #getSensitiveData(EncString)} does.
 */
public final class EncString implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String data_;

    private EncString(String argData) {
        data_ = argData;
    }

    /**
     * Wraps sensitive text.
     *
     * @param argData the text, may be null
     * @return the wrapped text, null for null
     */
    public static EncString valueOf(String argData) {
        return (argData == null) ? null : new EncString(argData);
    }

    /**
     * Unwraps sensitive text.
     *
     * @param argValue the wrapped text, may be null
     * @return the text, null for null
     */
    public static String getSensitiveData(EncString argValue) {
        return (argValue == null) ? null : argValue.data_;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "********";
    }
}
