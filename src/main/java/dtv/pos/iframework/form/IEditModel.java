package dtv.pos.iframework.form;

/**
 * The data that a form edits.
 */
public interface IEditModel {
}
