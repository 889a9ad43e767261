/*
 * STAND-IN for DJ Native Swing's JWebBrowser (chrriis.dj.nativeswing.swtimpl.components), which no registry serves:
 * only the members this program calls. The real one embeds a native browser (SWT, WebKit); this one shows pages in a
 * Swing JEditorPane (HTML 3.2, no scripts). A page sends a command to the program, as with DJ's
 * sendNSCommand(name, args...), through a link <a href="javascript:sendNSCommand('name','arg',...)">: following it
 * hands the command to the listeners' commandReceived (when JavaScript is enabled). Following any other link, or
 * navigate(url), first asks the listeners' locationChanging, which may stop it.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import chrriis.dj.nativeswing.swtimpl.NSOption;
import chrriis.dj.nativeswing.swtimpl.NSPanelComponent;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A web browser in a panel.
 */
public class JWebBrowser extends NSPanelComponent {

    private static final long serialVersionUID = 1L;
    private static final Pattern COMMAND = Pattern.compile("javascript:\\s*sendNSCommand\\((.*)\\)\\s*;?\\s*");
    private static final Pattern ARGUMENT = Pattern.compile("\\s*('([^']*)'|\"([^\"]*)\"|[^,]*)\\s*(,|$)");

    private final JEditorPane pane_ = new JEditorPane();
    private final List<WebBrowserListener> listeners_ = new CopyOnWriteArrayList<>();
    private final List<String> history_ = new ArrayList<>();
    private int current_ = -1;
    private boolean javascriptEnabled_ = true;

    /**
     * @param argOptions options of the native component (none changes this one)
     */
    public JWebBrowser(NSOption... argOptions) {
        super.setLayout(new BorderLayout());
        pane_.setEditable(false);
        pane_.setEditorKitForContentType("text/html", new HTMLEditorKit() {
            private static final long serialVersionUID = 1L;

            @Override
            public Document createDefaultDocument() {
                Document doc = super.createDefaultDocument();
                ((AbstractDocument) doc).setAsynchronousLoadPriority(-1); // load pages at once
                return doc;
            }
        });
        pane_.addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                follow(e.getDescription());
            }
        });
        add(new JScrollPane(pane_), BorderLayout.CENTER);
    }

    /**
     * @param argListener a listener to tell of what happens in this browser
     */
    public void addWebBrowserListener(WebBrowserListener argListener) {
        listeners_.add(argListener);
    }

    /**
     * Goes to a page, unless a listener stops it.
     *
     * @param argUrl the address of the page
     * @return true when the browser went there
     */
    public boolean navigate(String argUrl) {
        WebBrowserNavigationEvent event = new WebBrowserNavigationEvent(this, argUrl);
        for (WebBrowserListener l : listeners_) {
            l.locationChanging(event);
        }
        if (event.isConsumed()) {
            return false;
        }
        history_.subList(current_ + 1, history_.size()).clear();
        history_.add(argUrl);
        current_++;
        load();
        return true;
    }

    /**
     * Goes to the page before, if any.
     */
    public void navigateBack() {
        if (current_ > 0) {
            current_--;
            load();
        }
    }

    /**
     * Goes to the page after, if any.
     */
    public void navigateForward() {
        if (current_ < history_.size() - 1) {
            current_++;
            load();
        }
    }

    /**
     * Loads the page again.
     */
    public void reloadPage() {
        if (current_ >= 0) {
            load();
        }
    }

    /**
     * Stops loading: pages load at once here, so there is nothing to stop.
     */
    public void stopLoading() {
    }

    /**
     * @return the address of the page shown, or null
     */
    public String getResourceLocation() {
        return (current_ < 0) ? null : history_.get(current_);
    }

    /**
     * @param argVisible whether the button bar shows (this browser has none)
     */
    public void setButtonBarVisible(boolean argVisible) {
    }

    /**
     * @param argVisible whether the location bar shows (this browser has none)
     */
    public void setLocationBarVisible(boolean argVisible) {
    }

    /**
     * @param argVisible whether the menu bar shows (this browser has none)
     */
    public void setMenuBarVisible(boolean argVisible) {
    }

    /**
     * @param argVisible whether the status bar shows (this browser has none)
     */
    public void setStatusBarVisible(boolean argVisible) {
    }

    /**
     * @param argEnabled whether pages may send commands
     */
    public void setJavascriptEnabled(boolean argEnabled) {
        javascriptEnabled_ = argEnabled;
    }

    private void load() {
        String url = history_.get(current_);
        try {
            pane_.getDocument().putProperty(Document.StreamDescriptionProperty, null);
            pane_.setPage(url);
        }
        catch (IOException ex) {
            pane_.setContentType("text/plain");
            pane_.setText("Cannot show " + url + ": " + ex);
        }
        for (WebBrowserListener l : listeners_) {
            l.statusChanged(new WebBrowserEvent(this));
        }
    }

    private void follow(String argHref) {
        Matcher command = COMMAND.matcher(argHref);
        if (command.matches()) {
            if (javascriptEnabled_) {
                List<Object> args = new ArrayList<>();
                Matcher arg = ARGUMENT.matcher(command.group(1));
                while (arg.find() && arg.end() > arg.start()) {
                    args.add(arg.group(2) != null ? arg.group(2) : arg.group(3) != null ? arg.group(3) : arg.group(1));
                }
                WebBrowserCommandEvent event = new WebBrowserCommandEvent(this, (String) args.remove(0),
                    args.toArray());
                for (WebBrowserListener l : listeners_) {
                    l.commandReceived(event);
                }
            }
            return;
        }
        try {
            navigate(new URL(new URL(getResourceLocation()), argHref).toString());
        }
        catch (IOException ex) {
            navigate(argHref);
        }
    }
}
