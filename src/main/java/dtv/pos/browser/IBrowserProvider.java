package dtv.pos.browser;

/**
 * Gives the browser of each {@link BrowserId}.
 */
public interface IBrowserProvider {

    /**
     * @param argId a browser id
     * @return its browser
     */
    IBrowserManager getBrowser(BrowserId argId);
}
