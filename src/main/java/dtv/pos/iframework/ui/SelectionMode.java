package dtv.pos.iframework.ui;

import javax.swing.ListSelectionModel;

/**
 * How many elements of a list can be selected.
 */
public enum SelectionMode {
    /** One element. */
    SINGLE_SELECTION(ListSelectionModel.SINGLE_SELECTION),
    /** One run of elements. */
    SINGLE_INTERVAL_SELECTION(ListSelectionModel.SINGLE_INTERVAL_SELECTION),
    /** Any elements. */
    MULTIPLE_INTERVAL_SELECTION(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    private final int value_;

    SelectionMode(int argValue) {
        value_ = argValue;
    }

    /**
     * @return the {@link ListSelectionModel} mode
     */
    public int getValue() {
        return value_;
    }
}
