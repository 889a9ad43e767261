package dtv.pos.customer.loyalty;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.DataModelProxy;
import dtv.event.Event;
import dtv.event.EventManager;
import dtv.event.IEventSource;
import dtv.pos.common.TransactionType;
import dtv.pos.framework.OpChainEventHelper;
import dtv.pos.framework.scope.TransactionScope;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.trl.IRetailTransaction;

import javax.inject.Inject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoyaltyTest {

    @Inject
    private LoyaltyMgr loyaltyMgr_;
    @Inject
    private TransactionScope transactionScope_;
    @Inject
    private EventManager eventManager_;

    @BeforeEach
    void inject() {
        InjectionHammer.forceAtInjectProcessing(this);
    }

    @Test
    void currentCardGoesOnTheSaleAndIsClearedWhenTheFlowEndsTheTransaction() {
        IRetailTransaction sale = DataFactory.createObject(IRetailTransaction.class);
        transactionScope_.setTransaction(TransactionType.RETAIL_SALE, sale);
        IEventSource flow = new IEventSource() {
        };
        loyaltyMgr_.registerEventListener(flow);
        ICustomerLoyaltyCard card = DataFactory.createObject(ICustomerLoyaltyCard.class);
        loyaltyMgr_.setCurrentCard(card);
        assertSame(card, DataModelProxy.of(sale).values().get("LoyaltyCardObject"));

        eventManager_.postEvent(new Event(new IEventSource() {
        }, OpChainEventHelper.TRANS_COMPLETE));
        eventManager_.postEvent(new Event(flow, "ITEM_ADDED"));
        assertSame(card, loyaltyMgr_.getCurrentCard());
        eventManager_.postEvent(new Event(flow, OpChainEventHelper.TRANS_CANCEL));
        assertNull(loyaltyMgr_.getCurrentCard());
        transactionScope_.setTransaction(TransactionType.RETAIL_SALE, null);
    }
}
