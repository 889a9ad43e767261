package dtv.pos.ejournal;

import dtv.pos.iframework.form.IEditModel;
import dtv.ui.model.ICombinedListModel;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.query.results.DefaultTransactionSummaryModel;

/**
 * Edit model for the ejournal form.
 * 
 */
public interface IEjournalEditModel extends IEditModel, ITransactionSearchCriteria {
    AllTendersSearchOption ALL_TENDERS = new AllTendersSearchOption();
    AllTransactionTypeCode ALL_TRAN_TYPES = new AllTransactionTypeCode();

    ICombinedListModel<?> getSummaryListModel();

    void init();

    /**
     * Set the search results
     * 
     * @param argSearchResults
     *            results of a transaction search
     */
    void setSearchResults(DefaultTransactionSummaryModel[] argSearchResults);

    /**
     * Set the transaction that is currently populated.
     * 
     * @param argTran
     *            the selected transaction
     */
    void setTransaction(IPosTransaction argTran);

}
