package dtv.pos.iframework.ui.model;

/**
 * The model of the station's screen.
 */
public interface IStationModel {

    /**
     * @return the model of the prompt's actions (the menu)
     */
    IPromptActionModel getPromptActionModel();

    /**
     * @return the key of the form shown on the primary screen, or null
     */
    String getPrimaryFormModelKey();
}
