package dtv.pos.employee;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.hrs.EmployeeId;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.daocommon.ISystemUser;

import java.util.List;
import java.util.Map;

/**
 * Looks up employees.
 */
public interface IEmployeeHelper {

    /** The employees of a party. */
    IQueryKey<IEmployee> EMPLOYEE_BY_PARTY_ID = new QueryKey<>("EMPLOYEE_BY_PARTY_ID", IEmployee.class);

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

    /**
     * @param argPartyId the party id of the employee
     * @return the employee of the organization that the party is, or null when the party is none
     */
    static IEmployee getEmployeeByPartyId(long argPartyId) {
        List<IEmployee> employees = DataFactory.getObjectByQueryNoThrow(EMPLOYEE_BY_PARTY_ID,
                Map.of("argOrganizationId", ConfigurationMgr.getOrganizationId(), "argPartyId", argPartyId));
        return employees.isEmpty() ? null : employees.get(0);
    }
}
