package dtv.pos.inventory.type;

import dtv.pos.iframework.type.AbstractCodeEnum;
import dtv.pos.inventory.config.InventoryDocConfig;

/**
 * Inventory document type built from an inventory document configuration.
 */
public class InvDocType extends AbstractCodeEnum<InvDocType> {
    private String documentType_;
    private String documentName_;
    private String inventoryLocation_;
    private String inventoryBucket_;
    private String addressing_;
    private String sequenceType_;
    private String shortDescriptionKey_;
    private boolean displayForNew_;
    private boolean displayForSearch_;
    private boolean autoGenerateReceivingDoc_;
    private boolean forceSingleShipment_;
    private String generatedReceivingDocType_;
    private boolean validDestinationsByStore_;
    private boolean promptForPO_;
    private boolean promptForPackingSlip_;
    private boolean promptForControlNumber_;
    private boolean allowDocumentAddLine_;
    private boolean useControlNumber_;
    private boolean serialNumberCaptured_;
    private boolean itemLevelReceivingDisabled_;
    private boolean stockValuationEnabled_;
    private boolean promptAdditionalOrderItems_;

    /**
     * Constructor
     * 
     * @param argConfig
     */
    public InvDocType(InventoryDocConfig argConfig) {
        super(argConfig.getDocumentName(), argConfig.getDescriptionKey().getConfigValue(), argConfig.getSortOrder()
                .intValue(), null);

        setDocumentType(argConfig.getDocumentType());
        setDocumentName(argConfig.getDocumentName());
        setInventoryLocation(argConfig.getInventoryLocation());
        setInventoryBucket(argConfig.getInventoryBucket());
        setAddressing(argConfig.getAddressing());
        setSequenceType(argConfig.getSequenceType());
        setShortDescriptionKey(argConfig.getShortDescriptionKey().getConfigValue());

        setDisplayForNew(argConfig.getDisplayForNew());
        setDisplayForSearch(argConfig.getDisplayForSearch());
        setAutoGenerateReceivingDoc(argConfig.getAutoGenerateReceivingDoc());
        setForceSingleShipment(argConfig.isForceSingleShipment());
        setGeneratedReceivingDocType(argConfig.getGeneratedReceivingDocType());
        setValidDestinationsByStore(argConfig.isValidDestinationsByStore());
        setPromptForPO(argConfig.isPromptForPO());
        setPromptForPackingSlip(argConfig.isPromptForPackingSlip());
        setPromptForControlNumber(argConfig.isPromptForControlNumber());
        setAllowDocumentAddLine(argConfig.getAllowDocumentAddLine());
        setUseControlNumber(argConfig.isUsingControlNumber());
        setSerialNumberCaptured(argConfig.isSerialNumberCaptured());
        setItemLevelReceivingDisabled(argConfig.isItemLevelReceivingDisabled());
        setStockValuationEnabled(argConfig.isStockValuationEnabled());
        setPromptAdditionalOrderItems(argConfig.isPromptAdditionalOrderItems());
    }

    /**
     * Gets the addressing
     * 
     * @return String
     */
    public String getAddressing() {
        return addressing_;
    }

    /**
     * Gets the allowDocumentAddLine
     * 
     * @return boolean
     */
    public boolean getAllowDocumentAddLine() {
        return allowDocumentAddLine_;
    }

    /**
     * Gets the documentName_ property.
     * 
     * @return String
     */
    public String getDocumentName() {
        return documentName_;
    }

    /**
     * Gets the documentType_ property.
     * 
     * @return String
     */
    public String getDocumentType() {
        return documentType_;
    }

    /**
     * Gets the generatedReceivingDocType
     * 
     * @return String
     */
    public String getGeneratedReceivingDocType() {
        return generatedReceivingDocType_;
    }

    /**
     * Gets the inventoryBucket_ property.
     * 
     * @return String
     */
    public String getInventoryBucket() {
        return inventoryBucket_;
    }

    /**
     * Gets the inventoryLocation_ property.
     * 
     * @return String
     */
    public String getInventoryLocation() {
        return inventoryLocation_;
    }

