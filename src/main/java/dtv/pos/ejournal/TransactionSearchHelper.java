package dtv.pos.ejournal;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IObjectId;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.IQueryResultList;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKeyWithInitializer;
import dtv.data2.access.QueryResultList;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.TransactionType;
import dtv.pos.iframework.ITransactionType;
import dtv.util.DateUtils;
import dtv.util.StringUtils;
import dtv.xst.dao.thr.ITimecardJournal;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.daocommon.ITenderSelection;
import dtv.xst.query.results.DefaultTransactionSummaryModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * TransactionSearchHelper provides a central location for running transaction search queries.
 */
public class TransactionSearchHelper {

    public static final String SYSTEM_PROPERTY = TransactionSearchHelper.class.getName();

    protected static final IQueryKey<DefaultTransactionSummaryModel> TRANSACTION_SEARCH = new QueryKeyWithInitializer<>(
            "TRANSACTION_SEARCH", DefaultTransactionSummaryModel.class, DefaultTransactionSummaryInitializer.class);

    private static final Logger logger_ = LogManager.getLogger(TransactionSearchHelper.class);

    /**
     * The results of the latest transaction search query.
     */
    private DefaultTransactionSummaryModel[] _savedResults;

    /**
     * @return _savedResults
     */
    public DefaultTransactionSummaryModel[] getSavedResults() {
        // This is the stored array itself, so changes a caller makes to it are seen by later
        // callers.
        return _savedResults;
    }

    /**
     * This method will retrieve the transaction by the selected transaction summary from the
     * selection list.
     * 
     * @param argModel
     *            the selected transaction summary
     * @return the transaction
     * @see IPosTransaction
     */
    public IPosTransaction getTransaction(DefaultTransactionSummaryModel argModel) {
        if (argModel == null || argModel.getTransactionId() == null) {
            return null;
        }

        try {
            // Timeclock transactions are loaded separately so that their timecard journal can be
            // attached before they are returned. Every other type goes through the id lookup.
            if (TransactionType.TIMECLOCK.getCode().equals(argModel.getTransactionTypeCodeStringOnly())) {
                // Retrieve the timeclock transaction and attach its timecard journal to it.
                ITimeclockTransaction transaction = DataFactory
                        .getObjectById(argModel.getTransactionId());
                // If either lookup raises ObjectNotFoundException, it is logged at info level and
                // the caller gets null instead of a partly built transaction.
                ITimecardJournal journal = DataFactory
                        .getObjectById(transaction.getTimecardJournalIdObject());
                transaction.setTimecardJournal(journal);
                return transaction;
            }
            else {
                return getTransaction(argModel.getTransactionId());
            }
        }
        catch (ObjectNotFoundException ex) {
            logger_.info("CAUGHT EXCEPTION", ex); //$NON-NLS-1$
            return null;
        }
    }

    /**
     * This method will retrieve the transaction by id.
     * 
     * @param id
     *            the transaction id
     * @return the transaction
     * @see IPosTransaction
     */
    public IPosTransaction getTransaction(PosTransactionId id) {
        return getTransaction(id, null);
    }

    /**
     * This method will retrieve the transaction by id.
     * 
     * @param id
     *            the transaction id
     * @param argPmType
     *            the persistence manager type to use, null implies default.
     * @return the transaction
     * @see IPosTransaction
     */
    public IPosTransaction getTransaction(PosTransactionId id, String argPmType) {
        if (id == null) {
            return null;
        }
        IPosTransaction results = DataFactory.getObjectByIdNoThrow(id, argPmType);

        if (results != null) {
            return results;
        }
        else {
            // no transaction found for the given id, so search for it using the id's values
            IQueryResultList<DefaultTransactionSummaryModel> queryResults = runQuery(new TransactionSearchCriteria(id),
                    ConfigurationMgr.getOrganizationId(), argPmType);
            if (queryResults != null && !queryResults.isEmpty()) {
                // This check only runs when assertions are enabled. Otherwise, if several rows
                // come back, the first row is used.
                assert queryResults.size() == 1 : ("too many results " + queryResults.size());
                IObjectId actualId = queryResults.get(0).getObjectId();
                return DataFactory.getObjectByIdNoThrow(actualId, argPmType);
            }
        }

        return null;
    }

    /**
     * This method will retrieve the transactions that match the given transaction search criteria.
     * 
     * @param argCriteria
     *            the search criteria
     * @return the search query results
     */
    public IQueryResultList<DefaultTransactionSummaryModel> runQuery(ITransactionSearchCriteria argCriteria) {
        return runQuery(argCriteria, ConfigurationMgr.getOrganizationId());
    }

