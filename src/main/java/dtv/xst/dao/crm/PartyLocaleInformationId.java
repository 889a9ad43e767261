package dtv.xst.dao.crm;

/**
 * The key of an address of a party.
 */
public class PartyLocaleInformationId extends PartyId {

    private static final long serialVersionUID = 1L;
    private Integer partyLocaleSequence;

    /**
     * Makes an empty id.
     */
    public PartyLocaleInformationId() {
    }
}
