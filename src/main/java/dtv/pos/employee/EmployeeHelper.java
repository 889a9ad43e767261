/*
 * Finds the employee behind the id a user logs in with: getEmployee reads the id type from the
 * injected system settings and either runs the login-id query of this organization or looks the
 * employee up by employee id.
 */
package dtv.pos.employee;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.SysConfigAccessor;
import dtv.xst.dao.hrs.IEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Looks up employees in the database.
 */
public class EmployeeHelper implements IEmployeeHelper {

    private static final IQueryKey<IEmployee> EMPLOYEE_BY_LOGIN_ID =
            new QueryKey<>("EMPLOYEE_BY_LOGIN_ID", IEmployee.class);

    @Inject
    private SysConfigAccessor _sysConfig;

    /** {@inheritDoc} */
    @Override
    public IEmployee getEmployee(String argUserId) {
        // The literal is compared ignoring case, so a null or any other id type falls back to the
        // employee-id lookup.
        return "login_id".equalsIgnoreCase(_sysConfig.idType()) ? getEmployeeByLoginId(argUserId)
                : IEmployeeHelper.getEmployeeById(argUserId);
    }

    /** {@inheritDoc} */
    @Override
    public IEmployee getEmployeeByLoginId(String argLoginId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argLoginId", argLoginId);
        List<IEmployee> employees = DataFactory.getObjectByQueryNoThrow(EMPLOYEE_BY_LOGIN_ID, params);
        // When several employees share a login id, the first row the query returns wins; an empty
        // result gives null.
        return employees.isEmpty() ? null : employees.get(0);
    }
}
