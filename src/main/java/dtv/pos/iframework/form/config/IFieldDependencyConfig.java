package dtv.pos.iframework.form.config;

/**
 * The fields that a field's value depends on.
 */
public interface IFieldDependencyConfig {
}
