package dtv.pos.timeclock.timecard;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

/**
 * Sort types to set for active employees.
 */
public enum ActiveEmployeeListSortType {
    LAST_NAME("getEmployeeLastName", "Last Name"),
    DEPARTMENT_ID("getEmployeeDepartmentId", "Department Id"),
    EMPLOYEE_ID("getEmployeeId", "Employee Id");

    private final String methodName_;
    private final String description_;
    private static Map<String, ActiveEmployeeListSortType> values_ = new HashMap<String, ActiveEmployeeListSortType>();

    static {
        for (ActiveEmployeeListSortType sortType : values()) {
            values_.put(sortType.name(), sortType);
        }
    }

    /**
     * Get an object of this enum type using its string representation.
     * 
     * @param name the string representation
     */
    public static ActiveEmployeeListSortType forName(String name) {
        ActiveEmployeeListSortType type = null;
        if (name != null) {
            try {
                type = valueOf(name.trim().toUpperCase());
            } catch (Exception ex) {
                LogManager.getLogger(ActiveEmployeeListSortType.class).error("CAUGHT EXCEPTION", ex);

            }
        }
        return type;
    }

    /**
     * Constructor
     * 
     * @param methodName the name of the method used for sorting
     * @param description the description of the sort type
     */
    ActiveEmployeeListSortType(String methodName, String description) {
        methodName_ = methodName;
        description_ = description;
    }

    /**
     * Returns the description
     * 
     * @return Returns the description.
     */
    public String getDescription() {
        return description_;
    }

    /**
     * Returns the method name
     * 
     * @return Returns the methodName.
     */
    public String getMethodName() {
        return methodName_;
    }
}
