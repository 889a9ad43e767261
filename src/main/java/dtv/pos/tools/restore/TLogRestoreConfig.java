/*
 * Maps the elements and attributes of a POSLog transaction log onto setters of transaction and
 * line-item DAO objects. Two static tables pair dotted element paths with handler objects.
 * Proxy-target handlers choose the DAO interface a subtree fills, such as IRetailTransaction,
 * ISaleReturnLineItem or IDiscountLineItem. Property handlers name a setter together with a value
 * type or object factory, constant handlers set fixed codes, and put, ignore and forward-to-parent
 * handlers cover the other paths. The constructor hands both tables to ElementHandlerConfig and
 * then registers a separate POSLog handler carrying three modifiers, while POSLog.Transaction gets
 * a ProxyElement naming makePersistent and IPosTransaction.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.trl.ICustomerItemAccountModifier;
import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.tsn.SessionId;

import java.math.BigDecimal;

/**
 * Declares no instance fields, so its behaviour comes only from the two tables and the POSLog
 * entry added in the constructor. Long.TYPE in rows such as OperatorID, RetailStoreID and
 * SequenceNumber is the primitive long class, while POSLogControlTransaction.OperatorID passes the
 * boxed Long.class. Date and time rows pass a TimestampObjectFactory or DateObjectFactory in place
 * of a class, and TillID passes SessionId.class. Layaway ItemID goes to setScannedItemId, whereas
 * Sale and Return ItemID go to setItemId.
 */
