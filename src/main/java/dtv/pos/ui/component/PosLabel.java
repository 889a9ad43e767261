package dtv.pos.ui.component;

import javax.swing.JLabel;

/**
 * A label of the point-of-sale screens.
 */
public class PosLabel extends JLabel {

    private static final long serialVersionUID = 1L;
}
