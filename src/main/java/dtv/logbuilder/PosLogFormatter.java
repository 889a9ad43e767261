/*
 * Turns one point-of-sale transaction into an indented XML string by checking its interface type
 * and handing it to one writer method per kind: retail, tender control, timeclock, inventory, or a
 * plain control transaction. Each call to format builds a fresh instance, and all the private
 * writers share its buffer and indentation. They nest elements through open, add and close, and
 * must call open and close in matching pairs. Because add skips nulls and close erases a bare
 * element left empty, unset data drops out without checks at each field. Amounts pass through
 * money for a currency scale, and dates through day or the timestamp pattern in add.
 */
package dtv.logbuilder;

import dtv.xst.dao.com.IReasonCode;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.crm.IPartyLocaleInformation;
import dtv.xst.dao.inv.IInventoryDocument;
import dtv.xst.dao.inv.IInventoryDocumentLineItem;
import dtv.xst.dao.inv.IInventoryTransaction;
import dtv.xst.dao.thr.ITimecardJournal;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.dao.trl.IAuthorizableLineItem;
import dtv.xst.dao.trl.ICommissionModifier;
import dtv.xst.dao.trl.ICustomerItemAccountModifier;
import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.IRetailTransactionLineItemProperty;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.ISaleTaxModifier;
import dtv.xst.dao.trl.ITaxLineItem;
import dtv.xst.dao.trl.RetailPriceModifierReasonCode;
import dtv.xst.dao.trn.INoSaleTransaction;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.ITransactionNotes;
import dtv.xst.dao.tsn.ITenderControlTransaction;
import dtv.xst.dao.tsn.ITenderCount;
import dtv.xst.dao.tsn.ITenderDenominationCount;
import dtv.xst.dao.tsn.ITenderTypeCount;
import dtv.xst.dao.ttr.IAccountCreditTenderLineItem;
import dtv.xst.dao.ttr.ICheckTenderLineItem;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.IIdentityVerification;
import dtv.xst.dao.ttr.ITenderLineItem;
import dtv.xst.dao.ttr.IVoucher;
import dtv.xst.dao.ttr.IVoucherTenderLineItem;
import dtv.xst.daocommon.LocaleInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Writes a transaction as the <code>Transaction</code> element of a POSLog (ARTS IXRetail with the
 * <code>dtv:</code> extensions), in the elements and attributes that TLogRestore reads back
 * (<code>dtv.pos.tools.restore.TLogRestoreConfig</code> and the configurations merged with it), so that a written
 * transaction restores to the same transaction. Values that are not set are left out.
 */
public final class PosLogFormatter {

    /** The start tag of the root element of a POSLog file (name and namespaces). */
    public static final String ROOT = "POSLog xmlns=\"http://www.nrf-arts.org/IXRetail/namespace/\""
            + " xmlns:dtv=\"http://www.datavantagecorp.com/xstore/\"";

    /** Transaction status codes as POSLog writes them (TransactionStatusAttribute reads them back). */
    private static final Map<String, String> STATUS = Map.of("COMPLETE", "Delivered", "CANCEL", "Failed", "NEW",
            "inProcess", "SUSPEND", "Suspended", "VOID", "TransactionVoided");

    /** Control transaction reasons by type code (ControlTransactionElement reads them back). */
    private static final Map<String, String> CONTROL_REASON = Map.of("SYSTEM_OPEN", "Store Open", "SYSTEM_CLOSE",
            "Store Close", "WORKSTATION_OPEN", "Register Open", "WORKSTATION_CLOSE", "Register Close");

    /** Tender control elements by type code (TenderControlConfig). */
    private static final Map<String, String> TENDER_CONTROL = Map.of("PAID_IN", "PaidIn", "PAID_OUT", "PaidOut",
            "ISSUE_TILL_STARTING_CASH", "dtv:AssignTillTenderTransfer", "BANK_DEPOSIT", "dtv:BankDeposit",
            "BEGINCOUNT", "dtv:BeginTillCount", "ENDCOUNT", "dtv:TillClosingCount");

    /**
     * Output buffer that every writer appends to; format returns its contents. Close may also cut
     * the buffer back to remove an empty element.
     */
    private final StringBuilder xml_ = new StringBuilder();
    /**
     * Current indentation. It starts at two spaces because the Transaction element sits inside the
     * root element. Each open lengthens it by two spaces and each close shortens it by two, so an
     * unmatched close on an empty indent would fail in substring.
     */
    private String indent_ = "  ";

