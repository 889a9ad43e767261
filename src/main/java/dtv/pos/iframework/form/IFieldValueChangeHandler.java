package dtv.pos.iframework.form;

/**
 * Told when a field of an edit model changes.
 */
public interface IFieldValueChangeHandler {

    /**
     * @param argFieldMetaData the field
     * @param argNewValue its new value
     */
    void fieldChanged(IEditModelFieldMetadata<?> argFieldMetaData, Object argNewValue);
}
