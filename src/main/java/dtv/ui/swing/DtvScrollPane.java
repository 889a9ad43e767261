package dtv.ui.swing;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * A scroll pane of the screens; its scroll bars are {@link DtvScrollBar}s.
 */
public class DtvScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    /**
     * Makes an empty scroll pane.
     */
    public DtvScrollPane() {
        super();
    }

    /**
     * @param argView the component to scroll
     */
    public DtvScrollPane(Component argView) {
        super(argView);
    }

    @Override
    public JScrollBar createHorizontalScrollBar() {
        return new DtvScrollBar(JScrollBar.HORIZONTAL);
    }

    @Override
    public JScrollBar createVerticalScrollBar() {
        return new DtvScrollBar(JScrollBar.VERTICAL);
    }
}
