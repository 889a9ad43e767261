package dtv.ui.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListDataListener;

/**
 * A list model of elements set as a whole, with its selection.
 *
 * @param <T> the type of the elements
 */
public class DefaultCombinedListModel<T> implements ICombinedListModel<T> {

    private final ElementModel<T> model_ = new ElementModel<>();
    private final SelectionModel selectionModel_ = new SelectionModel();

    /**
     * @return the elements
     */
    public ElementModel<T> getModel() {
        return model_;
    }

    /** {@inheritDoc} */
    @Override
    public SelectionModel getSelectionModel() {
        return selectionModel_;
    }

    /** {@inheritDoc} */
    @Override
    public List<T> getSelectedElements() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < model_.getSize(); i++) {
            if (selectionModel_.isSelectedIndex(i)) {
                selected.add(model_.getElementAt(i));
            }
        }
        return selected;
    }

    @Override
    public int getSize() {
        return model_.getSize();
    }

    @Override
    public T getElementAt(int argIndex) {
        return model_.getElementAt(argIndex);
    }

    @Override
    public void addListDataListener(ListDataListener argListener) {
        model_.addListDataListener(argListener);
    }

    @Override
    public void removeListDataListener(ListDataListener argListener) {
        model_.removeListDataListener(argListener);
    }

    /**
     * The elements of a list.
     *
     * @param <T> the type of the elements
     */
    public static class ElementModel<T> extends AbstractListModel<T> {
        private static final long serialVersionUID = 1L;
        private final List<T> elements_ = new ArrayList<>();

        /**
         * @param argElements the elements, replacing those there were
         */
        public void setElements(List<? extends T> argElements) {
            int oldSize = elements_.size();
            elements_.clear();
            if (oldSize > 0) {
                fireIntervalRemoved(this, 0, oldSize - 1);
            }
            elements_.addAll(argElements);
            if (!elements_.isEmpty()) {
                fireIntervalAdded(this, 0, elements_.size() - 1);
            }
        }

        @Override
        public int getSize() {
            return elements_.size();
        }

        @Override
        public T getElementAt(int argIndex) {
            return elements_.get(argIndex);
        }
    }

    /**
     * The selection of a list.
     */
    public static class SelectionModel extends DefaultListSelectionModel {
        private static final long serialVersionUID = 1L;

        /**
         * Selects the first element alone.
         */
        public void selectFirst() {
            setSelectionInterval(0, 0);
        }
    }
}
