package dtv.pos.customer.loyalty;

import dtv.data2.access.ObjectNotFoundException;
import dtv.data2x.DataServiceUtils;
import dtv.data2x.IDataServices;
import dtv.data2x.impl.req.NoRecordsFoundException;
import dtv.data2x.impl.req.TooManyRecordsFoundException;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.pricing.discount.DiscountLookup;
import dtv.service.ServiceException;
import dtv.util.CalendarField;
import dtv.util.DateUtils;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.crm.ILoyaltyServices;
import dtv.xst.crm.award.IAwardAccountHistoryRequest;
import dtv.xst.crm.award.IAwardAccountHistoryResponse;
import dtv.xst.crm.award.IAwardsRedeemRequest;
import dtv.xst.crm.award.IAwardsRedeemResponse;
import dtv.xst.crm.exceptions.CardExpiredException;
import dtv.xst.crm.exceptions.CardInactiveException;
import dtv.xst.crm.exceptions.CardNumberInvalidException;
import dtv.xst.crm.impl.award.history.req.AwardAccountHistoryRequest;
import dtv.xst.crm.impl.award.redeem.req.AwardsRedeemRequest;
import dtv.xst.crm.impl.loyalty.assign.req.LoyaltyCardAssignRequest;
import dtv.xst.crm.impl.loyalty.history.req.LoyaltyAccountHistoryRequest;
import dtv.xst.crm.impl.loyalty.issue.req.LoyaltyCardIssueRequest;
import dtv.xst.crm.impl.loyalty.lookup.req.LoyaltyCardRetrieveRequest;
import dtv.xst.crm.impl.loyalty.proforma.req.LoyaltyProformaRequest;
import dtv.xst.crm.impl.loyalty.renew.req.LoyaltyCardRenewRequest;
import dtv.xst.crm.impl.loyalty.update.CardCustAssociation;
import dtv.xst.crm.impl.loyalty.update.req.LoyaltyPointsUpdateRequest;
import dtv.xst.crm.impl.loyalty.update.req.LoyaltyUpdateCardAssociateRequest;
import dtv.xst.crm.loyalty.ILoyaltyAccountHistoryRequest;
import dtv.xst.crm.loyalty.ILoyaltyAccountHistoryResponse;
import dtv.xst.crm.loyalty.ILoyaltyCardAssignRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardAssignResponse;
import dtv.xst.crm.loyalty.ILoyaltyCardIssueRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardIssueResponse;
import dtv.xst.crm.loyalty.ILoyaltyCardRenewRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardRenewResponse;
import dtv.xst.crm.loyalty.ILoyaltyCardRetrieveRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardRetrieveResponse;
import dtv.xst.crm.loyalty.ILoyaltyPointsUpdateRequest;
import dtv.xst.crm.loyalty.ILoyaltyPointsUpdateResponse;
import dtv.xst.crm.loyalty.ILoyaltyProformaRequest;
import dtv.xst.crm.loyalty.ILoyaltyProformaResponse;
import dtv.xst.crm.loyalty.ILoyaltyUpdateCardAssociateRequest;
import dtv.xst.crm.loyalty.ILoyaltyUpdateCardAssociateResponse;
import dtv.xst.dao.cat.CustomerLoyaltyCardId;
import dtv.xst.dao.cat.IAwardAccount;
import dtv.xst.dao.cat.IAwardAccountActivity;
import dtv.xst.dao.cat.IAwardAccountCoupon;
import dtv.xst.dao.cat.ICustomerLoyaltyAccount;
import dtv.xst.dao.cat.ICustomerLoyaltyAccountActivity;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.crm.PartyId;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.PosTransactionId;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wraps the loyalty service calls for cards, points, awards and history, and caches the award
 * discount for each instance. Obtain instances by injection, not with new.
 */
public class LoyaltyHelper {
    /** Standard logger */
    private static final Logger _logger = LogManager
            .getLogger(LoyaltyHelper.class);
    /** A boolean telling the caller whether debug logging is enabled. */
    private static final boolean _debugLogging = _logger.isDebugEnabled();

    /** The {@link Discount} currently applied that provides lower-price award redemptions. */
    private Discount _awardDiscount;
    /** A reference to the {@link DiscountLookup} class for retrieving discounts. */
    @Inject
    private DiscountLookup _discountLookup;

    /** Provides an instance of {@link ILoyaltyServices} implementor. */
    @Inject
    protected Provider<ILoyaltyServices> _loyaltyServices;
    /** A reference to the system {@link IDataServices}. */
    @Inject
    protected Provider<IDataServices> _dataServices;

