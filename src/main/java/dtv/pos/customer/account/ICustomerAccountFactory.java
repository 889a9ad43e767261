package dtv.pos.customer.account;

import dtv.pos.register.type.NonPhysicalItemType;
import dtv.util.IDateProvider;
import dtv.xst.dao.cat.ICustomerAccount;
import dtv.xst.dao.cat.ICustomerAccountJournal;
import dtv.xst.dao.cat.ICustomerAccountNote;
import dtv.xst.dao.cat.ICustomerAccountProperty;
import dtv.xst.dao.cat.ICustomerItemAccount;
import dtv.xst.dao.cat.ICustomerItemAccountActivity;
import dtv.xst.dao.cat.ICustomerItemAccountDetail;
import dtv.xst.dao.cat.IDeliveryModifier;
import dtv.xst.dao.cat.IEscrowAccount;
import dtv.xst.dao.cat.IEscrowAccountActivity;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trl.ICustomerItemAccountModifier;
import dtv.xst.dao.trl.IEscrowTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.SaleItemType;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.ttr.IAccountCreditTenderLineItem;

import java.math.BigDecimal;

/**
 * Generic factory methods for customer accounts.
 */
public interface ICustomerAccountFactory {

    /**
     * Adds a new account credit tender line
     * 
     * @param argTrans
     * @param argCustAccount
     */
    public IAccountCreditTenderLineItem addAccountCreditTenderLine(IPosTransaction argTrans, ICustomerAccount argCustAccount);

    /**
     * Adds a new delivery modifier to an item account
     * 
     * @param argCustItemAccount
     */
    public IDeliveryModifier addAccountDeliveryModifier(ICustomerItemAccount argCustItemAccount);

    /**
     * Add an item account detail to the item account (holder for item info)
     * 
     * @param argDateProvider
     * @param argCustItemAccount
     * @param argDetailType
     * @param argLineItem
     */
    public ICustomerItemAccountDetail addAccountItem(IDateProvider    argDateProvider,
                                                     ICustomerItemAccount argCustItemAccount,
                                                     String           argDetailType,
                                                     IRetailTransactionLineItem argLineItem);

    /**
     * Adds a customer item activity
     * 
     * @param argCustItemAccountDetail
     * @param argActivityCode
     * @param argLineItem
     */
    public ICustomerItemAccountActivity addAccountItemActivity(ICustomerItemAccountDetail argCustItemAccountDetail,
                                                               String             argActivityCode,
                                                               IRetailTransactionLineItem argLineItem);

    /**
     * Adds an account journal entry
     * 
     * @param <T> instance of {@code ICustomerAccountJournal}
     * @param argCustAccount
     * @param argTrans
     * @return newly added journal entry
     */
    public <T extends ICustomerAccountJournal> T addAccountJournal(ICustomerAccount  argCustAccount,
                                                                   IPosTransaction   argTrans);

    /**
     * Adds a modifier to a given line item on an account.
     * 
     * @param argLineItem
     * @param argReasonCode
     * @param argReason
     */
    public ICustomerItemAccountModifier addAccountModifier(ISaleReturnLineItem argLineItem,
                                                                 String             argReasonCode,
                                                                 String             argReason);

    /**
     * Adds a customer note to the account.
     * 
     * @param argDateProvider
     * @param argCustAccount account to add the note to
     * @param argTextNote note
     */
    public ICustomerAccountNote addAccountNote(IDateProvider     argDateProvider,
                                               ICustomerAccount  argCustAccount,
                                               String            argTextNote);

    /**
     * Adds a named property to the account.
     *
     * @param argAccount
     * @param argName
     * @param argValue
     * @return the new account property.
     */
    public ICustomerAccountProperty addAccountProperty(ICustomerAccount  argAccount,
                                                       String            argName,
                                                       Object            argValue);

    /**
     * Adds a customer item escrow activity
     * 
     * @param argCustAccount
     * @param argEscrowAcct
     * @param argEscTrans
     */
    public IEscrowAccountActivity addEscrowAccountActivity(ICustomerAccount       argCustAccount,
                                                           IEscrowAccount         argEscrowAcct,
                                                           IEscrowTransaction    argEscTrans);

    /**
     * Create customer account
     * 
     * @param <T> instance of {@code ICustomerAccount}
     * @param argDateProvider
     * @param argAccountTypeKey
     * @param argAccountId
     * @param argCust
     * @param argAccountClass
     * @param argSequenceId
     * @return new customer account
     */
    public <T extends ICustomerAccount> T createAccount(IDateProvider          argDateProvider,
                                                        ICustomerAccountType   argAccountTypeKey,
                                                        String                 argAccountId,
                                                        IParty                 argCust,
                                                        Class<T>               argAccountClass,
                                                        long                   argSequenceId);

    /**
     * Creates a line item for an account fee or payment.
     *
     * @param argAmount
     * @param argItemType
     * @param argSaleItemType
     * @return ISaleReturnLineItem
     */
    public ISaleReturnLineItem createAccountFeeOrPaymentLine(BigDecimal           argAmount,
                                                             NonPhysicalItemType  argItemType,
                                                             SaleItemType         argSaleItemType);

    /**
     * Create an escrow account
     * @param argDateProvider
     * @param argCustomerAccount
     * @return newly created escrow account
     */
    public IEscrowAccount createEscrowAccount(IDateProvider    argDateProvider,
                                                     ICustomerAccount argCustomerAccount);

}
