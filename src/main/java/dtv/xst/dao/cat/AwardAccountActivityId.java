package dtv.xst.dao.cat;

/**
 * The key of an activity of an award account.
 */
public class AwardAccountActivityId extends AwardAccountId {

    private static final long serialVersionUID = 1L;
    private String awardTranId;

    /**
     * @param argAwardTranId the award tran id
     */
    public void setAwardTranId(String argAwardTranId) {
        awardTranId = argAwardTranId;
    }
}
