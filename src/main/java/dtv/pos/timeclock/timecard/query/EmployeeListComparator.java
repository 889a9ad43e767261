/*
 * Orders employee query results by comparing one text key from each, ignoring case. When both
 * arguments are payroll employee results, the sort type fixed at construction picks the key: last
 * name, department id or employee id. Any other pair is read as two exceptions results and
 * compared by last name, whatever the sort type. Equality and hash code depend only on the sort
 * type, so two comparators built with the same type are interchangeable.
 */
package dtv.pos.timeclock.timecard.query;

import dtv.data2.access.AbstractQueryResult;
import dtv.pos.timeclock.timecard.ActiveEmployeeListSortType;
import dtv.util.StringUtils;
import dtv.xst.query.results.TimecardExceptionsResult;
import dtv.xst.query.results.TimecardPayrollEmployeeResult;

import java.util.Comparator;

/**
 * Comparator class for {@link TimecardPayrollEmployeeResult} and
 * {@link TimecardExceptionsResult} results used for employee lists.
 */
public class EmployeeListComparator<T extends AbstractQueryResult> implements Comparator<AbstractQueryResult> {


    /**
     * Key used for payroll results; it is final, so a comparator's ordering cannot change after
     * construction.
     */
    private final ActiveEmployeeListSortType type_;


    public EmployeeListComparator() {
        type_ = ActiveEmployeeListSortType.LAST_NAME;
    }


    /**
     * Sets the sort type to be used by this comparator.
     * 
     * @param type {@link ActiveEmployeeListSortType} indicating the employee
     * list sort criteria. Must not be {@code null}.
     * 
     * @throws NullPointerException if type is {@code null}.
     */
    public EmployeeListComparator(ActiveEmployeeListSortType type) {
        // Rejecting null keeps type_ non-null, which the switch in compare and both equals and
        // hashCode rely on.
        if (type == null) { throw new NullPointerException(); }
        type_ = type;
    }


    /**
     * {@inheritDoc}
     * 
     * @throws IllegalStateException
     */
    @Override
    public int compare(AbstractQueryResult arg1, AbstractQueryResult arg2) {
        String s1;
        String s2;
        // Only a pair of payroll results uses the configured sort type.
        if (arg1 instanceof TimecardPayrollEmployeeResult
                && arg2 instanceof TimecardPayrollEmployeeResult) {
            TimecardPayrollEmployeeResult emp1 = (TimecardPayrollEmployeeResult) arg1;
            TimecardPayrollEmployeeResult emp2 = (TimecardPayrollEmployeeResult) arg2;

            switch (type_) {
                case LAST_NAME:
                    s1 = StringUtils.nonNull(emp1.getLastName());
                    s2 = StringUtils.nonNull(emp2.getLastName());
                    break;
                case DEPARTMENT_ID:
                    s1 = StringUtils.nonNull(emp1.getEmployeeDepartmentId());
                    s2 = StringUtils.nonNull(emp2.getEmployeeDepartmentId());
                    break;
                case EMPLOYEE_ID:
                    s1 = StringUtils.nonNull(emp1.getEmployeeId());
                    s2 = StringUtils.nonNull(emp2.getEmployeeId());
                    break;
                // A sort type with no case above fails here instead of yielding an arbitrary
                // order.
                default:
                    throw new IllegalStateException("unexepected sort type " + type_);
            }
        }
        else {
            // Both arguments must be exceptions results here, so a pair mixing the two result
            // types throws ClassCastException.
            s1 = StringUtils.nonNull(((TimecardExceptionsResult) arg1).getLastName());
            s2 = StringUtils.nonNull(((TimecardExceptionsResult) arg2).getLastName());
        }

        // Case is ignored, so "smith" and "Smith" compare as 0, and "adams" sorts before "Brown".
        return s1.compareToIgnoreCase(s2);
    }


    @Override
    public boolean equals(Object obj) {
        return obj instanceof EmployeeListComparator<?>
                && ((EmployeeListComparator<?>) obj).type_.equals(type_);
    }


    @Override
    public int hashCode() {
        return type_.hashCode();
    }

}
