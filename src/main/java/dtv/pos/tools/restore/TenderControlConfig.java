/*
 * Maps tender control transaction elements onto an ITenderControlTransaction and its per-tender
 * count records. These cover paid in, paid out, bank deposits, till counts and till transfers. The
 * root element creates the transaction and fixes its type and status codes. Each sub-element that
 * names a kind of movement then sets the transaction's type code from TenderControlTransTypeCode.
 * Reason elements are resolved against the organisation's configured reason codes by the two
 * lookup factories, and the ELEMENTS and ATTRIBUTES tables go to ElementHandlerConfig in the
 * constructor.
 */
package dtv.pos.tools.restore;

import dtv.pos.common.ConfigurationMgr;
import dtv.pos.till.types.TenderControlTransTypeCode;
import dtv.xst.dao.com.CodeLocator;
import dtv.xst.dao.com.IReasonCode;
import dtv.xst.dao.tsn.ITenderControlTransaction;
import dtv.xst.dao.tsn.ITenderCount;
import dtv.xst.dao.tsn.ITenderDenominationCount;
import dtv.xst.dao.tsn.ITenderTypeCount;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public class TenderControlConfig extends ElementHandlerConfig {

    /**
     * Finds the PAID_IN reason code for the configured organisation whose code equals the element
     * text. It scans the list in order, so the first equal entry wins. An unmatched or null value
     * yields null rather than an exception. The factory keeps no copy of the list, so the codes
     * are fetched again on every call.
     */
    private static final IObjectFactory<IReasonCode> PAID_IN_REASON_FACTORY =
            new IObjectFactory<IReasonCode>() {

        @Override
        public IReasonCode newInstance(String value) throws ObjectBuilderException {

            List<? extends IReasonCode> reasons = CodeLocator.getReasonCodes(ConfigurationMgr.getOrganizationId(), "PAID_IN");
            for (IReasonCode reason : reasons) {
                if (reason.getReasonCode().equals(value)) {
                    return reason;
                }
            }
            return null;
        }

    };

    /**
     * Same lookup as PAID_IN_REASON_FACTORY but over the PAID_OUT category, so a code that exists
     * only under PAID_IN is not found. Example: with PAID_OUT codes A and B, text B returns the B
     * object and text C returns null.
     */
    private static final IObjectFactory<IReasonCode> PAID_OUT_REASON_FACTORY =
            new IObjectFactory<IReasonCode>() {

        @Override
        public IReasonCode newInstance(String value) throws ObjectBuilderException {

            Collection<? extends IReasonCode> reasons = CodeLocator.getReasonCodes(ConfigurationMgr.getOrganizationId(), "PAID_OUT");
            for (IReasonCode reason : reasons) {
                if (reason.getReasonCode().equals(value)) {
                    return reason;
                }
            }
            return null;
        }

    };

    /**
     * Each count element carries its key as an attribute: TenderType for a tender type count,
     * TenderId for a tender count and TenderDenominationId for a denomination count. Each is
     * passed as a string to the matching setter.
     */
    private static final Object[][] ATTRIBUTES = {
        {
            "dtv:TenderTypeCount",
            new PropertyAttribute<>("TenderType", "setTenderTypeCode", String.class)
        },
        {
            "dtv:TenderCount",
            new PropertyAttribute<>("TenderId", "setTenderId", String.class)
        },
        {
            "dtv:TenderDenominationCount",
            new PropertyAttribute<>("TenderDenominationId", "setDenominationId", String.class)
        },
    };

    /**
     * The root entry sets type TENDER_CONTROL and status COMPLETE on every transaction. The six
     * movement elements then call setTypeCode with a TenderControlTransTypeCode name:
     * dtv:AssignTillTenderTransfer maps to ISSUE_TILL_STARTING_CASH, BeginTillCount to BEGINCOUNT
     * and TillClosingCount to ENDCOUNT. Each of the three count kinds is added through its own add
     * method, and its total element carries Amount and DifferenceAmount. GL account numbers and
     * reason descriptions get IgnoreElement, so the reason comes only from the code.
     */
    private static final Object[][] ELEMENTS = {
        {
            "TenderControlTransaction",
            new CompositeElement(
                new ProxyTargetElement(ITenderControlTransaction.class),
                new ConstantValueElement("setTransactionTypeCode", "TENDER_CONTROL"),
                new ConstantValueElement("setTransactionStatusCode", "COMPLETE")
            )
        },
        {"TenderControlTransaction.GLAccountNumber", new IgnoreElement()},
        {
            "TenderControlTransaction.OperatorID",
            new PropertyElement<>("setOperatorPartyId", Long.class)
        },
        {"TenderControlTransaction.PaidIn",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setTypeCode", TenderControlTransTypeCode.PAID_IN.getName())
            )
        },
        {
            "TenderControlTransaction.PaidIn.Amount",
            new PropertyElement<>("setAmount", BigDecimal.class)
        },
        {
            "TenderControlTransaction.PaidIn.Reason",
            new PropertyElement<>("setReasonCode", PAID_IN_REASON_FACTORY)
        },
        {"TenderControlTransaction.PaidIn.dtv:ReasonDescription", new IgnoreElement()},
        {"TenderControlTransaction.PaidOut",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setTypeCode", TenderControlTransTypeCode.PAID_OUT.getName())
            )
        },
        {
            "TenderControlTransaction.PaidOut.Amount",
            new PropertyElement<>("setAmount", BigDecimal.class)
        },
        {
            "TenderControlTransaction.PaidOut.Reason",
            new PropertyElement<>("setReasonCode", PAID_OUT_REASON_FACTORY)
        },
        {"TenderControlTransaction.PaidOut.dtv:ReasonDescription", new IgnoreElement()},
        {"TenderControlTransaction.dtv:AssignTillTenderTransfer",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setTypeCode", TenderControlTransTypeCode.ISSUE_TILL_STARTING_CASH.getName())
            )
        },
        {"TenderControlTransaction.dtv:BankDeposit",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setTypeCode", TenderControlTransTypeCode.BANK_DEPOSIT.getName())

            )
        },
        {"TenderControlTransaction.dtv:BeginTillCount",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setTypeCode", TenderControlTransTypeCode.BEGINCOUNT.getName())

            )
        },
        {"TenderControlTransaction.dtv:TillClosingCount",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setTypeCode", TenderControlTransTypeCode.ENDCOUNT.getName()))
        },
        {
            "dtv:InboundTillID",
            new PropertyElement<>("setInboundTenderRepositoryId", String.class)
        },
        {
            "dtv:OutboundTillID",
            new PropertyElement<>("setOutboundTenderRepositoryId", String.class)
        },
        {
            "dtv:TenderTypeCount",
            new ObjectElement("addTenderTypeCount", ITenderTypeCount.class)
        },
        {
            "dtv:TenderTypeCount.dtv:TenderTypeTotal",
            new ForwardToParentElement()
        },
        {
            "dtv:TenderTypeCount.dtv:TenderTypeTotal.Amount",
            new PropertyElement<>("setAmount", BigDecimal.class)
        },
        {
            "dtv:TenderTypeCount.dtv:TenderTypeTotal.DifferenceAmount",
            new PropertyElement<>("setDifferenceAmount", BigDecimal.class)
        },
        {
            "dtv:TenderCount",
            new ObjectElement("addTenderCount", ITenderCount.class)
        },
        {
            "dtv:TenderCount.TenderTotal",
            new ForwardToParentElement()
        },
        {
            "dtv:TenderCount.TenderTotal.Amount",
            new PropertyElement<>("setAmount", BigDecimal.class)
        },
        {
            "dtv:TenderCount.TenderTotal.DifferenceAmount",
            new PropertyElement<>("setDifferenceAmount", BigDecimal.class)
        },
        {
            "dtv:TenderDenominationCount",
            new ObjectElement("addTenderDenominationCount", ITenderDenominationCount.class)
        },
        {
            "dtv:TenderDenominationCount.dtv:TenderDenominationTotal",
            new ForwardToParentElement()
        },
        {
            "dtv:TenderDenominationCount.dtv:TenderDenominationTotal.Amount",
            new PropertyElement<>("setAmount", BigDecimal.class)
        },
        {
            "dtv:TenderDenominationCount.dtv:TenderDenominationTotal.DifferenceAmount",
            new PropertyElement<>("setDifferenceAmount", BigDecimal.class)
        },
    };

    private static final long serialVersionUID = 1L;

    /**
     * Registers the static element and attribute tables with the base configuration; every
     * instance uses the same table arrays.
     */
    public TenderControlConfig() {
        super(ELEMENTS, ATTRIBUTES);
    }
}
