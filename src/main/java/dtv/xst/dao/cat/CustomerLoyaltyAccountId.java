package dtv.xst.dao.cat;

/**
 * The key of a loyalty (points) account of a card.
 */
public class CustomerLoyaltyAccountId extends CustomerLoyaltyCardId {

    private static final long serialVersionUID = 1L;
    private String accountId;

    /**
     * @param argAccountId the account id
     */
    public void setAccountId(String argAccountId) {
        accountId = argAccountId;
    }
}