    /**
     * Instantiates a new instance of {@link LoyaltyHelper}. <p/>
     * <p/>
     * <b>Beware!</b> This class is not intended to be instantiated directly. To access instances of this, simply add to the implementing bean:
     * <p/>
     * <code>@Inject protected LoyaltyHelper _loyaltyHelper</code>
     */
    protected LoyaltyHelper() {

    }

    /**
     * Adds the provided {@link ICustomerLoyaltyCard} to the provided {@link IParty}.
     * 
     * @param argCustomer
     *            - the object representing the customer.
     * @param argLoyaltyCard
     *            - the object representing the loyalty card.
     * @return IParty - an IParty object representing the modified customer object.
     */
    public IParty addLoyaltyCardToParty(IParty argCustomer,
                                        ICustomerLoyaltyCard argLoyaltyCard) {
        // If either argument is null, nothing is added or marked, and the customer is returned as
        // given, which may be null.
        if ((argCustomer != null) && (argLoyaltyCard != null)) {
            argCustomer.addCustomerLoyaltyCard(argLoyaltyCard);
            // The card is marked dirty through the data services right after it joins the
            // customer's card collection.
            _dataServices.get().makeDirty(argLoyaltyCard, true);
        }

        return argCustomer;
    }

    /**
     * Assigns a pre-existing loyalty card to the provided {@link IParty} by calling the loyalty assign service to assign the particular loyalty card to this customer. It
     * requires an <code>argCardNumber</code> to identify the card. If the service returns a card, it is looked up again and the resulting
     * {@link ICustomerLoyaltyCard} object is assigned to the provided customer.
     * 
     * @param argCardNumber
     *            - the loyalty card number to be assigned.
     * @param argCustomer
     *            -the customer
     * @param argExpirationDate
     *            -expiration date
     * @param argSystemUserId
     *            -the user Id.
     * @param argStoreId
     *            - the Store id.
     * 
     * @return ICustomerLoyaltyCard - a dtx awardsloyaltycards object representing the assigned card.
     */
    public ICustomerLoyaltyCard assignCard(String argCardNumber,
                                           IParty argCustomer, Date argExpirationDate, long argSystemUserId,
                                           long argStoreId) {
        CustomerLoyaltyCardId loyaltyCardId = new CustomerLoyaltyCardId();
        loyaltyCardId.setCardNumber(argCardNumber);
        // The customer goes into the request as given. The expiration date is not placed in this
        // request.
        ILoyaltyCardAssignRequest request = new LoyaltyCardAssignRequest(
                loyaltyCardId, argCustomer);
        // The numeric user ID is converted to the string form the request takes.
        request.setUserId(DataServiceUtils.toSafeString(argSystemUserId));

        ILoyaltyCardAssignResponse response = _loyaltyServices.get()
                .assignLoyaltyCard(request);

        // Initialize the dtx loyalty card object.
        ICustomerLoyaltyCard dtxLoyaltyCard = null;

        // A null result from the assign service leaves the card null. The customer is then left
        // unchanged and null is returned.
        if (response.getResult() != null) {
            // The card is fetched again so the customer gets the fully retrieved card. If that
            // fetch fails, the card from the assign response is used instead, so the assignment is
            // not lost.
            try {
                dtxLoyaltyCard = lookupCard(
                        (ICustomerLoyaltyCard) response.getResult(),
                        request.getUserId(), argStoreId);
            }
            catch (ServiceException ex) {
                _logger.debug("Exception caught performing loyalty card retrieval for card number ["+ argCardNumber +"]");
                dtxLoyaltyCard = (ICustomerLoyaltyCard) response.getResult();
            }
        }

        // Runs after the lookup so the retrieved card, not the bare response, is the one added and
        // marked dirty.
        addLoyaltyCardToParty(argCustomer, dtxLoyaltyCard);

        return dtxLoyaltyCard;
    }

    /**
     * Calculates the applicable loyalty discounts for the provided transaction and designated loyalty card.
     * 
     * @param argRetailTransaction
     *            - the retail transaction.
     * @return ILoyaltyProformaResponse - the proforma calculation response model.
     */
    public ILoyaltyProformaResponse calculateLoyaltyProforma(IRetailTransaction argRetailTransaction) {
        // The whole transaction goes into the request. The loyalty card is expected to be carried
        // by the transaction.
        ILoyaltyProformaRequest requestModel = new LoyaltyProformaRequest(argRetailTransaction);

        return _loyaltyServices.get().calculateLoyaltyProforma(requestModel);
    }

