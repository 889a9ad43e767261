package dtv.pos.browser;

import dtv.i18n.IFormattable;
import dtv.pos.framework.form.BasicEditModel;
import dtv.pos.framework.form.EditModelField;
import dtv.pos.iframework.form.ICardinality;

/**
 * The BrowserModel contains the field descriptions needed to define forms that will host the browser.
 * This includes:
 * <ul>
 * <li>A URL that will be loaded into the browser.</li>
 * </ul> 
 */
public class BrowserModel
    extends BasicEditModel {

    private String url_;
    private BrowserId browserId_;
    private boolean navigateOnSet_;

    public BrowserModel() {
        // This starts with no URL and the primary form browser.
        this(null);
    }

    /**
     * @param argUrl The URL to show in the browser form.
     */
    public BrowserModel(String argUrl) {
        this(argUrl, BrowserId.FORM_PRIMARY);
    }

    /**
     * The BrowserModel constructor.
     * 
     * @param argUrl The URL to show in the browser form.
     * @param argBrowserId the browser to use
     */
    public BrowserModel(String argUrl, BrowserId argBrowserId) {
        super(IFormattable.EMPTY, IFormattable.EMPTY);
        url_ = argUrl;
        browserId_ = argBrowserId;
        // This defaults to true, so FormBrowserPanel navigates to the URL as soon as the model is
        // set.
        navigateOnSet_ = true;

        // Registers "url" as this model's only field, marked optional.
        addField(EditModelField.makeFieldDef(this, "url", String.class, 2, //$NON-NLS-1$
            null, ICardinality.OPTIONAL, null, null, null, null));
        // This is called after addField so the url field is included in the initial field state.
        initializeFieldState();
    }
    
    public BrowserId getBrowserId() {
        return browserId_;
    }
    
    /**
     * Return the URL to load.
     * @return the URL to load
     */
    public String getUrl() {
        return url_;
    }
    
    public boolean isNavigateOnSet() {
        return navigateOnSet_;
    }
    
    public void setBrowserId(BrowserId argBrowserId) {
        browserId_ = argBrowserId;
    }
    
    /**
     * Set if the browser should navigate to the URL after the URL is set.
     * @param argNavigateOnSet
     */
    public void setNavigateOnSet(boolean argNavigateOnSet) {
        navigateOnSet_ = argNavigateOnSet;
    }

    /**
     * Sets the URL that the browser will navigate to.
     */
    public void setUrl(String argUrl) {
        url_ = argUrl;
    }
}
