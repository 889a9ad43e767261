/*
 * Declares the tables that turn a tender XML element and its children into setter calls on a
 * tender line item and the objects attached to it. ELEMENTS pairs each dotted element path with a
 * handler, and ATTRIBUTES pairs a path with a handler for one of its attributes. The constructor
 * passes both tables to ElementHandlerConfig. The line item itself is built by the TenderElement
 * on Tender.TenderID, which picks the interface from the tender's category. The Tender entry
 * stamps the line item type code TENDER and hands the status to TenderStatusElement.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.ttr.IIdentityVerification;
import dtv.xst.dao.ttr.IVoucher;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Tender.TenderChange sets setChange(true) and the status Change. TenderStatusElement only writes
 * a status when the line item has none, so it does not overwrite a status that is already set.
 * Tender.TenderID builds the line item with generation 2, the same generation given to the
 * Birthdate setter.
 */
public class TenderConfig extends ElementHandlerConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Parses voucher expiration dates as DateObjectFactory does, except that the exact string
     * 2099-01-01 yields null instead of a Date. Any other text, including other spellings of that
     * date, goes through the normal parse.
     */
    private static final IObjectFactory<Date> EXPIRATION_DATE_FACTORY = new DateObjectFactory() {

        @Override
        public Date newInstance(String arg) {
            return !"2099-01-01".equals(arg)
                    ? super.newInstance(arg)
                    : null;
        }
    };

    /**
     * Only the IDType attribute of a PersonalID element is read here; IDTypeCodeFactory converts
     * it and the result goes to setIdTypeCode.
     */
    private static final Object[][] ATTRIBUTES = {
        {
            "Tender.CustomerVerification.PersonalID",
            new PropertyAttribute<>("IDType", "setIdTypeCode", new IDTypeCodeFactory())
        }
    };

    /**
     * Several paths share one setter. CardNumber, SerialNumber, dtv:AjbGiftCard and
     * dtv:IssueAjbGiftCard all call setSerialNumber, Tender.Amount and
     * Authorization.RequestedAmount both call setAmount, and Check and TravelersCheck use the same
     * three check setters. When two of these occur for one object, the value set last stays.
     * CreditDebit.ReconciliationCode reuses setAuthorizationCode, the setter of
     * Authorization.AuthorizationCode. Paths given IgnoreElement have no setter here.
     */
    private static final Object[][] ELEMENTS = {
        {
            "Tender",
            new CompositeElement(
                new ForwardToParentElement(),
                new ConstantValueElement("setLineItemTypeCode", "TENDER"),
                new TenderStatusElement())},
        {"Tender.Address", new ForwardToParentElement()},
        {
            "Tender.Address.AddressLine",
            new PropertyElement<>("setPayableToAddress", String.class)
        },
        {
            "Tender.Address.City",
            new PropertyElement<>("setPayableToCity", String.class)},
        {
            "Tender.Address.PostalCode",
            new PropertyElement<>("setPayableToPostalCode", String.class)},
        {
            "Tender.Address.State",
            new PropertyElement<>("setPayableToState", String.class)},
        {
            "Tender.Address.dtv:RecipientName",
            new PropertyElement<>("setPayableToName", String.class)},
        {
            "Tender.Amount",
            new PropertyElement<>("setAmount", BigDecimal.class)},
        {"Tender.Authorization", new ForwardToParentElement()},
        {
            "Tender.Authorization.AuthorizationCode",
            new PropertyElement<>("setAuthorizationCode", String.class)
        },
        {
            "Tender.Authorization.AuthorizationDateTime",
            new PropertyElement<>("setBeginDateTimestamp", new TimestampObjectFactory())
        },
        {
            "Tender.Authorization.ReferenceNumber",
            new PropertyElement<>("setBankReferenceNumber", String.class)
        },
        {
            "Tender.Authorization.RequestedAmount",
            new PropertyElement<>("setAmount", BigDecimal.class)
        },
        {
            "Tender.Authorization.dtv:Ps2000",
            new PropertyElement<>("setPs2000", String.class)
        },
        {"Tender.Check", new ForwardToParentElement()},
        {
            "Tender.Check.AccountNumber",
            new PropertyElement<>("setCheckAccountNumber", String.class)},
        {
            "Tender.Check.BankID",
            new PropertyElement<>("setBankId", String.class)
        },
        {
            "Tender.Check.CheckNumber",
            new PropertyElement<>("setCheckSequenceNumber", String.class)},
        {"Tender.CreditDebit", new ForwardToParentElement()},
        {
            "Tender.CreditDebit.ExpirationDate",
            new PropertyElement<>("setExpirationDateString_noev", String.class)
        },
        {
            "Tender.CreditDebit.PrimaryAccountNumber",
            new PropertyElement<>("setAccountNumber_noev", String.class)
        },
        {
            "Tender.CreditDebit.ReconciliationCode",
            new PropertyElement<>("setAuthorizationCode", String.class)
        },
        {
            "Tender.CustomerVerification",
            new ObjectElement("addIdentityVerification", IIdentityVerification.class)
        },
        {
            "Tender.CustomerVerification.Birthdate",
            new PropertyElement<>("setCustomerBirthDate", new DateObjectFactory(), 2)},
        {"Tender.CustomerVerification.PersonalID", new ForwardToParentElement()},
        {
            "Tender.CustomerVerification.PersonalID.IDNumber",
            new PropertyElement<>("setIdNumber", String.class)
        },
        {
            "Tender.CustomerVerification.PersonalID.Issuer",
            new PropertyElement<>("setIssuingAuthority", String.class)
        },
        {"Tender.CustomerVerification.PersonalID.Province", new IgnoreElement()},
        {"Tender.SendCheck", new ForwardToParentElement()},
        {
            "Tender.SendCheck.ReasonCode",
            new PropertyElement<>("setSendCheckReasonCode", String.class)

        },
        {
            "Tender.TenderChange",
            new CompositeElement(
                new ConstantValueElement("setChange", true),
                new ConstantValueElement("setTenderStatusCode", "Change")
            )
        },
        {"Tender.TenderChange.Amount", new IgnoreElement()},
        {"Tender.TenderChange.TenderID", new IgnoreElement()},
        {"Tender.TenderID", new TenderElement(2)},
        {"Tender.TravelersCheck", new ForwardToParentElement()},
        {
            "Tender.TravelersCheck.AccountNumber",
            new PropertyElement<>("setCheckAccountNumber", String.class)

        },
        {
            "Tender.TravelersCheck.BankID",
            new PropertyElement<>("setBankId", String.class)
        },
        {
            "Tender.TravelersCheck.CheckNumber",
            new PropertyElement<>("setCheckSequenceNumber", String.class)

        },
        {"Tender.TravelersCheck.CheckCount", new IgnoreElement()},
        {
            "Tender.Voucher",
            new ObjectElement("setVoucher", IVoucher.class)
        },
        {
            "Tender.Voucher.CardNumber",
            new PropertyElement<>("setSerialNumber", String.class)
        },
        {
            "Tender.Voucher.Description",
            new DelimitedPropertiesElement<>(" - ", String.class,
                "setIssueTypeCode", "setVoucherTypeCode")
        },
        {
            "Tender.Voucher.ExpirationDate",
            new PropertyElement<>("setExpirationDate", EXPIRATION_DATE_FACTORY)
        },
        {
            "Tender.Voucher.FaceValueAmount",
            new PropertyElement<>("setFaceValueAmount", BigDecimal.class)
        },
        {
            "Tender.Voucher.SerialNumber",
            new PropertyElement<>("setSerialNumber", String.class)
        },
        {
            "Tender.Voucher.UnspentAmount",
            new PropertyElement<>("setUnspentBalanceAmount", BigDecimal.class)
        },
        {
            "Tender.Voucher.dtv:AjbGiftCard",
            new PropertyElement<>("setSerialNumber", String.class)
        },
        {
            "Tender.Voucher.dtv:IssueAjbGiftCard",
            new PropertyElement<>("setSerialNumber", String.class)
        },
        {
            "Tender.dtv:AccountCredit",
            new ForwardToParentElement()
        },
        {
            "Tender.dtv:AccountCredit.AccountNumber",
            new PropertyElement<>("setCustAccountId", String.class)
        }

    };

    /**
     * Creates an instance of TenderConfig
     */
    public TenderConfig() {
        // The static tables are built once when the class loads, so the TenderElement in them,
        // with its injected helper, exists before any TenderConfig is created.
        super(ELEMENTS, ATTRIBUTES);
    }
}