    /**
     * Check whether <code>argCardNumber</code> has been assigned to any customer and whether it may be assigned to the given customer.
     *
     * @param argCustomer - the object representing the customer.
     * @param argCardNumber - the loyalty card number to be checked.
     * @param argUserId - the user Id to be passed into the service(s)
     * @param argStoreId - the Store id.
     *
     * @return {@link CardLookupResultEnum} - an enumeration that represents, among other things, whether the given card is assignable to the given customer.
     */
    public CardLookupResultEnum checkCardAssignability(IParty argCustomer, String argCardNumber, String argUserId, long argStoreId) {

        // The carrier for the state of the card's assignable status.
        CardLookupResultEnum assignable = CardLookupResultEnum.ASSIGNABLE;
        // First check the current customer for the card. If it's there then we don't need to check the back-end system.
        if (argCustomer != null) {
            // Loop through and check the current customer's card collection.
            for (ICustomerLoyaltyCard loyaltyCard : argCustomer.getLoyaltyCards()) {
                // Have a match?
                if (loyaltyCard.getCardNumber().equals(argCardNumber)) {
                    // Yep - can't assign a card we already have, and it's definitely assigned.
                    _logger.debug("Loyalty card [" + argCardNumber + "] is already assigned to this customer");
                    // Returns before any service call, so a card already on this customer never
                    // reaches the back end.
                    assignable = CardLookupResultEnum.CARD_ALREADY_ASSIGNED_TO_CURRENT_CUSTOMER;
                    return assignable;
                }
            }
        }

        // Each outcome of the back-end lookup sets the result. The local result stays ASSIGNABLE
        // if the card is absent, not owned, inactive, or fails with any other service exception.
        // Only a found and owned card, a missing record, an expired card or an invalid number
        // change it.
        try {
            // Here we're going to go to the back-end system to check if the card is availabe.
            // We may pass in a null party ID since it's not relevant in this scenario.
            ICustomerLoyaltyCard existingCard = lookupCard(argCardNumber, null, argUserId, argStoreId);

            // Did we find a card and is it owned?
            if ((existingCard != null) && existingCard.isOwned()) {
                // Yep found a card - but it's assigned to someone else so we can't assign it.
                if (_debugLogging) {
                    // A party ID of zero or below is logged as "a customer" rather than a number.
                    String ownedByText = (existingCard.getPartyId() > 0L) ? "customer [" + existingCard.getPartyId() + "]" : "a customer";
                    _logger.debug("Loyalty card [" + argCardNumber + "] is already assigned to " + ownedByText +
                            " and cannot be re-assigned to customer [" + argCustomer + "]");
                }
                assignable = CardLookupResultEnum.CARD_ALREADY_ASSIGNED;
            }
        }
        catch (NoRecordsFoundException ex) {
            // Not found - it can be issued.
            _logger.debug("Loyalty card [" + argCardNumber +
                    "] was not found, suggesting that it does not belong to anyone but is otherwise valid and may therefore be issued.");

            // Kept apart from ASSIGNABLE so the caller can tell that the card has no record at all
            // and may be issued rather than assigned.
            assignable = CardLookupResultEnum.NO_RECORDS_FOUND;
        }
        catch (CardInactiveException ex) {
            // Card is deemed inactive - only logged, the status is left unchanged.
            _logger.debug("Loyalty card [" + argCardNumber + "] is  inactive.");

        }
        catch (CardExpiredException ex) {
            // Card is expired - it cannot be assigned.
            _logger.debug("Loyalty card [" + argCardNumber + "] is expired and may not be re-assigned.");

            assignable = CardLookupResultEnum.CARD_EXPIRED;
        }
        catch (CardNumberInvalidException ex) {
            // Card number is invalid - it cannot be assigned.
            _logger.debug("Loyalty card [" + argCardNumber +
                    "] has been deemed inherently invalid by the service provider and may not be assigned to this or any other customer.");

            assignable = CardLookupResultEnum.INVALID_CARD;
        }
        catch (ServiceException ex) {
            // Any other type of exception, we'll allow the assignment and simply log it.
            _logger.debug("Loyalty card [" + argCardNumber +
                    "] is allowed to be assigned because we don't know what to do with this exception.", ex);
        }

        return assignable;
    }

    /**
     * Updates a card's expiration date.
     * 
     * @param argCardNumber
     *            - The card number
     * @param argExpirationDate
     *            - the expiration date for the card.
     * @param argUserId
     *            - the user Id.
     * @return the {@link ILoyaltyCardRenewResponse} with the status of the update.
     */
    public ILoyaltyCardRenewResponse extendCardExpirationDate(String argCardNumber, Date argExpirationDate, String argUserId) {
        // The user ID is passed straight through to the renew request.
        ILoyaltyCardRenewRequest request = new LoyaltyCardRenewRequest(argCardNumber, argExpirationDate, argUserId);

        return _loyaltyServices.get().extendExpirationDate(request);
    }

