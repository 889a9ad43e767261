package dtv.pos.iframework.ui.model;

/**
 * The actions offered by the current prompt (the menu).
 */
public interface IPromptActionModel {

    /**
     * Works out again which actions are visible.
     */
    void evaluateVisibility();
}
