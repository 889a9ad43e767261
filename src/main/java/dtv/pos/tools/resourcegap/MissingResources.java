package dtv.pos.tools.resourcegap;

import dtv.i18n.ResourceType;

import java.util.Locale;
import java.util.Properties;

/**
 * Convenience container class for a set of missing resources with useful meta data.
 * 
 */
public class MissingResources {

    private final Locale _missingLocale;
    private final ResourceType _resourceType;
    private final Properties _missingResources = new Properties();

    /**
     * Instantiates this with missing resource meta data.
     * 
     * @param argLocale
     *            the locale whose resources are missing.
     * @param argResourceType
     *            the type of resources that are missing.
     */
    public MissingResources(Locale argLocale, ResourceType argResourceType) {
        _missingLocale = argLocale;
        _resourceType = argResourceType;
    }

    /**
     * Adds a missing resource to this object.
     * 
     * @param argKey
     *            the key for the missing resource.
     * @param argDefaultValue
     *            the default value for the missing resource, used as a starting point to translate.
     */
    public void addResource(String argKey, String argDefaultValue) {
        _missingResources.setProperty(argKey, argDefaultValue);
    }

    /**
     * Returns the missing locale.
     * 
     * @return the missing locale.
     */
    public Locale getMissingLocale() {
        return _missingLocale;
    }

    /**
     * Returns the missing resources for {@link #getMissingLocale()}
     * 
     * @return the missing resources for {@link #getMissingLocale()}
     */
    public Properties getMissingResources() {
        return _missingResources;
    }

    /**
     * Returns the type of resource that is missing.
     * 
     * @return the type of resource that is missing.
     */
    public ResourceType getResourceType() {
        return _resourceType;
    }
}
