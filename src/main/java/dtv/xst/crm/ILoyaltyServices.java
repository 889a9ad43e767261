package dtv.xst.crm;

import dtv.xst.crm.award.IAwardAccountHistoryRequest;
import dtv.xst.crm.award.IAwardAccountHistoryResponse;
import dtv.xst.crm.award.IAwardsRedeemRequest;
import dtv.xst.crm.award.IAwardsRedeemResponse;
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

/**
 * The loyalty service of the customer relationship system: loyalty cards, their points accounts and award
 * accounts. Failures are thrown as {@link dtv.service.ServiceException}s.
 */
public interface ILoyaltyServices {

    /**
     * @param argRequest the card and the customer
     * @return the answer
     */
    ILoyaltyCardAssignResponse assignLoyaltyCard(ILoyaltyCardAssignRequest argRequest);

    /**
     * @param argRequest the transaction
     * @return the answer
     */
    ILoyaltyProformaResponse calculateLoyaltyProforma(ILoyaltyProformaRequest argRequest);

    /**
     * @param argRequest the card and its new expiration date
     * @return the answer
     */
    ILoyaltyCardRenewResponse extendExpirationDate(ILoyaltyCardRenewRequest argRequest);

    /**
     * @param argRequest the customer
     * @return the answer
     */
    ILoyaltyCardIssueResponse issueLoyaltyCard(ILoyaltyCardIssueRequest argRequest);

    /**
     * @param argRequest the award account and the redemption
     * @return the answer
     */
    IAwardsRedeemResponse redeemAwards(IAwardsRedeemRequest argRequest);

    /**
     * @param argRequest the award account and the deal coupons
     * @return the answer
     */
    IAwardsRedeemResponse redeemDealCoupons(IAwardsRedeemRequest argRequest);

    /**
     * @param argRequest the card and the period
     * @return the answer
     */
    IAwardAccountHistoryResponse retrieveAwardAccountHistory(IAwardAccountHistoryRequest argRequest);

    /**
     * @param argRequest the card and the period
     * @return the answer
     */
    ILoyaltyAccountHistoryResponse retrieveLoyaltyAccountHistory(ILoyaltyAccountHistoryRequest argRequest);

    /**
     * @param argRequest the card
     * @return the answer
     */
    ILoyaltyCardRetrieveResponse retrieveLoyaltyCard(ILoyaltyCardRetrieveRequest argRequest);

    /**
     * @param argRequest the card and the changes of its customers
     * @return the answer
     */
    ILoyaltyUpdateCardAssociateResponse updateCardAssociate(ILoyaltyUpdateCardAssociateRequest argRequest);

    /**
     * @param argRequest the card and the transaction
     * @return the answer
     */
    ILoyaltyPointsUpdateResponse updateLoyaltyPoints(ILoyaltyPointsUpdateRequest argRequest);

    /**
     * @param argRequest the award account and the award transaction to void
     * @return the answer
     */
    IAwardsRedeemResponse voidAwardAction(IAwardsRedeemRequest argRequest);
}