    /**
     * Gets the sequenceType
     * 
     * @return String
     */
    public String getSequenceType() {
        return sequenceType_;
    }

    /**
     * Gets the shortDescriptionKey_ property.
     * @return String
     */
    public String getShortDescriptionKey() {
        return shortDescriptionKey_;
    }

    /**
     * Gets the autoGenerateReceivingDoc_ property.
     * @return boolean
     */
    public boolean isAutoGenerateReceivingDoc() {
        return autoGenerateReceivingDoc_;
    }

    /**
     * Gets the displayForNew_ property.
     * @return boolean
     */
    public boolean isDisplayForNew() {
        return displayForNew_;
    }

    /**
     * Gets the displayForSearch_ property.
     * @return boolean
     */
    public boolean isDisplayForSearch() {
        return displayForSearch_;
    }

    /**
     * Returns the forceSingleShipment property. 
     * @return the forceSingleShipment property.
     */
    public boolean isForceSingleShipment() {
        return forceSingleShipment_;
    }

    /**
     * Is item level receiving disabled?
     * @return boolean
     */
    public boolean isItemLevelReceivingDisabled() {
        return itemLevelReceivingDisabled_;
    }

    /**
     * returns if the addressing is party
     * 
     * @return boolean true party false not
     */
    public boolean isPartyAddressing() {
        return getAddressing().equals("PARTY");
    }

    /**
     * Gets whether the additional items should be prompted.
     * @return boolean
     */
    public boolean isPromptAdditionalOrderItems() {
        return promptAdditionalOrderItems_;
    }

    /**
     * Gets the promptForControlNumber
     * @return boolean
     */
    public boolean isPromptForControlNumber() {
        return promptForControlNumber_;
    }

    /**
     * Gets the promptForPackingSlip
     * @return boolean
     */
    public boolean isPromptForPackingSlip() {
        return promptForPackingSlip_;
    }

    /**
     * Gets the promptForPO
     * @return boolean
     */
    public boolean isPromptForPO() {
        return promptForPO_;
    }

    /**
     * returns if the addressing is retail location
     * 
     * @return boolean true retail location, false not
     */
    public boolean isRetailLocationAddressing() {
        return getAddressing().equals("RETAIL_LOCATION");
    }

    /**
     * Gets the serialNumberCaptured
     * @return boolean
     */
    public boolean isSerialNumberCaptured() {
        return serialNumberCaptured_;
    }

    /**
     * returns if the addressing is service location
     * 
     * @return boolean true service location, false not
     */
    public boolean isServiceLocationAddressing() {
        return getAddressing().equals("SERVICE_LOCATION");
    }

    /**
     * Gets whether the stock valuation setup should take place for the requested doc type.
     * @return boolean
     */
    public boolean isStockValuationEnabled() {
        return stockValuationEnabled_;
    }

    /**
     * Gets the useControlNumber
     * @return boolean
     */
    public boolean isUsingControlNumber() {
        return useControlNumber_;
    }

    /**
     * Returns if valid destinations should be defined by the store.
     * @return the validDestinationsByStore
     */
    public boolean isValidDestinationsByStore() {
        return validDestinationsByStore_;
    }

    /**
     * Sets the addressing
     * @param argAddressing
     */
    public void setAddressing(String argAddressing) {
        addressing_ = argAddressing;
    }

    /**
     * Sets the allowDocumentAddLine
     * @param argAllow
     */
    public void setAllowDocumentAddLine(boolean argAllow) {
        allowDocumentAddLine_ = argAllow;
    }

    /**
     * sets the autoGenerateReceivingDoc
     * @param argAutoGenerateReceivingDoc
     */
    public void setAutoGenerateReceivingDoc(boolean argAutoGenerateReceivingDoc) {
        autoGenerateReceivingDoc_ = argAutoGenerateReceivingDoc;
    }

    /**
     * Sets the displayForNew_ property.
     * @param argDisplayForNew
     */
    public void setDisplayForNew(boolean argDisplayForNew) {
        displayForNew_ = argDisplayForNew;
    }

