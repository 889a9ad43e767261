package dtv.pos.iframework.form;

/**
 * The data that a form edits: named fields, whose changes are handed to the handlers registered for them.
 */
public interface IEditModel {

    /**
     * @param argFieldKey the name of a field
     * @return its value
     */
    Object getValue(String argFieldKey);

    /**
     * Sets a field and tells its handlers.
     *
     * @param argFieldKey the name of a field
     * @param argValue its new value
     */
    void setValue(String argFieldKey, Object argValue);

    /**
     * @param argFieldKey the name of a field
     * @param argHandler a handler to tell of the field's changes
     */
    void registerFieldHandler(String argFieldKey, IFieldValueChangeHandler argHandler);

    /**
     * @param argFieldKey the name of a field
     * @param argHandler a handler to tell no more
     */
    void deregisterFieldHandler(String argFieldKey, IFieldValueChangeHandler argHandler);
}
