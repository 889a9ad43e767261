/*
 * Background job that replicates stored POS transactions again, together with their receipts,
 * attachments and POSLog rows, to the first data source of the RESERVED_STORE persistence manager.
 * Callers must call init with the criteria and a progress callback before run. run builds query
 * parameters from the criteria, replicates transactions and then POSLog data, and posts a summary
 * as the finished report. replicateModel does the work for each record and, with the two loop
 * methods, updates the success, failure and receipt counters that run resets at the start and
 * reads at the end.
 */
package dtv.pos.tools.transreplicate;

import dtv.data2.access.DaoUtils;
import dtv.data2.access.DataFactory;
import dtv.data2.access.IDataAccessObject;
import dtv.data2.access.IDataModel;
import dtv.data2.access.IObjectId;
import dtv.data2.access.IPersistable;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.IDataModelImpl;
import dtv.data2.access.impl.IPersistenceStrategy;
import dtv.data2.access.pm.PmStrategyInfo;
import dtv.data2.access.pm.PmTypeHelper;
import dtv.data2.access.transaction.DataSourceTransactionManager;
import dtv.data2.access.transaction.TransactionToken;
import dtv.data2.replication.IReplicationStrategy;
import dtv.hardware.rcptbuilding.IRcpt;
import dtv.pos.common.attachments.TransactionAttachmentData;
import dtv.pos.common.attachments.TransactionAttachmentManager;
import dtv.pos.framework.PersistablesBag;
import dtv.pos.hardware.IRcptMgr;
import dtv.pos.iframework.IPersistablesBag;
import dtv.util.StringUtils;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trn.IPosLogData;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.ITransactionVersion;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.dao.trn.TransactionVersionId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReplicationWorker implements Runnable {
    
    /**
     * Named query keys, whose parameters come from the map built in run.
     */
    private static final IQueryKey<IPosTransaction> TRANSACTION_QUERY = new QueryKey("TRANSACTIONS_TO_REREPLICATE", IPosTransaction.class);
    private static final IQueryKey<IPosLogData> POSLOG_QUERY = new QueryKey("POSLOG_DATA_TO_REREPLICATE", IPosLogData.class);
    private static final String PM_TYPE_TO_USE = "RESERVED_STORE";
    private static final IRcpt[] EMPTY = new IRcpt[0];
    private static final TransactionAttachmentData[] EMPTY_ATTACHMENTS = new TransactionAttachmentData[0];
    
    /**
     * One persistence manager type serves both to query the source records and to look up the
     * target data source.
     */
    private final String _pmType;
    /**
     * Counts committed replication transactions, both main records and receipt groups.
     */
    private int _successes = 0;
    /**
     * Counts records that failed, receipt groups that failed, and passes where no data source was
     * found.
     */
    private int _failures = 0;
    /**
     * Counts committed receipt groups, which run adds to the total record count.
     */
    private int _receipts = 0;
    /**
     * Both are set only by init, and run dereferences both, so init must come first.
     */
    private TransactionCriteria _criteria;
    private IProcessCallback _callback;
    
    /**
     * Filled by dependency injection; nothing in this class assigns these fields.
     */
    @Inject
    private PmTypeHelper _pmTypeHelper;
    @Inject
    private IReplicationStrategy _replicationStrategy;
    @Inject
    private IRcptMgr _rcptMgr;
    @Inject
    private TransactionAttachmentManager _trnAttachmentManager;
    
    public ReplicationWorker() {
        super();
        _pmType = PM_TYPE_TO_USE;
    }
    
    public void init(TransactionCriteria argCriteria, IProcessCallback argCallback) {
        _criteria = argCriteria;
        _callback = argCallback;
    }
    
    @Override
    public void run() {
        // Only criteria that are set become query parameters, except the organization id, which is
        // always added even when it is null.
        Map<String, Object> params = new HashMap<String, Object>();
        // Add Organization Id to search
        params.put("argOrganizationId", _criteria.getOrganizationId());
        // Add filtering on store
        if (_criteria.getStoreId() != null) {
            params.put("argRetailLocationId", _criteria.getStoreId());
        }
        // Add filtering on register
        if (_criteria.getRegisterId() != null) {
            params.put("argWorkstationId", _criteria.getRegisterId());
        }
        // Add filtering on begin transaction
        if (_criteria.getTransIdStart() != null) {
            params.put("argTransIdStart", _criteria.getTransIdStart());
        }
        // Add filtering on end transaction
        if (_criteria.getTransIdEnd() != null) {
            params.put("argTransIdEnd", _criteria.getTransIdEnd());
        }
        // Add filtering on date range
        if (_criteria.getStartDate() != null) {
            params.put("argStartDate", _criteria.getStartDate());
        }
        if (_criteria.getEndDate() != null) {
            params.put("argEndDate", _criteria.getEndDate());
        }
        _callback.report("Retrieving transactions...", false);
        int totalRecords = 0;
        // Reset counters
        _receipts = 0;
        _successes = 0;
        _failures = 0;
        // Replicate Transactions
        totalRecords += replicateTransactions(params, _callback);
        // Read only after the transaction pass, because replicateModel increments _receipts during
        // it; for example, 5 transactions with 4 receipt groups saved and 3 POSLogs give a total
        // of 12.
        totalRecords += _receipts;
        // Replicate POSLog data
        totalRecords += replicatePosLogs(params, _callback);
        StringBuilder results = new StringBuilder(StringUtils.NEW_LINE);
        results.append("Processing is complete." + StringUtils.NEW_LINE);
        results.append(totalRecords + " total records" + StringUtils.NEW_LINE);
        results.append(_successes + " successes" + StringUtils.NEW_LINE);
        results.append(_failures + " failures" + StringUtils.NEW_LINE);
        results.append(StringUtils.fill("=", 40));
        results.append(StringUtils.NEW_LINE + StringUtils.NEW_LINE);
        // This is the only report sent with finished set to true, which tells the callback that
        // processing has ended.
        _callback.report(results.toString(), true);
    }
    
    /**
     * Creates the transaction version copy of the transaction.
     * 
     * @param argTrans Transaction to version.
     * @return The transaction version.
     */
    protected ITransactionVersion createTransactionVersion(IPosTransaction argTrans) {
        // Populate the transaction version identifier
        TransactionVersionId id = new TransactionVersionId();
        id.setOrganizationId(argTrans.getOrganizationId());
        id.setRetailLocationId(argTrans.getRetailLocationId());
        id.setWorkstationId(argTrans.getWorkstationId());
        id.setBusinessDate(argTrans.getBusinessDate());
        id.setTransactionSequence(argTrans.getTransactionSequence());
        // Obtain and prepare the transaction version
        ITransactionVersion transVersion = DataFactory.getObjectById(id);
        ((IDataModelImpl) transVersion).getDAO().setObjectState(DaoState.INSERT_OR_UPDATE.intVal());
        // Returned with its DAO already in the INSERT_OR_UPDATE state, the same state
        // replicateModel gives the other DAOs it replicates.
        return transVersion;
    }
    
    /**
     * Replicates one record graph in one data-source transaction and, for transactions, then
     * replicates receipts and attachments in a second one. An exception in the first part goes to
     * the caller, which counts it as a failure. An exception inside the receipt try block is
     * caught here, so the main record still counts as a success.
     */
    protected void replicateModel(IDataModel argDataModel, String argDataSourceName, IProcessCallback argCallback) throws Exception {
        List<IPersistable> persistableList = null;
        List<IPersistable> tranVersionList = null;
        // Obtain the list of persistable objects
        persistableList = DaoUtils.getPersistables(argDataModel);
        if (argDataModel instanceof IPosTransaction) {
            // Get the operator party object
            IParty operatorPartyObj = ((IPosTransaction) argDataModel).getOperatorParty();
            // Get the persistable objects under operator party object
            List<IPersistable> listOfPersistablesToBeIgnored = DaoUtils.getPersistables(operatorPartyObj);
            // Persistables under the operator party are removed from the list, so the
            // transaction's operator party data is not replicated.
            if (listOfPersistablesToBeIgnored != null && listOfPersistablesToBeIgnored.isEmpty() == false) {
                // Ignore the persistable objects under operator party object in the list of persistable objects to be processed
                persistableList.removeAll(listOfPersistablesToBeIgnored);
            }
            // The transaction version's persistables join the same list, so they commit in the
            // same token as the transaction.
            ITransactionVersion tranVersion = createTransactionVersion((IPosTransaction) argDataModel);
            tranVersionList = DaoUtils.getPersistables(tranVersion);
            persistableList.addAll(tranVersionList);
        }
        // Start a replication transaction
        IDataAccessObject sampleDao = DaoUtils.getSampleDao(argDataModel);
        IObjectId objectIdTransTokenRandomSeed = sampleDao.getObjectId();
        // The object id of a sample DAO from the record seeds the transaction token.
        TransactionToken token = DataSourceTransactionManager.getInstance().startTransaction(objectIdTransTokenRandomSeed);
        // Loop through each object and persist it into the database
        for (IPersistable persistable : persistableList) {
            // Only DAOs get the INSERT_OR_UPDATE state and the TRANSREPLICATE update user; other
            // persistables are replicated as they are.
            if (persistable instanceof IDataAccessObject) {
                // Setup the DAO state
                ((IDataAccessObject) persistable).setObjectState(DaoState.INSERT_OR_UPDATE.intVal());
                // Create replication source auditing
                ((IDataAccessObject) persistable).setUpdateUserId("TRANSREPLICATE");
            }
            // Replicate the data
            DataFactory.replicateData(token, argDataSourceName, persistable, null);
        }
        // Commit the transaction
        _replicationStrategy.commit(token);
        // Counted only after commit returns; an exception before this point skips the increment.
        _successes++;
        if (argDataModel instanceof IPosTransaction) {
            // Get id of the transaction
            PosTransactionId tranId = (PosTransactionId) argDataModel.getObjectId();
            IRcpt[] rcpts = EMPTY;
            TransactionAttachmentData[] attachments = EMPTY_ATTACHMENTS;
            argCallback.report("Processing receipt and attachment data for transaction [" + argDataModel.getObjectIdAsString() + "].", false);
            // Get receipt and attachments for this transaction
            rcpts = _rcptMgr.getRcpts(tranId);
            attachments = _trnAttachmentManager.getAttachments(tranId, null);
            try {
                // Add Receipts and attachments to the replication transaction
                IPersistablesBag bag = new PersistablesBag();
                // The save calls fill a PersistablesBag, whose objects are then expanded into
                // persistables and replicated below.
                _rcptMgr.saveRcpts(bag, tranId, rcpts);
                _trnAttachmentManager.saveAttachments(bag, tranId, attachments);
                IPersistable[] receipts = bag.getObjects();
                List<IPersistable> receiptsList = DaoUtils.getPersistables(receipts);
                // Replicate the receipt data
                IDataAccessObject sampleReceiptDao = DaoUtils.getSampleDao(argDataModel);
                IObjectId objectIdReceiptTokenRandomSeed = sampleReceiptDao.getObjectId();
                // Receipts get their own token, seeded from the same record, so they commit
                // separately from the main record.
                TransactionToken receiptToken = DataSourceTransactionManager.getInstance().startTransaction(objectIdReceiptTokenRandomSeed);
                for (IPersistable receipt : receiptsList) {
                    // Receipt DAOs take their create user and create date from the parent record,
                    // as well as the TRANSREPLICATE update user.
                    if (receipt instanceof IDataAccessObject) {
                        // Setup the DAO state
                        ((IDataAccessObject) receipt).setObjectState(DaoState.INSERT_OR_UPDATE.intVal());
                        // Create replication source auditing
                        ((IDataAccessObject) receipt).setUpdateUserId("TRANSREPLICATE");
                        ((IDataAccessObject) receipt).setCreateUserId(argDataModel.getCreateUserId());
                        ((IDataAccessObject) receipt).setCreateDate(argDataModel.getCreateDate());
                    }
                    // Replicate the data
                    DataFactory.replicateData(receiptToken, argDataSourceName, receipt, null);
                }
                // Commit the transaction
                _replicationStrategy.commit(receiptToken);
                // A committed receipt group counts both as a success and as a receipt record in
                // the run total.
                _successes++;
                _receipts++;
            } catch (Exception ex) {
                argCallback.report("Receipt and attachment data for transaction ["
                        + argDataModel.getObjectIdAsString() + "] failed to get queued.", false);
                // The failure is counted but not rethrown, so the main record's earlier success
                // stands.
                _failures++;
            }

        }
    }
    
    /**
     * Queries POSLog rows with the same parameter map and replicates each one through
     * replicateModel; the return value is the number of rows fetched, whether or not they
     * replicated.
     */
    protected int replicatePosLogs(Map<String, Object> argParams, IProcessCallback argCallback) {
        List<IPosLogData> posLogs = DataFactory.getObjectByQueryNoThrow(POSLOG_QUERY, argParams, _pmType);
        List<PmStrategyInfo> strategies = _pmTypeHelper.getPersistenceStrategies(_pmType);
        if (strategies != null && strategies.isEmpty() == false) {
            // Pick the replication target source
            IPersistenceStrategy primaryStrategy = strategies.get(0).getStrategy();
            String dataSourceName = primaryStrategy.getDataSourceName();
            for (IPosLogData posLog : posLogs) {
                argCallback.report("Processing POSLog data for transaction [" + posLog.getObjectIdAsString() + "].", false);
                try {
                    // re-replicate the transaction data
                    replicateModel(posLog, dataSourceName, argCallback);
                } catch (Exception ex) {
                    argCallback.report("POSLog data for transaction ["
                            + posLog.getObjectIdAsString() + "] failed to get queued.", false);
                    _failures++;
                }
            }
        } else {
            argCallback.report("Datasource for Persistence Manager " + _pmType + " not available", false);
            // A missing data source counts as one failure, and the fetched rows are still included
            // in the returned count.
            _failures++;
        }
        return posLogs.size();
    }
    
    /**
     * Same flow as replicatePosLogs, but for transactions, each of which also triggers receipt and
     * attachment replication inside replicateModel.
     */
    protected int replicateTransactions(Map<String, Object> argParams, IProcessCallback argCallback) {
        List<IPosTransaction> transactions = DataFactory.getObjectByQueryNoThrow(TRANSACTION_QUERY, argParams, _pmType);
        List<PmStrategyInfo> strategies = _pmTypeHelper.getPersistenceStrategies(_pmType);
        if (strategies != null && strategies.isEmpty() == false) {
            // Pick the replication target source
            IPersistenceStrategy primaryStrategy = strategies.get(0).getStrategy();
            String dataSourceName = primaryStrategy.getDataSourceName();
            for (IPosTransaction transaction : transactions) {
                argCallback.report("Processing transaction [" + transaction.getObjectIdAsString() + "].", false);
                try {
                    // re-replicate the transaction data
                    replicateModel(transaction, dataSourceName, argCallback);
                } catch (Exception ex) {
                    // This message uses the transaction's toString, unlike the other messages,
                    // which use the object id string.
                    argCallback.report("Transaction [" + transaction + "] failed to get queued.", false);
                    _failures++;
                }
            }
        } else {
            argCallback.report("Datasource for Persistence Manager " + _pmType + " not available", false);
            _failures++;
        }
        return transactions.size();
    }
    
}
