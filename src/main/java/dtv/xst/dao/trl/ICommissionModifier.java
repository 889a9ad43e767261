package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

/**
 * The commission of an employee on a sale line.
 */
public interface ICommissionModifier extends IDataModel {

    /**
     * @return the employee party id
     */
    long getEmployeePartyId();

    /**
     * @param argEmployeePartyId the employee party id
     */
    void setEmployeePartyId(long argEmployeePartyId);
}
