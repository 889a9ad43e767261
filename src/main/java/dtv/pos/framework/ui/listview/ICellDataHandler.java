package dtv.pos.framework.ui.listview;

import com.micros.xstore.config.listview.ListViewColumnType;

/**
 * Builds the content of a list view's cells of a column from the model of a row.
 */
public interface ICellDataHandler {

    /**
     * @param argModel the model of a row
     * @param argExpected the type a handler takes
     * @throws IllegalArgumentException when the model is not of that type
     */
    static void checkIllegalArgument(Object argModel, Class<?> argExpected) {
        if (!argExpected.isInstance(argModel)) {
            throw new IllegalArgumentException("Expected a " + argExpected.getName() + ", got "
                    + (argModel == null ? "null" : argModel.getClass().getName()));
        }
    }

    /**
     * @param argColConfig the configuration of the column
     * @param argModel the model of the row
     * @return the content of the cell
     */
    CellContent buildCellContent(ListViewColumnType argColConfig, Object argModel);
}
