package dtv.pos.customer.loyalty;

import dtv.event.Event;
import dtv.event.EventHandler;
import dtv.event.EventManager;
import dtv.event.IEventSource;
import dtv.pos.common.TransactionType;
import dtv.pos.framework.IHasFlowEventListener;
import dtv.pos.framework.OpChainEventHelper;
import dtv.pos.framework.scope.TransactionScope;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.trl.IRetailTransaction;

import javax.inject.Inject;

/**
 * Responsible for maintaining state on the current loyalty card.
 */
public class LoyaltyMgr implements IHasFlowEventListener {
    /**
     * Null means no current card, and getCurrentCard then returns null.
     */
    private ICustomerLoyaltyCard _card = null;

    @Inject
    private TransactionScope _transactionScope;

    @Inject
    private EventManager _eventManager;

    private final EventHandler _transTerminatedHandler = new EventHandler() {
        @Override
        protected void handle(Event argEvent) {
            // Any event reaching this handler drops the card here only; a transaction that already
            // holds the card keeps its own reference.
            LoyaltyMgr.this.clear();
        }
    };

    /**
     * Set the card to null.
     */
    public void clear() {
        _card = null;
    }

    /**
     * Get the current card.
     */
    public ICustomerLoyaltyCard getCurrentCard() {
        return _card;
    }

    /**
     * Registers a handler, constrained to the transaction lifetime, that clears the current card.
     * @param argFlowEventSource flow event source
     */
    @Override
    public void registerEventListener(IEventSource argFlowEventSource) {
        _eventManager.registerEventHandler(_transTerminatedHandler,
                argFlowEventSource,
                OpChainEventHelper.getTransLifetimeConstraint());
    }

    /**
     * Set the current card.
     * @param argCard card to be set as the current one.
     */
    public void setCurrentCard(ICustomerLoyaltyCard argCard) {
        _card = argCard;
        IRetailTransaction trans = (IRetailTransaction) _transactionScope
                .getTransaction(TransactionType.RETAIL_SALE);

        // With no retail sale in scope, the card is kept only in this manager, and a sale started
        // later is not given it by this call.
        if (trans != null) {
            trans.setLoyaltyCardObject(argCard);
        }
    }
}
