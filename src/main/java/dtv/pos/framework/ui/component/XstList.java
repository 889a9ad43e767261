package dtv.pos.framework.ui.component;

import dtv.pos.iframework.ui.IXstViewComponent;
import dtv.ui.model.ICombinedListModel;
import dtv.ui.swing.DtvScrollPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A scrolled list whose model is an {@link ICombinedListModel}: the list uses the model's selection.
 *
 * @param <T> the type of the elements
 */
public class XstList<T> implements IXstViewComponent {

    private final JList<T> list_ = new JList<T>() {
        private static final long serialVersionUID = 1L;

        @Override
        public void setModel(ListModel<T> argModel) {
            super.setModel(argModel);
            if (argModel instanceof ICombinedListModel) {
                setSelectionModel(((ICombinedListModel<T>) argModel).getSelectionModel());
            }
        }
    };
    private final DtvScrollPane scrollPane_ = new DtvScrollPane(list_);

    /**
     * @return the Swing list
     */
    public JList<T> getListComponent() {
        return list_;
    }

    /**
     * @return the list's model
     */
    @SuppressWarnings("unchecked")
    public ICombinedListModel<T> getModel() {
        return (ICombinedListModel<T>) list_.getModel();
    }

    /**
     * Selects or deselects elements.
     *
     * @param argSelection an element, or a collection or array of elements; null changes nothing
     * @param argSelected true to select them, false to deselect them
     */
    public void setSelection(Object argSelection, boolean argSelected) {
        Collection<?> values = (argSelection instanceof Collection) ? (Collection<?>) argSelection
                : (argSelection instanceof Object[]) ? java.util.Arrays.asList((Object[]) argSelection)
                : (argSelection == null) ? java.util.List.of() : java.util.List.of(argSelection);
        ListModel<T> model = list_.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (values.contains(model.getElementAt(i))) {
                if (argSelected) {
                    list_.addSelectionInterval(i, i);
                }
                else {
                    list_.removeSelectionInterval(i, i);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getDisplayComponent() {
        return scrollPane_;
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getFocusComponent() {
        return list_;
    }
}