    /**
     * Generates a new loyalty card by issuing the request to the back-end system, and instructing it to create the loyalty card record. The dtx party model is then
     * updated to reflect the newly assigned loyalty card.
     * 
     * @param argCustomer
     *            - the object representing the customer.
     * @param argUserId
     *            - the user Id.
     * @param argStoreId
     *            - the Store id
     * @return an {@link ICustomerLoyaltyCard} representing the loyalty card issued.
     */
    public ICustomerLoyaltyCard generateCard(IParty argCustomer, String argUserId, long argStoreId) {
        ILoyaltyCardIssueRequest request = new LoyaltyCardIssueRequest(argCustomer);
        // Unlike assignCard, the user ID arrives here already as a string.
        request.setUserId(argUserId);

        ILoyaltyCardIssueResponse response = _loyaltyServices.get().issueLoyaltyCard(request);

        ICustomerLoyaltyCard responseDtxModel = null;

        // A null result from the issue service leaves the card null. The customer is then left
        // unchanged and null is returned.
        if (response.getResult() != null) {
            // Same fallback as assignCard: a failed fetch leaves the card returned by the issue
            // service attached to the customer.
            try {
                responseDtxModel = lookupCard((ICustomerLoyaltyCard) response.getResult(), argUserId, argStoreId);
            }
            catch (ServiceException ex) {
                _logger.debug("Exception caught performing loyalty card retrieval for card [" + ((ICustomerLoyaltyCard) response.getResult()).getCardNumber() + "]");
                responseDtxModel = (ICustomerLoyaltyCard) response.getResult();
            }
        }

        addLoyaltyCardToParty(argCustomer, responseDtxModel);

        return responseDtxModel;
    }

    /**
     * Retrieves the Award Account history detail for the provided loyalty account and populates a new list of history list items containing the activity.
     * 
     * @param argLoyaltyCard
     *            - the card for which to retrieve award account history.
     * @param argUserId
     *            - the user Id.
     * @param argHistoryDays
     *            - How many days to query history for
     * @return a list of {@link LoyaltyHistoryListElement}
     */
    public List<LoyaltyHistoryListElement> getAwardAccountHistory(ICustomerLoyaltyCard argLoyaltyCard, String argUserId, int argHistoryDays) {
        LoyaltyHistoryListElement listElement;
        IAwardAccountHistoryRequest request = new AwardAccountHistoryRequest(argLoyaltyCard);
        request.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());

        // One timestamp is taken and reused for both ends of the window. The span is then exactly
        // argHistoryDays, even if the clock crosses midnight during the call.
        Date currentBusinessDate = DateUtils.getNewDate();

        // Calculate the history start date from the current date and the number of countable days.
        request.setHistoryStartDate(getCalculatedHistoryStartDate(currentBusinessDate, argHistoryDays));

        // Get the history - using the same 'today' we used to calculate the start date.
        request.setHistoryEndDate(currentBusinessDate);
        request.setUserId(argUserId);

        // Make the request and get the response.
        IAwardAccountHistoryResponse response = _loyaltyServices.get().retrieveAwardAccountHistory(request);

        // The result is cast to a card whose award accounts hold the activity. One list element is
        // built per activity, flattened across all accounts in the order the service returns them.
        ICustomerLoyaltyCard card = (ICustomerLoyaltyCard) response.getResult();

        List<LoyaltyHistoryListElement> listElements = new ArrayList<LoyaltyHistoryListElement>();
        for (IAwardAccount awardAccount : card.getAwardAccounts()) {
            for (IAwardAccountActivity awardActivity : awardAccount.getAwardAccountActivity()) {
                // Instantiate an object for the UI screen to use and add it to the list.
                listElement = new LoyaltyHistoryListElement(awardAccount, awardActivity);

                listElements.add(listElement);
            }
        }

