package dtv.pos.inventory.config;

import dtv.util.ObjectUtils;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A root inventory document config object.
 */
public class InventoryDocRootConfig extends AbstractParentConfig {
    private static final long serialVersionUID = 1L;

    private Map<InvDocLookupKey, InventoryDocConfig> invDocConfigMap_ = new HashMap<InvDocLookupKey, InventoryDocConfig>();

    /**
     * Key of the config map, combining document type and document name.
     */
    private class InvDocLookupKey {
        private final String invDocType_;
        private final String invDocName_;

        InvDocLookupKey(String argInvDocType, String argInvDocName) {
            invDocType_ = argInvDocType;
            invDocName_ = argInvDocName;
        }

        @Override
        public boolean equals(Object other) {
            if(other == this) {
                return true;

            } else if(!(other instanceof InvDocLookupKey)) {
                return false;

            } else {
                InvDocLookupKey that = (InvDocLookupKey)other;
                return ObjectUtils.equivalent(invDocName_, that.invDocName_)
                        && ObjectUtils.equivalent(invDocType_, that.invDocType_);
            }
        }

        @Override
        public int hashCode() {
            int hashCode = 37;
            if(invDocType_ != null) {
                hashCode = (13 * hashCode) + invDocType_.hashCode();
            }
            if(invDocName_ != null) {
                hashCode = (13 * hashCode) + invDocName_.hashCode();
            }

            return hashCode;
        }
    }

    /**
     * Returns the inventory doc config for the document type and name that match the arguments.
     * 
     * @param argInvDocType the inventory document type to match.
     * @param argInvDocName the inventory document name to match.
     * @return The matching document config, or null.
     */
    public InventoryDocConfig getInvDocConfig(String argInvDocType, String argInvDocName) {
        return invDocConfigMap_.get(new InvDocLookupKey(argInvDocType, argInvDocName));
    }

    /**
     * @return The array of all inventory doc configs.
     */
    public InventoryDocConfig[] getInvDocConfigs() {
        return invDocConfigMap_.values().toArray(new InventoryDocConfig[0]);
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        if(argValue instanceof InventoryDocConfig) {
            InventoryDocConfig c = (InventoryDocConfig)argValue;
            InvDocLookupKey key = new InvDocLookupKey(c.getDocumentType(), c.getDocumentName());
            invDocConfigMap_.put(key, c);
        } else {
            warnUnsupported(argKey, argValue);
        }
    }
}
