package dtv.ui.swing;

import javax.swing.JScrollBar;

/**
 * A scroll bar of the screens.
 */
public class DtvScrollBar extends JScrollBar {

    private static final long serialVersionUID = 1L;

    /**
     * @param argOrientation {@link JScrollBar#HORIZONTAL} or {@link JScrollBar#VERTICAL}
     */
    public DtvScrollBar(int argOrientation) {
        super(argOrientation);
    }
}
