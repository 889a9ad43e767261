package dtv.pos.browser;

import java.util.EnumMap;
import java.util.Map;

/**
 * The browsers by id, as <code>spring/ui.xml</code> sets them.
 */
public class BrowserProvider implements IBrowserProvider {

    private final Map<BrowserId, IBrowserManager> browsers_ = new EnumMap<>(BrowserId.class);

    /** {@inheritDoc} */
    @Override
    public IBrowserManager getBrowser(BrowserId argId) {
        return browsers_.get(argId);
    }

    /**
     * @param argBrowsers the browser of each id
     */
    public void setBrowsers(Map<BrowserId, IBrowserManager> argBrowsers) {
        browsers_.putAll(argBrowsers);
    }
}
