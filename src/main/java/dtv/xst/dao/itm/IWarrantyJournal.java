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
     * @return the certificate nbr
     */
    String getCertificateNbr();

    /**
     * @return the covered item id
     */
    String getCoveredItemId();

    /**
     * @return the covered line business date
     */
    Date getCoveredLineBusinessDate();

    /**
     * @return the covered line rtl loc id
     */
    long getCoveredLineRtlLocId();

    /**
     * @return the covered line trans line item seq
     */
    int getCoveredLineTransLineItemSeq();

    /**
     * @return the covered line trans seq
     */
    long getCoveredLineTransSeq();

    /**
     * @return the covered line wkstn id
     */
    long getCoveredLineWkstnId();

    /**
     * @return the customer id
     */
    String getCustomerId();

    /**
     * @return the party id
     */
    long getPartyId();

    /**
     * @return the purchase price
     */
    BigDecimal getPurchasePrice();

    /**
     * @return the status code
     */
    String getStatusCode();

    /**
     * @return the warranty expiration date
     */
    Date getWarrantyExpirationDate();

    /**
     * @return the warranty issue date
     */
    Date getWarrantyIssueDate();

    /**
     * @return the warranty item id
     */
    String getWarrantyItemId();

    /**
     * @return the warranty line business date
     */
    Date getWarrantyLineBusinessDate();

    /**
     * @return the warranty line rtl loc id
     */
    long getWarrantyLineRtlLocId();

    /**
     * @return the warranty line trans line item seq
     */
    int getWarrantyLineTransLineItemSeq();

    /**
     * @return the warranty line trans seq
     */
    long getWarrantyLineTransSeq();

    /**
     * @return the warranty line wkstn id
     */
    long getWarrantyLineWkstnId();

    /**
     * @return the warranty plan id
     */
    String getWarrantyPlanId();
}
