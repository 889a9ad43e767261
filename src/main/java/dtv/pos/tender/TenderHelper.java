package dtv.pos.tender;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataProperty;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.data2.access.exception.PersistenceException;
import dtv.hardware.events.IHardwareInputEvent;
import dtv.hardware.sigcap.ISignature;
import dtv.hardware.sigcap.Signature;
import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.pos.common.CommonHelper;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.OpExecutionException;
import dtv.pos.common.TransactionHelper;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.framework.tender.ITenderHelper;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.pos.iframework.type.VoucherActivityCodeType;
import dtv.pos.register.type.LineItemType;
import dtv.pos.tender.voucher.config.ActivityConfig;
import dtv.pos.tender.voucher.config.VoucherCategoryConfig;
import dtv.pos.tender.voucher.config.VoucherConfig;
import dtv.pos.tender.voucher.config.VoucherConfigHelper;
import dtv.pos.tender.voucher.config.VoucherRootConfig;
import dtv.tenderauth.IAuthFactory;
import dtv.tenderauth.IAuthProcess;
import dtv.util.CurrencyUtils;
import dtv.util.DateUtils;
import dtv.util.IDateProvider;
import dtv.util.Money;
import dtv.util.NumberUtils;
import dtv.util.StringUtils;
import dtv.util.common.CommonConstants;
import dtv.util.config.IHasSourceDescription;
import dtv.util.crypto.EncString;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.cleandto.tnd.TenderDenomination;
import dtv.xst.cleandto.tnd.TenderOptions;
import dtv.xst.cleandto.tnd.TenderType;
import dtv.xst.cleandto.tnd.TenderUserSettings;
import dtv.xst.dao.cat.ICustomerAccountPlan;
import dtv.xst.dao.sec.IGroup;
import dtv.xst.dao.tnd.TenderCategory;
import dtv.xst.dao.tnd.TenderId;
import dtv.xst.dao.tnd.TenderStatus;
import dtv.xst.dao.trl.IAuthorizableLineItem;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.IRetailTransactionLineItemProperty;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IVoucherLineItem;
import dtv.xst.dao.trl.IVoucherSaleLineItem;
import dtv.xst.dao.trl.RetailTransactionLineItemId;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.ttr.IAccountCreditTenderLineItem;
import dtv.xst.dao.ttr.IAuthorizableTenderLineItem;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.IIdentityVerification;
import dtv.xst.dao.ttr.ITenderLineItem;
import dtv.xst.dao.ttr.ITenderSignature;
import dtv.xst.dao.ttr.IVoucher;
import dtv.xst.dao.ttr.IVoucherHistory;
import dtv.xst.dao.ttr.IVoucherTenderLineItem;
import dtv.xst.dao.ttr.TenderSignatureId;
import dtv.xst.dao.ttr.VoucherHistoryId;
import dtv.xst.dao.ttr.VoucherId;
import dtv.xst.daocommon.ExchangeRateHelper;
import dtv.xst.daocommon.IExchangeRate;
import dtv.xst.daocommon.ITenderSelection;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Common tender functionality
 */
public class TenderHelper implements ITenderHelper {

    /**
     * {@value}
     */
    public static final String SEQ_TYPE_VOUCHER_HISTORY_SEQ = "VOUCHER_HISTORY_SEQ";

    /**
     * The logger
     */
    private static final Logger LOG = LogManager.getLogger(TenderHelper.class);

    /**
     * Query to find previous credit card return
     */
    private static final IQueryKey<ITenderLineItem> PREVIOUS_CREDIT_CARD_RETURN_TENDER_LINES = new QueryKey<>(
            "PREVIOUS_CREDIT_CARD_RETURN_TENDER_LINES",
            ITenderLineItem.class);

    /**
     * The query to be used to get customer account plans which are in effect for the user.
     */
    private static final IQueryKey<ICustomerAccountPlan> CREDIT_PLANS = new QueryKey<>("CREDIT_PLANS",
            ICustomerAccountPlan.class);

    /**
     * This is the property key under which a tender line caches its resolved Tender.
     * createTenderLineItem and setTender write it, and getTenderByLine reads it.
     */
    private static final String TENDER_PROP_KEY = "TENDER";

    /**
     * The local tender that the local currency tied to
     */
    private Tender _localCurrencyTender;

    /**
     * The local travelers check tender
     */
    private Tender _localTravelersCheck;

    /**
     * Helper for voucher configuration
     */
    @Inject
    private VoucherConfigHelper _voucherHelper;

    /**
     * {@link FormattableFactory} instance
     */
    @Inject
    private FormattableFactory _formattableFactory;

    @Inject
    private IAuthFactory _authFactory;

    /**
     * The CommonHelper
     */
    @Inject
    private CommonHelper _commonHelper;

    /**
     * workstation ID
     */
    private int _workstationId;
    /**
     * location ID
     */
    private int _retailLocationId;

    /**
     * Convenience method to return whether one parameter {@link Tender} contains an availability code
     * Null-safe.
     *
     * @param argTender {@link Tender}
     * @param argCode {@link String}
     * @return true if the tender has the availability code for the string
     */
    public static boolean containsAvailCode(Tender argTender, String argCode) {
        if (argTender == null || argCode == null) {
            return false;
        }
        // The availability code must match exactly, case included.
        return argTender.getTenderAvailabilityCodes().stream().anyMatch(c -> argCode.equals(c.getAvailabilityCode()));
    }

    /**
     * true if this particular tenderhelper instance is initialized
     */
    private boolean _initialized = false;

    /**
     * lookup table for tender by id
     */
    @Inject
    private TenderLookup _tenderObjectManager;

    /**
     * Makes a new credit/debit tender like another tender but drops some information.
     *
     * @param newLine new tender line item
     * @param oldLine old tender line item
     * @param argResume drop some info based on whether this is a resumed transaction
     */
    public void copyCreditDebitTenderLineItem(ICreditDebitTenderLineItem newLine,
            ICreditDebitTenderLineItem oldLine, boolean argResume) {
        newLine.setAuthorizationToken(oldLine.getAuthorizationToken());
        newLine.setAccountNumber(oldLine.getAccountNumber());
        newLine.setMaskAccountNumberDao(oldLine.getMaskAccountNumberDao());
        newLine.setAccountNumberHash(oldLine.getAccountNumberHash());
        newLine.setSerialNumber(oldLine.getSerialNumber());
        newLine.setExpirationDateString(oldLine.getExpirationDateString());
        newLine.setAdjudicationCode(oldLine.getAdjudicationCode());
        newLine.setAmount(oldLine.getAmount());
        newLine.setCustomerName(oldLine.getCustomerName());
        newLine.setEntryMethodCode(oldLine.getEntryMethodCode());
        newLine.setExchangeRate(oldLine.getExchangeRate());
        newLine.setForeignAmount(oldLine.getForeignAmount());
        newLine.setDccCurrencyId(oldLine.getDccCurrencyId());
        newLine.setMediaIssuerId(oldLine.getMediaIssuerId());
        newLine.setTransactionIdentifier(oldLine.getTransactionIdentifier());
        newLine.setProcessingCode(oldLine.getProcessingCode());
        newLine.setPs2000(oldLine.getPs2000());
        newLine.setOriginalSTAN(oldLine.getOriginalSTAN());
        newLine.setBankReferenceNumber(oldLine.getBankReferenceNumber());
        // Authorization results, PIN data, imprint, personal id details, signature and identity
        // verifications are copied only on resume. Without resume the new line gets only the card,
        // amount and currency fields above.
        if (argResume) {
            newLine.setNotes(oldLine.getNotes());
            newLine.setAdditionalPinSecurityInfo(oldLine.getAdditionalPinSecurityInfo());
            newLine.setAuthorizationCode(oldLine.getAuthorizationCode());
            newLine.setAuthorizationMethodCode(oldLine.getAuthorizationMethodCode());
            newLine.setEncryptedPin(EncString.valueOf(oldLine.getEncryptedPin()));
            newLine.setHostValidation(oldLine.getHostValidation());
            newLine.setImprint(oldLine.getImprint());
            newLine.setPersonalIdReferenceNumber(oldLine.getPersonalIdReferenceNumber());
            newLine.setPersonalIdRequiredTypeCode(oldLine.getPersonalIdRequiredTypeCode());
            newLine.setPs2000(oldLine.getPs2000());

            copySignature(newLine, oldLine);
            copyIdentityVerifications(newLine, oldLine);
        }
        // Typed properties are copied whether or not this is a resume.
        copyLineItemProperties(newLine, oldLine);
    }

    /**
     * Resumes from this line item.
     *
     * @param oldLine old tender line item
     * @param newTransaction resumed transaction
     * @return copy of old tender line item
     */
    public ICreditDebitTenderLineItem createResumeLine(ICreditDebitTenderLineItem oldLine,
            IPosTransaction newTransaction) {
        // The tender is resolved for the new transaction's workstation, and the old line's status
        // is carried over. No input event is attached.
        ICreditDebitTenderLineItem newLine = (ICreditDebitTenderLineItem) createTenderLineItem(
                getTenderByLine(oldLine, Long.valueOf(newTransaction.getWorkstationId()), ""),
                TenderStatus.forName(oldLine.getTenderStatusCode()),
                null);
        // The line joins the new transaction before copying. The signature copy builds its id from
        // this line's organization, location, business date, transaction sequence and line
        // sequence.
        newTransaction.addRetailTransactionLineItem(newLine);
        copyCreditDebitTenderLineItem(newLine, oldLine, true);
        return newLine;
    }

    /**
     * Constructs a new ITenderLineItem with the specified tender
     *
     * @param argTender the tender to use
     * @param argTenderCategory cateogry to use (overrides information in argTender)
     * @param argTenderStatus the tender status
     * @param argEvent the event that is creating this tender
     * @return the new line item
     * @see ITenderLineItem
     */
    public ITenderLineItem createTenderLineItem(Tender argTender, TenderCategory argTenderCategory,
            TenderStatus argTenderStatus, IXstEvent argEvent) {

        // The given category's interface class decides the line type, not the tender's own type
        // code.
        ITenderLineItem result = createTenderLineItem(argTender, argTenderCategory.getInterfaceClass(), argTenderStatus);

        //specific tender category overrides category in tender data, so set authorization method here
        if (argTender != null && result instanceof IAuthorizableLineItem) {
            ((IAuthorizableLineItem) result).setAuthorizationMethodCode(argTender.getTenderOptions().get(0).getAuthMethodCode());
        }

        return setInputObject(result, argEvent);
    }

    /**
     * Constructs a new ITenderLineItem with the specified tender, setting the line items type code to
     * LineItemType.TENDER
     *
     * @param argTender the tender to use
     * @param argTenderStatus the tender status
     * @param argEvent the event that is creating this tender
     * @return the new line item
     * @see ITenderLineItem
     */
    public ITenderLineItem createTenderLineItem(Tender argTender, TenderStatus argTenderStatus, IXstEvent argEvent) {
        Class<? extends ITenderLineItem> tenderClass = null;
        String tenderTypeCode = argTender.getTenderType().getTenderTypecode();

        TenderCategory tenderCategory = TenderCategory.forName(tenderTypeCode);

        if (tenderCategory != null) {
            tenderClass = tenderCategory.getInterfaceClass();
        }

        // A type code with no TenderCategory, or a category without an interface class, gets a
        // plain ITenderLineItem.
        if (tenderClass == null) {
            tenderClass = ITenderLineItem.class;
        }

        return setInputObject(createTenderLineItem(argTender, tenderClass, argTenderStatus), argEvent);
    }

    /**
     * Constructs a new ITenderSignature
     *
     * @param argLine the line item to use
     * @param argSignature the signature to use
     * @return the new line item
     * @see {@link ITenderSignature}
     */
    public ITenderSignature createTenderSignature(IRetailTransactionLineItem argLine, ISignature argSignature) {
        return createTenderSignature(argLine, argSignature.getData());
    }

    /**
     * Creates an instance of {@link IVoucher} (or a sub-interface) object.
     *
     * @param argVoucherType The voucher type code
     * @param argSerial The voucher serial
     * @return {@link IVoucher}
     */
    public IVoucher createVoucher(String argVoucherType, String argSerial) {

        VoucherId voucherId = new VoucherId();
        voucherId.setOrganizationId(ConfigurationMgr.getOrganizationId());
        voucherId.setSerialNumber(argSerial);
        voucherId.setVoucherTypeCode(argVoucherType);

        return DataFactory.createObject(voucherId, IVoucher.class);
    }

    /**
     * Returns the default tender option for default_to_amount_due attribute
     *
     * @param argTenderId the tender identification object
     * @param argWorkstationId workstation ID
     * @return true if the operators should default to balance due
     */
    public boolean defaultToBalanceDue(TenderId argTenderId, Long argWorkstationId) {
        Tender result = getTender(argTenderId.getTenderId(), argWorkstationId);
        // An unknown tender gives false. Only the first TenderOptions entry is read, here and
        // throughout this class, and a tender with an empty options list makes get(0) throw
        // IndexOutOfBoundsException.
        return result != null ? result.getTenderOptions().get(0).getDfltToAmountDue() : false;
    }