    /**
     * Instances are created only inside format, one per transaction, so the buffer and indent
     * never carry over between calls.
     */
    private PosLogFormatter() {
    }

    /**
     * @param argTransaction a transaction
     * @return its <code>Transaction</code> element, indented for the root element of a POSLog file
     */
    public static String format(IPosTransaction argTransaction) {
        // A new formatter each call gives a clean buffer and the starting indent of two spaces.
        PosLogFormatter f = new PosLogFormatter();
        f.open("Transaction");
        f.add("RetailStoreID", argTransaction.getRetailLocationId());
        f.add("WorkstationID", argTransaction.getWorkstationId());
        f.add("TillID", argTransaction.getSessionId());
        f.add("SequenceNumber", argTransaction.getTransactionSequence());
        f.add("BusinessDayDate", day(argTransaction.getBusinessDate()));
        f.add("BeginDateTime", argTransaction.getBeginDateTimestamp());
        f.add("EndDateTime", argTransaction.getEndDateTimestamp());
        f.add("OperatorID", argTransaction.getOperatorPartyId());
        f.add("dtv:TransCancelReasonCode", argTransaction.getTransactionCancelledReasonCode());
        // The branches are tested in order, so a transaction that implements more than one of
        // these interfaces is written only by the first one that matches.
        if (argTransaction instanceof IRetailTransaction) {
            f.retailTransaction((IRetailTransaction) argTransaction);
        }
        else if (argTransaction instanceof ITenderControlTransaction) {
            f.tenderControlTransaction((ITenderControlTransaction) argTransaction);
        }
        else if (argTransaction instanceof ITimeclockTransaction) {
            f.timeclockTransaction((ITimeclockTransaction) argTransaction);
        }
        else if (argTransaction instanceof IInventoryTransaction) {
            // The inventory document may be null. That case is handled inside
            // inventoryTransaction, which then leaves InventoryTransaction empty.
            f.inventoryTransaction(((IInventoryTransaction) argTransaction).getInventoryDocument());
        }
        else {
            // Any other transaction kind is written as a ControlTransaction.
            f.open("ControlTransaction");
            if (argTransaction instanceof INoSaleTransaction) {
                // The Boolean is written through toString, giving the text true.
                f.add("NoSale", true);
                f.add("ReasonCode", ((INoSaleTransaction) argTransaction).getNoSaleReasonCode());
            }
            else {
                // The transaction type code is looked up in the reason map, for example
                // WORKSTATION_OPEN gives Register Open. An unmapped code yields null, so
                // ReasonCode is skipped and the empty ControlTransaction is then removed by close.
                f.add("ReasonCode", CONTROL_REASON.get(argTransaction.getTransactionTypeCode()));
            }
            f.close("ControlTransaction");
        }
        f.close("Transaction");
        return f.xml_.toString();
    }

    private void retailTransaction(IRetailTransaction argTransaction) {
        String status = argTransaction.getTransactionStatusCode();
        // A null status leaves the attribute out. A mapped code is translated, for example
        // COMPLETE becomes Delivered. Any other code, such as X, is written as dtv:X.
        open("RetailTransaction", "TransactionStatus",
                (status == null) ? null : STATUS.getOrDefault(status, "dtv:" + status));
        IParty customer = argTransaction.getCustomerParty();
        if (customer != null) {
            open("Customer");
            add("CustomerID", customer.getCustomerId());
            add("AlternateID", customer.getPartyId());
            // the name parts in the order that CustomerElement reads them
            add("Name", Stream.of(customer.getSalutation(), customer.getFirstName(), customer.getMiddleName(),
                    customer.getLastName(), customer.getSuffix()).filter(Objects::nonNull)
                    .reduce((a, b) -> a + " " + b).orElse(null));
            // Writes one Address element per locale record. The two AddressLine elements hold
            // address1 and then the apartment, and either one is skipped when it is null.
            for (IPartyLocaleInformation address : customer.getPartyLocaleInformations()) {
                open("Address");
                add("AddressLine", address.getAddress1());
                add("AddressLine", address.getApartment());
                add("City", address.getCity());
                add("State", address.getState());
                add("PostalCode", address.getPostalCode());
                add("CountryCode", address.getCountry());
                close("Address");
            }
            add("TelephoneNumber", customer.getTelephone1());
            add("eMail", customer.getEmailAddress());
            close("Customer");
        }
        // Line items are written in the order the transaction returns them, before the Total.
        for (IRetailTransactionLineItem line : argTransaction.getRetailTransactionLineItems()) {
            lineItem(line);
        }
        add("Total", money(argTransaction.getTotal()));
        close("RetailTransaction");
    }

