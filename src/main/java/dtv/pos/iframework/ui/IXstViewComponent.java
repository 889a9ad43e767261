package dtv.pos.iframework.ui;

import javax.swing.JComponent;

/**
 * A component of the screens: what is shown, and what takes the focus.
 */
public interface IXstViewComponent {

    /**
     * @return the component to show
     */
    JComponent getDisplayComponent();

    /**
     * @return the component that takes the focus, or null
     */
    JComponent getFocusComponent();
}
