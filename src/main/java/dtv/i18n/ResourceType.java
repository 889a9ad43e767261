package dtv.i18n;

/**
 * The kinds of localized resource files, each a properties bundle whose base name is its property key.
 */
public enum ResourceType {
    /** The translated texts of the program (<code>translations.properties</code>, <code>translations_fr.properties</code>, ...). */
    TRANSLATIONS("translations");

    private final String propertyKey_;

    private ResourceType(String argPropertyKey) {
        propertyKey_ = argPropertyKey;
    }

    /**
     * Returns the base name of the bundle files of this type.
     *
     * @return the base name of the bundle files
     */
    public String getPropertyKey() {
        return propertyKey_;
    }
}
