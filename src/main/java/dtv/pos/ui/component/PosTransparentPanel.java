package dtv.pos.ui.component;

/**
 * A panel that shows what is behind it.
 */
public class PosTransparentPanel extends PosPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Makes a panel that is not opaque.
     */
    public PosTransparentPanel() {
        // Without this the panel paints its background over whatever lies behind it.
        setOpaque(false);
    }
}