    private void lineItem(IRetailTransactionLineItem argLine) {
        // The entry method comes from the first interface that matches: sale or return, then
        // authorizable, then voucher tender. Any other line gives null, so the attribute is left
        // out.
        String entryMethod = (argLine instanceof ISaleReturnLineItem)
                ? ((ISaleReturnLineItem) argLine).getItemIdEntryMethodCode()
                : (argLine instanceof IAuthorizableLineItem) ? ((IAuthorizableLineItem) argLine).getEntryMethodCode()
                        : (argLine instanceof IVoucherTenderLineItem)
                                ? ((IVoucherTenderLineItem) argLine).getEntryMethodCode() : null;
        // VoidFlag is always a non-null string, so LineItem always has an attribute and close
        // never drops it.
        open("LineItem", "VoidFlag", String.valueOf(argLine.getVoid()), "EntryMethod", entryMethod);
        if (argLine instanceof ISaleReturnLineItem) {
            saleReturnLine((ISaleReturnLineItem) argLine);
        }
        else if (argLine instanceof ITaxLineItem) {
            ITaxLineItem tax = (ITaxLineItem) argLine;
            tax(tax.getTaxAuthorityId(), tax.getTaxableAmount(), tax.getTaxAmount(), tax.getTaxPercentage(),
                    tax.getTaxLocationId(), tax.getTaxOverride(), tax.getRawTaxAmount(), tax.getRawTaxPercentage(),
                    tax.getTaxOverrideReasonCode());
        }
        else if (argLine instanceof ITenderLineItem) {
            tenderLine((ITenderLineItem) argLine);
        }
        else if (argLine instanceof IDiscountLineItem) {
            open("Discount");
            add("Amount", money(((IDiscountLineItem) argLine).getAmount()));
            close("Discount");
        }
        // The sequence number and timestamps come after the type-specific child, inside the same
        // LineItem.
        add("SequenceNumber", argLine.getRetailTransactionLineItemSequence());
        add("BeginDateTime", argLine.getBeginDateTimestamp());
        add("EndDateTime", argLine.getEndDateTimestamp());
        for (IRetailTransactionLineItemProperty property : argLine.getProperties()) {
            // The first non-null of the string, decimal and date values is used. A decimal is
            // written plainly without money scaling, and a date uses the full timestamp pattern in
            // add.
            Object value = (property.getStringValue() != null) ? property.getStringValue()
                    : (property.getDecimalValue() != null) ? property.getDecimalValue() : property.getDateValue();
            open("dtv:LineItemProperty");
            add("dtv:LineItemPropertyCode", property.getPropertyCode());
            add("dtv:LineItemPropertyValue", value);
            close("dtv:LineItemProperty");
        }
        close("LineItem");
    }

