/*
 * Provides a fixed 400 by 100 window titled "Base64 Converter" that holds only the converter panel
 * and cannot be resized.
 */
package dtv.pos.tools;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Base64 converter.
 */
@SuppressWarnings("javadoc")
class Base64ConverterFrame extends JFrame {

    private static final long serialVersionUID = -5291508687306122455L;

    private static final String APP_TITLE = "Base64 Converter";


    public Base64ConverterFrame() {
        super(APP_TITLE);
        this.add(new Base64ConverterPanel());
        this.setSize(400, 100);
        this.setResizable(false);
    }


    @Override
    protected void processWindowEvent(final WindowEvent e) {
        // Closing the window ends the whole process with status 0 and skips default closing; every
        // other window event gets the default handling.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
        }
        else {
            super.processWindowEvent(e);
        }
    }
}
