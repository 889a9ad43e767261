/*
 * Holds the mutable state of a return in progress: the original transactions gathered so far, the
 * current original transaction id and return type, commission modifiers, receipt flags, tax
 * location, lookup id and token, and a threshold status. Callers store values through setters as
 * the return proceeds and read them back through getters. The two clear methods reset parts of
 * this state between returns, while the original-transaction list, tax location, lookup id and
 * token, send-sale flag, list-on-entry flag and threshold status survive both. The two find
 * methods search an original transaction's sale lines, skipping void and return lines, for a match
 * on item id and serial number, either on the line itself or on one of its kit components.
 */
package dtv.pos.register.returns;

import dtv.pos.framework.tax.ITaxSystemLocation;
import dtv.util.StringUtils;
import dtv.xst.dao.trl.ICommissionModifier;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trn.PosTransactionId;

import java.util.ArrayList;
import java.util.List;

/**
 * Session variable manager for returns. Allows tracking of return state throughout the return
 * process.
 */
public class ReturnManager {

    private Boolean _sendSaleReturn; // null = not yet evaluated
    /**
     * Boxed like the flag above, so null can mean the question has not been answered; the setters
     * only store true or false, and clearPreviousReturnInfo puts null back.
     */
    private Boolean _returnWithReceipt;
    private Boolean _returnWithGiftReceipt;
    private ReturnType _currentReturnType;
    private PosTransactionId _currentOrigTransId;
    /**
     * Accumulates across returns, because neither clear method empties it.
     */
    private List<IRetailTransaction> _origTransList = new ArrayList<IRetailTransaction>();
    private List<ICommissionModifier> _commissionModifiers = new ArrayList<ICommissionModifier>();
    private ITaxSystemLocation _currentTaxLocation;
    private String _returnItemId;
    private String _returnLookupId;
    private String _returnLookupToken;
    private boolean _showOriginalTransactionListUponEntry;
    private ThresholdStat _thresholdStat;

    /**
     * Protected, so instances come from a subclass or from code in this package.
     */
    protected ReturnManager() {
    }

    /**
     * Adds an original transaction to the running list
     *
     * @param argTrans the transaction to add
     */
    public void addOrigTransaction(IRetailTransaction argTrans) {
        // A null transaction is ignored, and contains compares with equals, so a transaction
        // already in the list is not added a second time.
        if (argTrans != null && !_origTransList.contains(argTrans)) {
            _origTransList.add(argTrans);
        }
    }

    /**
     * Resets only the values tied to the current original transaction; unlike
     * clearPreviousReturnInfo, it keeps the receipt flags and the return item id.
     */
    public void clearOriginalTransInfo() {
        _currentReturnType = null;
        // A fresh list is assigned instead of clearing the old one, so a list obtained earlier
        // from getCurrentCommissionModifiers keeps its contents.
        _commissionModifiers = new ArrayList<ICommissionModifier>();
        _currentOrigTransId = null;
    }

    /**
     * Does everything clearOriginalTransInfo does and also forgets both receipt flags and the
     * return item id.
     */
    public void clearPreviousReturnInfo() {
        _returnWithReceipt = null;
        _returnWithGiftReceipt = null;
        _currentReturnType = null;
        _commissionModifiers = new ArrayList<ICommissionModifier>();
        _currentOrigTransId = null;
        _returnItemId = null;
    }

    public ISaleReturnLineItem findOriginalItem(IRetailTransaction argOriginalTrans,
            String argItemId, String argSerialNumber) {

        // find the item line on the transaction
        List<ISaleReturnLineItem> lines =
                argOriginalTrans != null ? argOriginalTrans.getLineItems(ISaleReturnLineItem.class)
                        : null;
        // A null transaction leaves lines null, so the method falls through and returns null.
        if (lines != null) {
            for (ISaleReturnLineItem line : lines) {
                // Voided lines and lines that are themselves returns are skipped.
                if (!line.getVoid() && !line.getReturn()) {

                    // Lines are checked in list order, and the first line whose item id and serial
                    // number both equal the arguments is returned. For example, with two such
                    // lines for the same item and serial, only the first is ever returned.
                    if (StringUtils.nonNull(line.getItemId()).equals(argItemId) &&
                            StringUtils.nonNull(line.getSerialNumber()).equals(argSerialNumber)) {

                        return line;
                    }
                }
            }
        }

        return null;
    }

