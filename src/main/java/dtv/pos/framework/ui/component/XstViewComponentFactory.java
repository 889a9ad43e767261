package dtv.pos.framework.ui.component;

/**
 * Makes the view components of the screens.
 */
public final class XstViewComponentFactory {

    private static final XstViewComponentFactory INSTANCE = new XstViewComponentFactory();

    private XstViewComponentFactory() {
    }

    /**
     * @return the one factory
     */
    public static XstViewComponentFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return a new text field
     */
    public XstTextField createTextField() {
        return new XstTextField();
    }
}
