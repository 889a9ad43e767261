package dtv.pos.ui.component;

/**
 * A panel that holds a form's components.
 */
public class PosFormPanel extends PosPanel {

    private static final long serialVersionUID = 1L;
}