    private void saleReturnLine(ISaleReturnLineItem argLine) {
        String type = argLine.getSaleReturnLineItemTypeCode();
        // LAYAWAY maps to Layaway and RETURN to Return. Any other type code, null included, is
        // written as Sale.
        String tag = "LAYAWAY".equals(type) ? "Layaway" : "RETURN".equals(type) ? "Return" : "Sale";
        open(tag);
        // A layaway line reports the scanned item id rather than the item id.
        add("ItemID", "Layaway".equals(tag) ? argLine.getScannedItemId() : argLine.getItemId());
        add("SerialNumber", argLine.getSerialNumber());
        add("RegularSalesUnitPrice", money(argLine.getBaseUnitPrice()));
        add("ActualSalesUnitPrice", money(argLine.getUnitPrice()));
        ICustomerItemAccountModifier account = argLine.getCustomerAccountModifier();
        // For a layaway, the extended amount comes from the customer account modifier. If there is
        // no modifier the value is null and the element is omitted.
        add("ExtendedAmount", money("Layaway".equals(tag)
                ? ((account == null) ? null : account.getItemAccountExtendedPrice()) : argLine.getExtendedAmount()));
        add("Quantity", argLine.getQuantity());
        if ("Return".equals(tag)) {
            add("Reason", argLine.getReturnReasonCode());
            add("dtv:ReasonComment", argLine.getReturnComment());
            add("dtv:ReturnType", argLine.getReturnTypeCode());
            // TransactionLink is written only when the original business date is set. The other
            // original fields may still be null and are then skipped one by one.
            if (argLine.getOriginalBusinessDate() != null) {
                open("TransactionLink");
                add("RetailStoreID", argLine.getOriginalRetailLocationId());
                add("WorkstationID", argLine.getOriginalWorkstationId());
                add("SequenceNumber", argLine.getOriginalTransactionSequence());
                add("BusinessDayDate", day(argLine.getOriginalBusinessDate()));
                close("TransactionLink");
            }
        }
        // Price modifiers, then tax modifiers, then commission associates are nested inside the
        // sale, return or layaway element, in that order.
        for (IRetailPriceModifier modifier : argLine.getRetailPriceModifiers()) {
            priceModifier(modifier);
        }
        for (ISaleTaxModifier tax : argLine.getSaleTaxModifiers()) {
            tax(tax.getTaxAuthorityId(), tax.getTaxableAmount(), tax.getTaxAmount(), tax.getTaxPercentage(),
                    tax.getTaxLocationId(), tax.getTaxOverride(), tax.getRawTaxAmount(), tax.getRawTaxPercentage(),
                    tax.getTaxOverrideReasonCode());
        }
        for (ICommissionModifier commission : argLine.getCommissionModifiers()) {
            open("Associate");
            add("AssociateID", commission.getEmployeePartyId());
            close("Associate");
        }
        close(tag);
    }

    /** A price modifier, as RetailPriceModifierElement reads the amount and promotion back for its reason. */
    private void priceModifier(IRetailPriceModifier argModifier) {
        String reason = argModifier.getRetailPriceModifierReasonCode();
        // A price override also counts as a price change, so override implies priceChange.
        boolean override = RetailPriceModifierReasonCode.PRICE_OVERRIDE.getName().equals(reason);
        boolean priceChange = override || RetailPriceModifierReasonCode.PROMPT_PRICE_CHANGE.getName().equals(reason);
        boolean deal = RetailPriceModifierReasonCode.DEAL.getName().equals(reason)
                || RetailPriceModifierReasonCode.BASE_PRICE_RULE.getName().equals(reason);
        boolean discount = RetailPriceModifierReasonCode.LINE_ITEM_DISCOUNT.getName().equals(reason)
                || RetailPriceModifierReasonCode.TRANSACTION_DISCOUNT.getName().equals(reason);
        open("RetailPriceModifier");
        add("SequenceNumber", argModifier.getRetailPriceModifierSequenceNbr());
        // For overrides and prompted price changes the amount written is the price change amount;
        // for every other reason it is the modifier amount.
        add("Amount", money(priceChange ? argModifier.getPriceChangeAmount() : argModifier.getAmount()));
        // Written only for overrides where both values are set. For example an amount of 8.00 and
        // a price change of 2.00 give a PreviousPrice of 10.00.
        if (override && argModifier.getAmount() != null && argModifier.getPriceChangeAmount() != null) {
            add("PreviousPrice", money(argModifier.getAmount().add(argModifier.getPriceChangeAmount())));
        }
        add("ReasonCode", reason);
        // The promotion id comes from the deal id for deal and base price rule reasons, from the
        // discount code for line and transaction discounts, and from the promotion id otherwise.
        add("PromotionID", deal ? argModifier.getDealId()
                : discount ? argModifier.getDiscountCode() : argModifier.getPromotionId());
        add("dtv:DiscountReasonCode", argModifier.getDiscountReasonCode());
        add("dtv:DiscountReasonCodeComment", argModifier.getNotes());
        add("dtv:Voided", argModifier.getVoid());
        add("dtv:SerialNumber", argModifier.getSerialNumber());
        close("RetailPriceModifier");
    }

