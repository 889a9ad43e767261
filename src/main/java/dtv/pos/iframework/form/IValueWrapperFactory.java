package dtv.pos.iframework.form;

/**
 * Wraps a field's values for showing.
 */
public interface IValueWrapperFactory {
}