    /**
     * Gets the total credit consumed.
     *
     * @param argTrans a retail transaction
     * @return the total amount of credit
     */
    public BigDecimal getAccountCreditTotal(IPosTransaction argTrans) {
        BigDecimal accountCreditTotal = BigDecimal.ZERO;
        // Get all of the account credit tender lines
        List<IAccountCreditTenderLineItem> creditLines = argTrans.getLineItems(IAccountCreditTenderLineItem.class);

        // Process each tender line
        for (IAccountCreditTenderLineItem creditLine : creditLines) {
            // Voided credit lines are left out of the total; no lines gives zero.
            if (!creditLine.getVoid()) {
                accountCreditTotal = accountCreditTotal.add(creditLine.getAmount());
            }
        }
        return accountCreditTotal;
    }

    /**
     * Get the foreign currency tenders that are available for selection, limiting based on date range
     *
     * @param argDateProvider The date provider to use (maybe business date, or actual system date)
     * @param argWorkstationId workstation ID
     * @return {@link List} of {@link Tender}
     */
    public List<Tender> getAllAvailableForeignCurrencyTenders(IDateProvider argDateProvider, Long argWorkstationId) {
        List<Tender> availableForeignTenders = new ArrayList<>();

        for (Tender tender : getAllTenders(argWorkstationId)) {
            if (isForeignTender(tender)
                    && isCurrencyTender(tender, true)
                    && isAvailableTender(tender)
                    && isTenderEffectiveAndEnabled(argDateProvider, tender)) {
                availableForeignTenders.add(tender);
            }
        }

        return availableForeignTenders;
    }

    /**
     * Get the foreign currency tenders associated with this workstation that are available for
     * selection
     *
     * @param argWorkstationId workstation ID
     * @return {@link List} of {@link Tender}
     */
    public List<Tender> getAllAvailableForeignCurrencyTenders(Long argWorkstationId) {
        return getAllAvailableForeignCurrencyTenders(null, argWorkstationId);
    }

    /**
     * Get the tenders associated with this workstation that are available for selection, limiting
     * based on date range
     *
     * @param argDateProvider The date provider to use (maybe business date, or actual system date)
     * @param argWorkstationId workstation ID
     * @return {@link List} of {@link Tender}
     */
    public List<Tender> getAllAvailableTenders(IDateProvider argDateProvider, Long argWorkstationId) {
        List<Tender> availableTenders = new ArrayList<>();
        for (Tender tender : getAllTenders(argWorkstationId)) {
            if (isAvailableTender(tender) && isTenderEffectiveAndEnabled(argDateProvider, tender)) {
                availableTenders.add(tender);
            }
        }
        return availableTenders;
    }

    /**
     * Get the tenders associated with this workstation that are available for selection
     *
     * @param argWorkstationId workstation ID
     * @return {@link List} of {@link Tender}
     */
    public List<Tender> getAllAvailableTenders(Long argWorkstationId) {
        return getAllAvailableTenders(null, argWorkstationId);
    }

    /**
     * Gets all Tenders from this Tender Helper.
     *
     * @param argWorkstationId workstation ID
     * @return {@link Collection} of {@link Tender}
     */
    public Collection<? extends Tender> getAllTenders(Long argWorkstationId) {
        return getTenders(argWorkstationId);
    }

    /**
     * Get all AVAILABLE tenders for a specific tender Category
     *
     * @param argDateProvider The date provider to use (maybe business date, or actual system date)
     * @param argCategory The tender category
     * @param argWorkstationId workstation ID
     * @return {@link List} of {@link Tender}
     */
    public List<Tender> getAvailableIncludeInTypeCountTendersForCategory(IDateProvider argDateProvider,
            TenderCategory argCategory, Long argWorkstationId) {
        List<Tender> validTenders = new ArrayList<>();

        Tender[] tenders = getAvailableTendersForCategory(argDateProvider, argCategory, argWorkstationId);
        if (tenders == null || tenders.length == 0) {
            return null;
        }
        for (Tender tender : tenders) {
            if (tender.getTenderOptions().get(0).getIncludeInTypeCount()) {
                validTenders.add(tender);
            }
        }
        // Likewise null, not an empty list, when no tender counts toward the type count.
        return validTenders.isEmpty() ? null : validTenders;
    }

    /**
     * Get all AVAILABLE tenders for a set of tender Categories
     *
     * @param argDateProvider The date provider to use (maybe business date, or actual system date)
     * @param argCategory The tender categories
     * @param argWorkstationId workstation ID
     * @return an array of {@link Tender}s or null if none are available for use
     */
    public Tender[] getAvailableTendersForCategories(IDateProvider argDateProvider,
            Collection<TenderCategory> argCategory, Long argWorkstationId) {
        return getAvailableTendersForCategories(argDateProvider, argCategory.toArray(new TenderCategory[0]),
                argWorkstationId);
    }

    /**
     * Get all AVAILABLE tenders for a set of tender Categories
     *
     * @param argDateProvider The date provider to use (maybe business date, or actual system date)
     * @param argCategory The tender categories
     * @param argWorkstationId workstation ID
     * @return an array of {@link Tender}s or null if none are available for use
     */
    public Tender[] getAvailableTendersForCategories(IDateProvider argDateProvider, TenderCategory[] argCategory,
            Long argWorkstationId) {
        List<Tender> validTenders = new ArrayList<>();

        for (TenderCategory element : argCategory) {
            for (Tender tender : getTendersForCategory(element, argWorkstationId)) {
                // This is the same availability test as isAvailableTender.
                if (!tender.getTenderAvailabilityCodes().isEmpty()
                        && isTenderEffectiveAndEnabled(argDateProvider, tender)) {
                    validTenders.add(tender);
                }
            }
        }
        // When nothing qualifies the result is null, not an empty array; getCountableCashTenders
        // and getAvailableIncludeInTypeCountTendersForCategory check for that.
        return validTenders.isEmpty() ? null : validTenders.toArray(new Tender[validTenders.size()]);
    }

    /**
     * Get all AVAILABLE tenders for a specific tender Category
     *
     * @param argDateProvider
     * @param argCategory The tender category
     * @param argWorkstationId {@link Long}
     * @return an array of {@link Tender}s or null if none are available for use
     */
    public Tender[] getAvailableTendersForCategory(IDateProvider argDateProvider, TenderCategory argCategory,
            Long argWorkstationId) {
        return getAvailableTendersForCategories(argDateProvider, new TenderCategory[] { argCategory },
                argWorkstationId);
    }

    /**
     * Gets change line item.
     *
     * @param argTrans The retail transaction to be used
     * @return The change line item
     */
    public ITenderLineItem getChangeTenderLineItem(IPosTransaction argTrans) {
        ITenderLineItem changeTender = null;
        // Get all of the tender line items
        List<ITenderLineItem> lineItems = argTrans.getLineItemsByTypeCode(LineItemType.TENDER.getName(),
                ITenderLineItem.class);
        // Search for the change tender line
        for (ITenderLineItem tenderLine : lineItems) {
            // Only the first non-voided change line is returned; null is returned when there is
            // none.
            if (TenderStatus.CHANGE.matches(tenderLine) && !tenderLine.getVoid()) {
                changeTender = tenderLine;
                break;
            }
        }
        return changeTender;
    }

    /**
     * Gets the foreign currency plus local cash tender rows that display in the "Count cash" dialog.
     *
     * @param argDateProvider - the date provider to use (maybe business date, or actual system date)
     * @param argWorkstationId workstation ID
     * @return the countable cash tenders
     */
    public List<Tender> getCountableCashTenders(IDateProvider argDateProvider, Long argWorkstationId) {
        List<Tender> countableCashTenders = new ArrayList<>();
        Tender[] currencyTenders = getAvailableTendersForCategory(argDateProvider, TenderCategory.CURRENCY,
                argWorkstationId);
        if (currencyTenders == null) {
            return countableCashTenders;
        }

        for (Tender tender : Arrays.asList(currencyTenders)) {
            // include if the local currency tender OR
            // is a foreign currency tender whose "SPC - Allow Change When Foreign" option is true
            if (isLocalCurrency(tender) || tender.getTenderOptions().get(0).getChangeAllowedWhenForeign()) {
                countableCashTenders.add(tender);
            }
        }
        return countableCashTenders;
    }

    /**
     * Gets the currency id for the specified tender, replacing any tender record currency id of "*" with the
     * current local currency.
     *
     * @param argTender A tender instance
     * @return The ISO currency id that this tender represents.
     */
    @Override
    public String getCurrencyId(Tender argTender) {
        String currencyId = argTender.getCurrencyId();

        if (!"*".equalsIgnoreCase(currencyId)) {
            return currencyId;
        }

        // the tender has wildcard currency id, use the default local one
        return ConfigurationMgr.getLocalCurrencyId();
    }

    /**
     * Retrieve all customer account plans for the specified customer account if the customer account
     * plan is currently effective
     *
     * @param argDateProvider the date provider
     * @param argCustAccountCode the customer account code
     * @return the list of account plans the cashier may choose from
     */
    public List<ICustomerAccountPlan> getCustomerAccountPlans(TransDateProvider argDateProvider,
            String argCustAccountCode) {
        // Plans are keyed by plan id, so a repeated id keeps the last plan the query returned, and
        // values come out in plan id order.
        SortedMap<String, ICustomerAccountPlan> allPlans = new TreeMap<>();
        getCustomerAccountPlans(argDateProvider, allPlans, argCustAccountCode);

        // Generate a new list of only the currently valid account plans
        List<ICustomerAccountPlan> results = new LinkedList<>();

        Date today = argDateProvider.getDateTime();
        for (ICustomerAccountPlan plan : allPlans.values()) {
            Date effectiveDate = plan.getEffectiveDate();
            // A plan with no effective date is never offered.
            if (effectiveDate == null || today.before(effectiveDate)) {
                // Not yet effective
                continue;
            }

            Date expirationDate = plan.getExpirationDate();
            // The check uses the date and time. A plan stays effective up to and including its
            // expiration moment.
            if (expirationDate != null && today.after(expirationDate)) {
                // No longer effective
                continue;
            }
            results.add(plan);
        }
        // The plans were collected in a SortedMap, so this list is sorted by plan id.
        return results;
    }

    /**
     * Returns the default rounded amount for the tender.
     *
     * @param value the transaction total
     * @param argWorkstationId workstation ID
     * @return the value the tender total is rounded to
     */
    public BigDecimal getDefaultRoundingAmount(BigDecimal value, Long argWorkstationId) {
        return _localCurrencyTender == null ? value
                : getRoundingAmountByTender(_localCurrencyTender, value, argWorkstationId);
    }

    /**
     * Gets the exchange rate between the target and local currency.
     *
     * @param argTargetCurrency ID of target currency
     * @param argRetailLocationId the retail location ID
     * @return the exchange rate as a BigDecimal
     */
    public BigDecimal getExchangeRate(String argTargetCurrency, long argRetailLocationId) {
        // The local currency is the base of the rate, and argTargetCurrency is the other side.
        return ExchangeRateHelper.getExchangeRate(ConfigurationMgr.getLocalCurrencyId(), argTargetCurrency,
                argRetailLocationId);
    }

    /**
     * Gets the {@link Tender} for a given foreign currency
     *
     * @param argDateProvider {@link IDateProvider}
     * @param argCurrencyId {@link String}
     * @param argWorkstationId {@link Long}
     * @return The {@link Tender} for the given currency
     */
    public Tender getForeignCurrencyTender(IDateProvider argDateProvider, String argCurrencyId,
            Long argWorkstationId) {
        Tender matched = null;

        for (Tender tender : getAllTenders(argWorkstationId)) {
            // The loop does not stop at the first match, so the last matching tender in list order
            // wins. Only the CURRENCY category is checked, so a local currency tender matches when
            // the local id is asked for.
            if (isCurrencyTender(tender, false) && getCurrencyId(tender).equalsIgnoreCase(argCurrencyId)
                    && isTenderEffectiveAndEnabled(argDateProvider, tender)) {
                matched = tender;
            }
        }
        return matched;
    }

    /**
     * Gets the {@link Tender} for a given foreign currency
     *
     * @param argCurrencyId {@link String}
     * @param argWorkstationId {@link Long}
     * @return The {@link Tender} for the given currency
     */
    public Tender getForeignCurrencyTender(String argCurrencyId, Long argWorkstationId) {
        return getForeignCurrencyTender(null, argCurrencyId, argWorkstationId);
    }

    /**
     * Gets the foreign amount from the provided tender line. Will provide the amount in the correct
     * ISO 4217 currency code that the tender represents.
     *
     * @param argTenderLineItem The tender line item to get an amount for
     * @param argWorkstationId the workstation ID if known; the line's workstation is used when null
     * @return Money instance for the foreign amount. NOTE: the currency in the returned value can be
     *         null if the tender or its currency cannot be resolved.
     */
    public Money getForeignMoney(ITenderLineItem argTenderLineItem, Long argWorkstationId) {
        Tender tender =
                getTenderByLine(argTenderLineItem,
                        Long.valueOf(argWorkstationId != null ? argWorkstationId : argTenderLineItem.getWorkstationId()),
                        "");

        Currency currency = null;
        if (tender != null) {
            // A non-empty DCC currency id on a credit/debit line overrides the tender's currency.
            String dccCurrencyId = argTenderLineItem instanceof ICreditDebitTenderLineItem
                    ? ((ICreditDebitTenderLineItem) argTenderLineItem).getDccCurrencyId() : null;
            String currencyId = StringUtils.isEmpty(dccCurrencyId) ? getCurrencyId(tender) : dccCurrencyId;
            try {
                currency = Currency.getInstance(currencyId);
            } catch (Exception ex) {
                LOG.catching(ex);
            }
        }

        return new Money(argTenderLineItem.getForeignAmount(), currency);
    }

