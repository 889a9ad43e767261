package dtv.pos.iframework.form;

/**
 * The model behind a form that edits a list.
 *
 * @param <T> the type of the list's elements
 */
public interface IListEditModel<T> extends IEditModel {
}
