package dtv.pos.ejournal;

import dtv.data2.access.IQueryResultInitializer;
import dtv.i18n.IFormattable;
import dtv.pos.common.TransactionStatus;
import dtv.pos.common.TransactionType;
import dtv.pos.till.types.SessionControlTransTypeCode;
import dtv.pos.till.types.TenderControlTransTypeCode;
import dtv.xst.query.results.DefaultTransactionSummaryModel;

public class DefaultTransactionSummaryInitializer implements IQueryResultInitializer<DefaultTransactionSummaryModel> {

    @Override
    public void initialize(DefaultTransactionSummaryModel argModel) {
        initTransactionTypeCode(argModel);
        initTransactionStatusCode(argModel);
    }

    /**
     * Determine the appropriate transaction status code enum from a given string value. The default
     * implementation just returns the appropriate TransactionStatus value using the pass
     * transactionStatusCodeStringOnly value. This method may be overridden to handle
     * customizations.
     * 
     * @param argModel
     *            The target DefaultTransactionSummaryModel
     */
    protected void initTransactionStatusCode(DefaultTransactionSummaryModel argModel) {
        // Set the transaction status type
        argModel.setFormattedTransactionStatusCode(TransactionStatus.forName(argModel
                .getTransactionStatusCodeStringOnly()));
    }

    /**
     * Determine the appropriate transaction type code enum from a given string value. The default
     * implementation just returns the appropriate TransactionType value using the pass
     * transactionTypeCodeStringOnly value. This method may be overridden to handle
     * customizations.
     * 
     * @param argModel
     *            The target DefaultTransactionSummaryModel
     */
    protected void initTransactionTypeCode(DefaultTransactionSummaryModel argModel) {
        Object lookupCode;
        if (argModel.getTenderControlTranTypeCode() != null) {
            lookupCode = TenderControlTransTypeCode.forName(argModel.getTenderControlTranTypeCode());
        }
        else if (argModel.getSessionControlTranTypeCode() != null) {
            lookupCode = SessionControlTransTypeCode.forName(argModel.getSessionControlTranTypeCode());
        }
        else {
            lookupCode = TransactionType.forName(argModel.getTransactionTypeCodeStringOnly());
        }

        argModel.setFormattedTransactionTypeCode((IFormattable) lookupCode);
    }

}
