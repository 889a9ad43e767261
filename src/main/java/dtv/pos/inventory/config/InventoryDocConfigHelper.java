package dtv.pos.inventory.config;

import dtv.pos.inventory.type.InventoryDocumentType;
import dtv.util.config.ConfigHelper;
import dtv.util.config.IConfigObject;

/**
 * The config helper for the inventory doc.
 */
public class InventoryDocConfigHelper extends ConfigHelper<InventoryDocRootConfig> {

    /**
     * Constructor.
     */
    public InventoryDocConfigHelper() {
        initialize();
    }

    /**
     * @return The list of all valid configs.
     */
    public InventoryDocConfig[] getAllInvDocConfigs() {
        return getRootConfig().getInvDocConfigs();
    }

    /**
     * Returns the inventory doc config for the {@link InventoryDocumentType} and name that match the arguments.
     * 
     * @param argInvDocType the inventory document type to match.
     * @param argInvDocName the inventory document name to match.
     * @return The matching inventory doc config, or null.
     */
    public InventoryDocConfig getInvDocConfig(InventoryDocumentType argInvDocType, String argInvDocName) {
        return getInvDocConfig(argInvDocType.getName(), argInvDocName);
    }

    /**
     * Returns the inventory doc config for the document type and name that match the arguments.
     * 
     * @param argInvDocType the inventory document type to match.
     * @param argInvDocName the inventory document name to match.
     * @return The matching inventory doc config, or null.
     */
    public InventoryDocConfig getInvDocConfig(String argInvDocType, String argInvDocName) {
        return getRootConfig().getInvDocConfig(argInvDocType, argInvDocName);
    }

    @Override
    protected String getConfigFileName() {
        return "InventoryDocConfig";
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * dtv.util.config.ConfigHelper#getConfigObject(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected IConfigObject getConfigObject(String argTagName, String argDtype, String argSourceDescription) {
        if("root".equalsIgnoreCase(argDtype)) {
            return new InventoryDocRootConfig();
        } else if("document".equalsIgnoreCase(argDtype)) {
            return new InventoryDocConfig();
        } else {
            return super.getConfigObject(argTagName, argDtype, argSourceDescription);
        }
    }

}
