package dtv.ui.swing;

import javax.swing.JPanel;

/**
 * A panel of the screens, named by the id of its look.
 */
public class DtvPanel extends JPanel {

    /** The id of the plain look. */
    public static final String DEFAULT_ID = "DEFAULT";
    private static final long serialVersionUID = 1L;

    /**
     * @param argId the id of the panel's look
     */
    public DtvPanel(String argId) {
        setName(argId);
    }
}
