/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl.components), which no registry serves: only the
 * members this program calls.
 */
package chrriis.dj.nativeswing.swtimpl.components;

/**
 * A command a page sent to the program (<code>sendNSCommand(name, args...)</code>).
 */
public class WebBrowserCommandEvent extends WebBrowserEvent {

    private static final long serialVersionUID = 1L;
    private final String command_;
    private final Object[] parameters_;

    /**
     * @param argWebBrowser the browser
     * @param argCommand the name of the command
     * @param argParameters its arguments
     */
    public WebBrowserCommandEvent(JWebBrowser argWebBrowser, String argCommand, Object[] argParameters) {
        super(argWebBrowser);
        command_ = argCommand;
        parameters_ = argParameters;
    }

    /**
     * @return the name of the command
     */
    public String getCommand() {
        return command_;
    }

    /**
     * @return its arguments
     */
    public Object[] getParameters() {
        return parameters_;
    }
}
