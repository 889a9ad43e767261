package dtv.pos.framework.form;

import dtv.pos.iframework.form.ICardinality;
import dtv.pos.iframework.form.IEditModel;
import dtv.pos.iframework.form.IEditModelFieldMetadata;
import dtv.pos.iframework.form.IListFieldElementDescr;
import dtv.pos.iframework.form.IValueWrapperFactory;
import dtv.pos.iframework.form.config.IFieldDependencyConfig;
import dtv.pos.iframework.security.ISecuredObjectID;

import java.util.List;

/**
 * A field of an edit model: its name.
 *
 * @param <T> the type of the field's value
 */
public class EditModelField<T> implements IEditModelFieldMetadata<T> {

    private final String fieldKey_;

    private EditModelField(String argFieldKey) {
        fieldKey_ = argFieldKey;
    }

    /**
     * Describes a field. The type, flags, dependency, cardinality, list, wrapper and security settings are given for
     * the form engine; this field keeps the name.
     *
     * @param argModel the model the field belongs to
     * @param argFieldKey the name of the field, which is also the bean property read and set
     * @param argType the type of its value
     * @param argFlags its flags
     * @param argDependencies the fields it depends on, or null
     * @param argCardinality how many values it takes
     * @param argListValues the values to choose from, or null
     * @param argListElementDescr the description of the values to choose from, or null
     * @param argWrapperFactory the wrapper of values for showing, or null
     * @param argSecuredObjectId what secures the field, or null
     * @param <T> the type of its value
     * @return the field
     */
    @SuppressWarnings("rawtypes")
    public static <T> EditModelField<T> makeFieldDef(IEditModel argModel, String argFieldKey, Class<T> argType,
            int argFlags, IFieldDependencyConfig argDependencies, ICardinality argCardinality, List argListValues,
            IListFieldElementDescr argListElementDescr, IValueWrapperFactory argWrapperFactory,
            ISecuredObjectID argSecuredObjectId) {
        return new EditModelField<>(argFieldKey);
    }

    /** {@inheritDoc} */
    @Override
    public String getFieldKey() {
        return fieldKey_;
    }
}