public class TLogRestoreConfig extends ElementHandlerConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Each row is a two-element array, a dotted path string followed by its handler, the same
     * shape as ELEMENTS. The LineItem row gives PropertyAttribute the attribute name VoidFlag, the
     * setter name setVoid and Boolean.class, the same setter-plus-type pattern that
     * PropertyElement uses. The RetailTransaction row takes a TransactionStatusAttribute with no
     * arguments.
     */
    private static final Object[][] ATTRIBUTES = {
            // paths and attribute handlers

            {"RetailTransaction", new TransactionStatusAttribute()},
            {"RetailTransaction.LineItem", new PropertyAttribute<Boolean>(
                "VoidFlag", "setVoid", Boolean.class)},
    };

    /**
     * Keys mix full paths such as RetailTransaction.LineItem.Sale.ItemID with short ones such as
     * LineItem.BeginDateTime, OperatorID, Customer and dtv:LineItemProperty. The dtv: prefix is
     * part of the key text, so a new row must copy the exact element name, prefix included.
     * CompositeElement groups several handlers under one path: Sale, Return and Layaway each
     * select ISaleReturnLineItem and set setLineItemTypeCode to ITEM, plus a distinct
     * setSaleReturnLineItemTypeCode of SALE, RETURN or LAYAWAY. Rows whose second entry is null,
     * such as the whole dtv:GiftCardBalanceInquiry subtree, list a path with no handler object.
     */
    private static final Object[][] ELEMENTS = {
            // paths and element handlers

            {"Customer", new CustomerElement("setCustomerParty")},
            {"Customer.CustomerID", new PutElement<String>(String.class)},
            {"Customer.AlternateID", new PutElement<Long>(Long.class)},
            {"Customer.dtv:AlternateID", new PutElement<Long>(Long.class)},
            {"Customer.Name", new PutElement<String>(String.class)},

            {"Customer.Address", new ForwardToParentElement()},
            {"Customer.Address.AddressLine", new PutListElement<String>(String.class)},
            {"Customer.Address.City", new PutElement<String>(String.class)},
            {"Customer.Address.State", new PutElement<String>(String.class)},
            {"Customer.Address.PostalCode", new PutElement<String>(String.class)},
            {"Customer.Address.CountryCode", new PutElement<String>(String.class)},

            {"Customer.TelephoneNumber", new PutElement<String>(String.class)},
            {"Customer.eMail", new PutElement<String>(String.class)},
            {"Customer.AccountNumber", new PutElement<String>(String.class)},

            {"RetailTransaction.LineItem", new LineItemElement()},

            {"LineItem.BeginDateTime", new PropertyElement<>("setBeginDateTimestamp",
                    new TimestampObjectFactory())},
            {"LineItem.EndDateTime", new PropertyElement<>("setEndDateTimestamp",
                    new TimestampObjectFactory())},
            {"LineItem.SequenceNumber", new PropertyElement<Integer>("setRetailTransactionLineItemSequence", Integer.class)},

            {"RetailTransaction.LineItem.Discount", new ProxyTargetElement(IDiscountLineItem.class)},
            {"RetailTransaction.LineItem.Discount.Amount", new PropertyElement<BigDecimal>("setAmount", BigDecimal.class)},
            {"RetailTransaction.LineItem.Discount.Rounding", new IgnoreElement()},

            {"RetailTransaction", new CompositeElement(new ProxyTargetElement(IRetailTransaction.class),
                    new ConstantValueElement("setTransactionTypeCode",
                            "RETAIL_SALE"))},
            {"RetailTransaction.Total", new PropertyElement<BigDecimal>("setTotal", BigDecimal.class)},

            {"RetailTransaction.LineItem.CustomerOrderForPickup", null},

            {"RetailTransaction.LineItem.Layaway", new CompositeElement(
                    new ProxyTargetElement(ISaleReturnLineItem.class),
                    new ConstantValueElement("setLineItemTypeCode", "ITEM"),
                    new ConstantValueElement("setSaleReturnLineItemTypeCode", "LAYAWAY"))},
            {"RetailTransaction.LineItem.Layaway.ActualSalesUnitPrice", new PropertyElement<BigDecimal>("setUnitPrice", BigDecimal.class)},
            {"RetailTransaction.LineItem.Layaway.Description", new IgnoreElement()},
            {"RetailTransaction.LineItem.Layaway.ExtendedAmount", new CompositeElement(
                    new ObjectElement("setCustomerAccountModifier", ICustomerItemAccountModifier.class),
                    new PropertyElement("getCustomerAccountModifier." + "setItemAccountExtendedPrice", BigDecimal.class))},
            {"RetailTransaction.LineItem.Layaway.GiftReceiptFlag", null},
            {"RetailTransaction.LineItem.Layaway.ItemID", new PropertyElement<String>("setScannedItemId", String.class)},
            {"RetailTransaction.LineItem.Layaway.Quantity", new PropertyElement<BigDecimal>("setQuantity", BigDecimal.class)},
            {"RetailTransaction.LineItem.Layaway.RegularSalesUnitPrice", new PropertyElement<BigDecimal>("setBaseUnitPrice", BigDecimal.class)},
            {"RetailTransaction.LineItem.Layaway.UnitCostPrice", new IgnoreElement()},
            {"RetailTransaction.LineItem.Layaway.UnitListPrice", new IgnoreElement()},

            {"RetailTransaction.LineItem.PaymentOnAccount", new ForwardToParentElement()},
            {"RetailTransaction.LineItem.PaymentOnAccount.AccountNumber", new CompositeElement(
                    new ObjectElement("setCustomerAccountModifier", ICustomerItemAccountModifier.class),
                    new PropertyElement("getCustomerAccountModifier." + "setCustAccountId", String.class))},
            {"RetailTransaction.LineItem.PaymentOnAccount.Amount", new PropertyElement<BigDecimal>("setExtendedAmount", BigDecimal.class)},

            {"RetailTransaction.LineItem.PreviousLayaway", null},

            {"RetailTransaction.LineItem.Sale", new CompositeElement(new ProxyTargetElement(ISaleReturnLineItem.class),
                    new ConstantValueElement("setLineItemTypeCode", "ITEM"),
                    new ConstantValueElement("setSaleReturnLineItemTypeCode",
                            "SALE"))},
            {"RetailTransaction.LineItem.Sale.ActualSalesUnitPrice", new PropertyElement<BigDecimal>("setUnitPrice", BigDecimal.class)},
            {"RetailTransaction.LineItem.Sale.Description", new IgnoreElement()},
            {"RetailTransaction.LineItem.Sale.ExtendedAmount", new CompositeElement(
                    new PropertyElement("setExtendedAmount", BigDecimal.class),
                    new PropertyElement("setNetAmount", BigDecimal.class))
            },
            {"RetailTransaction.LineItem.Sale.GiftReceiptFlag", new IgnoreElement()},
            {"RetailTransaction.LineItem.Sale.ItemID", new PropertyElement<String>("setItemId", String.class)},
            {"RetailTransaction.LineItem.Sale.Quantity", new PropertyElement<BigDecimal>("setQuantity", BigDecimal.class)},
            {"RetailTransaction.LineItem.Sale.RegularSalesUnitPrice", new PropertyElement<BigDecimal>("setBaseUnitPrice", BigDecimal.class)},
            {"RetailTransaction.LineItem.Sale.SerialNumber", new PropertyElement<String>("setSerialNumber", String.class)},
            {"RetailTransaction.LineItem.Sale.UnitCostPrice", new IgnoreElement()},
            {"RetailTransaction.LineItem.Sale.UnitListPrice", new IgnoreElement()},

            {"RetailTransaction.LineItem.Return", new CompositeElement(new ProxyTargetElement(ISaleReturnLineItem.class),
                    new ConstantValueElement("setLineItemTypeCode", "ITEM"),
                    new ConstantValueElement("setSaleReturnLineItemTypeCode",
                            "RETURN"))},
            {"RetailTransaction.LineItem.Return.ActualSalesUnitPrice", new PropertyElement<BigDecimal>("setUnitPrice", BigDecimal.class)},
            {"RetailTransaction.LineItem.Return.Description", new IgnoreElement()},
            {"RetailTransaction.LineItem.Return.Disposal", new IgnoreElement()},
            {"RetailTransaction.LineItem.Return.ExtendedAmount", new CompositeElement(
                    new PropertyElement("setExtendedAmount", BigDecimal.class),
                    new PropertyElement("setNetAmount", BigDecimal.class))},
            {"RetailTransaction.LineItem.Return.ItemID", new PropertyElement<String>("setItemId", String.class)},
            {"RetailTransaction.LineItem.Return.Quantity", new PropertyElement<BigDecimal>("setQuantity", BigDecimal.class)},
            {"RetailTransaction.LineItem.Return.Reason", new PropertyElement<String>("setReturnReasonCode", String.class)},
            {"RetailTransaction.LineItem.Return.RegularSalesUnitPrice", new PropertyElement<BigDecimal>("setBaseUnitPrice", BigDecimal.class)},
            {"RetailTransaction.LineItem.Return.TransactionLink", new ForwardToParentElement()},
            {"RetailTransaction.LineItem.Return.TransactionLink.BusinessDayDate",
                    new PropertyElement<>("setOriginalBusinessDate",
                            new DateObjectFactory())},
            {"RetailTransaction.LineItem.Return.TransactionLink.RetailStoreID", new PropertyElement<Long>("setOriginalRetailLocationId", Long.TYPE)},
            {"RetailTransaction.LineItem.Return.TransactionLink.SequenceNumber", new PropertyElement<Long>("setOriginalTransactionSequence", Long.TYPE)},
            {"RetailTransaction.LineItem.Return.TransactionLink.WorkstationID", new PropertyElement<Long>("setOriginalWorkstationId", Long.TYPE)},
            {"RetailTransaction.LineItem.Return.UnitCostPrice", new IgnoreElement()},
            {"RetailTransaction.LineItem.Return.UnitListPrice", new IgnoreElement()},
            {"RetailTransaction.LineItem.Return.dtv:ReasonComment", new PropertyElement<String>("setReturnComment", String.class)},
            {"RetailTransaction.LineItem.Return.dtv:ReturnType", new PropertyElement<String>("setReturnTypeCode", String.class)},

            {"RetailTransaction.TransactionLink", null},
            {"RetailTransaction.TransactionLink.BusinessDayDate", null},
            {"RetailTransaction.TransactionLink.RetailStoreID", null},
            {"RetailTransaction.TransactionLink.SequenceNumber", null},
            {"RetailTransaction.TransactionLink.WorkstationID", null},
            {"dtv:LineItemProperty", new LineItemPropertyElement()},
            {"dtv:LineItemProperty.dtv:LineItemPropertyCode", new PutElement<String>(String.class)},
            {"dtv:LineItemProperty.dtv:LineItemPropertyValue", new PutElement<String>(String.class)},

            {"POSLog.Transaction", new ProxyElement("makePersistent", IPosTransaction.class)},
            {"POSLog.Transaction.BeginDateTime",
                    new PropertyElement<>("setBeginDatetimestamp",
                            new TimestampObjectFactory())},
            {"POSLog.Transaction.BusinessDayDate",
                    new PropertyElement<>("setBusinessDate",
                            new DateObjectFactory())},
            {"POSLog.Transaction.EndDateTime",
                    new PropertyElement<>("setEndDatetimestamp",
                            new TimestampObjectFactory())},
            {"OperatorID", new PropertyElement<Long>("setOperatorPartyId", Long.TYPE)},
            {"POSLog.Transaction.RetailStoreID", new PropertyElement<Long>("setRetailLocationId", Long.TYPE)},
            {"POSLog.Transaction.SequenceNumber", new PropertyElement<Long>("setTransactionSequence", Long.TYPE)},
            {"POSLog.Transaction.TillID", new PropertyElement<SessionId>("setSessionId", SessionId.class)},
            {"POSLog.Transaction.WorkstationID", new PropertyElement<Long>("setWorkstationId", Long.TYPE)},

            {"POSLogControlTransaction", new IgnoreElement()},
            {"POSLogControlTransaction.OperatorID", new PropertyElement<Long>("setOperatorPartyId", Long.class)},
            {"POSLogControlTransaction.dtv:AssignTill", new CompositeElement(new ForwardToParentElement(),
                    new ConstantValueElement("setTypeCode", "ASSIGN_DRAWER"))},
            {"POSLogControlTransaction.dtv:AssignTill.dtv:TillID", null},
            {"POSLogControlTransaction.dtv:AttachTill", new CompositeElement(new ForwardToParentElement(),
                    new ConstantValueElement("setTypeCode", "ATTACH_DRAWER"))},
            {"POSLogControlTransaction.dtv:AttachTill.dtv:TillID", null},
            {"POSLogControlTransaction.dtv:AttachTill.dtv:WorkstationID", null},
            {"POSLogControlTransaction.dtv:RemoveTill", new CompositeElement(new ForwardToParentElement(),
                    new ConstantValueElement("setTypeCode", "REMOVE_DRAWER"))},
            {"POSLogControlTransaction.dtv:RemoveTill.dtv:TillID", null},
            {"POSLogControlTransaction.dtv:RemoveTill.dtv:WorkstationID", null},

            {"ControlTransaction", new CompositeElement(
                    new ControlTransactionElement(),
                    new ConstantValueElement("setTransactionStatusCode", "COMPLETE"))},
            {"ControlTransaction.NoSale", new PutElement<String>(String.class)},
            {"ControlTransaction.ReasonCode", new PutElement<String>(String.class)},
            {"ControlTransaction.dtv:SystemCycleType", new IgnoreElement()},

            {"dtv:TransCancelReasonCode", new PropertyElement<String>("setTransactionCancelledReasonCode", String.class)},

            {"dtv:GiftCardBalanceInquiry", null},
            {"dtv:GiftCardBalanceInquiry.LineItem", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.BeginDateTime", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.SequenceNumber", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Amount", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Authorization", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Authorization.AuthorizationCode", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Authorization.AuthorizationDateTime", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Authorization.ReferenceNumber", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Authorization.RequestedAmount", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.TenderID", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Voucher", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Voucher.Description", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Voucher.ExpirationDate", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Voucher.FaceValueAmount", null},
            {"dtv:GiftCardBalanceInquiry.LineItem.Tender.Voucher.UnspentAmount", null},
    };

    /**
     * Registers the element and attribute handlers, plus a POSLog handler
     * that applies the transaction modifiers.
     */
    public TLogRestoreConfig() {
        // Several ELEMENTS rows are easy to break when edited. The Sale and Return ExtendedAmount
        // rows send one value to both setExtendedAmount and setNetAmount. The Layaway
        // ExtendedAmount and PaymentOnAccount.AccountNumber rows list an ObjectElement for
        // setCustomerAccountModifier before a property whose method string reads that modifier
        // back through getCustomerAccountModifier. The two literals join at compile time into
        // getCustomerAccountModifier.setItemAccountExtendedPrice or
        // getCustomerAccountModifier.setCustAccountId. Return.TransactionLink forwards to its
        // parent, so its child rows set the original business date, store, workstation and
        // sequence on the return line itself.
        super(ELEMENTS, ATTRIBUTES);

        // The POSLog handler needs addModifier calls after it is constructed, which a static table
        // row cannot make. ELEMENTS has no row for the bare POSLog path, only paths below it such
        // as POSLog.Transaction.
        PosLogElement posLogElement = new PosLogElement();
        posLogElement.addModifier(new TaxGroupRuleModifier());
        posLogElement.addModifier(new GrossAmountModifier());
        // PersistTransactionModifier is added last, after TaxGroupRuleModifier and
        // GrossAmountModifier. A new modifier meant to act before persisting belongs above this
        // call if PosLogElement applies modifiers in the order they were added.
        posLogElement.addModifier(new PersistTransactionModifier());
        // Java requires super(...) to come first in a constructor, so this entry is added only
        // after both tables have been handed over. Control transactions are handled by table rows
        // instead. ControlTransaction pairs ControlTransactionElement with a COMPLETE status code.
        // The dtv:AssignTill, dtv:AttachTill and dtv:RemoveTill rows forward to their parent while
        // setting ASSIGN_DRAWER, ATTACH_DRAWER or REMOVE_DRAWER through setTypeCode.
        put("POSLog", posLogElement);
    }

}
