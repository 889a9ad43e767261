package dtv.pos.iframework.form;

/**
 * The description of a field of an edit model.
 *
 * @param <T> the type of the field's value
 */
public interface IEditModelFieldMetadata<T> {

    /**
     * @return the name of the field
     */
    String getFieldKey();
}