    /**
     * Shared by tax line items and sale tax modifiers, so both produce an identical Tax element.
     */
    private void tax(String argAuthority, BigDecimal argTaxable, BigDecimal argAmount, BigDecimal argPercent,
            String argLocation, boolean argOverride, BigDecimal argRawAmount, BigDecimal argRawPercent,
            String argOverrideReason) {
        open("Tax");
        add("TaxAuthority", argAuthority);
        add("TaxableAmount", money(argTaxable));
        add("Amount", money(argAmount));
        // Percentages are written with toPlainString and keep their own scale, unlike amounts,
        // which go through money.
        add("Percent", argPercent);
        add("dtv:TaxLocationId", argLocation);
        // The TaxOverride block appears only when the override flag is true. Inside it, any null
        // original values are skipped.
        if (argOverride) {
            open("TaxOverride");
            add("OriginalTaxAmount", money(argRawAmount));
            add("OriginalTaxPercent", argRawPercent);
            add("ReasonCode", argOverrideReason);
            close("TaxOverride");
        }
        close("Tax");
    }

    private void tenderLine(ITenderLineItem argLine) {
        String status = argLine.getTenderStatusCode();
        // TypeCode is Refund only for the status Refund; every other status, null included, gives
        // Sale. ChangeFlag is added only for the status Change. Since TypeCode is always set,
        // Tender is never dropped.
        open("Tender", "TypeCode", "Refund".equals(status) ? "Refund" : "Sale", "ChangeFlag",
                "Change".equals(status) ? "true" : null);
        add("TenderID", argLine.getTenderId());
        add("Amount", money(argLine.getAmount()));
        if (argLine instanceof ICreditDebitTenderLineItem) {
            ICreditDebitTenderLineItem card = (ICreditDebitTenderLineItem) argLine;
            // If the code, reference and Ps2000 are all null, close removes the empty
            // Authorization element.
            authorization(card.getAuthorizationCode(), card.getBankReferenceNumber(), card.getPs2000());
            open("CreditDebit");
            add("ExpirationDate", card.getExpirationDateString());
            add("PrimaryAccountNumber", card.getAccountNumber());
            close("CreditDebit");
        }
        else if (argLine instanceof ICheckTenderLineItem) {
            ICheckTenderLineItem check = (ICheckTenderLineItem) argLine;
            // Checks supply only an authorization code, so the other two elements are skipped.
            authorization(check.getAuthorizationCode(), null, null);
            open("Check");
            add("AccountNumber", check.getCheckAccountNumber());
            add("BankID", check.getBankId());
            add("CheckNumber", check.getCheckSequenceNumber());
            close("Check");
        }
        else if (argLine instanceof IAccountCreditTenderLineItem) {
            open("dtv:AccountCredit");
            add("AccountNumber", ((IAccountCreditTenderLineItem) argLine).getCustAccountId());
            close("dtv:AccountCredit");
        }
        else if (argLine instanceof IVoucherTenderLineItem && ((IVoucherTenderLineItem) argLine).getVoucher() != null) {
            IVoucher voucher = ((IVoucherTenderLineItem) argLine).getVoucher();
            open("Voucher");
            add("SerialNumber", voucher.getSerialNumber());
            // The description is written only when both codes are set, for example A and B give A
            // - B.
            if (voucher.getIssueTypeCode() != null && voucher.getVoucherTypeCode() != null) {
                add("Description", voucher.getIssueTypeCode() + " - " + voucher.getVoucherTypeCode());
            }
            add("ExpirationDate", day(voucher.getExpirationDate()));
            add("FaceValueAmount", money(voucher.getFaceValueAmount()));
            add("UnspentAmount", money(voucher.getUnspentBalanceAmount()));
            close("Voucher");
        }
        // Writes one CustomerVerification per identity record. Birthdate applies only to check
        // tenders. PersonalID keeps its IDType attribute unless the code is null, in which case an
        // empty PersonalID is removed, and an empty CustomerVerification after it.
        for (IIdentityVerification id : argLine.getIdentityVerifications()) {
            open("CustomerVerification");
            if (argLine instanceof ICheckTenderLineItem) {
                add("Birthdate", day(((ICheckTenderLineItem) argLine).getCustomerBirthDate()));
            }
            open("PersonalID", "IDType", id.getIdTypeCode());
            add("IDNumber", id.getIdNumber());
            add("Issuer", id.getIssuingAuthority());
            close("PersonalID");
            close("CustomerVerification");
        }
        // An empty string is not null, so add writes an empty TenderChange element that acts as a
        // marker.
        if (argLine.getChange()) {
            add("TenderChange", "");
        }
        close("Tender");
    }

    private void authorization(String argCode, String argReference, String argPs2000) {
        open("Authorization");
        add("AuthorizationCode", argCode);
        add("ReferenceNumber", argReference);
        add("dtv:Ps2000", argPs2000);
        close("Authorization");
    }