    /**
     * Gets the {@link Tender} that represents the local currency
     *
     * @return The tender that represents the local currency
     */
    public Tender getLocalCurrency() {
        return _localCurrencyTender;
    }

    /**
     * Gets the local currency ID
     *
     * @return the tender ID associated with the local currency
     */
    public String getLocalCurrencyTenderId() {
        Tender localCurrency = getLocalCurrency();
        return localCurrency == null ? null : localCurrency.getTenderId();
    }

    /**
     * Gets the set of local exchange rates defined for the current store.
     *
     * @param argRetailLocationId the retail location ID
     * @return List<{@link IExchangeRate}>
     */
    public List<? extends IExchangeRate> getLocalExchangeRates(long argRetailLocationId) {
        return ExchangeRateHelper.getLocalExchangeRates(argRetailLocationId);
    }

    /**
     * Returns local travelers check tender
     *
     * @return {@link Tender}
     */
    public Tender getLocalTravelersCheck() {
        return _localTravelersCheck;
    }

    /**
     * Returns the local travelers check tender ID
     *
     * @return String
     */
    public String getLocalTravelersCheckTenderId() {
        Tender travCheckCurrency = getLocalTravelersCheck();
        return travCheckCurrency == null ? null : travCheckCurrency.getTenderId();
    }

    /**
     * Returns the maximum back-to-cash amount for the tender.
     *
     * @param argTender the tender
     * @param argTenderUsageCodeType An instance of {@link TenderUsageCodeType} indicates scenario
     * @param argTransaction The current transaction
     * @param argNeedRounding true if the transaction should be rounded
     * @param argPrimaryGroup The group used to limit if the tender specifies a limit
     * @param argWorkstationId int Tender Terminal ID
     * @return The maximum amount greater then 0
     */
    public BigDecimal getMaxPromptAmount(Tender argTender, TenderUsageCodeType argTenderUsageCodeType,
            IPosTransaction argTransaction, boolean argNeedRounding,
            IGroup argPrimaryGroup, int argWorkstationId) {
        // Need to get the total for this tender and calculate how much more
        // without going over the user maximum amount.
        // Not all tenders have user settings; without them the maximum is the balance due.
        BigDecimal maxAllowed = argTransaction.getAmountDue().add(argTransaction.getRoundedAmount());
        TenderUserSettings settings =
                getTenderSettings(argPrimaryGroup, argTender.getTenderId(), argTenderUsageCodeType, argWorkstationId);
        if (settings != null) {
            // The tender's maximum replaces the balance due as the starting point, reduced by what
            // this tender has already covered. Example: a maximum of 100.00 with 30.00 already
            // tendered leaves 70.00, and against a balance of 80.00 the prompt maximum is 70.00.
            maxAllowed = settings.getMaximumAcceptAmount();
            // Reduce that value by any amount that has already been applied.
            BigDecimal totalForTender = getTotalForTender(argTender, argTransaction);
            maxAllowed = maxAllowed.subtract(totalForTender);
        }

        // Get the amount due in this tender and ensure that it is rounded.
        BigDecimal amountDue = argTransaction.getAmountDue().add(argTransaction.getRoundedAmount()).abs();

        // Take the smaller of the balance due and the max we can accept
        maxAllowed = maxAllowed.min(amountDue);

        // Get rounded amount
        if (argNeedRounding) {
            // Rounding is applied after the cap, with the tender's own rounding mode and minimum
            // denomination.
            maxAllowed = getRoundingAmountByTender(argTender, maxAllowed, Long.valueOf(argWorkstationId));
        }
        // Make sure we don't go below 0
        maxAllowed = maxAllowed.max(NumberUtils.ZERO);
        return maxAllowed;
    }

    /**
     * Returns the maximum back-to-cash amount for the tender.
     *
     * @param argTender the tender
     * @param argTenderUsageCodeType An instance of {@link TenderUsageCodeType} indicates scenario
     * @param argTransaction The current transaction
     * @param argPrimaryGroup The group used to limit if the tender specifies a limit
     * @param argWorkstationId The tender terminal ID
     * @return The maximum amount greater then 0
     */
    public BigDecimal getMaxPromptAmount(Tender argTender, TenderUsageCodeType argTenderUsageCodeType,
            IPosTransaction argTransaction, IGroup argPrimaryGroup, int argWorkstationId) {
        return getMaxPromptAmount(argTender, argTenderUsageCodeType, argTransaction, true, argPrimaryGroup,
                argWorkstationId);
    }

    /**
     * Gets the minimum (unscaled) denomination amount for a tender.
     *
     * @param argTender the tender to be used
     * @return the minimum denomination amount
     */
    public BigDecimal getMinimumDenominationAmount(Tender argTender) {
        BigDecimal minDenominationAmount = NumberUtils.nonNull(argTender.getTenderOptions().get(0).getMinimumDenominationAmount());
        minDenominationAmount = NumberUtils.greatest(minDenominationAmount, BigDecimal.ONE);
        // The configured minimum is raised to at least 1, so null, zero or negative settings
        // become 1. longValue drops any fraction (2.7 becomes 2) before the value is converted for
        // the tender's resolved currency.
        return CurrencyUtils.getUnscaledDecimal(minDenominationAmount.longValue(), getCurrencyId(argTender));
    }

