/*
 * Stands in for "all transaction types" in a selection list, returning translated text for its
 * description and compiling with a lowest-possible sort position. Name, interface class and type
 * code lookups throw instead of answering. The search helper compares criteria against the shared
 * ALL_TRAN_TYPES instance and then leaves out the transaction type filter.
 */
package dtv.pos.ejournal;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.iframework.ITransactionType;
import dtv.util.ICodeInterface;
import dtv.xst.dao.trn.IPosTransaction;

import java.util.Locale;

/**
 * A transaction type search option class to represent all transaction types that is used for the combo
 * box selection.
 */
public class AllTransactionTypeCode implements ITransactionType<IPosTransaction>, ICodeInterface {

    @Override
    public int compareTo(ICodeInterface argOther) {
        // Returning -1 for every argument, even itself, places this entry before other codes when
        // sorted.
        return -1;
    }

    @Override
    public String getCode() {
        return null;
    }

    /**
     * @see dtv.pos.iframework.ITransactionType#getDescription()
     */
    public String getDescription() {
        // Passes the view context's name, so view text comes from the one-argument overload below.
        return getDescription(OutputContextType.VIEW.getName());
    }

    /**
     * @see dtv.pos.iframework.ITransactionType#getDescription(java.lang.String)
     */
    public String getDescription(String argOutputContextType) {
        IFormattable fmb = FormattableFactory.getInstance().getTranslatable("_formTranSearchTranTypeAll");
        return fmb.toString(OutputContextType.forName(argOutputContextType));
    }

    @Override
    public String getDescription(String argOutputContextType, Locale argLocale) {
        IFormattable fmb = FormattableFactory.getInstance().getTranslatable("_formTranSearchTranTypeAll");
        return fmb.toString(OutputContextType.forName(argOutputContextType), argLocale);
    }

    /**
     * @see dtv.pos.iframework.ITransactionType#getInterfaceClass()
     */
    public Class getInterfaceClass() {
        throw new UnsupportedOperationException("not implemented");
    }

    /**
     * @see dtv.pos.iframework.ITransactionType#getName()
     */
    public String getName() {
        // The search helper checks for ALL_TRAN_TYPES before calling getName, so this throw is not
        // reached there.
        throw new UnsupportedOperationException("not implemented");
    }

    /**
     * Get the sort order to use.
     * 
     * @return the sort order to use
     */
    public int getSortOrder() {
        // Integer.MIN_VALUE is the smallest int, so an ascending sort by this value lists this
        // entry first.
        return Integer.MIN_VALUE;
    }

    @Override
    public String getTransactionTypeCode() {
        throw new UnsupportedOperationException("not implemented");
    }
}