    private void tenderControlTransaction(ITenderControlTransaction argTransaction) {
        open("TenderControlTransaction");
        add("dtv:InboundTillID", argTransaction.getInboundTenderRepositoryId());
        add("dtv:OutboundTillID", argTransaction.getOutboundTenderRepositoryId());
        // Only the mapped type codes get an inner element. For any other code the tag is null and
        // the counts are written directly under TenderControlTransaction.
        String tag = TENDER_CONTROL.get(argTransaction.getTypeCode());
        // Records the buffer length before the typed element opens, so a later check can tell
        // whether close removed it.
        int start = xml_.length();
        if (tag != null) {
            open(tag);
            add("Amount", money(argTransaction.getAmount()));
            IReasonCode reason = argTransaction.getReasonCode();
            add("Reason", (reason == null) ? null : reason.getReasonCode());
        }
        // the counts are flat siblings, each followed by its parts; TenderTypeCountFilter nests them on reading
        for (ITenderTypeCount typeCount : argTransaction.getTenderTypeCounts()) {
            // The TenderType attribute keeps this element from being dropped when the code is set.
            // Its parts follow as siblings, as the comment above describes.
            open("dtv:TenderTypeCount", "TenderType", typeCount.getTenderTypeCode());
            total("dtv:TenderTypeTotal", typeCount.getAmount(), typeCount.getDifferenceAmount());
            close("dtv:TenderTypeCount");
            for (ITenderCount count : typeCount.getTenderCounts()) {
                open("dtv:TenderCount", "TenderId", count.getTenderId());
                total("TenderTotal", count.getAmount(), count.getDifferenceAmount());
                close("dtv:TenderCount");
                for (ITenderDenominationCount denomination : count.getTenderDenominationCounts()) {
                    open("dtv:TenderDenominationCount", "TenderDenominationId", denomination.getDenominationId());
                    total("dtv:TenderDenominationTotal", denomination.getAmount(),
                            denomination.getDifferenceAmount());
                    close("dtv:TenderDenominationCount");
                }
            }
        }
        if (tag != null) {
            close(tag);
            // If the length is back to start, close erased the typed element because it had no
            // amount, reason or counts. Re-adding it as an empty element keeps the transaction
            // type in the output.
            if (xml_.length() == start) {
                add(tag, ""); // the element names the type
            }
        }
        close("TenderControlTransaction");
    }

    /**
     * When both the amount and the difference are null, nothing is written, since the element has
     * no attributes.
     */
    private void total(String argTag, BigDecimal argAmount, BigDecimal argDifference) {
        open(argTag);
        add("Amount", money(argAmount));
        add("DifferenceAmount", money(argDifference));
        close(argTag);
    }

    private void timeclockTransaction(ITimeclockTransaction argTransaction) {
        open("dtv:TimeClockTransaction");
        add("dtv:EntryCode", argTransaction.getTimeclockEntryCodes());
        add("dtv:WorkCode", argTransaction.getWorkCodesId());
        // Writes one Comment per note; a note whose text is null is skipped.
        for (ITransactionNotes note : argTransaction.getTransactionNotes()) {
            add("dtv:Comment", note.getNote());
        }
        ITimecardJournal journal = argTransaction.getTimecardJournal();
        // Clock times and the delete flag are written only when a timecard journal exists. The
        // times are Dates, so add gives them the full timestamp pattern.
        if (journal != null) {
            add("dtv:ClockInTime", journal.getClockInDateTime());
            add("dtv:ClockOutTime", journal.getClockOutDateTime());
            add("dtv:DeleteFlag", journal.getDelete());
        }
        close("dtv:TimeClockTransaction");
    }

