package dtv.pos.framework.ui.listview.config;

import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Draws list elements as text: a translatable element in the view's language, others by their string form.
 */
public class ViewElementFactory extends DefaultListCellRenderer implements IViewElementFactory {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> argList, Object argValue, int argIndex,
            boolean argSelected, boolean argFocused) {
        Object text = (argValue instanceof IFormattable) ? ((IFormattable) argValue).toString(OutputContextType.VIEW)
                : argValue;
        return super.getListCellRendererComponent(argList, text, argIndex, argSelected, argFocused);
    }
}
