package dtv.pos.iframework.form;

/**
 * A value shown in a list of choices, standing for the actual value that a choice sets.
 */
public interface IEnumValueWrapper {

    /**
     * @return the actual value
     */
    Object getActualValue();

    /**
     * @param argNewValue the actual value
     */
    void setActualValue(Object argNewValue);
}
