package dtv.pos.inventory.config;

import dtv.i18n.config.FormattableConfig;
import dtv.i18n.config.IFormattableConfig;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.ConfigUtils;
import dtv.util.config.ICascadableConfig;
import dtv.util.config.IConfigObject;

/**
 * Wraps all the data configured for an inventory document in the InventoryDocConfig xml. Uses
 * {@link IFormattableConfig}s to represent descriptions for displaying to the user, so that we can assemble those by
 * order at the time of display.
 */
public class InventoryDocConfig extends AbstractParentConfig implements ICascadableConfig {
    private static final long serialVersionUID = 1L;

    /** The type of the document. **/
    private String documentType_;

    /** The name of the document. **/
    private String documentName_;

    /** Key to a message for the description, in various orders. **/
    private IFormattableConfig descriptionKey_;

    /** Key to a message for the short description, in various orders. **/
    private IFormattableConfig shortDescriptionKey_;

    /**
     * Each of the fields below, and those above, is left null when the key is absent from the xml.
     * That null is what cascadeValues treats as "not configured here", so a value set locally is
     * never replaced by a cascaded one.
     */
    private String inventoryLocation_;
    private String inventoryBucket_;
    private String addressing_;
    private String sequenceType_;
    private String generatedReceivingDocType_;
    private Integer sortOrder_;
    private Boolean displayForNew_;
    private Boolean displayForSearch_;
    private Boolean autoGenerateReceivingDoc_;
    private Boolean forceSingleShipment_;
    private Boolean validDestinationsByStore_;
    private Boolean promptForPO_;
    private Boolean promptForPackingSlip_;
    private Boolean promptForControlNumber_;
    private Boolean allowDocumentAddLine_;
    private Boolean useControlNumber_;
    private Boolean serialNumberCaptured_;
    private Boolean itemLevelReceivingDisabled_;
    private Boolean enabled_;
    private Boolean stockValuationEnabled_;
    private Boolean promptAdditionalOrderItems_;

    /**
     * {@inheritDoc}
     */
    @Override
    public void cascadeValues(IConfigObject argValue) {
        // Only an InventoryDocConfig may be passed here; any other IConfigObject makes this cast
        // throw ClassCastException.
        InventoryDocConfig sourceConfig = (InventoryDocConfig)argValue;

        // Only fields still null take the source value, so values configured on this object win
        // over the source. Each Boolean flag copies the source's effective value through its
        // primitive getter, default included. After this runs, every flag on this object is
        // non-null, even when neither config set it.
        if(displayForNew_ == null) {
            displayForNew_ = sourceConfig.getDisplayForNew();
        }
        if(displayForSearch_ == null) {
            displayForSearch_ = sourceConfig.getDisplayForSearch();
        }
        if(autoGenerateReceivingDoc_ == null) {
            autoGenerateReceivingDoc_ = sourceConfig.getAutoGenerateReceivingDoc();
        }
        if(forceSingleShipment_ == null) {
            forceSingleShipment_ = sourceConfig.isForceSingleShipment();
        }
        if(validDestinationsByStore_ == null) {
            validDestinationsByStore_ = sourceConfig.isValidDestinationsByStore();
        }
        if(promptForPO_ == null) {
            promptForPO_ = sourceConfig.isPromptForPO();
        }
        if(promptForPackingSlip_ == null) {
            promptForPackingSlip_ = sourceConfig.isPromptForPackingSlip();
        }
        if(promptForControlNumber_ == null) {
            promptForControlNumber_ = sourceConfig.isPromptForControlNumber();
        }
        if(promptAdditionalOrderItems_ == null) {
            promptAdditionalOrderItems_ = sourceConfig.isPromptAdditionalOrderItems();
        }

        if(allowDocumentAddLine_ == null) {
            allowDocumentAddLine_ = sourceConfig.getAllowDocumentAddLine();
        }
        if(useControlNumber_ == null) {
            useControlNumber_ = sourceConfig.isUsingControlNumber();
        }
        if(serialNumberCaptured_ == null) {
            serialNumberCaptured_ = sourceConfig.isSerialNumberCaptured();
        }
        if(itemLevelReceivingDisabled_ == null) {
            itemLevelReceivingDisabled_ = sourceConfig.isItemLevelReceivingDisabled();
        }
        // isEnabled defaults to true, not false like the other flags. A source that never set
        // enabled therefore hands down true, and this document ends up enabled.
        if(enabled_ == null) {
            enabled_ = sourceConfig.isEnabled();
        }
        if(stockValuationEnabled_ == null) {
            stockValuationEnabled_ = sourceConfig.isStockValuationEnabled();
        }

        // The String, description and sort order fields copy the source's raw field values. When
        // the source also left one unset, it stays null here, and its getter keeps returning null.
        if(addressing_ == null) {
            addressing_ = sourceConfig.getAddressing();
        }
        if(descriptionKey_ == null) {
            descriptionKey_ = sourceConfig.getDescriptionKey();
        }
        if(documentName_ == null) {
            documentName_ = sourceConfig.getDocumentName();
        }
        if(documentType_ == null) {
            documentType_ = sourceConfig.getDocumentType();
        }
        if(generatedReceivingDocType_ == null) {
            generatedReceivingDocType_ = sourceConfig.getGeneratedReceivingDocType();
        }
        if(inventoryBucket_ == null) {
            inventoryBucket_ = sourceConfig.getInventoryBucket();
        }
        if(inventoryLocation_ == null) {
            inventoryLocation_ = sourceConfig.getInventoryLocation();
        }
        if(sequenceType_ == null) {
            sequenceType_ = sourceConfig.getSequenceType();
        }
        if(shortDescriptionKey_ == null) {
            shortDescriptionKey_ = sourceConfig.getShortDescriptionKey();
        }
        // sortOrder_ has no default here, so a document with no sort order on either config keeps
        // a null Integer.
        if(sortOrder_ == null) {
            sortOrder_ = sourceConfig.getSortOrder();
        }

    }