    public ISaleReturnLineItem findOriginalKitComponentItem(IRetailTransaction argOriginalTrans,
            String argItemId, String argSerialNumber) {

        // find the item line on the transaction
        List<ISaleReturnLineItem> lines =
                argOriginalTrans != null ? argOriginalTrans.getLineItems(ISaleReturnLineItem.class)
                        : null;
        if (lines != null) {
            for (ISaleReturnLineItem line : lines) {
                if (!line.getVoid() && !line.getReturn()) {
                    // Here the match is made on a kit component's item id and serial number, but
                    // the enclosing sale line is returned, not the component.
                    for (IKitComponentModifier kitComponent : line.getKitComponentModifiers()) {
                        if (StringUtils.nonNull(kitComponent.getComponentItemId()).equals(argItemId)
                                && StringUtils.nonNull(kitComponent.getSerialNumber()).equals(
                                        argSerialNumber)) {

                            return line;
                        }
                    }
                }
            }
        }

        return null;
    }

    public List<IRetailTransaction> getAllOrigTransaction() {
        // Returns the live list itself, so changes made by the caller alter this manager's state.
        return _origTransList;
    }

    public List<ICommissionModifier> getCurrentCommissionModifiers() {
        return _commissionModifiers;
    }

    public PosTransactionId getCurrentOrigTransactionId() {
        return _currentOrigTransId;
    }

    public ReturnType getCurrentReturnType() {
        return _currentReturnType;
    }

    public ITaxSystemLocation getCurrentTaxLocation() {
        return _currentTaxLocation;
    }
    
    public String getReturnItemId() {
        return _returnItemId;
    }

    public String getReturnLookupId() {
        return _returnLookupId;
    }
    
    public String getReturnLookupToken() {
        return _returnLookupToken;
    }

    public Boolean getReturnWithGiftReceipt() {
        return _returnWithGiftReceipt;
    }
    
    public Boolean getReturnWithReceipt() {
        return _returnWithReceipt;
    }

    public Boolean getSendSaleReturn() {
        return _sendSaleReturn;
    }
    
    public boolean getShowOriginalTransactionListUponEntry() {
        return _showOriginalTransactionListUponEntry;
    }

    public ThresholdStat getThresholdStat() {
        return _thresholdStat;
    }

    public void setCurrentCommissionModifiers(List<ICommissionModifier> modifiers) {
        // The caller's list is stored as it is; a later clear replaces the field with a new empty
        // list and leaves the caller's list unchanged.
        _commissionModifiers = modifiers;
    }

    public void setCurrentOrigTransactionId(PosTransactionId id) {
        _currentOrigTransId = id;
    }

    public void setCurrentReturnType(ReturnType type) {
        _currentReturnType = type;
    }

    /**
     * Set tax location.
     * 
     * @param argCurrentTaxLocation tax location
     */
    public void setCurrentTaxLocation(ITaxSystemLocation argCurrentTaxLocation) {
        _currentTaxLocation = argCurrentTaxLocation;
    }
    
    public void setReturnItemId(String itemId) {
        _returnItemId = itemId;
    }
    
    public void setReturnLookUpId(String lookupId) {
        _returnLookupId = lookupId;
    }
    
    /**
     * Saves the return lookup token.
     * 
     * @param argReturnLookupToken the token to save
     */
    public void setReturnLookupToken(String argReturnLookupToken) {
        this._returnLookupToken = argReturnLookupToken;
    }
    
    public void setReturnWithGiftReceipt(boolean giftReceipt) {
        // Always stores a non-null Boolean, so the getter returns null only before the first set
        // or after clearPreviousReturnInfo.
        _returnWithGiftReceipt = Boolean.valueOf(giftReceipt);
    }
    
    public void setReturnWithReceipt(boolean receipt) {
        _returnWithReceipt = Boolean.valueOf(receipt);
    }

    public void setSendSaleReturn(boolean sendSale) {
        // Once set, this flag stays non-null, because neither clear method resets it.
        _sendSaleReturn = Boolean.valueOf(sendSale);
    }
    
    public void setShowOriginalTransactionListUponEntry(boolean argShowOriginalTransactionListUponEntry) {
        this._showOriginalTransactionListUponEntry = argShowOriginalTransactionListUponEntry;
    }
    
    public void setThresholdStat(ThresholdStat argThresholdStat) {
        this._thresholdStat = argThresholdStat;
    }

    /**
     * Neither clear method resets the field holding this status, so a value set during one return
     * remains until it is set again.
     */
    public enum ThresholdStat {
        EVALUATED, VALIDATED
    }

}
