package dtv.pos.employee;

import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.hrs.EmployeeId;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.daocommon.ISystemUser;

/**
 * Looks up employees.
 */
public interface IEmployeeHelper {

    /**
     * @param argEmployeeId an employee id
     * @return the employee of this organization with that id, or null
     */
    static IEmployee getEmployeeById(String argEmployeeId) {
        EmployeeId id = new EmployeeId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setEmployeeId(argEmployeeId);
        return DataFactory.getObjectByIdNoThrow(id);
    }

    /**
     * @param argUserId the id a user logs in with: the login id or the employee id, as the setting
     *        <code>Store---Security---LoginIdType</code> says
     * @return the employee, or null
     */
    IEmployee getEmployee(String argUserId);

    /**
     * @param argLoginId a login id
     * @return the employee with that login id, or null
     */
    ISystemUser getEmployeeByLoginId(String argLoginId);
}
