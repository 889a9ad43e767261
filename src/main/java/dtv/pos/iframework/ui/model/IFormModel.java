package dtv.pos.iframework.ui.model;

import dtv.pos.iframework.form.IEditModel;

/**
 * The model of a form on the screen.
 */
public interface IFormModel {

    /**
     * @return the data the form edits
     */
    IEditModel getEditModel();
}
