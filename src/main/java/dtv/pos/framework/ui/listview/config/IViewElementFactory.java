package dtv.pos.framework.ui.listview.config;

import javax.swing.ListCellRenderer;

/**
 * Draws the elements of lists.
 */
public interface IViewElementFactory extends ListCellRenderer<Object> {
}
