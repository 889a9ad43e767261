package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A journal entry of a warranty: the warranty's state as of a change.
 */
public interface IWarrantyJournal extends IDataModel {

    /**
     * @return the certificate company name
     */
    String getCertificateCompanyName();

    /**
     * @param argCertificateCompanyName the certificate company name
     */
    void setCertificateCompanyName(String argCertificateCompanyName);

    /**
     * @return the certificate nbr
     */
    String getCertificateNbr();

    /**
     * @param argCertificateNbr the certificate nbr
     */
    void setCertificateNbr(String argCertificateNbr);

    /**
     * @return the covered item id
     */
    String getCoveredItemId();

    /**
     * @param argCoveredItemId the covered item id
     */
    void setCoveredItemId(String argCoveredItemId);

    /**
     * @return the covered line business date
     */
    Date getCoveredLineBusinessDate();

    /**
     * @param argCoveredLineBusinessDate the covered line business date
     */
    void setCoveredLineBusinessDate(Date argCoveredLineBusinessDate);

    /**
     * @return the covered line rtl loc id
     */
    long getCoveredLineRtlLocId();

    /**
     * @param argCoveredLineRtlLocId the covered line rtl loc id
     */
    void setCoveredLineRtlLocId(long argCoveredLineRtlLocId);

    /**
     * @return the covered line trans line item seq
     */
    int getCoveredLineTransLineItemSeq();

    /**
     * @param argCoveredLineTransLineItemSeq the covered line trans line item seq
     */
    void setCoveredLineTransLineItemSeq(int argCoveredLineTransLineItemSeq);

    /**
     * @return the covered line trans seq
     */
    long getCoveredLineTransSeq();

    /**
     * @param argCoveredLineTransSeq the covered line trans seq
     */
    void setCoveredLineTransSeq(long argCoveredLineTransSeq);

    /**
     * @return the covered line wkstn id
     */
    long getCoveredLineWkstnId();

    /**
     * @param argCoveredLineWkstnId the covered line wkstn id
     */
    void setCoveredLineWkstnId(long argCoveredLineWkstnId);

    /**
     * @return the customer id
     */
    String getCustomerId();

    /**
     * @param argCustomerId the customer id
     */
    void setCustomerId(String argCustomerId);

    /**
     * @return the party id
     */
    long getPartyId();

    /**
     * @param argPartyId the party id
     */
    void setPartyId(long argPartyId);

    /**
     * @return the purchase price
     */
    BigDecimal getPurchasePrice();

    /**
     * @param argPurchasePrice the purchase price
     */
    void setPurchasePrice(BigDecimal argPurchasePrice);

    /**
     * @return the status code
     */
    String getStatusCode();

    /**
     * @param argStatusCode the status code
     */
    void setStatusCode(String argStatusCode);

    /**
     * @return the warranty expiration date
     */
    Date getWarrantyExpirationDate();

    /**
     * @param argWarrantyExpirationDate the warranty expiration date
     */
    void setWarrantyExpirationDate(Date argWarrantyExpirationDate);

    /**
     * @return the warranty issue date
     */
    Date getWarrantyIssueDate();

    /**
     * @param argWarrantyIssueDate the warranty issue date
     */
    void setWarrantyIssueDate(Date argWarrantyIssueDate);

    /**
     * @return the warranty item id
     */
    String getWarrantyItemId();

    /**
     * @param argWarrantyItemId the warranty item id
     */
    void setWarrantyItemId(String argWarrantyItemId);

    /**
     * @return the warranty line business date
     */
    Date getWarrantyLineBusinessDate();

    /**
     * @param argWarrantyLineBusinessDate the warranty line business date
     */
    void setWarrantyLineBusinessDate(Date argWarrantyLineBusinessDate);

    /**
     * @return the warranty line rtl loc id
     */
    long getWarrantyLineRtlLocId();

    /**
     * @param argWarrantyLineRtlLocId the warranty line rtl loc id
     */
    void setWarrantyLineRtlLocId(long argWarrantyLineRtlLocId);

    /**
     * @return the warranty line trans line item seq
     */
    int getWarrantyLineTransLineItemSeq();

    /**
     * @param argWarrantyLineTransLineItemSeq the warranty line trans line item seq
     */
    void setWarrantyLineTransLineItemSeq(int argWarrantyLineTransLineItemSeq);

    /**
     * @return the warranty line trans seq
     */
    long getWarrantyLineTransSeq();

    /**
     * @param argWarrantyLineTransSeq the warranty line trans seq
     */
    void setWarrantyLineTransSeq(long argWarrantyLineTransSeq);

    /**
     * @return the warranty line wkstn id
     */
    long getWarrantyLineWkstnId();

    /**
     * @param argWarrantyLineWkstnId the warranty line wkstn id
     */
    void setWarrantyLineWkstnId(long argWarrantyLineWkstnId);

    /**
     * @return the warranty plan id
     */
    String getWarrantyPlanId();

    /**
     * @param argWarrantyPlanId the warranty plan id
     */
    void setWarrantyPlanId(String argWarrantyPlanId);
}
