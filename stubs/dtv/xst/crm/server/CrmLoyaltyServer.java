/*
 * STAND-IN for the CRM loyalty server behind dtv.xst.crm.ILoyaltyServices, which cannot be had here: see the class
 * comment.
 */
package dtv.xst.crm.server;

import dtv.data2.access.DataFactory;
import dtv.data2x.impl.req.NoRecordsFoundException;
import dtv.data2x.impl.req.TooManyRecordsFoundException;
import dtv.pos.common.ConfigurationMgr;
import dtv.service.ServiceException;
import dtv.util.DateUtils;
import dtv.util.NumberUtils;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.crm.IAccountHistoryRequest;
import dtv.xst.crm.ILoyaltyServices;
import dtv.xst.crm.award.IAwardAccountHistoryRequest;
import dtv.xst.crm.award.IAwardAccountHistoryResponse;
import dtv.xst.crm.award.IAwardsRedeemRequest;
import dtv.xst.crm.award.IAwardsRedeemResponse;
import dtv.xst.crm.exceptions.CardExpiredException;
import dtv.xst.crm.exceptions.CardNumberInvalidException;
import dtv.xst.crm.impl.loyalty.update.CardCustAssociation;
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
import dtv.xst.dao.cat.AwardAccountActivityId;
import dtv.xst.dao.cat.AwardAccountId;
import dtv.xst.dao.cat.CustomerLoyaltyAccountActivityId;
import dtv.xst.dao.cat.CustomerLoyaltyAccountId;
import dtv.xst.dao.cat.CustomerLoyaltyCardId;
import dtv.xst.dao.cat.IAwardAccount;
import dtv.xst.dao.cat.IAwardAccountActivity;
import dtv.xst.dao.cat.IAwardAccountCoupon;
import dtv.xst.dao.cat.ICustomerLoyaltyAccount;
import dtv.xst.dao.cat.ICustomerLoyaltyAccountActivity;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * STAND-IN for the CRM loyalty server (Xstore's customer relationship system, reached over the network), which
 * cannot be had here. It serves {@link ILoyaltyServices} in process and keeps cards, their points (loyalty) and
 * award accounts and their activity in the local database, computing balances from the requests: a transaction
 * earns one point per whole unit of its total (a negative total takes points back, a post-voided one reverses
 * them); an award redemption takes its amount from the award balance, a void gives it back. Award value itself is
 * put on the accounts by the CRM system's own back office, which this stand-in does not replace. History requests
 * return at most {@value #HISTORY_LIMIT} activities per card.
 */
public class CrmLoyaltyServer implements ILoyaltyServices {

    private static final int HISTORY_LIMIT = 500;
    private static final String CARD_SEQUENCE = "LOYALTY_CARD";
    private static final String ACCOUNT_SEQUENCE = "LOYALTY_ACCOUNT";
    private static final String AWARD_TRAN_SEQUENCE = "AWARD_TRANSACTION";

    /** {@inheritDoc} */
    @Override
    public ILoyaltyCardIssueResponse issueLoyaltyCard(ILoyaltyCardIssueRequest argRequest) {
        ICustomerLoyaltyCard card = newCard(SequenceFactory.getNextStringValue(CARD_SEQUENCE));
        assign(card, argRequest.getParty());
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyCardAssignResponse assignLoyaltyCard(ILoyaltyCardAssignRequest argRequest) {
        String number = argRequest.getCardId().getCardNumber();
        ICustomerLoyaltyCard card = findCard(number);
        if (card == null) {
            card = newCard(number);
        }
        IParty party = argRequest.getParty();
        if (card.isOwned() && card.getPartyId() != party.getPartyId()) {
            throw new ServiceException("Loyalty card [" + number + "] belongs to another customer");
        }
        ICustomerLoyaltyCard assigned = assign(card, party);
        return () -> assigned;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyCardRetrieveResponse retrieveLoyaltyCard(ILoyaltyCardRetrieveRequest argRequest) {
        ICustomerLoyaltyCard card = requireCard(argRequest.getCardNumber());
        if (argRequest.getPartyId() != null && argRequest.getPartyId() != card.getPartyId()) {
            throw new NoRecordsFoundException("Loyalty card [" + argRequest.getCardNumber() + "] of party ["
                    + argRequest.getPartyId() + "]");
        }
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyCardRenewResponse extendExpirationDate(ILoyaltyCardRenewRequest argRequest) {
        ICustomerLoyaltyCard card = findCard(checkNumber(argRequest.getCardNumber()));
        if (card == null) {
            throw new NoRecordsFoundException("Loyalty card [" + argRequest.getCardNumber() + "]");
        }
        card.setExpirationDate(argRequest.getExpirationDate());
        for (ICustomerLoyaltyAccount account : card.getLoyaltyAccounts()) {
            addActivity(account, "ResetExpirationDate", BigDecimal.ZERO, null);
        }
        DataFactory.makePersistent(card);
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyUpdateCardAssociateResponse updateCardAssociate(ILoyaltyUpdateCardAssociateRequest argRequest) {
        ICustomerLoyaltyCard card = requireCard(argRequest.getCardNumber());
        for (CardCustAssociation association : argRequest.getCardCustAssociation()) {
            if (!"DISASSOCIATE".equals(association.getAction())
                    || !association.getAlternateKey().equals(card.getCustomerId())) {
                throw new ServiceException("Cannot " + association.getAction() + " customer ["
                        + association.getAlternateKey() + "] of loyalty card [" + card.getCardNumber() + "]");
            }
            card.setOwned(false);
            card.setPartyId(0);
            card.setCustomerId(null);
        }
        DataFactory.makePersistent(card);
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyProformaResponse calculateLoyaltyProforma(ILoyaltyProformaRequest argRequest) {
        BigDecimal points = getPoints(argRequest.getTransaction());
        return () -> points;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyPointsUpdateResponse updateLoyaltyPoints(ILoyaltyPointsUpdateRequest argRequest) {
        ICustomerLoyaltyCard card = requireCard(argRequest.getLoyaltyCard().getCardNumber());
        IPosTransaction trans = argRequest.getTransaction();
        BigDecimal points = getPoints(trans);
        String type = trans.getPostVoid() ? "Void" : points.signum() < 0 ? "Return" : "Earn";
        if (trans.getPostVoid()) {
            points = points.negate();
        }
        ICustomerLoyaltyAccount account = card.getLoyaltyAccounts().get(0);
        account.setPointBalance(NumberUtils.nonNull(account.getPointBalance()).add(points));
        ICustomerLoyaltyAccountActivity activity = addActivity(account, type, points, trans);
        activity.setBusinessDate(trans.getBusinessDate());
        DataFactory.makePersistent(card);
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public ILoyaltyAccountHistoryResponse retrieveLoyaltyAccountHistory(ILoyaltyAccountHistoryRequest argRequest) {
        ICustomerLoyaltyCard card = history(argRequest, ICustomerLoyaltyCard::getLoyaltyAccounts,
                ICustomerLoyaltyAccount::getLoyaltyAccountActivity, ICustomerLoyaltyAccountActivity::getBusinessDate);
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public IAwardAccountHistoryResponse retrieveAwardAccountHistory(IAwardAccountHistoryRequest argRequest) {
        ICustomerLoyaltyCard card = history(argRequest, ICustomerLoyaltyCard::getAwardAccounts,
                IAwardAccount::getAwardAccountActivity, IAwardAccountActivity::getActivityDateTime);
        return () -> card;
    }

    /** {@inheritDoc} */
    @Override
    public IAwardsRedeemResponse redeemAwards(IAwardsRedeemRequest argRequest) {
        IAwardAccount account = requireAccount(argRequest.getAwardAccount());
        Collection<? extends IAwardAccountCoupon> coupons = argRequest.getAwardsToRedeem();
        if (coupons == null) {
            BigDecimal amount = argRequest.getRedeemAmount();
            if (NumberUtils.isGreaterThan(amount, account.getBalance()) && argRequest.isPartialRedemptionAllowed()) {
                amount = account.getBalance();
            }
            redeem(account, amount, null, argRequest);
        }
        else {
            for (IAwardAccountCoupon coupon : coupons) {
                BigDecimal amount = argRequest.isDealCoupons() ? BigDecimal.ZERO : coupon.getAmount();
                boolean used = account.getAwardAccountActivity().stream().anyMatch(a -> !a.isVoidFlag()
                        && coupon.getCouponId().equals(a.getCouponId()));
                if (used || NumberUtils.isGreaterThan(amount, account.getBalance())) {
                    if (argRequest.isPartialRedemptionAllowed()) {
                        continue;
                    }
                    throw new ServiceException("Coupon [" + coupon.getCouponId() + "] cannot be redeemed");
                }
                redeem(account, amount, coupon.getCouponId(), argRequest);
            }
        }
        DataFactory.makePersistent(account);
        return () -> account;
    }

    /** {@inheritDoc} */
    @Override
    public IAwardsRedeemResponse redeemDealCoupons(IAwardsRedeemRequest argRequest) {
        return redeemAwards(argRequest);
    }

    /** {@inheritDoc} */
    @Override
    public IAwardsRedeemResponse voidAwardAction(IAwardsRedeemRequest argRequest) {
        IAwardAccount account = requireAccount(argRequest.getAwardAccount());
        IAwardAccountActivity redemption = account.getAwardAccountActivity().stream()
                .filter(a -> a.getAwardTranId().equals(argRequest.getAwardTranId())).findFirst()
                .orElseThrow(() -> new NoRecordsFoundException("Award transaction [" + argRequest.getAwardTranId()
                        + "]"));
        if (redemption.isVoidFlag()) {
            if (argRequest.isRetry()) {
                return () -> account;
            }
            throw new ServiceException("Award transaction [" + argRequest.getAwardTranId() + "] is already void");
        }
        redemption.setVoidFlag(true);
        account.setBalance(account.getBalance().add(redemption.getActivityAmount()));
        IAwardAccountActivity activity = addActivity(account, "VoidAwardTransaction", argRequest);
        activity.setActivityAmount(redemption.getActivityAmount());
        DataFactory.makePersistent(account);
        return () -> account;
    }

    private static ICustomerLoyaltyCard newCard(String argCardNumber) {
        CustomerLoyaltyCardId id = new CustomerLoyaltyCardId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setCardNumber(checkNumber(argCardNumber));
        ICustomerLoyaltyCard card = DataFactory.createObject(id, ICustomerLoyaltyCard.class);
        CustomerLoyaltyAccountId loyaltyId = new CustomerLoyaltyAccountId();
        loyaltyId.setAccountId(SequenceFactory.getNextStringValue(ACCOUNT_SEQUENCE));
        ICustomerLoyaltyAccount loyalty = DataFactory.createObject(loyaltyId, ICustomerLoyaltyAccount.class);
        loyalty.setPointBalance(BigDecimal.ZERO);
        card.getLoyaltyAccounts().add(loyalty);
        AwardAccountId awardId = new AwardAccountId();
        awardId.setAccountId(SequenceFactory.getNextStringValue(ACCOUNT_SEQUENCE));
        IAwardAccount award = DataFactory.createObject(awardId, IAwardAccount.class);
        award.setBalance(BigDecimal.ZERO);
        card.getAwardAccounts().add(award);
        return card;
    }

    private static ICustomerLoyaltyCard assign(ICustomerLoyaltyCard argCard, IParty argParty) {
        argCard.setOwned(true);
        argCard.setPartyId(argParty.getPartyId());
        argCard.setCustomerId(argParty.getCustomerId());
        for (ICustomerLoyaltyAccount account : argCard.getLoyaltyAccounts()) {
            addActivity(account, "Issue", BigDecimal.ZERO, null);
        }
        DataFactory.makePersistent(argCard);
        return argCard;
    }

    private static String checkNumber(String argCardNumber) {
        if (argCardNumber == null || !argCardNumber.matches("[0-9]{1,30}")) {
            throw new CardNumberInvalidException(argCardNumber);
        }
        return argCardNumber;
    }

    private static ICustomerLoyaltyCard findCard(String argCardNumber) {
        CustomerLoyaltyCardId id = new CustomerLoyaltyCardId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setCardNumber(checkNumber(argCardNumber));
        ICustomerLoyaltyCard card = DataFactory.getObjectByIdNoThrow(id);
        if (card != null && card.getExpirationDate() != null && card.getExpirationDate().before(new Date())) {
            throw new CardExpiredException(argCardNumber);
        }
        return card;
    }

    private static ICustomerLoyaltyCard requireCard(String argCardNumber) {
        ICustomerLoyaltyCard card = findCard(argCardNumber);
        if (card == null) {
            throw new NoRecordsFoundException("Loyalty card [" + argCardNumber + "]");
        }
        return card;
    }

    private static IAwardAccount requireAccount(IAwardAccount argAccount) {
        AwardAccountId id = (AwardAccountId) argAccount.getObjectId();
        IAwardAccount account = DataFactory.getObjectByIdNoThrow(id);
        if (account == null) {
            throw new NoRecordsFoundException("Award account [" + id + "]");
        }
        return account;
    }

    /** Whole units of the transaction's total, rounded toward zero. */
    private static BigDecimal getPoints(IPosTransaction argTransaction) {
        return NumberUtils.nonNull(argTransaction.getTotal()).setScale(0, RoundingMode.DOWN);
    }

    private static ICustomerLoyaltyAccountActivity addActivity(ICustomerLoyaltyAccount argAccount, String argType,
            BigDecimal argPoints, IPosTransaction argTransaction) {
        CustomerLoyaltyAccountActivityId id = new CustomerLoyaltyAccountActivityId();
        id.setAccountActivityId(argAccount.getLoyaltyAccountActivity().size() + 1L);
        ICustomerLoyaltyAccountActivity activity =
                DataFactory.createObject(id, ICustomerLoyaltyAccountActivity.class);
        activity.setTransactionType(argType);
        activity.setNumPoints(argPoints);
        activity.setBusinessDate(DateUtils.getNewDate());
        if (argTransaction != null) {
            activity.setLocationId(String.valueOf(argTransaction.getRetailLocationId()));
            activity.setRetailTransactionId(String.valueOf(argTransaction.getObjectId()));
        }
        argAccount.getLoyaltyAccountActivity().add(activity);
        return activity;
    }

    private static void redeem(IAwardAccount argAccount, BigDecimal argAmount, String argCouponId,
            IAwardsRedeemRequest argRequest) {
        if (!NumberUtils.isPositive(argAmount) && argCouponId == null
                || NumberUtils.isGreaterThan(argAmount, argAccount.getBalance())) {
            throw new ServiceException("Cannot redeem [" + argAmount + "] of award account ["
                    + argAccount.getAccountId() + "] holding [" + argAccount.getBalance() + "]");
        }
        argAccount.setBalance(argAccount.getBalance().subtract(argAmount));
        IAwardAccountActivity activity = addActivity(argAccount, "Redeem", argRequest);
        activity.setActivityAmount(argAmount);
        activity.setCouponId(argCouponId);
    }

    private static IAwardAccountActivity addActivity(IAwardAccount argAccount, String argType,
            IAwardsRedeemRequest argRequest) {
        AwardAccountActivityId id = new AwardAccountActivityId();
        id.setAwardTranId(SequenceFactory.getNextStringValue(AWARD_TRAN_SEQUENCE));
        IAwardAccountActivity activity = DataFactory.createObject(id, IAwardAccountActivity.class);
        activity.setTransactionType(argType);
        activity.setActivityDateTime(DateUtils.getNewDate());
        if (argRequest.getTransactionId() != null) {
            activity.setLocationId(String.valueOf(argRequest.getTransactionId().getRetailLocationId()));
            activity.setRetailTransactionId(argRequest.getTransactionId().toString());
        }
        argAccount.getAwardAccountActivity().add(activity);
        return activity;
    }

    /** The card with, in each account, only the activity of the requested period. */
    private static <A, T> ICustomerLoyaltyCard history(IAccountHistoryRequest argRequest,
            Function<ICustomerLoyaltyCard, List<A>> argAccounts, Function<A, List<T>> argActivities,
            Function<T, Date> argDate) {
        ICustomerLoyaltyCard card = requireCard(argRequest.getLoyaltyCard().getCardNumber());
        Date start = DateUtils.getStartOfDay(argRequest.getHistoryStartDate());
        int count = 0;
        for (A account : argAccounts.apply(card)) {
            List<T> activities = argActivities.apply(account);
            activities.removeIf(a -> argDate.apply(a).before(start)
                    || argDate.apply(a).after(argRequest.getHistoryEndDate()));
            count += activities.size();
        }
        if (count > HISTORY_LIMIT) {
            throw new TooManyRecordsFoundException(count + " activities of loyalty card [" + card.getCardNumber()
                    + "]");
        }
        return card;
    }
}
