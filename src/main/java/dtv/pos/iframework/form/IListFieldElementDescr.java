package dtv.pos.iframework.form;

/**
 * Describes the elements of a field that is a list.
 */
public interface IListFieldElementDescr {
}
