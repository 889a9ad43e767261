package dtv.ui.layout;

/**
 * The border layout of the screens (components added as "Center", "North", ...).
 */
public class BorderLayout extends java.awt.BorderLayout {

    private static final long serialVersionUID = 1L;
}
