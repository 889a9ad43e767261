/*
 * Exercises LoyaltyHelper and LoyaltyMgr through injected instances. It covers card issue, lookup,
 * assignment and expiry, and what happens when remote card retrieval fails. It also covers points
 * earned and returned by sales; redemption of award amounts, coupons and deal coupons and the
 * voiding of a redemption; the combined loyalty and award history; and how the current card is
 * tied to the transaction in scope and cleared by flow events.
 */
package dtv.pos.customer.loyalty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.event.Event;
import dtv.event.EventManager;
import dtv.event.IEventSource;
import dtv.pos.common.TransactionType;
import dtv.pos.framework.OpChainEventHelper;
import dtv.pos.framework.scope.TransactionScope;
import dtv.service.ServiceException;
import dtv.util.StringUtils;
import dtv.util.temp.InjectionHammer;
import dtv.xst.crm.loyalty.ILoyaltyCardRetrieveRequest;
import dtv.xst.crm.loyalty.ILoyaltyCardRetrieveResponse;
import dtv.xst.crm.server.CrmLoyaltyServer;
import dtv.xst.dao.cat.IAwardAccount;
import dtv.xst.dao.cat.IAwardAccountCoupon;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trn.PosTransactionId;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoyaltyTest {

    @Inject
    private LoyaltyHelper helper_;
    @Inject
    private LoyaltyMgr loyaltyMgr_;
    @Inject
    private TransactionScope transactionScope_;
    @Inject
    private EventManager eventManager_;

    /**
     * JUnit does not process javax.inject annotations, so without this forced injection the four
     * fields would stay null in every test.
     */
    @BeforeEach
    void inject() {
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /**
     * The customer id is derived from the party id, so party(3) gets "C3".
     */
    private static IParty party(long argPartyId) {
        IParty party = DataFactory.createObject(IParty.class);
        party.setPartyId(argPartyId);
        party.setCustomerId("C" + argPartyId);
        return party;
    }

    /**
     * Every sale built here has the same organization, location 101, workstation and business
     * date, so only the sequence tells sales apart. Location 101 is what the Earn and Return
     * history entries later report.
     */
    private static IRetailTransaction sale(long argSequence, String argTotal) {
        IRetailTransaction sale = DataFactory.createObject(IRetailTransaction.class);
        sale.setOrganizationId(1);
        sale.setRetailLocationId(101);
        sale.setWorkstationId(1);
        sale.setBusinessDate(new Date());
        sale.setTransactionSequence(argSequence);
        sale.setTotal(new BigDecimal(argTotal));
        return sale;
    }

    private static IAwardAccountCoupon coupon(String argId, String argAmount) {
        IAwardAccountCoupon coupon = DataFactory.createObject(IAwardAccountCoupon.class);
        coupon.setCouponId(argId);
        coupon.setAmount(new BigDecimal(argAmount));
        return coupon;
    }

    @Test
    void cardIssueAssignUnassignAndAssignability() {
        IParty ann = party(1);
        IParty bob = party(2);
        // Issuing a card puts it on the party and leaves the card in UPDATED state. A lookup by
        // its number then reports party 1.
        ICustomerLoyaltyCard card = helper_.generateCard(ann, "u1", 101);
        String number = card.getCardNumber();
        assertEquals(List.of(card), ann.getLoyaltyCards());
        assertEquals(DaoState.UPDATED.intVal(), DataModelProxy.of(card).getObjectState());
        assertEquals(1, helper_.lookupCard(number, 1L, "u1", 101).getPartyId());

        // The same number gets different results depending on who asks: already assigned to this
        // customer for ann, already assigned for bob. The unknown number "7770001" gives
        // NO_RECORDS_FOUND, and "77-A" gives INVALID_CARD.
        assertEquals(CardLookupResultEnum.CARD_ALREADY_ASSIGNED_TO_CURRENT_CUSTOMER,
                helper_.checkCardAssignability(ann, number, "u1", 101));
        assertEquals(CardLookupResultEnum.CARD_ALREADY_ASSIGNED, helper_.checkCardAssignability(bob, number, "u1", 101));
        assertEquals(CardLookupResultEnum.NO_RECORDS_FOUND, helper_.checkCardAssignability(bob, "7770001", "u1", 101));
        assertEquals(CardLookupResultEnum.INVALID_CARD, helper_.checkCardAssignability(bob, "77-A", "u1", 101));

        // Once ann's card is unassigned, bob may take it. Assigning the unknown number "7770002"
        // to bob also succeeds, but assigning it afterwards to ann throws because bob now holds
        // it.
        helper_.unassignCard(number, ann, "u1");
        assertEquals(CardLookupResultEnum.ASSIGNABLE, helper_.checkCardAssignability(bob, number, "u1", 101));
        assertEquals(2, helper_.assignCard(number, bob, null, 9, 101).getPartyId());
        assertEquals(2, helper_.assignCard("7770002", bob, null, 9, 101).getPartyId());
        assertThrows(ServiceException.class, () -> helper_.assignCard("7770002", ann, null, 9, 101));

        // Moving the expiration one minute into the past is enough for the card to be reported as
        // CARD_EXPIRED.
        helper_.extendCardExpirationDate("7770002", new Date(System.currentTimeMillis() - 60000), "u1");
        assertEquals(CardLookupResultEnum.CARD_EXPIRED, helper_.checkCardAssignability(ann, "7770002", "u1", 101));
    }

    @Test
    void anIssuedOrAssignedCardGoesOnTheCustomerWhenItsRetrievalFails() {
        // A separate helper is used so that replacing its loyalty services leaves the injected
        // helper_ untouched for the other tests.
        LoyaltyHelper helper = new LoyaltyHelper();
        InjectionHammer.forceAtInjectProcessing(helper);
        // Every card retrieval through this server throws a ServiceException.
        helper._loyaltyServices = () -> new CrmLoyaltyServer() {
            @Override
            public ILoyaltyCardRetrieveResponse retrieveLoyaltyCard(ILoyaltyCardRetrieveRequest argRequest) {
                throw new ServiceException("Card retrieval is down");
            }
        };
        IParty cy = party(4);
        helper.generateCard(cy, "u1", 101);
        helper.assignCard("7770004", cy, null, 9, 101);
        // Despite the failing retrieval, both the issued card and the assigned card end up on the
        // party, in the order they were added.
        assertEquals(2, cy.getLoyaltyCards().size());
        assertEquals("7770004", cy.getLoyaltyCards().get(1).getCardNumber());
    }

    @Test
    void transactionsEarnAndReturnPointsAwardsAreRedeemedAndVoidedAndAllShowInTheHistory() throws Exception {
        ICustomerLoyaltyCard card = helper_.generateCard(party(3), "u1", 101);
        // The proforma for a 42.75 sale is 42 points, so only whole points are earned. The -10.20
        // return then takes away 10, leaving the 32 checked below.
        assertEquals(new BigDecimal("42"), helper_.calculateLoyaltyProforma(sale(1, "42.75")).getResult());
        helper_.updateLoyaltyAccountBalance(card, sale(1, "42.75"));
        ICustomerLoyaltyCard after = (ICustomerLoyaltyCard) helper_.updateLoyaltyAccountBalance(card, sale(2, "-10.20"))
                .getResult();
        // compareTo is used so that the check ignores the scale of the stored balance.
        assertEquals(0, new BigDecimal("32").compareTo(after.getLoyaltyAccounts().get(0).getPointBalance()));

        IAwardAccount award = after.getAwardAccounts().get(0);
        // The award balance is set to 20 and persisted before any redemption, so every balance
        // below is measured from 20.
        award.setBalance(new BigDecimal("20"));
        DataFactory.makePersistent(award);
        PosTransactionId transId = (PosTransactionId) sale(3, "0").getObjectId();
        award = helper_.redeemAwards(award, new BigDecimal("5"), transId, "u1");
        String redemption = award.getAwardAccountActivity().get(0).getAwardTranId();
        IAwardAccount before = award;
        // Redeeming 30 fails because it exceeds the balance left after the first redemption of 5.
        assertThrows(ServiceException.class, () -> helper_.redeemAwards(before, new BigDecimal("30"), null, "u1"));
        award = helper_.redeemAwards(award, List.of(coupon("CP1", "4")), false, null, "u1");
        award = helper_.redeemAwards(award, List.of(coupon("CP1", "4"), coupon("CP2", "99")), true, null, "u1");
        award = helper_.redeemDealCoupons(award, List.of(coupon("DEAL1", "3")), null, "u1");
        // 11 equals 20 less the 5 and the 4 that appear as redemptions in the history.
        assertEquals(0, new BigDecimal("11").compareTo(award.getBalance()));
        award = helper_.voidAwardRedemption(award, redemption, null, "NO_REASON", "u1", false);
        award = helper_.voidAwardRedemption(award, redemption, null, "NO_REASON", "u1", true);
        // The balance rises from 11 to 16 over the two void calls, so the 5 of the first
        // redemption comes back only once.
        assertEquals(0, new BigDecimal("16").compareTo(award.getBalance()));

        List<LoyaltyHistoryListElement> history = helper_.getLoyaltyAndAwardHistory(card, "u1", 7);
        // The history is sorted by its elements' natural order, which is the order the expected
        // list relies on.
        Collections.sort(history);
        assertEquals(List.of("Loyalty Account|Return|-10 points|101", "Loyalty Account|Earn|42 points|101",
                "Loyalty Account|Issue||null", "Award Account|Void Award Transaction|Award -$5.00|null",
                "Award Account|Redeem||null", "Award Account|Redeem|Award -$4.00|null",
                "Award Account|Redeem|Award -$5.00|101"),
                history.stream().map(e -> e.getAccountName() + "|" + e.getActivityType() + "|" + e.getEffect() + "|"
                        + e.getLocationId()).collect(Collectors.toList()));
        // Only the last entry, the voided redemption of 5, carries the void flag.
        assertEquals(List.of(false, false, false, false, false, false, true),
                history.stream().map(LoyaltyHistoryListElement::getVoidFlag).collect(Collectors.toList()));
        // The first entry, the return, shows its transaction id as the last 8 characters of sale
        // 2's object id.
        assertEquals(StringUtils.right(sale(2, "0").getObjectId().toString(), 8), history.get(0).getTransId());

        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // The award discount row is inserted directly over JDBC and deleted again after the
            // lookup, so the DISCOUNT table ends as it began.
            c.createStatement().execute("INSERT INTO DISCOUNT VALUES (1, 'AWD', 'AWARD', 'LINE_ITEM', 'Award price',"
                    + " NULL, NULL)");
            assertEquals("AWD", helper_.getAwardDiscount().getDiscountCode());
            c.createStatement().execute("DELETE FROM DISCOUNT WHERE DISCOUNT_CODE = 'AWD'");
        }
    }

    @Test
    void currentCardGoesOnTheSaleAndIsClearedWhenTheFlowEndsTheTransaction() {
        IRetailTransaction sale = DataFactory.createObject(IRetailTransaction.class);
        // The current card is stored on whatever transaction is in scope, so a sale must be set
        // first.
        transactionScope_.setTransaction(TransactionType.RETAIL_SALE, sale);
        IEventSource flow = new IEventSource() {
        };
        // Only events from this registered source are expected to affect the current card.
        loyaltyMgr_.registerEventListener(flow);
        ICustomerLoyaltyCard card = DataFactory.createObject(ICustomerLoyaltyCard.class);
        loyaltyMgr_.setCurrentCard(card);
        assertSame(card, DataModelProxy.of(sale).values().get("LoyaltyCardObject"));

        // A TRANS_COMPLETE from an unregistered source and an ITEM_ADDED from the flow both leave
        // the card in place. Only TRANS_CANCEL from the flow clears it.
        eventManager_.postEvent(new Event(new IEventSource() {
        }, OpChainEventHelper.TRANS_COMPLETE));
        eventManager_.postEvent(new Event(flow, "ITEM_ADDED"));
        assertSame(card, loyaltyMgr_.getCurrentCard());
        eventManager_.postEvent(new Event(flow, OpChainEventHelper.TRANS_CANCEL));
        assertNull(loyaltyMgr_.getCurrentCard());
        // Clears the scoped transaction so that this sale does not leak into other tests.
        transactionScope_.setTransaction(TransactionType.RETAIL_SALE, null);
    }
}
