package dtv.pos.customer.account;

import dtv.pos.common.OpChainKey;
import dtv.pos.iframework.form.IListEditModel;
import dtv.pos.iframework.type.ModelKey;
import dtv.xst.dao.trl.CorrectionModifierReasonCode;

import java.math.BigDecimal;

/**
 * Interface for a type of customer account.
 */
public interface ICustomerAccountType extends ICustomerAccountIdFactory {

    /**
     * The correction modifier code used when canceling the
     * account.
     */
    public CorrectionModifierReasonCode getCancelReasonCode();

    /**
     * A description of the account type.
     *
     * @return String type description
     */
    public String getDescription();

    /**
     * The op key for the finish operation that is called
     * once the operation has completed.
     * @return {@code OpChainKey} wraps the id of the opchain
     */
    public OpChainKey getExitChainKey();

    /**
     * The form model key for the maintenance list form.
     * @return the finder form key for the maintenance form
     */
    public String getMaintListFormKey();

    /**
     * The form key for the message area.
     * @return the message area form key
     */
    public String getMessageAreaFormKey();

    /**
     * A minimum payment amount.
     * @return {@code BigDecimal} the minimum amount
     */
    public BigDecimal getMinimumPaymentAmount();

    /**
     * The key of the model driving the maintenance form
     * for this account type.
     * @return {@code ModelKey} of the maintenance form model
     */
    public ModelKey<? extends IListEditModel<Object>> getModelKey();

    /**
     * Name (unique tag) for the type of customer account.
     *
     * @return String name of the account type
     */
    public String getName();

    /**
     * The default percentage of the total price to be charged
     * if a percentage of item or total price is allowed.
     *
     * @return BigDecimal the default percentage
     */
    public BigDecimal getPaymentPercentage();

    /**
     * The correction modifier code used to process a
     * pickup.
     */
    public CorrectionModifierReasonCode getPickupReasonCode();

    /**
     * The customer account type specific check chain that is called at the end of the checkout opchain just prior
     * to finalizing a {@code ICustomerAccount} of this type
     * 
     * @return possibly null {@code OpChainKey}.
     */
    public OpChainKey getPreTenderingChainKey();

    /**
     * Whether this account type is configurable.
     *
     * @return boolean
     */
    public boolean isConfigurableType();
}