    /**
     * Sets the displayForSearch_ property.
     * @param argDisplayForSearch
     */
    public void setDisplayForSearch(boolean argDisplayForSearch) {
        displayForSearch_ = argDisplayForSearch;
    }

    /**
     * Sets the documentName_ property.
     * @param argDocumentName
     */
    public void setDocumentName(String argDocumentName) {
        documentName_ = argDocumentName;
    }

    /**
     * Sets the documentType_ property.
     * @param argDocumentType
     */
    public void setDocumentType(String argDocumentType) {
        documentType_ = argDocumentType;
    }

    /**
     * Sets the forceSingleShipment property. 
     * @param argForceSingleShipment the forceSingleShipment property.
     */
    public void setForceSingleShipment(boolean argForceSingleShipment) {
        forceSingleShipment_ = argForceSingleShipment;
    }

    /**
     * Sets the generatedReceivingDocType
     * @param argGeneratedReceivingDocType
     */
    public void setGeneratedReceivingDocType(String argGeneratedReceivingDocType) {
        generatedReceivingDocType_ = argGeneratedReceivingDocType;
    }

    /**
     * Sets the inventoryBucket_ property.
     * @param argInventoryBucket
     */
    public void setInventoryBucket(String argInventoryBucket) {
        inventoryBucket_ = argInventoryBucket;
    }

    /**
     * Sets the inventoryLocation_ property.
     * @param argInventoryLocation
     */
    public void setInventoryLocation(String argInventoryLocation) {
        inventoryLocation_ = argInventoryLocation;
    }

    /**
     * Sets the itemLevelReceivingDisabled.
     * @param argItemLevelReceivingDisabled
     */
    public void setItemLevelReceivingDisabled(boolean argItemLevelReceivingDisabled) {
        itemLevelReceivingDisabled_ = argItemLevelReceivingDisabled;
    }

    /**
     * Sets whether the additional items should be prompted.
     * @param argPromptAdditionalOrderItems
     */
    public void setPromptAdditionalOrderItems(boolean argPromptAdditionalOrderItems) {
        promptAdditionalOrderItems_ = argPromptAdditionalOrderItems;
    }

    /**
     * Sets the promptForControlNumber
     * @param argPromptForControlNumber
     */
    public void setPromptForControlNumber(boolean argPromptForControlNumber) {
        promptForControlNumber_ = argPromptForControlNumber;
    }

    /**
     * Sets the promptForPackingSlip
     * @param argPromptForPackingSlip
     */
    public void setPromptForPackingSlip(boolean argPromptForPackingSlip) {
        promptForPackingSlip_ = argPromptForPackingSlip;
    }

    /**
     * Sets the promptForPO
     * @param argPromptForPO
     */
    public void setPromptForPO(boolean argPromptForPO) {
        promptForPO_ = argPromptForPO;
    }

    /**
     * Sets the sequenceType 
     * @param argSequenceType
     */
    public void setSequenceType(String argSequenceType) {
        sequenceType_ = argSequenceType;
    }

    /**
     * Sets the serialNumberCaptured
     * @param argCaptureSerialNumber
     */
    public void setSerialNumberCaptured(boolean argCaptureSerialNumber) {
        serialNumberCaptured_ = argCaptureSerialNumber;
    }

    /**
     * Sets the shortDescriptionKey_ property.
     * @param argShortDescriptionKey
     */
    public void setShortDescriptionKey(String argShortDescriptionKey) {
        shortDescriptionKey_ = argShortDescriptionKey;
    }

    /**
     * Sets whether the stock valuation setup should take place for the requested doc type.
     * @param argEnabled
     */
    public void setStockValuationEnabled(boolean argEnabled) {
        stockValuationEnabled_ = argEnabled;
    }

    /**
     * Sets the useControlNumber
     * @param argUseControlNumber
     */
    public void setUseControlNumber(boolean argUseControlNumber) {
        useControlNumber_ = argUseControlNumber;
    }

    /**
     * Sets the validDestinationByStore property.
     * @param argValidDestinationsByStore
     */
    public void setValidDestinationsByStore(boolean argValidDestinationsByStore) {
        validDestinationsByStore_ = argValidDestinationsByStore;
    }

}
