package dtv.pos.ui.component;

import javax.swing.JPanel;

/**
 * A panel of the point-of-sale screens.
 */
public class PosPanel extends JPanel {

    private static final long serialVersionUID = 1L;
}