    /**
     * This method will retrieve the transactions that match the given transaction search criteria.
     * 
     * @param argCriteria
     *            the search criteria
     * @param argOrgId
     *            the organization id of the store
     * @return the search query results
     */
    public IQueryResultList<DefaultTransactionSummaryModel> runQuery(ITransactionSearchCriteria argCriteria,
            long argOrgId) {
        return runQuery(argCriteria, argOrgId, null);
    }

    /**
     * This method will retrieve the transactions that match the given transaction search criteria.
     * 
     * @param argCriteria
     *            the search criteria
     * @param argOrgId
     *            the organization id of the store
     * @param argPmType
     *            the persistence manager type to use, null implies default.
     * @return the search query results
     */
    public IQueryResultList<DefaultTransactionSummaryModel> runQuery(ITransactionSearchCriteria argCriteria,
            long argOrgId, String argPmType) {
        if (argCriteria == null) {
            // Null criteria give an empty list, never null.
            return new QueryResultList<>(DefaultTransactionSummaryModel.class);
        }
        Map<String, Object> params = getQueryParamaters(argCriteria, argOrgId);
        return DataFactory.getObjectByQueryNoThrow(TRANSACTION_SEARCH, params, argPmType);
    }

    /**
     * Run a transaction search query.
     * 
     * <p>
     * This method runs the search query and saves its results.
     * 
     * @param argSearchModel
     *            The model to run a search for
     * @return an array of DefaultTransactionSummaryModel that represent the results of the
     *         execution of the query.
     * @see DefaultTransactionSummaryModel
     */
    public DefaultTransactionSummaryModel[] runTransactionSearchQuery(ITransactionSearchCriteria argSearchModel) {
        try {
            IQueryResultList<DefaultTransactionSummaryModel> result = runQuery(argSearchModel);
            if (result == null) {
                return null;
            }

            // The saved results change only when the query returns a list. On a null result or an
            // exception, null is returned, but getSavedResults still returns the previous search.
            _savedResults = result.toArray(new DefaultTransactionSummaryModel[result.size()]);

        }
        catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex); //$NON-NLS-1$
            return null;
        }
        return _savedResults;
    }

    /**
     * Adds the workstation id range to the query parameters.
     * 
     * @param argCriteria
     *            the search criteria
     * @param argParams
     *            the query parameters
     */
    protected void addRegisterIdParams(ITransactionSearchCriteria argCriteria, Map<String, Object> argParams) {
        if (argCriteria.getRegisterIdStartAsLong() != null) {
            argParams.put("argStartWorkstationId", argCriteria.getRegisterIdStartAsLong());

            if (argCriteria.getRegisterIdEndAsLong() != null) {
                argParams.put("argEndWorkstationId", argCriteria.getRegisterIdEndAsLong());
            }
            else {
                // With no end, the start is also used as the end, so register 3 matches only
                // register 3.
                argParams.put("argEndWorkstationId", argCriteria.getRegisterIdStartAsLong());
            }
        }
    }

    /**
     * Adds the retail location id list or range to the query parameters.
     * 
     * @param argCriteria
     *            the search criteria
     * @param argParams
     *            the query parameters
     */
    protected void addRetailLocationIdParams(ITransactionSearchCriteria argCriteria, Map<String, Object> argParams) {
        if (argCriteria.getRetailLocationIdList() != null && !argCriteria.getRetailLocationIdList().isEmpty()) {
            // A non-empty location list takes precedence, and any start/end location range is
            // ignored.
            argParams.put("@argRetailLocationIdList", argCriteria.getRetailLocationIdList());
        }
        else if (argCriteria.getRetailLocationIdStart() != null) {
            argParams.put("argStartRetailLocationId", argCriteria.getRetailLocationIdStart());

            if (argCriteria.getRetailLocationIdEnd() != null) {
                argParams.put("argEndRetailLocationId", argCriteria.getRetailLocationIdEnd());
            }
            else {
                // With no end, the start is also used as the end, so start 5 matches only location
                // 5.
                argParams.put("argEndRetailLocationId", argCriteria.getRetailLocationIdStart());
            }
        }
    }

    /**
     * Adds the transaction sequence range to the query parameters.
     * 
     * @param argCriteria
     *            the search criteria
     * @param argParams
     *            the query parameters
     */
    protected void addTransactionIdParams(ITransactionSearchCriteria argCriteria, Map<String, Object> argParams) {
        if (argCriteria.getTranIdStartAsLong() != null) {
            argParams.put("argStartTranSeq", argCriteria.getTranIdStartAsLong());

            if (argCriteria.getTranIdEndAsLong() != null) {
                argParams.put("argEndTranSeq", argCriteria.getTranIdEndAsLong());
            }
            else {
                // With no end, the start is also used as the end, so sequence 100 matches only
                // sequence 100.
                argParams.put("argEndTranSeq", argCriteria.getTranIdStartAsLong());
            }
        }
    }

    protected Map<String, Object> getQueryParamaters(ITransactionSearchCriteria argCriteria, long argOrgId) {
        Map<String, Object> params = new HashMap<>();
        // The organization id is always present. Every other parameter is optional.
        params.put("argOrganizationId", argOrgId);

        addRetailLocationIdParams(argCriteria, params);
        addRegisterIdParams(argCriteria, params);
        addTransactionIdParams(argCriteria, params);

        Date tranBusinessDateSearch = argCriteria.getTranBusinessDateSearch();
        // A business date search replaces the whole date and time range, so the range parameters
        // are not added at all.
        boolean addRangeFilter = tranBusinessDateSearch == null;
        if (addRangeFilter) {
            // Missing date bounds are filled with far past and far future dates, so the query
            // always receives both bounds.
            Date startDate = argCriteria.getStartDate() != null ? argCriteria.getStartDate()
                    : DateUtils.getFarPastDate();
            Date endDate = argCriteria.getEndDate() != null ? argCriteria.getEndDate()
                    : DateUtils.getFarFutureDate();
            params.put("argStartDate", startDate);
            params.put("argEndDate", endDate);

            Date startTime = argCriteria.getStartTime();
            Date endTime = argCriteria.getEndTime();
            // Missing time bounds default to 0 and 235959999, the same scale that date2TimeInt
            // produces.
            int start = startTime == null ? 0 : DateUtils.date2TimeInt(startTime);
            int end = endTime == null ? 235959999 : DateUtils.date2TimeInt(endTime);

            // The times are widened from int to long before they are stored.
            params.put("argStartTime", (long) start);
            params.put("argEndTime", (long) end);
        }
        else {
            params.put("argTranBusinessDateSearch", tranBusinessDateSearch);
        }

        String cashierStart = argCriteria.getCashierStart();
        String cashierEnd = argCriteria.getCashierEnd();

        boolean haveStart = !StringUtils.isEmpty(cashierStart);
        boolean haveEnd = !StringUtils.isEmpty(cashierEnd);

        // The range flag is set only when both cashier ids are given. A single bound is still
        // passed without the flag.
        if (haveStart && haveEnd) {
            params.put("argEmployeeRange", Boolean.TRUE);
        }

        if (haveStart) {
            params.put("argStartEmployeeId", cashierStart);
        }

        if (haveEnd) {
            params.put("argEndEmployeeId", cashierEnd);
        }

        String customerId = argCriteria.getCustIdOrName();
        if (!StringUtils.isEmpty(customerId)) {
            params.put("argCustomerId", customerId);
        }

        ITenderSelection tender = argCriteria.getTender();
        // The ALL_TENDERS selection means no tender filter is applied.
        if (tender != null && !IEjournalEditModel.ALL_TENDERS.equals(tender)) {

            params.put("argTenderId", tender.getTenderId());
        }

        ITransactionType<?> tranType = argCriteria.getTranType();
        // The ALL_TRAN_TYPES selection means no type filter is applied, and other types are passed
        // by name.
        if (tranType != null && !IEjournalEditModel.ALL_TRAN_TYPES.equals(tranType)) {
            params.put("argTranType", tranType.getName());
        }

        String checkNbr = argCriteria.getCheckNumber();
        // An empty check string is not null, so it reaches the tokenizer and then adds nothing.
        if (checkNbr != null) {
            // The check number is split on whitespace, and the first three tokens become bank,
            // account and sequence. For "12 3456 789" that gives bank 12, account 3456 and
            // sequence 789. Any tokens after the third are ignored.
            StringTokenizer st = new StringTokenizer(checkNbr);
            String bankId = null;
            String checkingAcctNbr = null;
            String checkSeqNbr = null;

            try {
                bankId = st.nextToken();
                checkingAcctNbr = st.nextToken();
                checkSeqNbr = st.nextToken();
            }
            catch (Exception ex) {
                // fewer than three tokens; the check parameters are not added
            }

            // The three check parameters are added together or not at all.
            if (bankId != null && checkingAcctNbr != null && checkSeqNbr != null) {
                params.put("argBankId", bankId);
                params.put("argCheckAcctNbr", checkingAcctNbr);
                params.put("argCheckSeqNbr", checkSeqNbr);
            }
        }

        String fiscalNumber = argCriteria.getFiscalNumber();
        // Null and empty fiscal numbers are both skipped.
        if (!StringUtils.isEmpty(fiscalNumber)) {
            params.put("argFiscalNumber", fiscalNumber);
        }

        return params;
    }

}
