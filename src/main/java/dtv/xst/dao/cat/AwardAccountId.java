package dtv.xst.dao.cat;

/**
 * The key of an award account of a card.
 */
public class AwardAccountId extends CustomerLoyaltyCardId {

    private static final long serialVersionUID = 1L;
    private String accountId;

    /**
     * @param argAccountId the account id
     */
    public void setAccountId(String argAccountId) {
        accountId = argAccountId;
    }
}
