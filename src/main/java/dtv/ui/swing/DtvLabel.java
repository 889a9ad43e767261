package dtv.ui.swing;

import javax.swing.JLabel;

/**
 * A label of the screens.
 */
public class DtvLabel extends JLabel {

    /** The id of the banner look without a background. */
    public static final String BANNER_LABEL_NO_BG_ID = "BANNER_LABEL_NO_BG";
    private static final long serialVersionUID = 1L;
}