        return listElements;
    }

    /**
     * Gets the currently-applicable award discount for applying redeemed loyalty awards at the 'award' price.
     * 
     * @return - the {@link Discount} applicable.
     */
    public Discount getAwardDiscount() {
        // Only a non-null discount is cached. If the lookup finds nothing or fails, every later
        // call searches again. Once found, the discount is kept for the life of this instance,
        // even after the business date moves on.
        if (_awardDiscount == null) {
            _awardDiscount = retrieveAwardDiscount();
        }

        return _awardDiscount;
    }

    /**
     * Retrieves the Loyalty Account history detail for the provided loyalty account and populates a new list of history list items containing the activity.
     * 
     * @param argLoyaltyCard
     *            - the card for which to retrieve loyalty account history.
     * @param argUserId
     *            - the user Id.
     * @param argHistoryDays
     *            - How many days to query for history
     * @return a list of {@link LoyaltyHistoryListElement}
     */
    public List<LoyaltyHistoryListElement> getLoyaltyAccountHistory(ICustomerLoyaltyCard argLoyaltyCard, String argUserId, int argHistoryDays) {

        LoyaltyHistoryListElement listElement;

        ILoyaltyAccountHistoryRequest request = new LoyaltyAccountHistoryRequest(argLoyaltyCard);
        request.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());

        // One timestamp is taken and reused for both ends of the window. The span is then exactly
        // argHistoryDays, even if the clock crosses midnight during the call.
        Date currentBusinessDate = DateUtils.getNewDate();

        // Calculate the history start date from the current date and the number of countable days.
        request.setHistoryStartDate(getCalculatedHistoryStartDate(currentBusinessDate, argHistoryDays));

        // Get the history - using the same 'today' we used to calculate the start date.
        request.setHistoryEndDate(currentBusinessDate);
        request.setUserId(argUserId);

        ILoyaltyAccountHistoryResponse response = _loyaltyServices.get()
                .retrieveLoyaltyAccountHistory(request);

        List<LoyaltyHistoryListElement> listElements = new ArrayList<LoyaltyHistoryListElement>();
        // The result is cast to a card whose loyalty accounts hold the activity. One list element
        // is built per activity, flattened across all accounts in the order the service returns
        // them.
        ICustomerLoyaltyCard card = (ICustomerLoyaltyCard) response.getResult();

        for (ICustomerLoyaltyAccount loyaltyAccount : card.getLoyaltyAccounts()) {
            for (ICustomerLoyaltyAccountActivity loyaltyActivity : loyaltyAccount.getLoyaltyAccountActivity()) {
                // Instantiate an object for the UI screen to use and add it to the list.
                listElement = new LoyaltyHistoryListElement(loyaltyAccount, loyaltyActivity);

                listElements.add(listElement);
            }
        }

        return listElements;
    }

    /**
     * Combines the Loyalty and the Award Account histories into a single list. {@link #getLoyaltyAccountHistory(ICustomerLoyaltyCard, String, int)} and {@link
     * #getAwardAccountHistory(ICustomerLoyaltyCard, String, int)}
     * 
     * Also catches any {@link ServiceException}s thrown, logs them (warning) and continues.
     * 
     * @param argLoyaltyCard
     *            - the card for which to retrieve loyalty account history.
     * @param argUserId
     *            - the user Id.
     * @param argHistoryDays
     *            - How many days to query for history
     * @return a list of {@link LoyaltyHistoryListElement} containing the elements, if any.
     */
    public List<LoyaltyHistoryListElement> getLoyaltyAndAwardHistory(ICustomerLoyaltyCard argLoyaltyCard, String argUserId, int argHistoryDays) {

        List<LoyaltyHistoryListElement> completeHistory = new ArrayList<LoyaltyHistoryListElement>();

        try {
            // The two retrievals are independent, so a failure in one still lets the other add its
            // entries. Loyalty entries always come before award entries. The list returned is
            // never null but may be empty.
            List<LoyaltyHistoryListElement> loyaltyHistory = getLoyaltyAccountHistory(argLoyaltyCard, argUserId, argHistoryDays);
            completeHistory.addAll(loyaltyHistory);
        }
        catch (TooManyRecordsFoundException tmiEx) {
            // Handle the "too many records" business exception.
            LoyaltyHistoryListElement tooManyElement = new LoyaltyHistoryListElement(
                    "_loyaltyAccountHistoryTooManyRecords");
            completeHistory.add(tooManyElement);
        }
        catch (ServiceException ex) {
            // We don't know how to handle this exception - log a warning.
            _logger.warn("A service exception was caught when retrieving loyalty account history.", ex);
        }

        try {
            List<LoyaltyHistoryListElement> awardHistory = getAwardAccountHistory(argLoyaltyCard, argUserId, argHistoryDays);
            completeHistory.addAll(awardHistory);
        }
        catch (TooManyRecordsFoundException tmiEx) {
            // Handle the "too many records" business exception.
            LoyaltyHistoryListElement tooManyElement = new LoyaltyHistoryListElement(
                    "_awardAccountHistoryTooManyRecords");
            completeHistory.add(tooManyElement);
        }
        catch (ServiceException ex) {
            // We don't know how to handle this exception - log a warning.
            _logger.warn("A service exception was caught when retrieving award account history.", ex);
        }

        return completeHistory;
    }

    /**
     * Performs a loyalty card retrieval using the loyalty card number. It converts the provided {@link ICustomerLoyaltyCard} object to an {@link
     * ILoyaltyCardRetrieveRequest} object and returns a matching {@link ICustomerLoyaltyCard} object. If the retrieval fails then this method throws its {@link ServiceException}.
     * 
     * @param argLoyaltyCard
     *            - the dtx loyalty card to retrieve.
     * @param argUserId
     *            - the user Id.
     * @param argStoreId
     *            - the Store id.
     *
     * @return ICustomerLoyaltyCard - a dtx awardsloyaltycards object representing the retrieved card.
     */
    public ICustomerLoyaltyCard lookupCard(ICustomerLoyaltyCard argLoyaltyCard, String argUserId, long argStoreId) {
        // Tell the loyalty system to look up for a card.
        ILoyaltyCardRetrieveRequest retrieveRequest = new LoyaltyCardRetrieveRequest(argLoyaltyCard);
        // Every card retrieval is made in the configured local currency.
        retrieveRequest.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());
        retrieveRequest.setUserId(argUserId);
        // The store ID is sent as its decimal string.
        retrieveRequest.setStoreId(Long.toString(argStoreId));

        ICustomerLoyaltyCard retrievedCard = null;

        // The failure is logged only at trace level and rethrown unchanged. assignCard and
        // generateCard rely on receiving it to fall back to the card they already hold. A
        // successful call may still return a null card.
        try {
            ILoyaltyCardRetrieveResponse retrieveResponse = _loyaltyServices.get().retrieveLoyaltyCard(retrieveRequest);
            retrievedCard = (ICustomerLoyaltyCard) retrieveResponse.getResult();
        }
        catch (ServiceException ex) {
            // A failed retrieval is left to the caller, which may fall back to the card it already has.
            _logger.catching(Level.TRACE, ex);

            throw ex;
        }

        return retrievedCard;
    }

    /**
     * Performs a loyalty card retrieval using the loyalty card number. It converts the provided <code>argCardNumber</code> to an {@link
     * ILoyaltyCardRetrieveRequest} object and returns a matching {@link ICustomerLoyaltyCard} object.
     *
     * @param argCardNumber
     *            - the card number to retrieve.
     * @param argPartyId
     *            - the {@link IParty} identity of the customer for which to retrieve the card.
     * @param argUserId
     *            - the user Id.
     * @param argStoreId
     *            - the Store id.
     *
     * @return ICustomerLoyaltyCard - a dtx awardsloyaltycards object representing the retrieved card.
     */
    public ICustomerLoyaltyCard lookupCard(String argCardNumber, Long argPartyId, String argUserId, long argStoreId) {
        CustomerLoyaltyCardId loyaltyCardId = new CustomerLoyaltyCardId();
        loyaltyCardId.setCardNumber(argCardNumber);
        PartyId customerId = new PartyId();
        // The party ID may be null. checkCardAssignability passes null because it looks a card up
        // by number alone.
        customerId.setPartyId(argPartyId);

        ILoyaltyCardRetrieveRequest retrieveRequest = new LoyaltyCardRetrieveRequest(loyaltyCardId, customerId);
        retrieveRequest.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());
        retrieveRequest.setUserId(argUserId);
        retrieveRequest.setStoreId(Long.toString(argStoreId));

        ILoyaltyCardRetrieveResponse retrieveResponse = _loyaltyServices.get().retrieveLoyaltyCard(retrieveRequest);

        // The result is returned as the service gives it and may be null.
        return (ICustomerLoyaltyCard) retrieveResponse.getResult();
    }

    /**
     * Attempts to redeem the provided award to the provided loyalty account.
     * 
     * @param argAwardAccount
     *            - the account for which to retrieve awards.
     * @param argRedeemAmount
     *            - the amount of award currency to redeem.
     * @param argPosTransId
     *            - an identifier for the POS transaction for which this operation is to be performed. Can safely be null.
     * @param argUserId
     *            - the user Id.
     * @return an {@link IAwardAccount} containing the redeemed awards.
     */
    public IAwardAccount redeemAwards(IAwardAccount argAwardAccount, BigDecimal argRedeemAmount, PosTransactionId argPosTransId, String argUserId) {
        // Builds a single-amount request. Currency, transaction and user are filled in by the
        // shared redeemAwards overload.
        IAwardsRedeemRequest redeemRequest = new AwardsRedeemRequest(argAwardAccount, argRedeemAmount);
        return redeemAwards(redeemRequest, argPosTransId, argUserId);
    }

    /**
     * Attempts to redeem the provided awards to the provided loyalty account.
     * 
     * @param argAwardAccount
     *            - the account for which to retrieve awards.
     * @param argAwardsToRedeem
     *            - any required data about the awards being redeemed.
     * @param argPartialRedemptionAllowed
     *            - redemption mode. If true, the request will attempt to redeem portions of the awards that can be redeemed rather than rejecting the entire operation
     *            entirely is all awards are not yet available to the specific account. Not relevant for single-award redemption.
     * @param argPosTransId
     *            - an identifier for the POS transaction for which this operation is to be performed. Can safely be null.
     * @param argUserId
     *            - the user Id.
     * @return an {@link IAwardAccount} containing the redeemed awards.
     */
    public IAwardAccount redeemAwards(IAwardAccount argAwardAccount, List<? extends IAwardAccountCoupon> argAwardsToRedeem, boolean argPartialRedemptionAllowed, PosTransactionId argPosTransId, String argUserId) {

        // The list is passed as a raw Collection to fit the request constructor. The third
        // argument is false here and true in redeemDealCoupons.
        IAwardsRedeemRequest redeemRequest = new AwardsRedeemRequest(argAwardAccount, (Collection) argAwardsToRedeem, false);
        // This setting is applied only on the multi-award path. The single-amount overload leaves
        // it at the request's default.
        redeemRequest.setPartialRedemptionAllowed(argPartialRedemptionAllowed);

        return redeemAwards(redeemRequest, argPosTransId, argUserId);
    }

    /**
     * Attempts to redeem the provided deal coupons to the provided loyalty account.
     * 
     * @param argAwardAccount
     *            - the account for which to retrieve deal coupons.
     * @param argAwardsToRedeem
     *            - any required data about the deal coupons being redeemed.
     * @param argPosTransId
     *            - an identifier for the POS transaction for which this operation is to be performed. Can safely be null.
     * @param argUserId
     *            - the user Id.
     * @return an {@link IAwardAccount} containing the redeemed deal coupons.
     */
    public IAwardAccount redeemDealCoupons(IAwardAccount argAwardAccount, List<? extends IAwardAccountCoupon> argAwardsToRedeem, PosTransactionId argPosTransId, String argUserId) {

        // Built the same way as the shared redeemAwards path: currency, optional transaction ID
        // and user ID are set here. The request then goes to the deal-coupon service call instead
        // of the award one. The two builders have to be kept in step by hand.
        IAwardsRedeemRequest redeemRequest = new AwardsRedeemRequest(argAwardAccount, (Collection) argAwardsToRedeem, true);
        redeemRequest.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());

        // If any whole-transaction ID has been specified, pass it along.
        if (argPosTransId != null) {
            redeemRequest.setTransactionId(argPosTransId);
        }
        redeemRequest.setUserId(argUserId);

        IAwardsRedeemResponse redeemResponse = _loyaltyServices.get().redeemDealCoupons(redeemRequest);

        return (IAwardAccount) redeemResponse.getResult();
    }

    /**
     * Removes the loyalty card from the customer's account.
     * 
     * @param argCardNumber
     *            - the number of the loyalty card to unassign (if the card is still assigned).
     * @param argCustomer
     *            - the customer from whom to remove the card.
     * @param argUserId
     *            - the user Id.
     *
     * @return {@link ILoyaltyUpdateCardAssociateResponse} - the response containing the transaction ID and any meaningful result data if the attempt is made and
     *         completed.
     */
    public ILoyaltyUpdateCardAssociateResponse unassignCard(String argCardNumber, IParty argCustomer, String argUserId) {
        CustomerLoyaltyCardId loyaltyCardId = new CustomerLoyaltyCardId();
        loyaltyCardId.setCardNumber(argCardNumber);

        // Set up the model object for DTX.
        ILoyaltyUpdateCardAssociateRequest request = new LoyaltyUpdateCardAssociateRequest();
        CardCustAssociation cardAssocType = new CardCustAssociation();
        // The customer is dereferenced here, so argCustomer must not be null. The association is
        // keyed by the customer ID.
        cardAssocType.setAlternateKey(argCustomer.getCustomerId());
        // The action string tells the service to remove the card from this customer rather than
        // add it.
        cardAssocType.setAction("DISASSOCIATE");

        // Put the association in a list in the request object.
        List<CardCustAssociation> cardCustAssociationList = new ArrayList<CardCustAssociation>();
        cardCustAssociationList.add(cardAssocType);

        request.setCardCustAssociation(cardCustAssociationList);
        // The card number that reaches the service is set directly on the request. It sits beside
        // the single-entry association list.
        request.setCardNumber(argCardNumber);
        request.setUserId(argUserId);

        return _loyaltyServices.get().updateCardAssociate(request);
    }

    /**
     * Attempts to update the points earned on the provided loyalty card based on the provided transaction's calculated loyalty proforma.
     * 
     * @param argLoyaltyCard
     *            - the loyalty card for which to update points.
     * @param argTransaction
     *            - the transaction in which the loyalty proforma has been performed.
     *
     * @return {@link ILoyaltyPointsUpdateResponse} - the response containing the transaction ID and any meaningful result data if the attempt is made and completed.
     */
    public ILoyaltyPointsUpdateResponse updateLoyaltyAccountBalance(ICustomerLoyaltyCard argLoyaltyCard, IPosTransaction argTransaction) {

        // Points are computed by the service from the transaction, so the proforma must already
        // have been done on it.
        ILoyaltyPointsUpdateRequest updatePointsRequest = new LoyaltyPointsUpdateRequest(argLoyaltyCard, argTransaction);
        return _loyaltyServices.get().updateLoyaltyPoints(updatePointsRequest);
    }

    /**
     * Voids the particular redemption action. The request only requires the appropriate ID fields, known by the system, to perform the voiding of the redemption.
     *
     * @param argAwardAccount
     *            - the account for which to void an award redemption.
     * @param argAwardTransactionId
     *            - the ID of the transaction in which the redemption was performed (the award account activity ID).
     * @param argPosTransId
     *            - the POS transaction number that is being operated against. Can safely be null.
     * @param argReasonCode
     *            - the reason for the redemption being voided; not passed to the service.
     * @param argUserId
     *            - the user Id.
     * @param argIsRetryRequest
     *            - a boolean telling the back-end whether the request has been retried or not.
     * @return {@link IAwardAccount} - the response's result object, if any.
     */
    public IAwardAccount voidAwardRedemption(IAwardAccount argAwardAccount, String argAwardTransactionId, PosTransactionId argPosTransId, String argReasonCode,
            String argUserId, boolean argIsRetryRequest) {

        // The award transaction ID identifies the redemption being voided. The reason code is not
        // placed in the request.
        IAwardsRedeemRequest voidRequest = new AwardsRedeemRequest(argAwardAccount, argAwardTransactionId, argIsRetryRequest);

        voidRequest.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());

        // If any whole-transaction ID has been specified, pass it along.
        if (argPosTransId != null) {
            voidRequest.setTransactionId(argPosTransId);
        }
        voidRequest.setUserId(argUserId);

        IAwardsRedeemResponse voidResponse = _loyaltyServices.get().voidAwardAction(voidRequest);

        return (IAwardAccount) voidResponse.getResult();
    }

    /**
     * Answer the {@link Date} value which is the number of countable days of history prior to the provided <code>argCurrentDate</code>.
     * 
     * @param argCurrentDate
     *            - the current transactional business date by which to calculate history start date.
     * @param argHistoryDays
     *            - The number of countable days prior to the provided <code>argCurrentDate</code> for which to extract history from.
     * @return {@link Date}
     */
    protected Date getCalculatedHistoryStartDate(Date argCurrentDate, int argHistoryDays) {
        // Negates the day count, e.g. 30 becomes -30, so a current date of the 31st gives a start
        // date of the 1st. Zero gives a start date equal to the end date. A negative count gives a
        // start after the end. Integer.MIN_VALUE times -1 overflows back to itself.
        Integer dayOffset = argHistoryDays * NumberUtils.INTEGER_MINUS_ONE.intValue();

        return DateUtils.dateAdd(CalendarField.DAY, dayOffset, argCurrentDate);
    }

    /**
     * Attempts to redeem the provided award to the provided loyalty account.
     * 
     * @param argRedeemRequest
     *            - the redemption request to perform.
     * @param argPosTransId
     *            - an identifier for the POS transaction for which this operation is to be performed. Can safely be null.
     * @param argUserId
     *            - the user Id
     *
     * @return an {@link IAwardAccount} containing the redeemed awards.
     */
    protected IAwardAccount redeemAwards(IAwardsRedeemRequest argRedeemRequest, PosTransactionId argPosTransId, String argUserId) {
        // Every award redemption path goes through here, so the local currency is always set
        // before the service call.
        argRedeemRequest.setCurrencyId(ConfigurationMgr.getLocalCurrencyId());

        // If any whole-transaction ID has been specified, pass it along.
        if (argPosTransId != null) {
            argRedeemRequest.setTransactionId(argPosTransId);
        }
        argRedeemRequest.setUserId(argUserId);

        IAwardsRedeemResponse redeemResponse = _loyaltyServices.get().redeemAwards(argRedeemRequest);

        return (IAwardAccount) redeemResponse.getResult();
    }

    /**
     * Retrieve an award discount code based on the current data context.
     * 
     * @return the award discount if found.
     */
    protected Discount retrieveAwardDiscount() {
        Discount awardDiscount = null;

        // The same timestamp is passed for both date arguments, so one instant governs the search.
        Date currentBusinessDateTimeStamp = DateUtils.getNewDate();

        try {
            // Only the first discount returned is used. An empty list makes get(0) throw, and that
            // is caught below as a general exception and logged as an error. In every failure case
            // the method returns null.
            awardDiscount = _discountLookup
                    .getAwardDiscounts(
                            LoyaltyConstants.AWARD_DISCOUNT_TYPE_CODE,
                            currentBusinessDateTimeStamp,
                            currentBusinessDateTimeStamp).get(0);
        }
        catch (ObjectNotFoundException ex) {
            _logger.debug("No award discount could be found.", ex);
        }
        catch (Exception ex) {
            _logger.error("CAUGHT EXCEPTION", ex);
        }

        return awardDiscount;
    }

}
