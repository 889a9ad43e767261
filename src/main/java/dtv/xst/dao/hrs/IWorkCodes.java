package dtv.xst.dao.hrs;

import dtv.data2.access.IDataModel;
import dtv.util.ICodeInterface;

import java.util.Locale;

/**
 * A work code: what an employee clocks in for, and the payroll category its hours count in.
 */
public interface IWorkCodes extends IDataModel, ICodeInterface {

    /**
     * @return the work code
     */
    String getWorkCode();

    /**
     * @param argWorkCode the work code
     */
    void setWorkCode(String argWorkCode);

    /** {@inheritDoc} */
    @Override
    String getDescription();

    /** {@inheritDoc} */
    @Override
    void setDescription(String argDescription);

    /** {@inheritDoc} */
    @Override
    int getSortOrder();

    /** {@inheritDoc} */
    @Override
    void setSortOrder(int argSortOrder);

    /**
     * @return the payroll category that hours worked under this code count in, or null for the regular one
     */
    String getPayrollCategory();

    /**
     * @param argPayrollCategory the payroll category that hours worked under this code count in
     */
    void setPayrollCategory(String argPayrollCategory);

    /** {@inheritDoc} */
    @Override
    default String getCode() {
        return getWorkCode();
    }

    /** {@inheritDoc} */
    @Override
    default String getDescription(String argOutputContextType) {
        return getDescription();
    }

    /** {@inheritDoc} */
    @Override
    default String getDescription(String argOutputContextType, Locale argLocale) {
        return getDescription();
    }

    /** Orders by sort order. */
    @Override
    default int compareTo(ICodeInterface argOther) {
        return Integer.compare(getSortOrder(), argOther.getSortOrder());
    }
}
