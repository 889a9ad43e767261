package dtv.data2.access;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A named value kept with a model (a line item property, ...). Its type tells which value is set; a boolean is
 * kept as the text "true" or "false".
 */
public interface IDataProperty {

    /** The types of property values. */
    enum PropertyType {
        /** Text. */
        STRING,
        /** A decimal number. */
        BIGDECIMAL,
        /** true or false. */
        BOOLEAN,
        /** A date. */
        DATE
    }

    /**
     * @return the property name
     */
    String getPropertyCode();

    /**
     * @param argPropertyCode the property name
     */
    void setPropertyCode(String argPropertyCode);

    /**
     * @return the name of the {@link PropertyType} of the value
     */
    String getType();

    /**
     * @param argType the name of the {@link PropertyType} of the value
     */
    void setType(String argType);

    /**
     * @return the text value
     */
    String getStringValue();

    /**
     * @param argValue the text value
     */
    void setStringValue(String argValue);

    /**
     * @return the decimal value
     */
    BigDecimal getDecimalValue();

    /**
     * @param argValue the decimal value
     */
    void setDecimalValue(BigDecimal argValue);

    /**
     * @return the date value
     */
    Date getDateValue();

    /**
     * @param argValue the date value
     */
    void setDateValue(Date argValue);

    /**
     * @param argDefault the value when none is set
     * @return the boolean value
     */
    default boolean getBooleanValue(boolean argDefault) {
        return getStringValue() == null ? argDefault : Boolean.parseBoolean(getStringValue());
    }
}
