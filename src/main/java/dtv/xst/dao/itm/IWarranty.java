package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IWarrantyLineItem;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A warranty sold on an item: its plan, dates, status, customer and the lines of the warranty and of the covered item.
 */
public interface IWarranty extends IDataModel {

    /**
     * @return the warranty nbr
     */
    String getWarrantyNbr();

    /**
     * @return the warranty type code
     */
    String getWarrantyTypeCode();

    /**
     * @return the warranty plan
     */
    IWarrantyItem getWarrantyPlan();

    /**
     * @param argWarrantyPlan the warranty plan
     */
    void setWarrantyPlan(IWarrantyItem argWarrantyPlan);

    /**
     * @return the warranty issue date
     */
    Date getWarrantyIssueDate();

    /**
     * @param argWarrantyIssueDate the warranty issue date
     */
    void setWarrantyIssueDate(Date argWarrantyIssueDate);

    /**
     * @return the warranty expiration date
     */
    Date getWarrantyExpirationDate();

    /**
     * @param argWarrantyExpirationDate the warranty expiration date
     */
    void setWarrantyExpirationDate(Date argWarrantyExpirationDate);

    /**
     * @return the status code
     */
    String getStatusCode();

    /**
     * @param argStatusCode the status code
     */
    void setStatusCode(String argStatusCode);

    /**
     * @return the purchase price
     */
    BigDecimal getPurchasePrice();

    /**
     * @param argPurchasePrice the purchase price
     */
    void setPurchasePrice(BigDecimal argPurchasePrice);

    /**
     * @return the certificate nbr
     */
    String getCertificateNbr();

    /**
     * @param argCertificateNbr the certificate nbr
     */
    void setCertificateNbr(String argCertificateNbr);

    /**
     * @return the certificate company name
     */
    String getCertificateCompanyName();

    /**
     * @param argCertificateCompanyName the certificate company name
     */
    void setCertificateCompanyName(String argCertificateCompanyName);

    /**
     * @return the warranty item
     */
    IWarrantyItem getWarrantyItem();

    /**
     * @param argWarrantyItem the warranty item
     */
    void setWarrantyItem(IWarrantyItem argWarrantyItem);

    /**
     * @return the warranty line item
     */
    IWarrantyLineItem getWarrantyLineItem();

    /**
     * @param argWarrantyLineItem the warranty line item
     */
    void setWarrantyLineItem(IWarrantyLineItem argWarrantyLineItem);

    /**
     * @return the covered item
     */
    IItem getCoveredItem();

    /**
     * @param argCoveredItem the covered item
     */
    void setCoveredItem(IItem argCoveredItem);

    /**
     * @return the covered line item
     */
    ISaleReturnLineItem getCoveredLineItem();

    /**
     * @param argCoveredLineItem the covered line item
     */
    void setCoveredLineItem(ISaleReturnLineItem argCoveredLineItem);

    /**
     * @return the customer (the party of {@link #getParty()})
     */
    default IParty getCustomer() {
        return getParty();
    }

    /**
     * @param argCustomer the customer
     */
    default void setCustomer(IParty argCustomer) {
        setParty(argCustomer);
    }

    /**
     * @return the customer party, found by the party id
     */
    IParty getParty();

    /**
     * @param argParty the customer party; sets the party id
     */
    void setParty(IParty argParty);

    /**
     * @param argCoveredItemId the covered item id
     */
    void setCoveredItemId(String argCoveredItemId);

    /**
     * @param argCoveredLineBusinessDate the covered line business date
     */
    void setCoveredLineBusinessDate(Date argCoveredLineBusinessDate);

    /**
     * @param argCoveredLineRtlLocId the covered line rtl loc id
     */
    void setCoveredLineRtlLocId(long argCoveredLineRtlLocId);

    /**
     * @param argCoveredLineTransLineItemSeq the covered line trans line item seq
     */
    void setCoveredLineTransLineItemSeq(int argCoveredLineTransLineItemSeq);

    /**
     * @param argCoveredLineTransSeq the covered line trans seq
     */
    void setCoveredLineTransSeq(long argCoveredLineTransSeq);

    /**
     * @param argCoveredLineWkstnId the covered line wkstn id
     */
    void setCoveredLineWkstnId(long argCoveredLineWkstnId);

    /**
     * @param argCustomerId the customer id
     */
    void setCustomerId(String argCustomerId);

    /**
     * @param argPartyId the party id
     */
    void setPartyId(long argPartyId);

    /**
     * @param argWarrantyItemId the warranty item id
     */
    void setWarrantyItemId(String argWarrantyItemId);

    /**
     * @param argWarrantyLineBusinessDate the warranty line business date
     */
    void setWarrantyLineBusinessDate(Date argWarrantyLineBusinessDate);

    /**
     * @param argWarrantyLineRtlLocId the warranty line rtl loc id
     */
    void setWarrantyLineRtlLocId(long argWarrantyLineRtlLocId);

    /**
     * @param argWarrantyLineTransLineItemSeq the warranty line trans line item seq
     */
    void setWarrantyLineTransLineItemSeq(int argWarrantyLineTransLineItemSeq);

    /**
     * @param argWarrantyLineTransSeq the warranty line trans seq
     */
    void setWarrantyLineTransSeq(long argWarrantyLineTransSeq);

    /**
     * @param argWarrantyLineWkstnId the warranty line wkstn id
     */
    void setWarrantyLineWkstnId(long argWarrantyLineWkstnId);

    /**
     * @param argWarrantyPlanId the warranty plan id
     */
    void setWarrantyPlanId(String argWarrantyPlanId);
}
