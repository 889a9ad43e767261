package dtv.xst.dao.cat;

/**
 * The key of an activity of a loyalty account: its number within the account.
 */
public class CustomerLoyaltyAccountActivityId extends CustomerLoyaltyAccountId {

    private static final long serialVersionUID = 1L;
    private Long accountActivityId;

    /**
     * @param argAccountActivityId the account activity id
     */
    public void setAccountActivityId(long argAccountActivityId) {
        accountActivityId = argAccountActivityId;
    }
}