    /**
     * Returns the addressing.
     * 
     * @return The addressing.
     */
    public String getAddressing() {
        return addressing_;
    }

    /**
     * Returns the value of the allowDocumentAddLine flag. This flag controls whether an item can be added directly to
     * a document from the inventory document page.
     * 
     * @return The allow document add line flag.
     */
    public boolean getAllowDocumentAddLine() {
        // The flag getters turn a null field into a fixed default, so callers always get a
        // primitive and never see null. The default is false for every flag except enabled.
        return ConfigUtils.asBool(allowDocumentAddLine_, false);
    }

    /**
     * Returns the value of the autoGenerateReceivingDoc flag. This flag controls whether, after closing a doc of this
     * type, a derived doc will be automatically created and opened.
     * 
     * @return The auto generate derived receiving doc flag.
     */
    public boolean getAutoGenerateReceivingDoc() {
        return ConfigUtils.asBool(autoGenerateReceivingDoc_, false);
    }

    /**
     * Returns the description key.
     * 
     * @return The description key.
     */
    public IFormattableConfig getDescriptionKey() {
        return descriptionKey_;
    }

    /**
     * Returns the value of the displayForNew flag. This flag controls whether the doc should be available for new.
     * 
     * @return The should display for new flag.
     */
    public boolean getDisplayForNew() {
        return ConfigUtils.asBool(displayForNew_, false);
    }

    /**
     * Returns the value of the displayForSearch flag. This flag controls whether the doc should be available for
     * search.
     * 
     * @return The should display for search flag.
     */
    public boolean getDisplayForSearch() {
        return ConfigUtils.asBool(displayForSearch_, false);
    }

    /**
     * Returns the document name.
     * 
     * @return The document name.
     */
    public String getDocumentName() {
        return documentName_;
    }

    /**
     * Returns the document type.
     * 
     * @return The document type.
     */
    public String getDocumentType() {
        return documentType_;
    }

    /**
     * Returns the generated receiving doc type.
     * 
     * @return The generated receiving doc type.
     */
    public String getGeneratedReceivingDocType() {
        return generatedReceivingDocType_;
    }

    /**
     * Returns the inventory bucket.
     * 
     * @return The inventory bucket.
     */
    public String getInventoryBucket() {
        return inventoryBucket_;
    }

    /**
     * Returns the inventory location.
     * 
     * @return The inventory location.
     */
    public String getInventoryLocation() {
        return inventoryLocation_;
    }

    /**
     * Returns the sequence type.
     * 
     * @return The sequence type.
     */
    public String getSequenceType() {
        return sequenceType_;
    }

    /**
     * Returns the short description key.
     * 
     * @return The short description key.
     */
    public IFormattableConfig getShortDescriptionKey() {
        return shortDescriptionKey_;
    }

    /**
     * Returns the sort order, which controls where this doc shows up in lists.
     * 
     * @return The sort order.
     */
    public Integer getSortOrder() {
        // This getter may return null when no sort order was configured or cascaded, so unboxing
        // it without a check can throw NullPointerException.
        return sortOrder_;
    }

    /**
     * Returns the value of the enabled flag. This flag controls whether this document can be selected in the doc popup.
     * 
     * @return The enabled flag.
     */
    public boolean isEnabled() {
        // The default is true, so a document with no enabled setting still appears in the doc
        // popup.
        return ConfigUtils.asBool(enabled_, true);
    }

