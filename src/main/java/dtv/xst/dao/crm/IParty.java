package dtv.xst.dao.crm;

import dtv.data2.access.IDataModel;

/**
 * A person or company: customer, employee, ...
 */
public interface IParty extends IDataModel {

    /**
     * @return the party id
     */
    long getPartyId();

    /**
     * @param argPartyId the party id
     */
    void setPartyId(long argPartyId);
}