    private void inventoryTransaction(IInventoryDocument argDocument) {
        open("InventoryTransaction");
        if (argDocument != null) {
            // The type code RECEIVING selects ReceiveInventory. Every other code, null included,
            // selects TransferOut.
            String tag = "RECEIVING".equals(argDocument.getDocumentTypeCode()) ? "ReceiveInventory" : "TransferOut";
            open(tag);
            add("DocumentID", argDocument.getDocumentId());
            add("DocumentStatus", argDocument.getStatusCode());
            // String concatenation never yields null, so this element is always written, for
            // example type A and subtype B give A_B. A null part appears as the text null.
            add("DocumentTypeDescription",
                    argDocument.getDocumentTypeCode() + "_" + argDocument.getDocumentSubtypeCode());
            // If this value is a Date, add writes it with the full timestamp pattern rather than
            // as a day.
            add("ExpectedDeliveryDate", argDocument.getExpectedDeliveryDate());
            add("OriginatorID", argDocument.getOriginatorId());
            add("RetailStoreID", argDocument.getRetailLocationId());
            // Writes one LineItem per document line, with the expected count before the received
            // count.
            for (IInventoryDocumentLineItem line : argDocument.getInventoryDocumentLineItems()) {
                open("LineItem");
                add("LineItemNumber", line.getInventoryDocumentLineNumber());
                add("ItemID", line.getItemId());
                add("CartonNumber", line.getCartonId());
                add("QuantityOrdered", line.getExpectedCount());
                add("QuantityReceived", line.getUnitCount());
                close("LineItem");
            }
            close(tag);
        }
        close("InventoryTransaction");
    }

    /** Opens an element; the attributes are name and value pairs, those without a value left out. */
    private void open(String argTag, String... argAttributes) {
        xml_.append(indent_).append('<').append(argTag);
        // The varargs are read as name and value pairs, so their count must be even or index i + 1
        // runs past the array.
        for (int i = 0; i < argAttributes.length; i += 2) {
            // An attribute whose value is null is left out entirely.
            if (argAttributes[i + 1] != null) {
                // Only the value is escaped; attribute names are fixed strings.
                xml_.append(' ').append(argAttributes[i]).append("=\"").append(escape(argAttributes[i + 1]))
                        .append('"');
            }
        }
        xml_.append(">\n");
        // Children of this element are indented two more spaces.
        indent_ += "  ";
    }

    /** Closes an element; one without attributes and content is left out. */
    private void close(String argTag) {
        // The indent shrinks first so that the end tag lines up with its start tag.
        indent_ = indent_.substring(2);
        // This is exactly the line open writes for this tag when there are no attributes.
        String empty = indent_ + "<" + argTag + ">\n";
        // If the buffer still ends with that bare start tag, the element got no content and is cut
        // away. For example, Discount with a null amount leaves nothing behind. The length check
        // is needed because a buffer one character shorter than the tag would otherwise match -1
        // == -1 and call setLength with -1.
        if (xml_.length() >= empty.length() && xml_.lastIndexOf(empty) == xml_.length() - empty.length()) {
            xml_.setLength(xml_.length() - empty.length());
        }
        else {
            xml_.append(indent_).append("</").append(argTag).append(">\n");
        }
    }

    /** Adds an element holding a value, unless the value is null. */
    private void add(String argTag, Object argValue) {
        // Null values are skipped, while an empty string still writes an empty element.
        if (argValue != null) {
            // Dates use a millisecond timestamp in the default time zone. BigDecimal uses
            // toPlainString, so 1E+3 becomes 1000 rather than scientific notation. Everything else
            // uses toString.
            String text = (argValue instanceof Date)
                    ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format((Date) argValue)
                    : (argValue instanceof BigDecimal) ? ((BigDecimal) argValue).toPlainString() : argValue.toString();
            xml_.append(indent_).append('<').append(argTag).append('>').append(escape(text)).append("</")
                    .append(argTag).append(">\n");
        }
    }

    /** A date as a day (yyyy-MM-dd), or null. */
    private static String day(Date argDate) {
        // A null date gives null, so the caller's add skips the element.
        return (argDate == null) ? null : new SimpleDateFormat("yyyy-MM-dd").format(argDate);
    }

    /** An amount with at least the currency's fraction digits, and no digits lost. */
    private static BigDecimal money(BigDecimal argAmount) {
        // The scale is the larger of the currency's fraction digits and the scale once trailing
        // zeros are stripped, so digits are only added or trailing zeros dropped and no rounding
        // is needed. With two fraction digits, 5 becomes 5.00, 10.500 becomes 10.50, 1.2345 stays
        // 1.2345, and 100, whose stripped scale is -2, becomes 100.00.
        return (argAmount == null) ? null
                : argAmount.setScale(Math.max(LocaleInfo.getCurrencyFractionDigits(),
                        argAmount.stripTrailingZeros().scale()));
    }

    private static String escape(String argText) {
        // The ampersand is replaced first so the ampersands inside the later entities are not
        // escaped again. Apostrophes are left alone because attribute values are wrapped in double
        // quotes.
        return argText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