    /**
     * Returns the force single shipment flag. This flag controls whether receiving documents (creating or addding to
     * them) will require that only a single shipment exist in them.
     * 
     * @return The force single shipment flag.
     */
    public boolean isForceSingleShipment() {
        return ConfigUtils.asBool(forceSingleShipment_, false);
    }

    /**
     * Returns a flag to disable item level receiving.
     * 
     * @return <code>true</code> if item level receiving is disabled.
     */
    public boolean isItemLevelReceivingDisabled() {
        return ConfigUtils.asBool(itemLevelReceivingDisabled_, false);
    }

    /**
     * Indicates whether to display Additional Order Items prompt screen while shipping.
     * 
     * @return The PromptAdditionalOrderItems flag.
     */
    public boolean isPromptAdditionalOrderItems() {
        return ConfigUtils.asBool(promptAdditionalOrderItems_, false);
    }

    /**
     * Returns the promptForControlNumber flag. This flag controls whether the user should enter the control number on
     * shipping.
     * 
     * @return The promptForControlNumber flag.
     */
    public boolean isPromptForControlNumber() {
        return ConfigUtils.asBool(promptForControlNumber_, false);
    }

    /**
     * Returns the value of the promptForPackingSlip flag. This flag controls whether the user should enter the packing
     * slip number when shipping.
     * 
     * @return The promptForPackingSlip flag.
     */
    public boolean isPromptForPackingSlip() {
        return ConfigUtils.asBool(promptForPackingSlip_, false);
    }

    /**
     * Returns the value of the promptForPO flag. This flag controls whether the user should enter the Purchase Order
     * number when shipping.
     * 
     * @return The promptForPO flag.
     */
    public boolean isPromptForPO() {
        return ConfigUtils.asBool(promptForPO_, false);
    }

    /**
     * Returns the serial number flag. This flag controls whether the user can enter serial number data when shipping
     * @return The serialNumberCaptured flag.
     */
    public boolean isSerialNumberCaptured() {
        return ConfigUtils.asBool(serialNumberCaptured_, false);
    }

    /**
     * Returns the flag indicating if stock valuation is enabled.
     * @return The stock valuation enabled flag.
     */
    public boolean isStockValuationEnabled() {
        return ConfigUtils.asBool(stockValuationEnabled_, false);
    }

    /**
     * Returns the use control number flag. This flag controls whether the user can enter control number data when
     * shipping.
     * 
     * @return The useControlNumber flag.
     */
    public boolean isUsingControlNumber() {
        return ConfigUtils.asBool(useControlNumber_, false);
    }

    /**
     * Returns the flag indicating how the valid destinations are maintained.
     * 
     * @return The valid destinations by store flag.
     */
    public boolean isValidDestinationsByStore() {
        return ConfigUtils.asBool(validDestinationsByStore_, false);
    }

    /**
     * Sets the value of the autoGenerateReceivingDoc flag. This flag controls whether, after closing a doc of this type,
     * a derived doc will be automatically created and opened.
     * 
     * @param argAutoGenerateReceivingDoc the auto generate derived receiving doc flag.
     */
    public void setAutoGenerateReceivingDoc(boolean argAutoGenerateReceivingDoc) {
        // The setters take a primitive boolean, so they always leave the field non-null. A later
        // cascadeValues call will not overwrite a value set this way.
        autoGenerateReceivingDoc_ = argAutoGenerateReceivingDoc;
    }