    /**
     * Returns a list of the previous return tender lines based on the line item parameter
     *
     * @param argLine the current return line to be checked
     * @return list of previous return line items
     */
    public List<ITenderLineItem> getPreviousReturnTenderLines(ICreditDebitTenderLineItem argLine) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", argLine.getOrganizationId());
        params.put("argRetailLocId", argLine.getRetailLocationId());
        params.put("argBusinessDate", argLine.getBusinessDate());
        params.put("argWorkStationId", argLine.getWorkstationId());
        params.put("argTransactionSequence", argLine.getTransactionSequence());
        params.put("argTransactionLineItemSequence", argLine.getRetailTransactionLineItemSequence());
        // The query is keyed on the original line's organization, location, date, workstation,
        // transaction and line sequence, and asks only for lines that are not voided.
        params.put("argVoidFlag", Boolean.FALSE);
        return DataFactory.getObjectByQueryNoThrow(PREVIOUS_CREDIT_CARD_RETURN_TENDER_LINES, params);
    }

    /**
     * Gets whether a transaction is a return with receipt
     *
     * @param argTrans the transaction to be used
     * @return false if any return line item does not have a receipt, otherwise true
     */
    public boolean getReturnWithReceipt(IPosTransaction argTrans) {
        boolean returnValue = true;
        List<ISaleReturnLineItem> lineItems = argTrans.getLineItemsByTypeCode(LineItemType.ITEM.getName(),
                ISaleReturnLineItem.class);
        if (lineItems != null && !lineItems.isEmpty()) {
            for (ISaleReturnLineItem lineItem : lineItems) {
                // A return line without an original business date counts as returned without a
                // receipt. A transaction with no item lines returns true.
                if (lineItem.getReturn() && lineItem.getOriginalBusinessDate() == null) {
                    returnValue = false;
                    break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Gets the rounded amount due for the transaction in local currency or zero if the transaction has
     * a change amount.
     *
     * @param argTransaction Current transaction.
     * @return The rounded amount due in the local currency.
     */
    public Money getRoundedAmountDue(IPosTransaction argTransaction) {
        Money balance = null;

        // A null transaction gives zero with no currency.
        if (argTransaction == null) {
            return new Money(BigDecimal.ZERO, null);
        }

        // No money owed if change is involved.
        Money changeDue = TransactionHelper.getChangeDue(argTransaction);
        if (changeDue != null) {
            // The zero carries the currency of the change due.
            balance = new Money(BigDecimal.ZERO, changeDue.getCurrency());
        } else if (argTransaction.getAmountDue() != null) {
            // Get the local currency tender object
            Tender localCurrencyTender = getTender(getLocalCurrencyTenderId(),
                    Long.valueOf(argTransaction.getWorkstationId()), "");

            // In house currency tender, scale the amount by the min
            // denomination. This will take care of rounding.
            BigDecimal roundedTotal = getRoundingAmountByTender(localCurrencyTender,
                    argTransaction.getAmountDue().add(argTransaction.getRoundedAmount()),
                    Long.valueOf(argTransaction.getWorkstationId()));

            // Nothing is due when the rounded amount's sign differs from the transaction total.
            BigDecimal transTotal = argTransaction.getTotal();
            if (NumberUtils.isPositive(transTotal) && NumberUtils.isNegative(roundedTotal)
                    || NumberUtils.isNegative(transTotal) && NumberUtils.isPositive(roundedTotal)) {
                // Example: a total of 10.00 with a rounded amount due of -0.02 returns 0 rather
                // than a negative balance.
                balance = new Money(_commonHelper.roundCurrency(BigDecimal.ZERO), ConfigurationMgr.getCurrency());
            } else {
                // Round the amount and convert it to a Money.
                balance = new Money(_commonHelper.roundCurrency(roundedTotal), ConfigurationMgr.getCurrency());
            }
        }
        // With neither change due nor an amount due, the result is null.
        return balance;
    }

    /**
     * Returns the rounded amount for the tender. The minimum denomination is applied, and tenders in
     * the CURRENCY category may override the local currency rounding mode.
     *
     * @param argTender the tender
     * @param argValue the transaction amount
     * @param argWorkstationId workstation ID
     * @return the specified amount rounded as per the tender
     */
    public BigDecimal getRoundingAmountByTender(Tender argTender, BigDecimal argValue, Long argWorkstationId) {
        // The local currency rounding mode applies to every tender except CURRENCY tenders that
        // name their own mode. Travelers check tenders keep the local mode, since false is passed
        // below.
        RoundingMode currentRoundingMode = ConfigurationMgr.getLocalCurrencyRoundingMode();

        // Only apply the tender's rounding mode to CURRENCY category tenders.
        if (isCurrencyTender(argTender, false)) {
            String roundingMode = argTender.getTenderOptions().get(0).getRoundingMode();
            if (!StringUtils.isEmpty(roundingMode)) {
                // A blank mode name keeps the local mode.
                currentRoundingMode = NumberUtils.getRoundingModeForName(roundingMode);
            }
        }
        return getRoundingAmountByTender(argTender, argValue, currentRoundingMode, argWorkstationId);
    }

    /**
     * Gets the rounded amount for the tender using the specified rounding mode, as opposed to
     * defaulting back to the local currency rounding mode. The minimum denomination will still be
     * applied if it is defined.
     *
     * @param argTender - the tender instance
     * @param argValue - the amount to round
     * @param argRoundingMode - the RoundingMode to use (e.g., HALF_UP, CEILING, etc.)
     * @param argWorkstationId - the workstation ID if known
     * @return the currency-precision rounded amount
     */
    public BigDecimal getRoundingAmountByTender(Tender argTender, BigDecimal argValue, RoundingMode argRoundingMode,
            Long argWorkstationId) {
        if (argValue == null) {
            return null;
        }

        BigDecimal mda = null;
        BigDecimal roundValue;

        if (argTender != null) {

            mda = getMinDenominationByTender(argTender, argWorkstationId);
            roundValue = argValue;

            // UNNECESSARY is left out because BigDecimal.divide throws ArithmeticException in that
            // mode whenever the quotient is not already whole. In that case the amount is returned
            // as given.
            if (mda != null && !argRoundingMode.equals(RoundingMode.UNNECESSARY)) {
                BigDecimal quotient;

                // With FLOOR, a negative amount is rounded by its magnitude and the sign is then
                // restored, so negatives move toward zero rather than toward negative infinity.
                // Example: -1.07 with a minimum denomination of 0.05 gives 21.4, floored to 21, so
                // the result is -1.05. Plain FLOOR would give -1.10.
                if (argValue.compareTo(BigDecimal.ZERO) < 0 && argRoundingMode.equals(RoundingMode.FLOOR)) {
                    quotient = argValue.abs().divide(mda, 0, argRoundingMode).negate();
                } else {
                    // The quotient is a whole count of minimum denominations, rounded with the
                    // given mode, and multiplying back gives a multiple of that denomination.
                    // Example: 1.07 with 0.05 and HALF_UP gives 21.4, rounded to 21, so the result
                    // is 1.05.
                    quotient = argValue.divide(mda, 0, argRoundingMode);
                }

                roundValue = quotient.multiply(mda);
            }
            return roundValue;
        }

        // With no tender, the local currency tender's rounding applies. getDefaultRoundingAmount
        // calls back here only with a non-null tender, so this cannot loop. It returns the value
        // unchanged when no local currency tender was resolved.
        return getDefaultRoundingAmount(argValue, argWorkstationId);
    }

    /**
     * Returns the ISignature from an ITenderSignature
     *
     * @param argTenderSignature
     * @return ISignature
     */
    public ISignature getSignature(ITenderSignature argTenderSignature) {
        return new Signature(argTenderSignature.getSignature(), "SignatureCapture");
    }

    /**
     * Get the tender associated with the id and workstation requested, or some error information
     * 
     * @param argTenderId the tender id
     * @param argWorkstationId workstation ID
     * @param argCallingInfo String or {@link IHasSourceDescription} describing the calling location
     * @return {@link Tender}
     */
    public Tender getTender(String argTenderId, Long argWorkstationId, Object argCallingInfo) {
        // A null id returns at once without a lookup.
        if (argTenderId == null) {
            return null;
        }

        Tender tender = getTender(argTenderId, argWorkstationId);
        if (tender == null && LOG.isDebugEnabled()) {
            if (argCallingInfo != null && argCallingInfo.toString() != null) {
                LOG.debug(argTenderId + " is not a valid tender ID @@ " + argCallingInfo);
            } else {
                // The Throwable is built only to log the caller's stack when no calling
                // information was given.
                LOG.debug(argTenderId + " is not a valid tender ID.", new Throwable("STACK TRACE"));
            }
        }
        return tender;
    }

    /**
     * Retrieve the tender from the workstation's cache based on the one specified by the tender line
     *
     * @param argTenderLine the tender line to get information about
     * @param argWorkstationId workstation id
     * @param argCallingInfo String or {@link IHasSourceDescription} describing the calling location
     * @return {@link Tender}
     */
    @Override
    public Tender getTenderByLine(ITenderLineItem argTenderLine, Long argWorkstationId, Object argCallingInfo) {
        if (argTenderLine == null || StringUtils.isEmpty(argTenderLine.getTenderId())) {
            return null;
        }

        // Each line caches its resolved Tender under TENDER_PROP_KEY. The cached tender is used
        // only while its id still equals the line's tender id, so changing the line's tender id
        // forces a fresh lookup.
        Object cachedObject = argTenderLine.get(TENDER_PROP_KEY);
        if (cachedObject instanceof Tender) {
            Tender cachedTender = (Tender) cachedObject;
            if (argTenderLine.getTenderId().equals(cachedTender.getTenderId())) {
                return cachedTender;
            }
            // fall thru to refresh cache
        }
        String tenderId = argTenderLine.getTenderId();
        Tender tender = getTenderByLine(tenderId, argWorkstationId);
        // A failed lookup stores null. The instanceof test above never treats null as a hit, so a
        // tender that cannot be found is looked up again on every call.
        argTenderLine.put(TENDER_PROP_KEY, tender);
        if (tender == null && LOG.isDebugEnabled()) {
            if (argCallingInfo != null && argCallingInfo.toString() != null) {
                LOG.debug(tenderId + " is not a valid tender ID @@ " + argCallingInfo);
            } else {
                LOG.debug(tenderId + " is not a valid tender ID.", new Throwable("STACK TRACE"));
            }
        }
        return tender;

    }

    /**
     * Given a tender id, this method will return the tender object that the id represents. If no
     * tender can be found, then null is returned.
     * 
     * @param argTenderId Tender identifier.
     * @param argWorkstationId The workstation id where the tender is to be used
     * @return The tender found or null.
     */
    public Tender getTenderByLine(String argTenderId, Long argWorkstationId) {
        if (!isInitialized()) {
            return null;
        }
        Tender tender = getTender(argTenderId, argWorkstationId);

        // The workstation-scoped lookup runs first. When it finds nothing, the tender manager's
        // lookup by id is tried for the same location and workstation.
        return tender == null ? _tenderObjectManager.getTenderById(argTenderId, _retailLocationId, argWorkstationId) : tender;
    }

    /**
     * Gets the description for the specified tender line item, replacing any blank values with an
     * empty IFormattable
     *
     * @param argTenderLineItem - the tender line item
     * @param argWorkstationId - the workstation ID if known; the line's workstation is used when null
     * @return IFormattable
     */
    public IFormattable getTenderDescription(ITenderLineItem argTenderLineItem, Long argWorkstationId) {
        String description = argTenderLineItem.getTenderDescription();

        if (StringUtils.isEmpty(description)) {
            Tender tender =
                    getTenderByLine(argTenderLineItem,
                            Long.valueOf(argWorkstationId != null ? argWorkstationId : argTenderLineItem.getWorkstationId()),
                            "");
            if (tender != null) {
                description = tender.getDescription();
            }
        }
        return StringUtils.isEmpty(description) ? IFormattable.EMPTY
                : _formattableFactory.getSimpleFormattable(description);
    }

    /**
     * Gets a list of {@link Tender}(s) that have the {@link TenderAvailabilityCodeType} as one of its
     * availability codes
     *
     * @param argDateProvider The date provider to use (maybe business date, or actual system date)
     * @param argCode {@link TenderAvailabilityCodeType}
     * @param argWorkstationId workstation ID
     * @return List<{@link Tender}>
     */
    public List<Tender> getTendersByAvailabilityCode(IDateProvider argDateProvider, TenderAvailabilityCodeType argCode,
            Long argWorkstationId) {
        List<Tender> available = new ArrayList<>(5);
        for (Tender tender : getAllTenders(argWorkstationId)) {
            if (containsAvailCode(tender, argCode.getName())
                    && isTenderEffectiveAndEnabled(argDateProvider, tender)) {
                available.add(tender);
            }
        }
        // When no tender has the code, null is returned with a warning rather than an empty list.
        if (available.isEmpty()) {
            LOG.warn("Cannot find any tenders with the availability code of " + argCode);
            return null;
        }
        return available;
    }

    /**
     * Gets a list of {@link Tender}(s) that have the {@link TenderAvailabilityCodeType} as one of its
     * availability codes
     *
     * @param argCode {@link TenderAvailabilityCodeType}
     * @param argWorkstationId workstation id
     * @return List<{@link Tender}>
     */
    public List<Tender> getTendersByAvailabilityCode(TenderAvailabilityCodeType argCode, Long argWorkstationId) {
        return getTendersByAvailabilityCode(null, argCode, argWorkstationId);
    }

    /**
     * Get all tenders that are enabled for a set of tenderCategories
     *
     * @param argCategory The aggregate tender category
     * @param argWorkstationId workstation ID
     * @return Returns the tenders in the instance and category specific index, or null if
     *         none are in the index.
     */
    public Tender[] getTendersEnabledForCategories(TenderCategory[] argCategory, Long argWorkstationId) {
        List<Tender> validTenders = new ArrayList<>();
        for (TenderCategory element : argCategory) {
            for (Tender tender : getTendersForCategory(element, argWorkstationId)) {
                if (!tender.getDisabled()) {
                    validTenders.add(tender);
                }
            }
        }
        return validTenders.isEmpty() ? null : validTenders.toArray(new Tender[validTenders.size()]);
    }

    /**
     * Get all tenders that are enabled for a specific tenderCategory
     *
     * @param argCategory The aggregate tender category
     * @param argWorkstationId workstation ID
     * @return Returns the tenders in the instance and category specific index, or null if
     *         none are in the index.
     */
    public Tender[] getTendersEnabledForCategory(TenderCategory argCategory, Long argWorkstationId) {
        return getTendersEnabledForCategories(new TenderCategory[] { argCategory }, argWorkstationId);
    }

    /**
     * Returns the tender user settings for the group, tender, and usage code
     * 
     * @param argGroup {@link IGroup}
     * @param argTenderId target tender id
     * @param argUsageCode {@link TenderUsageCodeType} as enum
     * @param argWorkstationId int
     * @return {@link TenderUserSettings}
     */
    public TenderUserSettings getTenderSettings(IGroup argGroup, String argTenderId,
            TenderUsageCodeType argUsageCode, int argWorkstationId) {

        // Without an entry method, the DEFAULT entry method settings are used.
        return getTenderSettings(argGroup, argTenderId, argUsageCode, "DEFAULT", argWorkstationId);
    }

    /**
     * Returns the tender user settings for the group, tender, and usage code
     * 
     * @param argGroup {@link IGroup}
     * @param argTenderId target tender id
     * @param argUsageCode {@link TenderUsageCodeType} as enum
     * @param argEntryMethodCode {@link String}
     * @param argWorkstationId int
     * @return {@link TenderUserSettings}
     */
    public TenderUserSettings getTenderSettings(IGroup argGroup, String argTenderId,
            TenderUsageCodeType argUsageCode, String argEntryMethodCode, int argWorkstationId) {

        // A null group, tender id or usage gives null, which callers treat as no settings.
        // getMaxPromptAmount then caps at the balance due, and isSignatureRequired requires a
        // signature.
        if (argUsageCode == null || argTenderId == null || argGroup == null) {
            return null;
        }

        String groupId = argGroup.getGroupId();
        String usageCode = argUsageCode.getCode();

        TenderUserSettings settings = getTenderSettings(groupId, argTenderId, usageCode, argEntryMethodCode,
                argWorkstationId);

        if (settings == null) {
            // try to find the default group settings
            String defaultGroupId = ConfigurationMgr.getDefaultEmployeeGroup();
            // The fallback keeps the same tender, usage and entry method and changes only the
            // group.
            settings = getTenderSettings(defaultGroupId, argTenderId, usageCode, argEntryMethodCode, argWorkstationId);
        }

        return settings;
    }

    /**
     * Gets all tenders for a specified category, or all tenders.
     *
     * @param argCategory The tender category code; null if we want all tenders.
     * @param argWorkstationId workstation id
     * @return a collection of tenders
     */
    public Collection<? extends Tender> getTendersForCategory(TenderCategory argCategory, Long argWorkstationId) {
        if (argCategory == null) {
            return getAllTenders(argWorkstationId);
        }

        // FOREIGN_CURRENCY is not matched by type code. It is built from the available foreign
        // currency and travelers check tenders, and because null is passed it uses this helper's
        // own workstation.
        if (argCategory.equals(TenderCategory.FOREIGN_CURRENCY)) {
            return getAllAvailableForeignCurrencyTenders(null);
        }

        List<Tender> tendersForCategory = new ArrayList<>(4);
        for (Tender tender : getAllTenders(argWorkstationId)) {
            // Disabled tenders are always dropped here.
            if (argCategory.matches(tender.getTenderTypecode())
                    && !tender.getDisabled()) {
                tendersForCategory.add(tender);
            }
        }

        return tendersForCategory;
    }

    /**
     * Get the signature associated with a Tender line
     *
     * @param argLine The current retail transaction line item.
     * @return an instance of {@link ITenderSignature}
     */
    public ITenderSignature getTenderSignature(IRetailTransactionLineItem argLine) {
        return argLine.getSignature();
    }

    /**
     * Gets the tender type of the first tender whose type code matches the supplied String
     *
     * @param argTenderType TENDER_TYPE string
     * @param argWorkstationId workstation id
     * @return The type of tender, or null if no tender matches
     */
    public TenderType getTenderType(String argTenderType, Long argWorkstationId) {

        // This returns the first tender in list order whose type code matches exactly, case
        // included.
        Tender tender = getAllTenders(argWorkstationId).stream().filter(t -> argTenderType.equals(t.getTenderTypecode())).findFirst().orElse(null);

        return tender != null ? tender.getTenderType() : null;

    }

    /**
     * Gets the tender type of the first tender in the given category
     *
     * @param argTenderType {@link TenderCategory}
     * @param argWorkstationId workstation id
     * @return The type of tender
     */
    public TenderType getTenderType(TenderCategory argTenderType, Long argWorkstationId) {
        return getTenderType(argTenderType.getName(), argWorkstationId);
    }

    /**
     * Gets the total for the specified tender by summing all the tender lines of the specified tender
     *
     * @param argTender the tender to check
     * @param argTran transaction information
     * @return the total
     */
    public BigDecimal getTotalForTender(Tender argTender, IPosTransaction argTran) {
        BigDecimal result = BigDecimal.ZERO;
        String tenderId = argTender.getTenderId();
        for (ITenderLineItem tenderLine : argTran.getLineItems(ITenderLineItem.class)) {
            // Voided lines and change lines are excluded, tender ids match case-insensitively, and
            // lines with a null amount are skipped. Example: lines of 20.00 and 15.00 plus a
            // voided 5.00 give 35.00.
            if (!tenderLine.getVoid()
                    && !tenderLine.getTenderStatusCode().equalsIgnoreCase(TenderStatus.CHANGE.getName())
                    && tenderLine.getTenderId().equalsIgnoreCase(tenderId)
                    && tenderLine.getAmount() != null) {
                result = result.add(tenderLine.getAmount());
            }
        }
        return result;
    }

    /**
     *
     * @param argCurrentTrans {@link IRetailTransaction} - the current (return) transaction
     * @param argOrigTransactions {@link IRetailTransaction}[] - the set of original (sale) transactions
     * @param argOriginalRefMap {@link Map} - (only for return) contains details of the previously returned items
     * @return List<{@link ICreditDebitTenderLineItem}>
     */
    public Collection<? extends ICreditDebitTenderLineItem>
            getUsableTendersFromOriginalTransactions(IRetailTransaction argCurrentTrans,
                    List<IRetailTransaction> argOrigTransactions,
                    Map<ICreditDebitTenderLineItem, ICreditDebitTenderLineItem> argOriginalRefMap) {
        // search orig returned items for applicable credit/debit tnds
        Collection<? extends ICreditDebitTenderLineItem> origTransTenderLines =
                searchOriginalTransCreditTenderLineItems(argOrigTransactions,
                        Long.valueOf(argCurrentTrans.getWorkstationId()));

        // A null or empty search result gives an empty list, never null.
        if (origTransTenderLines != null && !origTransTenderLines.isEmpty()) {

            // argOriginalRefMap maps each tender line of this return to the original line it
            // refunds. Those originals are removed, so an original line already used on this
            // return is not offered again. A voided return line keeps its original available.
            if (argOriginalRefMap != null) {
                // filter out tender lines already used on this return
                List<ICreditDebitTenderLineItem> returnTransTenderLines =
                        argCurrentTrans.getLineItems(ICreditDebitTenderLineItem.class);
                for (ICreditDebitTenderLineItem tenderLine : returnTransTenderLines) {
                    if (!tenderLine.getVoid()) {
                        ICreditDebitTenderLineItem originalTenderLine = argOriginalRefMap.get(tenderLine);
                        if (originalTenderLine != null) {
                            // The search result is a list built by this class, so removing from it
                            // leaves the original transactions untouched.
                            origTransTenderLines.remove(originalTenderLine);
                        }
                    }
                }
            }

            List<ICreditDebitTenderLineItem> validTenderLines = new ArrayList<>(origTransTenderLines.size());
            for (ICreditDebitTenderLineItem origTransTenderLine : origTransTenderLines) {
                // The tender must still be found for this workstation and must carry
                // RETURN_WITH_RECEIPT.
                boolean stillValid = !origTransTenderLine.getVoid()
                        && containsAvailCode(
                                getTender(origTransTenderLine.getTenderId(),
                                        Long.valueOf(argCurrentTrans.getWorkstationId())),
                                TenderAvailabilityCodeType.RETURN_WITH_RECEIPT.getName());

                // only positive original tender amounts can be returned to
                if (stillValid && NumberUtils.isNonPositive(origTransTenderLine.getAmount())) {
                    stillValid = false;
                }

                if (stillValid) {
                    // try to ensure we don't return more on this tender than originally tendered
                    List<ITenderLineItem> previousLines = getPreviousReturnTenderLines(origTransTenderLine);
                    BigDecimal tenderedAmount = BigDecimal.ZERO;
                    for (ITenderLineItem tndr : previousLines) {
                        tenderedAmount =
                                tenderedAmount.add(tndr.getAmount() != null ? tndr.getAmount().abs() : BigDecimal.ZERO);
                    }
                    // Earlier refunds against this original line are summed by magnitude, and the
                    // line stays usable only while its amount exceeds that sum. Example: an
                    // original of 50.00 with earlier refunds of -20.00 and -30.00 sums to 50.00,
                    // so it is dropped. With only the -20.00 refund it stays.
                    if (origTransTenderLine.getAmount().compareTo(tenderedAmount) <= 0) {
                        stillValid = false;
                    }
                }

                if (stillValid) {
                    // the tender is only usable if an item from its transaction is being returned
                    stillValid = false; // need to find returned item this pays for

                    // Returned items are matched to the tender by original transaction sequence
                    // only. Returned lines that are voided or were returned with a gift receipt do
                    // not count.
                    long origTransTenderLineSeq = origTransTenderLine.getTransactionSequence();

                    for (ISaleReturnLineItem returnedSaleLine : argCurrentTrans.getLineItems(ISaleReturnLineItem.class)) {
                        if (!returnedSaleLine.getVoid()
                                && !returnedSaleLine.getReturnedWithGiftReceipt()
                                && returnedSaleLine.getOriginalTransactionSequence() == origTransTenderLineSeq) {
                            stillValid = true;
                            break;
                        }
                    }
                }

                if (stillValid) {
                    validTenderLines.add(origTransTenderLine);
                }
            }

            return validTenderLines;
        }

        return Collections.emptyList();
    }

    /**
     * This method retrieves the specified voucher from the current transaction.
     *
     * @param tran The {@link IPosTransaction} to search in.
     * @param argVoucherType The voucher type code
     * @param argSerial The voucher serial
     * @return Returns the specified voucher object or null if it is not in the transaction.
     */
    public IVoucherLineItem getVoucherFromCurrentTransaction(IPosTransaction tran, String argVoucherType, String argSerial) {
        if (tran != null) {
            List<IVoucherLineItem> lineItems = tran.getLineItems(IVoucherLineItem.class);
            if (lineItems != null) {
                for (IVoucherLineItem voucherLineItem : lineItems) {
                    // This returns the first non-voided line whose serial and type match, both
                    // compared case-insensitively.
                    if (!voucherLineItem.getVoid() &&
                            voucherLineItem.getSerialNumber().equalsIgnoreCase(argSerial) &&
                            voucherLineItem.getVoucherTypeCode().equalsIgnoreCase(argVoucherType)) {
                        // The voucher was found in the current transaction
                        return voucherLineItem;
                    }

                }
            }
        }

        return null;
    }

    /**
     * This method retrieves the specified voucher from the database.
     * 
     * @param argVoucherType The voucher type code
     * @param argSerial The voucher serial
     * @return The specified voucher or null if it is not found.
     */
    public IVoucher getVoucherFromDatabase(String argVoucherType, String argSerial) {

        VoucherId id = new VoucherId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setSerialNumber(argSerial);
        id.setVoucherTypeCode(argVoucherType);
        return DataFactory.getObjectByIdNoThrow(id);

    }

    /**
     * Gets the root voucher config
     *
     * @return The root voucher config
     */
    public VoucherRootConfig getVoucherRootConfig() {
        return _voucherHelper.getRootConfig();
    }

    /**
     * Gets the voucher type name formattable
     *
     * @param argVoucherType - the voucher type code
     * @param argVoucherCategory - the voucher category code
     * @return Gets the tender description in the current locale
     */
    public IFormattable getVoucherTypeFormattable(String argVoucherType, String argVoucherCategory) {
        VoucherRootConfig voucherRootConfig = getVoucherRootConfig();
        // Precedence is the voucher type's description, then the category's, then the generic
        // voucher text.
        if (argVoucherType != null) {
            VoucherConfig vc = voucherRootConfig.getVoucherConfig(argVoucherType);
            if (vc != null) {
                return vc.getDescription();
            }
        }

        if (argVoucherCategory != null) {
            VoucherCategoryConfig vc = voucherRootConfig.getVoucherCategoryConfig(argVoucherCategory);
            if (vc != null) {
                return vc.getDescription();
            }
        }

        return _formattableFactory.getTranslatable("_voucher");
    }

    /**
     * Initializes this helper. Sets up workstation ID and loads the tenders.
     */
    public void init() {
        _workstationId = CommonConstants.getWorkstationId();
        _retailLocationId = CommonConstants.getRetailLocationId();
        // If tenders were already loaded lazily, loadTenders returns at once and keeps the local
        // currency and travelers check tenders resolved at that time.
        loadTenders();
    }

    /**
     * Tells whether the transaction contains any tenders represented by {@link Tender} that have the
     * {@link TenderCategory#CURRENCY} tender type and is the local currency.
     *
     * @param argTrans -
     * @return boolean
     */
    public boolean isAnyLocalCurrencyTender(IRetailTransaction argTrans) {
        boolean result = false;
        if (argTrans != null) {
            List<ITenderLineItem> tenderLineItems = argTrans.getLineItemsByTypeCode(LineItemType.TENDER.getName(),
                    ITenderLineItem.class);
            if (tenderLineItems != null) {

                for (ITenderLineItem tndrLineItem : tenderLineItems) {
                    if (isLocalCurrency(getTenderByLine(tndrLineItem, Long.valueOf(argTrans.getWorkstationId()), ""))) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Checks if tender is for foreign currency
     *
     * @param argTndr A tender instance
     * @return true when argTndr is foreign tender and tndr type is CURRENCY, false otherwise
     * @see #isForeignTender
     * @see #isCurrencyTender
     */
    public boolean isForeignCurrency(Tender argTndr) {
        return isForeignTender(argTndr) && isCurrencyTender(argTndr, false);
    }

    /**
     * Checks whether the tender has a currency code other than the local currency.
     *
     * @param argTndr a tender instance
     * @return true when tender is a foreign currency tender
     */
    public boolean isForeignTender(Tender argTndr) {
        // A tender with the "*" currency id resolves to the local id, so it is never foreign.
        return !ConfigurationMgr.getLocalCurrencyId().equalsIgnoreCase(getCurrencyId(argTndr));
    }

    /**
     * Checks if tender is part of {@link TenderCategory#CURRENCY} and uses the local currency
     *
     * @param argTndr A tender instance
     * @return True when tender is local currency
     */
    public boolean isLocalCurrency(Tender argTndr) {
        String tenderTypecode = argTndr.getTenderType().getTenderTypecode();
        // Only tenders whose type code is CURRENCY, compared case-insensitively, can be local
        // currency.
        if (!tenderTypecode.equalsIgnoreCase(TenderCategory.CURRENCY.getName())) {
            return false;
        }
        return ConfigurationMgr.getLocalCurrencyId().equalsIgnoreCase(getCurrencyId(argTndr));
    }

    /**
     * Indicates whether the voucher line may not be voided
     *
     * @param argLineItem the voucher line item
     * @return Returns true if the voucher cannot be voided, otherwise false. If it is partially
     *         redeemed (and not cashed out) or its activity is configured as not voidable, then it
     *         cannot be voided.
     */
    public boolean isNotVoidableVoucher(IRetailTransactionLineItem argLineItem) {
        VoucherRootConfig rootConfig = getVoucherRootConfig();
        ActivityConfig actConfig = null;
        IVoucherSaleLineItem saleLine = null;

        if (argLineItem instanceof IVoucherLineItem) {
            if (argLineItem instanceof IVoucherSaleLineItem) {
                saleLine = (IVoucherSaleLineItem) argLineItem;
            }
            IVoucherLineItem vli = (IVoucherLineItem) argLineItem;
            VoucherConfig vc = rootConfig.getVoucherConfig(vli.getVoucherTypeCode());
            VoucherActivityCodeType act = VoucherActivityCodeType.valueOf(vli.getActivityCode());

            if (vc != null && act != null) {
                actConfig = vc.getActivityConfig(act);
            }

            // When the voucher type has no config for this activity, sale lines fall back to the
            // trimmed activity code and item id, and tender lines fall back to their tender id.
            if (actConfig == null) {
                if (argLineItem instanceof IVoucherSaleLineItem && saleLine != null) {
                    actConfig = rootConfig.getActivityConfigForItemIdNActivity(saleLine.getActivityCode().trim(),
                            saleLine.getItem().getItemId().trim());
                } else if (argLineItem instanceof IVoucherTenderLineItem) {
                    IVoucherTenderLineItem tndrLine = (IVoucherTenderLineItem) argLineItem;
                    actConfig = rootConfig.getActivityConfigForTenderId(tndrLine.getTenderId());
                }
            }

            // A sale line whose face value exceeds its unspent balance has been partly spent. It
            // cannot be voided unless the activity is CASHOUT, whatever the activity config says.
            // Example: face 50.00 with 30.00 unspent returns true.
            if (!VoucherActivityCodeType.CASHOUT.matches(vli.getActivityCode()) && saleLine != null
                    && NumberUtils.isGreaterThan(saleLine.getFaceValueAmount(), saleLine.getUnspentBalanceAmount())) {
                return true;
            }
        }

        // Lines that are not voucher lines never find an activity config, so they reach false
        // here.
        if (actConfig != null && !actConfig.getVoidable()) {
            return true;
        }

        return false;
    }

    /**
     * Returns whether the serial number of the voucher is masked or not.
     *
     * @param argReturnVoucherItemLine the voucher item
     * @return true if the serial number is masked
     */
    public boolean isSerialMasked(IVoucherLineItem argReturnVoucherItemLine) {
        // A missing line counts as masked, so createVoucherHistory skips it.
        if (argReturnVoucherItemLine == null) {
            return true;
        }
        String serialNbr = argReturnVoucherItemLine.getSerialNumber();

        // "***" is used in some systems.
        // "xxx" or "XXX" is used in others.

        if (StringUtils.isEmpty(serialNbr) || serialNbr.contains("***")
                || serialNbr.contains("XXX") || serialNbr.contains("xxx")) {
            return true;
        }

        return false;
    }

    /**
     * Returns true if the serial number is prompted
     *
     * @param argTenderId the tender identification object
     * @param argWorkstationId workstation ID
     * @return true it the cashiers should be prompted to enter the serial number
     */
    public boolean isSerialNumberRequired(String argTenderId, Long argWorkstationId) {
        Tender result = getTender(argTenderId, argWorkstationId);
        // An unknown tender gives false.
        return result != null ? result.getTenderOptions().get(0).getSerialIdentificationNbrRequired() : false;
    }

    /**
     * Returns true if a signature is required.
     *
     * @param argLine the tender line.
     * @param argPrimaryGroup The operator's primary employee group.
     * @param argWorkstationId the ID of the tender terminal
     * @return true if a signature is required
     */
    public boolean isSignatureRequired(ITenderLineItem argLine, IGroup argPrimaryGroup, int argWorkstationId) {

        // Null lines, lines without a tender id and voided lines never need a signature.
        if (argLine != null && argLine.getTenderId() != null && !argLine.getVoid()) {
            Tender tender = getTenderByLine(argLine, Long.valueOf(argLine.getWorkstationId()), "");
            // The tender is looked up for the line's own workstation, while the settings below use
            // argWorkstationId. A tender that cannot be found needs no signature.
            if (tender == null) {
                return false;
            }

            // if tender options show no signature needed, return false
            if (!tender.getTenderOptions().get(0).getCustomerSignatureRequired()) {
                return false;
            }

            // no amount to compare against: require a signature
            if (argLine.getAmount() == null) {
                return true;
            }

            String entryMethod = null;

            // the entry method code may be dotted; only its last part is used
            if (argLine instanceof IAuthorizableLineItem) {
                String code = ((IAuthorizableLineItem) argLine).getEntryMethodCode();
                if (!StringUtils.isEmpty(code)) {
                    // take only the last part of the string
                    String[] parts = StringUtils.split(code, '.');
                    // Example: an entry method code X.Y.Z is looked up as Z.
                    entryMethod = parts[parts.length - 1];
                }
            }

            if (StringUtils.isEmpty(entryMethod)) {
                entryMethod = "DEFAULT";
            }

            TenderUsageCodeType sigUsage;
            // Negative amounts look up their own floor-limit usage, so they can have a different
            // threshold from positive ones.
            if (NumberUtils.isNegative(argLine.getAmount())) {
                sigUsage = TenderUsageCodeType.SIGNATURE_REQ_FLOOR_LIMIT_NEG;
            } else {
                sigUsage = TenderUsageCodeType.SIGNATURE_REQ_FLOOR_LIMIT;
            }

            TenderUserSettings settings = getTenderSettings(argPrimaryGroup, argLine.getTenderId(), sigUsage,
                    entryMethod,
                    argWorkstationId);
            // From here on, every missing or mismatched setting leads to requiring a signature.
            if (settings == null) {
                LOG.warn("no tnd_tndr_user_settings entry for tndr_id='" + argLine.getTenderId() + "' and usage_code='"
                        + sigUsage.getCode() + "' or 'DEFAULT'");
                return true; // do this rather than throw an exception
            }

            if (settings.getMinimumAcceptAmount() == null) {
                LOG.warn("unexpected NULL found in 'tnd_tndr_user_settings'.'min_accept_amt' for ["
                        + settings.getObjectIdAsString() + "]...ignoring settings");
                return true;
            }

            // Settings whose usage code is neither the requested one nor DEFAULT are rejected.
            if (!settings.getUsageCode().equalsIgnoreCase(sigUsage.getName())
                    && !(settings.getUsageCode().equalsIgnoreCase("DEFAULT"))) {
                LOG.warn("ignoring 'tnd_tndr_user_settings' entry for [" + settings.getObjectIdAsString()
                        + "] ...does not match '" + sigUsage.getName() + "' nor 'DEFAULT'");
                return true;
            }

            // a signature is required once the absolute amount reaches the minimum accept amount
            return !NumberUtils.isGreaterThan(settings.getMinimumAcceptAmount(), argLine.getAmount().abs());
        } else {
            return false;
        }
    }

    /**
     * Returns whether the entered amount is a valid denomination amount for the tender.
     *
     * @param argEnteredAmount - the entered amount
     * @param argTender - the tender instance
     * @return boolean
     */
    public boolean isValidDenominationAmount(BigDecimal argEnteredAmount, Tender argTender) {

        // false is passed, so a tender without denomination rows yields null here and every amount
        // is accepted.
        BigDecimal minDenominationAmt = getSmallestTenderDenominationValue(argTender, false);

        // Handle no minimum amount (zero or null) or evenly divisible by min amount (which is the case
        // for nearly all entered amounts) quickly
        if (NumberUtils.isZeroOrNull(minDenominationAmt)) {
            return true;
        } else if (NumberUtils.isEvenlyDivisible(argEnteredAmount, minDenominationAmt)) {
            return true;
        }

        // Try to determine if a combination of the tender's denominations can achieve the
        // entered amount. This is not a full combination search; it greedily applies the
        // denominations starting at each one that is not greater than the entered amount.

        // the amount entered
        BigDecimal tenderAmt = argEnteredAmount;

        // get denominations order by highest to lowest value
        List<TenderDenomination> denoms = new ArrayList<>(argTender.getTenderDenominations());
        // Largest first, so each pass applies bigger denominations before smaller ones.
        denoms.sort(Comparator.comparing(TenderDenomination::getValue).reversed());

        // get index of first denomination that isn't greater than the amount entered
        int startIdx = -1;
        for (int i = 0; i < denoms.size(); i++) {
            TenderDenomination denom = denoms.get(i);
            if (!NumberUtils.isGreaterThan(denom.getValue(), tenderAmt)) {
                // A denomination larger than the entered amount can never be used. If every
                // denomination is larger, startIdx stays -1 and the amount is rejected.
                startIdx = i;
                break;
            }
        }

        if (startIdx >= 0) {
            // loop thru and see if we can divide the amount entered by the denoms on the tender and get to zero
            int scale = tenderAmt.scale();
            // Each pass restarts from the full entered amount at the next denomination, so a
            // larger denomination that leaves an unreachable remainder is dropped in later passes.
            // Example: entered 60 with 50, 35 and 25. The first pass leaves 10, which neither 35
            // nor 25 can reach. The second pass gives 60 % 35 = 25, then 25 % 25 = 0, so the
            // amount is valid.
            for (int i = startIdx; i < denoms.size(); i++) {
                long enteredAmtRemaining = tenderAmt.unscaledValue().longValue();
                for (int j = i; (j < denoms.size()); j++) {
                    BigDecimal val = denoms.get(j).getValue();
                    // The remaining amount and each denomination are both compared as unscaled
                    // integers at the entered amount's scale. Example: an entered 0.30 has scale 2
                    // and unscaled value 30, and a 0.25 denomination becomes 25.
                    int denomVal = val.setScale(scale).unscaledValue().intValue();
                    if (denomVal > 0 && denomVal <= enteredAmtRemaining) {
                        // The modulo takes as many of this denomination as fit, and the smaller
                        // denominations continue from the remainder. Example: entered 70 with
                        // denominations 50 and 20; the minimum is 20, so 70 fails the
                        // evenly-divisible test. Here 70 % 50 = 20, then 20 % 20 = 0, so the
                        // amount is valid.
                        enteredAmtRemaining %= denomVal;
                    }
                    if (enteredAmtRemaining == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Performs a voucher look up in the local database.
     *
     * @param argVoucherType The voucher type code
     * @param argSerial The voucher serial
     * @return I voucher
     */
    public IVoucher lookupVoucher(String argVoucherType, String argSerial) {
        // Have to look up the voucher in question in the database
        return getVoucherFromDatabase(argVoucherType, argSerial);
    }

    /**
     * Persists voucher history.
     *
     * @param argTrans The current transaction
     */
    public void persistVoucherHistory(IPosTransaction argTrans) {
        List<IVoucherLineItem> lineItems = argTrans.getLineItems(IVoucherLineItem.class);
        for (IVoucherLineItem voucherLineItem : lineItems) {
            // Lines without an attached voucher get no history. The transaction's post-void flag
            // decides the VOID_ prefix for every line alike.
            if (voucherLineItem.getVoucher() != null) {
                createVoucherHistory(voucherLineItem, argTrans.getPostVoid());
            }
        }
    }

    /**
     * Search to return all local tender objects by type
     *
     * @param argTndrTypeCode tender type code
     * @param argWorkstationId workstation ID
     * @return List<{@link Tender}>
     */
    public List<Tender> searchLocalTender(String argTndrTypeCode, Long argWorkstationId) {
        List<Tender> localTenders = new ArrayList<>();
        String localCurrencyId = ConfigurationMgr.getLocalCurrencyId();
        for (Tender tender : getAllTenders(argWorkstationId)) {
            // Both comparisons here are case-sensitive. A "*" tender is resolved to the local id
            // before it is compared.
            if (isAvailableTender(tender)
                    && localCurrencyId.equals(getCurrencyId(tender))
                    && tender.getTenderTypecode().equals(argTndrTypeCode)
                    && !tender.getDisabled()) {
                localTenders.add(tender);
            }
        }
        return localTenders;
    }

    /**
     * Searches thru the given transactions looking for tender lines which may be usable on a return.
     * Does not check anything other than "is this line usable or not" (void checks, Tender Options,
     * etc.).
     *
     * @param argOrigTransactions original transactions
     * @param argWorkstationId workstation ID
     * @return List<{@link ICreditDebitTenderLineItem}>
     */
    public Collection<? extends ICreditDebitTenderLineItem>
            searchOriginalTransCreditTenderLineItems(List<IRetailTransaction> argOrigTransactions,
                    Long argWorkstationId) {
        List<ICreditDebitTenderLineItem> ccTenderLineItems = new ArrayList<>();
        if (argOrigTransactions != null && !argOrigTransactions.isEmpty()) {
            for (IRetailTransaction transaction : argOrigTransactions) {
                // Get all the tender line items
                List<ICreditDebitTenderLineItem> tenderLineItems =
                        transaction.getLineItems(ICreditDebitTenderLineItem.class);
                // Look at line item and gather credit card tenders to return via the credit card
                if (tenderLineItems != null && !tenderLineItems.isEmpty()) {
                    for (ICreditDebitTenderLineItem creditDebitLine : tenderLineItems) {
                        if (!creditDebitLine.getVoid()) {
                            Tender tender = getTender(creditDebitLine.getTenderId(), argWorkstationId);
                            // A tender that is not found for this workstation, or whose id is
                            // DEBIT_CARD, is never offered.
                            if (tender == null || "DEBIT_CARD".equalsIgnoreCase(tender.getTenderId())) {
                                continue;
                            }
                            if (containsAvailCode(tender, TenderAvailabilityCodeType.RETURN_WITH_RECEIPT.getName())) {
                                IAuthProcess authProcess =
                                        _authFactory.getAuthProcess(creditDebitLine.getAuthorizationMethodCode());
                                // if tokenization is enabled, only show "good" lines to toss back
                                // on return
                                if (authProcess != null && authProcess.isTokenizationEnabled()
                                        && StringUtils.isEmpty(creditDebitLine.getAuthorizationToken())) {
                                    continue;
                                }
                                String originalReqSubType =
                                        creditDebitLine.getStringProperty("ORIG_EFTLINK_REQUEST_SUB_TYPE");
                                // A line qualifies through the first of these that holds: a masked
                                // account number, an original request sub type of PAYMENT_BY_LINK,
                                // or POS additional data or PS2000 data. Lines with none of these
                                // are left out.
                                if (!StringUtils.isEmpty(creditDebitLine.getMaskAccountNumberDao())) {
                                    // We should be able to return using the credit card information on the
                                    // line.
                                    ccTenderLineItems.add(creditDebitLine);
                                } else if (originalReqSubType != null
                                        && "PAYMENT_BY_LINK".equalsIgnoreCase(originalReqSubType)) {
                                    ccTenderLineItems.add(creditDebitLine);
                                } else if (StringUtils.isEmpty(creditDebitLine.getPosAdditionalData())
                                        && StringUtils.isEmpty(creditDebitLine.getPs2000())) {
                                    // We do need that information to do a return using the credit
                                    // card.
                                    // We just don't have it available.
                                } else {
                                    // We should be able to return using the credit card information on the
                                    // line.
                                    ccTenderLineItems.add(creditDebitLine);
                                }
                            }
                        }
                    }
                }
            }
        }

        return ccTenderLineItems;
    }

    /**
     * Search to return a single (the first object found) local tender object
     *
     * @param argTndrCategory tender category
     * @param argWorkstationId workstation id
     * @return {@link Tender} or null if not found
     */
    public Tender searchSingleLocalTender(String argTndrCategory, Long argWorkstationId) {
        List<Tender> list = searchLocalTender(argTndrCategory, argWorkstationId);
        // The first match in list order is used. The local currency tender chosen in loadTenders
        // is therefore the first available, enabled CURRENCY tender in the local currency.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns a single, interpreted local tender object for a given tender category
     *
     * @param argTndrCategory the {@link TenderCategory}
     * @param argWorkstationId workstation id
     * @return the associated tender or null if it can't be found
     */
    public Tender searchSingleLocalTender(TenderCategory argTndrCategory, Long argWorkstationId) {
        return searchSingleLocalTender(argTndrCategory.getName(), argWorkstationId);
    }

    /**
     * Searches the provided transaction lines for tender lines with a given tender id, excluding void
     * tender lines.
     *
     * @param argTrans The transaction to use for searching
     * @param argTenderId The tender id to search for
     * @return A list of tender lines with the specified tender id
     */
    public List<ITenderLineItem> searchTenderLineItemsByTenderId(IRetailTransaction argTrans, String argTenderId) {
        if (argTrans == null) {
            return null;
        }
        List<IRetailTransaction> trans = new ArrayList<>();
        trans.add(argTrans);
        return searchTenderLineItemsByTenderId(trans, argTenderId, Long.valueOf(argTrans.getWorkstationId()));
    }

    /**
     * Searches the provided transaction lines for tender lines with a given tender id, excluding void
     * tender lines.
     * 
     * @param argTrans The transaction to use for searching
     * @param argTenderId The tender id to search for
     * @param argWorkstationId workstation ID
     * @return A list of tender lines with the specified tender id
     */
    public List<ITenderLineItem> searchTenderLineItemsByTenderId(List<IRetailTransaction> argTrans,
            String argTenderId, Long argWorkstationId) {
        List<ITenderLineItem> tenderLineItems = new ArrayList<>();
        if (argTrans != null && !argTrans.isEmpty()) {
            for (IRetailTransaction transaction : argTrans) {
                // Get all the tender line items
                List<ITenderLineItem> lineItems = transaction.getLineItems(ITenderLineItem.class);
                if (lineItems != null && !lineItems.isEmpty()) {
                    for (ITenderLineItem tndrLineItem : lineItems) {
                        if (!tndrLineItem.getVoid()) {
                            Tender tender = getTender(tndrLineItem.getTenderId(), argWorkstationId);
                            if (tender != null && tender.getTenderId().equalsIgnoreCase(argTenderId)) {
                                // Found a matching tender
                                tenderLineItems.add(tndrLineItem);
                            }
                        }
                    }
                }
            }
        }

        return tenderLineItems;
    }

    /**
     * Sets tender values into a tender line item
     *
     * @param argTenderLineItem A tender line instance
     * @param argTender A tender instance
     */
    public void setTender(ITenderLineItem argTenderLineItem, Tender argTender) {
        argTenderLineItem.setTenderId(argTender.getTenderId());
        argTenderLineItem.setTenderDescription(argTender.getDescription());
        // This keeps the cached tender in step with the new tender id, so the next getTenderByLine
        // call is a cache hit.
        argTenderLineItem.put(TENDER_PROP_KEY, argTender);
    }

    /**
     * Finds the tender from the provided tender id and sets the tender id and desc. It also sets
     * authentication method on any authorizable line items.
     *
     * @param argTenderLineItem The tender line item being processed.
     * @param argTenderId The tender to associate with the tender line.
     */
    public void setTenderIdType(ITenderLineItem argTenderLineItem, String argTenderId) {

        Tender tender = getTender(argTenderId, null);
        setTender(argTenderLineItem, tender);

        if (argTenderLineItem instanceof IAuthorizableTenderLineItem) {
            String authMethod = tender.getTenderOptions().get(0).getAuthMethodCode();
            ((IAuthorizableTenderLineItem) argTenderLineItem).setAuthorizationMethodCode(authMethod);
        }
    }

    /**
     * Checks for the specified tender availability code and return the tender if it is available for
     * tendering, otherwise null.
     *
     * @param argCode tender availability code
     * @param argTenderId tender id
     * @param argWorkstationId workstation id
     * @return the specified tender or null if the tender is not available for tendering
     */
    public Tender tenderAvailable(TenderAvailabilityCodeType argCode, String argTenderId, Long argWorkstationId) {
        return tenderAvailable(argCode, argTenderId, argWorkstationId, null);
    }

    /**
     * Checks for the specified tender availability code and return the tender if it is available for
     * tendering, otherwise null.
     *
     * @param argCode tender availability code
     * @param argTenderId tender id
     * @param argWorkstationId workstation id
     * @param argCallingInfo String or {@link IHasSourceDescription} describing the calling location
     * @return the specified tender or null if the tender is not available for tendering
     */
    public Tender tenderAvailable(TenderAvailabilityCodeType argCode, String argTenderId, Long argWorkstationId,
            Object argCallingInfo) {
        if (argCode == null || argTenderId == null) {
            return null;
        }

        Tender tender = getTender(argTenderId, argWorkstationId);
        if (tender != null && containsAvailCode(tender, argCode.getName())) {
            return tender;
        } else if (LOG.isDebugEnabled()) {
            if (argCallingInfo == null) {
                LOG.debug("Tender " + argTenderId + " does not have requested availability code: " + argCode,
                        new Throwable("STACK TRACE"));
            } else {
                LOG.debug("Tender " + argTenderId + " does not have requested availability code: " + argCode
                        + " @@ " + argCallingInfo);
            }
        }
        return null;
    }

    /**
     * Use the date provider to validate if the given tender's effective and expiration dates have
     * passed. If there are no effective/expiration dates, then always returns true.
     *
     * @param argDateProvider the date provider to use (maybe business date, or actual system date)
     * @param tender the tender to be checked
     * @return true if the tender is available for use
     */
    public boolean validateEffectiveTender(IDateProvider argDateProvider, Tender tender) {
        return validateTenderEffectiveDate(argDateProvider, tender)
                && validateTenderExpirationDate(argDateProvider, tender);
    }

    /**
     * Use the date provider to validate if the given tender's effective date has been reached. If
     * there is no effective date, then always returns true.
     *
     * @param argDateProvider the date provider to use (maybe business date, or actual system date)
     * @param tender the tender to be checked
     * @return true if the tender is within the effective date range, false if not
     */
    public boolean validateTenderEffectiveDate(IDateProvider argDateProvider, Tender tender) {

        // The effective date is compared with today's date at midnight. An effective date on a
        // later day, or one carrying a time after midnight today, counts as not yet effective.
        return (tender.getTenderOptions().get(0).getEffectiveDate() == null)
                || !tender.getTenderOptions().get(0).getEffectiveDate().after(
                        DateUtils.clearTime(argDateProvider.getDate()));
    }

    /**
     * Validates that the given tender is available for use
     *
     * @param tender the tender to be checked
     * @return true if the tender is available for use, false if not
     */
    public boolean validateTenderEnabled(Tender tender) {
        return !tender.getDisabled();
    }

    /**
     * Use the date provider to validate if the given tender's expiration date has passed. The
     * expiration date is treated as inclusive.
     *
     * @param argDateProvider the date provider to use (maybe business date, or actual system date)
     * @param tender the tender to be checked
     * @return true if the tender is within the expiration date range (or if the expiration is null),
     *         false if not
     */
    public boolean validateTenderExpirationDate(IDateProvider argDateProvider, Tender tender) {
        // A tender is expired only when its expiration is before today's midnight, so a tender
        // expiring at any time today stays usable for the whole day.
        return (tender.getTenderOptions().get(0).getExpirationDate() == null)
                || !tender.getTenderOptions().get(0).getExpirationDate().before(
                        DateUtils.clearTime(argDateProvider.getDate()));
    }

    /**
     * Takes a {@link Collection} of {@link Tender} and converts into a {@link List} of
     * {@link ITenderSelection}.
     *
     * @param argTenders {@link Collection} of {@link Tender}
     * @return <p>The argTenders converted into {@link ITenderSelection} in a new {@link List}.
     */
    public List<ITenderSelection> wrapToTenderSelectionList(Collection<? extends Tender> argTenders) {
        List<ITenderSelection> retval = new ArrayList<>();
        argTenders.forEach((tender) -> {
            TenderSelection tenderSelection = new TenderSelection(tender);
            retval.add(tenderSelection);
        });
        return retval;
    }

    /**
     * Copies the IdentityVerification information from the oldLine to the newLine
     *
     * @param newLine - the newline
     * @param oldLine - the old line
     */
    protected void copyIdentityVerifications(ICreditDebitTenderLineItem newLine, ICreditDebitTenderLineItem oldLine) {
        // This builds new verification objects holding only id number, type code and issuing
        // authority, then replaces the new line's whole list. An old line with no verifications
        // leaves the new line with an empty list.
        List<IIdentityVerification> newVerifications = new LinkedList<>();
        for (IIdentityVerification oldVeri : oldLine.getIdentityVerifications()) {
            IIdentityVerification newVeri = DataFactory.createObject(IIdentityVerification.class);
            newVeri.setIdNumber(oldVeri.getIdNumber());
            newVeri.setIdTypeCode(oldVeri.getIdTypeCode());
            newVeri.setIssuingAuthority(oldVeri.getIssuingAuthority());
            newVerifications.add(newVeri);
        }
        newLine.setIdentityVerifications(newVerifications);
    }

    /**
     * Copies the typed line item properties from the original line to the new line.
     *
     * @param newLine {@link ITenderLineItem}
     * @param origSaleItem {@link ITenderLineItem}
     */
    protected void copyLineItemProperties(ITenderLineItem newLine, ITenderLineItem origSaleItem) {
        List<IRetailTransactionLineItemProperty> props = origSaleItem.getProperties();
        if (props != null) {
            for (IRetailTransactionLineItemProperty oldProp : props) {
                // Only STRING, BIGDECIMAL, BOOLEAN and DATE properties are copied, with type names
                // matched case-insensitively; any other type is dropped. getBooleanValue(false)
                // supplies false as the default value.
                if (IDataProperty.PropertyType.STRING.name().equalsIgnoreCase(oldProp.getType())) {
                    newLine.setStringProperty(oldProp.getPropertyCode(), oldProp.getStringValue());
                }
                if (IDataProperty.PropertyType.BIGDECIMAL.name().equalsIgnoreCase(oldProp.getType())) {
                    newLine.setDecimalProperty(oldProp.getPropertyCode(), oldProp.getDecimalValue());
                }
                if (IDataProperty.PropertyType.BOOLEAN.name().equalsIgnoreCase(oldProp.getType())) {
                    newLine.setBooleanProperty(oldProp.getPropertyCode(), oldProp.getBooleanValue(false));
                }
                if (IDataProperty.PropertyType.DATE.name().equalsIgnoreCase(oldProp.getType())) {
                    newLine.setDateProperty(oldProp.getPropertyCode(), oldProp.getDateValue());
                }
            }
        }
    }

    /**
     * Copies the electronic signature from the old transaction to the new one.
     *
     * @param argNewLine the new line item
     * @param argOldLine the old line item
     */
    protected void copySignature(ICreditDebitTenderLineItem argNewLine, ICreditDebitTenderLineItem argOldLine) {
        ITenderSignature signature = argOldLine.getSignature();
        if (signature != null) {
            createTenderSignature(argNewLine, EncString.valueOf(signature.getSignature()));
        }
    }

    /**
     * Creates TenderId
     *
     * @param argTender {@link Tender}
     * @return {@link TenderId}
     */
    protected TenderId createTenderId(Tender argTender) {
        return new TenderId(argTender.getObjectIdAsString());
    }

    /**
     * Constructs a new ITenderLineItem of the specified type with the tender.
     *
     * @param argTender - the tender to use
     * @param argClass - the type to create
     * @param argTenderStatus - the tender status
     * @return the new line item
     * @see ITenderLineItem
     */
    protected ITenderLineItem createTenderLineItem(Tender argTender, Class<? extends ITenderLineItem> argClass,
            TenderStatus argTenderStatus) {
        ITenderLineItem result = null;
        try {
            RetailTransactionLineItemId id = new RetailTransactionLineItemId();
            // A null class falls back to the base tender line interface.
            Class<? extends ITenderLineItem> clz = argClass == null ? ITenderLineItem.class : argClass;
            result = DataFactory.createObject(id, clz);
            result.setTenderId(argTender.getTenderId());
            result.setBeginDateTimestamp(DateUtils.getNewDate());
            result.setLineItemTypeCode(LineItemType.TENDER.getName());
            result.setTenderStatusCode(argTenderStatus.getName());
            result.setTenderDescription(argTender.getDescription());
            // This primes the line's tender cache, so getTenderByLine returns this tender without
            // a lookup.
            result.put(TENDER_PROP_KEY, argTender);
        } catch (Exception ex) {
            // Any failure, including a null tender or status, is logged and null is returned.
            LOG.warn("Exception caught trying to set create tender line item", ex);
        }
        return result;
    }

    /**
     * Constructs a new ITenderSignature
     *
     * @param argLine - the line item to use
     * @param argSignatureData - the signature to use
     * @return the new line item
     * @see {@link ITenderSignature}
     */
    protected ITenderSignature createTenderSignature(IRetailTransactionLineItem argLine,
            EncString argSignatureData) {
        ITenderSignature sig;
        // A signature already on the line is reused and overwritten, so a line never gets a second
        // signature object.
        if (argLine.getSignature() != null) {
            sig = argLine.getSignature();
        } else {
            TenderSignatureId id = getTenderSignatureIdForLine(argLine);
            sig = DataFactory.createObject(id, ITenderSignature.class);
        }
        sig.setSignature(EncString.getSensitiveData(argSignatureData));
        argLine.setSignature(sig);
        return sig;
    }

    /**
     * Handles creating voucher history for tenders given a line item.
     *
     * @param argLineItem voucher line item
     * @param argVoided whether the activity code is recorded with a "VOID_" prefix
     */
    protected void createVoucherHistory(IVoucherLineItem argLineItem, boolean argVoided) {
        String voucherType = argLineItem.getVoucherTypeCode();
        String voucherSerial = argLineItem.getSerialNumber();
        boolean isSerialMasked = isSerialMasked(argLineItem);

        // Do not create a voucher history if there is no serial number or if
        // the serial number is masked or if voucher type not available
        if (voucherSerial == null || isSerialMasked || voucherType == null ||
                argLineItem.getActivityCode().equals("VOID")) {
            LOG.warn("There is either no serial number or masked / voucher type or the activity code is 'void' "
                    + "for this voucher. No voucher history will be created for this voucher");
            return;
        }

        VoucherHistoryId voucherId = new VoucherHistoryId();
        voucherId.setOrganizationId(ConfigurationMgr.getOrganizationId());
        voucherId.setSerialNumber(voucherSerial);
        voucherId.setVoucherTypeCode(voucherType);

        long seq = SequenceFactory.getNextLongValue(SEQ_TYPE_VOUCHER_HISTORY_SEQ);
        // History rows for one voucher type and serial are told apart by this sequence value.
        voucherId.setHistorySequence(seq);

        IVoucherHistory newRecord = DataFactory.createObject(voucherId, IVoucherHistory.class);
        newRecord.setRetailTransactionLineItem(argLineItem);

        // If the transaction is void the transaction history
        // event is updated with a VOID_activity
        String activityCode = argVoided ? "VOID_" + argLineItem.getActivityCode() : argLineItem.getActivityCode();
        // Example: activity code A on a post-voided transaction is stored as VOID_A.
        newRecord.setActivityCode(activityCode);
        BigDecimal amount = argLineItem.getAmount();
        if (amount != null) {
            // The amount is stored as a magnitude; a line amount of -25.00 is recorded as 25.00.
            newRecord.setAmount(amount.abs());
        }

        try {
            DataFactory.makePersistent(newRecord);
        } catch (PersistenceException ex) {
            LOG.error("Exception caught trying to persist voucher history data for " + voucherType + ":"
                    + voucherSerial + ".", ex);
            // A persist failure is logged and rethrown as OpExecutionException, so the calling
            // operation fails rather than continuing without the history row.
            throw new OpExecutionException(ex);
        }
    }

    /**
     * Load customer account plans for the specified account.
     *
     * @param argDateProvider the date provider that will be used to filter the results
     * @param argAllPlans the plan container
     * @param argCustAccountCode the associated customer account code
     */
    protected void getCustomerAccountPlans(TransDateProvider argDateProvider,
            SortedMap<String, ICustomerAccountPlan> argAllPlans, String argCustAccountCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("argCustAccountCode", argCustAccountCode);
        params.put("argTargetDate", argDateProvider.getDateTime());
        List<ICustomerAccountPlan> results = DataFactory.getObjectByQueryNoThrow(CREDIT_PLANS, params);

        for (ICustomerAccountPlan plan : results) {
            argAllPlans.put(plan.getPlanId(), plan);
        }
    }

    /**
     * Unfolds an event, following alternate event references until no more valid references exist.
     *
     * @param argInputEvent The input event to unfold.
     * @param argClass The event class used to define a valid reference.
     * @return An array of valid references found.
     */
    protected IHardwareInputEvent[] getInputEventChain(IHardwareInputEvent argInputEvent, Class<?> argClass) {
        // argClass must be IHardwareInputEvent or one of its subtypes, or a ClassCastException is
        // thrown before any walking starts.
        if (!IHardwareInputEvent.class.isAssignableFrom(argClass)) {
            throw new ClassCastException("cannot assign " + argClass + " to " + IHardwareInputEvent.class);
        }

        List<IHardwareInputEvent> eventList = new ArrayList<>();

        Object inputObject = argInputEvent;
        while (inputObject instanceof IHardwareInputEvent) {
            // The walk stops at the first event that is not an argClass, or when the alternate is
            // not a hardware event, null included. A starting event that does not match gives an
            // empty array.
            if (!argClass.isAssignableFrom(inputObject.getClass())) {
                break;
            }
            eventList.add((IHardwareInputEvent) inputObject);
            inputObject = ((IHardwareInputEvent) inputObject).getAlternateEvent();
        }

        // Transform the valid list to an array of the requested type.
        IHardwareInputEvent[] results = (IHardwareInputEvent[]) Array.newInstance(argClass, eventList.size());
        results = eventList.toArray(results);

        return results;
    }

    /**
     * Gets the minimum denomination amount for the tender.
     *
     * @param argTender - The tender to use.
     * @param argWorkstationId workstation ID
     * @return the minimum denomination amount, or one if the tender cannot be found
     */
    protected BigDecimal getMinDenominationByTender(Tender argTender, Long argWorkstationId) {
        // The tender is looked up again by id for the workstation. If it is not found, the minimum
        // denomination is 1.
        Tender result = getTender(argTender.getTenderId(), argWorkstationId);
        return result != null ? getMinimumDenominationAmount(result) : BigDecimal.ONE;
    }

    /**
     * Gets the smallest tender denomination value out of the given TenderDenomination list.
     *
     * @param argTender the tender whose denominations list should be retrieved
     * @param argUseTenderMinDenominationWhenNoTenderDenominations true to use TenderOptions.getMinDenominationAmount instead
     *            of null if there are no TenderDenomination items
     * @return the value of smallest TenderDenomination item or null if there are no tender denominations (and
     *         argUseTenderMinDenominationWhenNoTenderDenominations is false)
     */
    protected BigDecimal getSmallestTenderDenominationValue(Tender argTender,
            boolean argUseTenderMinDenominationWhenNoTenderDenominations) {
        BigDecimal minDenominationAmt =
                argUseTenderMinDenominationWhenNoTenderDenominations ? getMinimumDenominationAmount(argTender) : null;
        Optional<TenderDenomination> minTenderDenomination = argTender.getTenderDenominations()
                .stream().min(Comparator.comparing(TenderDenomination::getValue));
        // The smallest denomination row, when any exist, overrides the options minimum.
        if (minTenderDenomination.isPresent()) {
            minDenominationAmt = minTenderDenomination.get().getValue();
        }
        return minDenominationAmt;
    }

    /**
     * Get the tender associated with the id and workstation requested, for the current location only
     * 
     * @param argTenderId the tender id
     * @param argWorkstationId workstation ID
     * @return {@link Tender}
     */
    protected Tender getTender(String argTenderId, Long argWorkstationId) {
        if (!isInitialized()) {
            return null;
        }

        // Lookups are limited to this helper's retail location.
        return _tenderObjectManager.getTenderByWorkstation(argTenderId, _retailLocationId, argWorkstationId);
    }

    /**
     * Returns the tenders associated with the specified workstation for the location
     * 
     * @param argWorkstationId workstation ID
     * @return List<{@link Tender}>
     */
    protected List<Tender> getTenders(Long argWorkstationId) {
        if (!isInitialized()) {
            return null;
        }

        // A null workstation means this helper's own workstation.
        Long wk = argWorkstationId != null ? argWorkstationId : Long.valueOf(_workstationId);

        // The manager's tenders are placed in a new list, so callers may change the result without
        // touching the manager.
        return new ArrayList<>(_tenderObjectManager.getTenders(_retailLocationId, wk));
    }

    /**
     * Returns a set of specified tender user settings. The end result is a set of Tender Settings from
     * tnd_tndr_user_setting. In most cases, the argEntryMETHODCode can be DEFAULT.
     *
     * @param argGroupId employee Group Identification
     * @param argTenderId unique identification associated with ALL Tenderss
     * @param argUsageCode the usage code for this tender (floor limit, reversal, change due....)
     * @param argEntryMethodCode the method code for this transaction
     * @param argWorkstationId the workstation these settings apply to
     * @return the usable tender user settings or null
     */
    protected TenderUserSettings getTenderSettings(String argGroupId, String argTenderId, String argUsageCode,
            String argEntryMethodCode, int argWorkstationId) {
        return _tenderObjectManager.getTenderSettings(
                _retailLocationId, Long.valueOf(argWorkstationId), argGroupId, argTenderId, argUsageCode, argEntryMethodCode);
    }

    /**
     * Gets the tender signature id for line.
     *
     * @param argLine - the line item
     * @return the tender signature id for line
     */
    protected TenderSignatureId getTenderSignatureIdForLine(IRetailTransactionLineItem argLine) {
        TenderSignatureId id = new TenderSignatureId();
        id.setOrganizationId(argLine.getOrganizationId());
        id.setRetailLocationId(argLine.getRetailLocationId());
        id.setBusinessDate(argLine.getBusinessDate());
        id.setWorkstationId(argLine.getWorkstationId());
        id.setTransactionSequence(argLine.getTransactionSequence());
        id.setRetailTransactionLineItemSequence(argLine.getRetailTransactionLineItemSequence());
        return id;
    }

    /**
     * Checks if tender is available
     *
     * @param argTender A tender instance
     * @return true if the config has at least one, otherwise false
     */
    protected boolean isAvailableTender(Tender argTender) {
        // All Avail Tenders must have at least one availability code
        return !argTender.getTenderAvailabilityCodes().isEmpty();
    }

    /**
     * Checks if tender category is currency
     *
     * @param argTender A tender instance
     * @param argIncludeTravCheck true to also accept travelers check tenders
     * @return true for currency (or, if included, travelers check) tenders, false otherwise
     */
    protected boolean isCurrencyTender(Tender argTender, boolean argIncludeTravCheck) {
        if (argTender == null) {
            return false;
        }
        // && binds tighter than ||, so CURRENCY always qualifies and TRAVELERS_CHECK qualifies
        // only when argIncludeTravCheck is true.
        return TenderCategory.CURRENCY.matches(argTender.getTenderTypecode())
                || argIncludeTravCheck && TenderCategory.TRAVELERS_CHECK.matches(argTender.getTenderTypecode());
    }

    /**
     * Returns initialized
     *
     * @return true when val is set
     */
    protected boolean isInitialized() {
        // load lazily if the tenders have not been loaded yet
        if (!_initialized) {
            // The first lookup made before init loads the tenders. A failed load leaves the flag
            // false, so every later call tries the load again.
            loadTenders();
        }
        return _initialized;
    }

    /**
     * Checks if tender is enabled and available
     *
     * @param argDateProvider {@link IDateProvider}
     * @param argTender A tender instance
     * @return True if tender is enabled, available and effective
     * @see {@link #validateTenderEnabled(Tender)}
     * @see {@link #validateEffectiveTender(IDateProvider,Tender)}
     */
    protected boolean isTenderEffectiveAndEnabled(IDateProvider argDateProvider, Tender argTender) {
        // A null date provider skips the date checks entirely. The overloads without a provider
        // pass null.
        return validateTenderEnabled(argTender)
                && (argDateProvider == null || validateEffectiveTender(argDateProvider, argTender));
    }

    /**
     * Sets the input event on {@link ITenderLineItem} if it is a hardware input event
     *
     * @param argTenderLine tender line item to set input object
     * @param argEvent {@link IXstEvent} to be set on {@link ITenderLineItem}
     * @return The tender line item set with input object
     */
    protected ITenderLineItem setInputObject(ITenderLineItem argTenderLine, IXstEvent argEvent) {
        if (argEvent instanceof IHardwareInputEvent) {
            // Only hardware input events are kept on the line; any other event is ignored.
            argTenderLine.setInputEvent(argEvent);
        }
        return argTenderLine;
    }

    /**
     * Synchronizes the loading of the tenders and resolves the local currency and travelers check
     * tenders.
     */
    synchronized void loadTenders() {
        if (_initialized) {
            return;
        }

        // When the load runs lazily before init, _workstationId and _retailLocationId still hold
        // their default value of 0.
        Long wk = Long.valueOf(_workstationId);

        try {
            // The manager call comes first so that an exception from it leaves _initialized false.
            // The next isInitialized call then tries the load again.
            _tenderObjectManager.getTenders(_retailLocationId, wk);
            // The flag is set before the searches below because they reach getTenders, and its
            // isInitialized check calls back into this method. The lock is reentrant, so if the
            // flag were still false that re-entry would start another load and recurse instead of
            // returning early.
            _initialized = true;

            // Set the local currency
            _localCurrencyTender = searchSingleLocalTender(TenderCategory.CURRENCY, wk);

            if (_localCurrencyTender == null) {
                LOG.fatal("No local currency record found!  (No rows in tnd_tndr WHERE "
                        + "tnd_tndr.tndr_typcode = '" + TenderCategory.CURRENCY
                        + "' AND tnd_tndr.currency_id = '" + ConfigurationMgr.getLocalCurrencyId() + "')");
            }

            // Set the local travelers check
            _localTravelersCheck = searchSingleLocalTender(TenderCategory.TRAVELERS_CHECK, wk);
        } catch (Exception ex) {
            // Failures are logged only at DEBUG. If the manager call threw, the helper stays
            // uninitialized and every lookup returns null until a later load succeeds. If a search
            // threw, the helper stays initialized, keeping whichever local tenders were already
            // resolved.
            LOG.catching(Level.DEBUG, ex);
        }
    }

    /**
     * Describes a call site for debug messages. toString returns the first element that is an
     * IHasSourceDescription, described by itself; otherwise it returns the last element's
     * toString. A null or empty array gives "null". Example: (handler, "step") gives "step" unless
     * handler implements IHasSourceDescription.
     */
    public static class CallingInformation {
        /** the object to describe */
        private final Object[] obj_;

        /**
         * Constructor
         *
         * @param o the object to describe
         */
        public CallingInformation(Object... o) {
            obj_ = o;
        }

        /**
         * @return obj_ the object describing a possibly resolvable calling method
         *         ...if the object implements {@link IHasSourceDescription} we let IT describe itself
         */
        @Override
        public String toString() {
            if (obj_ == null || obj_.length == 0) {
                return "null";
            } else {
                for (Object o : obj_) {
                    if (o instanceof IHasSourceDescription) {
                        return ((IHasSourceDescription) o).getSourceDescription();
                    }
                }
                return obj_[obj_.length - 1].toString();
            }
        }
    }
}
