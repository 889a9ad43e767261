/*
 * Holds one employee row (id, first name, last name, group) and presents it as a code value whose
 * code is the employee id and whose description is a translated name built from the first and last
 * names. Sort order is fixed at 0 and both `setDescription` and `setSortOrder` ignore their input,
 * so the only mutable state is the four fields set through their setters. The object id is derived
 * from the employee id alone.
 */
package dtv.pos.tasks;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.util.ICodeInterface;
import dtv.util.IName;
import dtv.xst.dao.hrs.EmployeeId;

import java.util.Locale;

public class TaskEmployeeResult extends AbstractQueryResult implements ICodeInterface, IName {
    private static final long serialVersionUID = 1L;

    private String _employeeId;
    private String _firstName;
    private String _lastName;
    private String _employeeGroup;

    @Override
    public int compareTo(ICodeInterface argOther) {
        // Subtraction of sort orders; two instances of this class always give 0, while comparing
        // against another code with sort order 5 gives -5.
        return getSortOrder() - argOther.getSortOrder();
    }

    @Override
    public String getCode() {
        // The code is the employee id, so code-based selection and lookup resolve by id.
        return getEmployeeId();
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getDescription() {
        // Passes the VIEW context by name, which the overload below turns back into the type via
        // `forName`.
        return getDescription(OutputContextType.VIEW.getName());
    }

    @Override
    public String getDescription(String argOutputContextType) {
        FormattableFactory ff = FormattableFactory.getInstance();
        IFormattable firstNameArg = ff.getLiteral(getFirstName());
        IFormattable lastNameArg = ff.getLiteral(getLastName());
        // First name and last name are handed to the translatable key as literal arguments in that
        // order; the key's translation decides how they are arranged.
        IFormattable description = ff.getTranslatable("_taskEmployeeNameFormat", new IFormattable[] {firstNameArg, lastNameArg});

        return description.toString(OutputContextType.forName(argOutputContextType));
    }

    @Override
    public String getDescription(String argOutputContextType, Locale argLocale) {
        FormattableFactory ff = FormattableFactory.getInstance();
        IFormattable firstNameArg = ff.getLiteral(getFirstName());
        IFormattable lastNameArg = ff.getLiteral(getLastName());
        IFormattable description = ff.getTranslatable("_taskEmployeeNameFormat", new IFormattable[] {firstNameArg, lastNameArg});

        // Same construction as the single-argument overload, but rendered for the given locale
        // instead of the default.
        return description.toString(OutputContextType.forName(argOutputContextType), argLocale);
    }

    /**
     * @return the employeeGroup
     */
    public String getEmployeeGroup() {
        return _employeeGroup;
    }

    /**
     * @return the employeeId
     */
    public String getEmployeeId() {
        return _employeeId;
    }

    @Override
    public String getFirstName() {
        return _firstName;
    }

    @Override
    public String getLastName() {
        return _lastName;
    }

    @Override
    public String getMiddleName() {
        return null;
    }

    @Override
    public String getSalutation() {
        return null;
    }

    @Override
    public int getSortOrder() {
        // Fixed at 0 because `setSortOrder` discards its argument, so ordering never separates two
        // employees.
        return 0;
    }

    @Override
    public String getSuffix() {
        return null;
    }

    /**
     * The description is always derived from the names, so a supplied text is ignored.
     */
    @Override
    public void setDescription(String argDescription) {
     // Do nothing
    }

    /**
     *
     * @param argEmployeeGroup the employeeGroup to set
     */
    public void setEmployeeGroup(String argEmployeeGroup) {
        _employeeGroup = argEmployeeGroup;
    }

    /**
     *
     * @param argEmployeeId the employeeId to set
     */
    public void setEmployeeId(String argEmployeeId) {
        _employeeId = argEmployeeId;
    }

    /**
     *
     * @param argFirstName the firstName to set
     */
    public void setFirstName(String argFirstName) {
        _firstName = argFirstName;
    }

    /**
     *
     * @param argLastName the lastName to set
     */
    public void setLastName(String argLastName) {
        _lastName = argLastName;
    }

    @Override
    public void setSortOrder(int argSortOrder) {
     // Do nothing
    }

    @Override
    protected IObjectId getObjectIdImpl() {
        // Only the employee id goes into the object id, so two results with the same id but
        // different names or group share one identity.
        EmployeeId id = new EmployeeId();
        id.setEmployeeId(getEmployeeId());
        return id;
    }
}
