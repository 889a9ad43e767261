package dtv.ui.model;

import java.util.List;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A list's elements together with which of them are selected.
 *
 * @param <T> the type of the elements
 */
public interface ICombinedListModel<T> extends ListModel<T> {

    /**
     * @return the selection, which a list showing this model uses as its own
     */
    ListSelectionModel getSelectionModel();

    /**
     * @return the selected elements, in list order
     */
    List<T> getSelectedElements();
}
