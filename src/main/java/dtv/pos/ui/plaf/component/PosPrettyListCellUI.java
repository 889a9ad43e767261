package dtv.pos.ui.plaf.component;

/**
 * The look of the cells of the point-of-sale program's lists, which that program draws column by column.
 */
public class PosPrettyListCellUI {

    /**
     * The renderer of a column's cells; a subclass that is also an
     * {@link dtv.pos.framework.ui.listview.ICustomStyleRenderer} styles them.
     */
    public static class DefaultColumnRenderer {
    }
}