    /**
     * Keys are matched without regard to case, so "sortorder" and "SortOrder" both set sortOrder_.
     * Type and name each accept a long and a short key. If a key appears more than once, the last
     * value read replaces the earlier one.
     */
    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        // String values are stored through toString() on the config object. A null argValue would
        // throw NullPointerException here.
        if("DocumentType".equalsIgnoreCase(argKey) || "type".equalsIgnoreCase(argKey)) {
            documentType_ = argValue.toString();
        } else if("DocumentName".equalsIgnoreCase(argKey) || "name".equalsIgnoreCase(argKey)) {
            documentName_ = argValue.toString();
        } else if("InventoryLocation".equalsIgnoreCase(argKey)) {
            inventoryLocation_ = argValue.toString();
        } else if("InventoryBucket".equalsIgnoreCase(argKey)) {
            inventoryBucket_ = argValue.toString();
        } else if("Addresing".equalsIgnoreCase(argKey)) {
            addressing_ = argValue.toString();
        } else if("SequenceType".equalsIgnoreCase(argKey)) {
            sequenceType_ = argValue.toString();
        } else if("DescriptionKey".equalsIgnoreCase(argKey)) {
            // Description keys are kept as IFormattableConfig rather than plain strings, so their
            // parts can be assembled in order when the text is displayed.
            descriptionKey_ = FormattableConfig.toFormattableConfig(argValue);
        } else if("ShortDescriptionKey".equalsIgnoreCase(argKey)) {
            shortDescriptionKey_ = FormattableConfig.toFormattableConfig(argValue);
        } else if("SortOrder".equalsIgnoreCase(argKey)) {
            sortOrder_ = ConfigUtils.toInt(argValue);
        } else if("DisplayForNew".equalsIgnoreCase(argKey)) {
            // Boolean keys are converted through ConfigUtils.toBoolean and stored in the nullable
            // field. That lets a value configured as false still block cascading, unlike an unset
            // key.
            displayForNew_ = ConfigUtils.toBoolean(argValue);
        } else if("DisplayForSearch".equalsIgnoreCase(argKey)) {
            displayForSearch_ = ConfigUtils.toBoolean(argValue);
        } else if("AutoGenerateReceivingDoc".equalsIgnoreCase(argKey)) {
            autoGenerateReceivingDoc_ = ConfigUtils.toBoolean(argValue);
        } else if("ForceSingleShipment".equalsIgnoreCase(argKey)) {
            forceSingleShipment_ = ConfigUtils.toBoolean(argValue);
        } else if("ValidDestinationsByStore".equalsIgnoreCase(argKey)) {
            validDestinationsByStore_ = ConfigUtils.toBoolean(argValue);
        } else if("PromptForPackingSlip".equalsIgnoreCase(argKey)) {
            promptForPackingSlip_ = ConfigUtils.toBoolean(argValue);
        } else if("PromptForPO".equalsIgnoreCase(argKey)) {
            promptForPO_ = ConfigUtils.toBoolean(argValue);
        } else if("PromptForControlNumber".equalsIgnoreCase(argKey)) {
            promptForControlNumber_ = ConfigUtils.toBoolean(argValue);
        } else if("GeneratedReceivingDocType".equalsIgnoreCase(argKey)) {
            generatedReceivingDocType_ = argValue.toString();
        } else if("AllowDocumentAddLine".equalsIgnoreCase(argKey)) {
            allowDocumentAddLine_ = ConfigUtils.toBoolean(argValue);
        } else if("SerialNumberCaptured".equalsIgnoreCase(argKey)) {
            serialNumberCaptured_ = ConfigUtils.toBoolean(argValue);
        } else if("UseControlNumber".equalsIgnoreCase(argKey)) {
            useControlNumber_ = ConfigUtils.toBoolean(argValue);
        } else if("ItemLevelReceivingDisabled".equalsIgnoreCase(argKey)) {
            itemLevelReceivingDisabled_ = ConfigUtils.toBoolean(argValue);
        } else if("enabled".equalsIgnoreCase(argKey)) {
            enabled_ = ConfigUtils.toBoolean(argValue);
        } else if("StockValuationEnabled".equalsIgnoreCase(argKey)) {
            stockValuationEnabled_ = ConfigUtils.toBoolean(argValue);
        } else if("PromptAdditionalOrderItems".equalsIgnoreCase(argKey)) {
            promptAdditionalOrderItems_ = ConfigUtils.toBoolean(argValue);
        } else {
            // A key matching none of the names above is passed to warnUnsupported and its value is
            // not stored. A misspelled key in the xml therefore leaves the field null, and the
            // field can then be filled by cascadeValues.
            warnUnsupported(argKey, argValue);
        }
    }

    /**
     * Sets the value of the enabled flag. This flag controls whether the document is available in the doc popup.
     * 
     * @param argEnabled The enabled flag.
     */
    public void setEnabled(boolean argEnabled) {
        enabled_ = argEnabled;
    }

    /**
     * Sets the force single shipment flag. This flag controls whether receiving documents (creating or addding to them)
     * will require that only a single shipment exist in them.
     * 
     * @param argForceSingleShipment The single shipment flag.
     */
    public void setForceSingleShipment(boolean argForceSingleShipment) {
        forceSingleShipment_ = argForceSingleShipment;
    }

    /**
     * Sets the generated receiving doc type.
     * 
     * @param argGeneratedReceivingDocType The generated receiving doc type.
     */
    public void setGeneratedReceivingDocType(String argGeneratedReceivingDocType) {
        generatedReceivingDocType_ = argGeneratedReceivingDocType;
    }

    /**
     * Sets the item level receiving flag.
     * 
     * @param argItemLevelReceivingDisabled <code>true</code> to disable item level receiving.
     */
    public void setItemLevelReceivingDisabled(boolean argItemLevelReceivingDisabled) {
        itemLevelReceivingDisabled_ = argItemLevelReceivingDisabled;
    }

    /**
     * Sets the serialNumberCaptured flag.
     * 
     * @param argCaptureSerialNumber The capture serial number flag.
     */
    public void setSerialNumberCaptured(boolean argCaptureSerialNumber) {
        serialNumberCaptured_ = argCaptureSerialNumber;
    }

}
