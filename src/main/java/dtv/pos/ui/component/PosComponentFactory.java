package dtv.pos.ui.component;

/**
 * Makes the components of the point-of-sale screens.
 */
public final class PosComponentFactory {

    private static final PosComponentFactory INSTANCE = new PosComponentFactory();

    private PosComponentFactory() {
    }

    /**
     * @return the one factory
     */
    public static PosComponentFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return a new panel
     */
    public PosPanel createPanel() {
        return new PosPanel();
    }

    /**
     * @return a new panel that is not opaque
     */
    public PosTransparentPanel createTransparentPanel() {
        return new PosTransparentPanel();
    }

    /**
     * @return a new opaque panel without border
     */
    public PosPanel createPlainPanel() {
        PosPanel panel = new PosPanel();
        panel.setOpaque(true);
        return panel;
    }

    /**
     * @return a new label
     */
    public PosLabel createPrettyLabel() {
        return new PosLabel();
    }
}
