package dtv.xst.dao.trn;

import dtv.data2.access.AbstractObjectId;

import java.util.Date;

/**
 * The key of a POS transaction.
 */
public class PosTransactionId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private Long retailLocationId;
    private Date businessDate;
    private Long workstationId;
    private Long transactionSequence;

    /**
     * Makes an empty id.
     */
    public PosTransactionId() {
    }

    /**
     * @return the organization id
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    /**
     * @param argOrganizationId the organization id
     */
    public void setOrganizationId(long argOrganizationId) {
        organizationId = argOrganizationId;
    }

    /**
     * @return the retail location id
     */
    public Long getRetailLocationId() {
        return retailLocationId;
    }

    /**
     * @param argRetailLocationId the retail location id
     */
    public void setRetailLocationId(long argRetailLocationId) {
        retailLocationId = argRetailLocationId;
    }

    /**
     * @return the business date
     */
    public Date getBusinessDate() {
        return businessDate;
    }

    /**
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate = argBusinessDate;
    }

    /**
     * @return the workstation id
     */
    public Long getWorkstationId() {
        return workstationId;
    }

    /**
     * @param argWorkstationId the workstation id
     */
    public void setWorkstationId(long argWorkstationId) {
        workstationId = argWorkstationId;
    }

    /**
     * @return the transaction sequence
     */
    public Long getTransactionSequence() {
        return transactionSequence;
    }

    /**
     * @param argTransactionSequence the transaction sequence
     */
    public void setTransactionSequence(long argTransactionSequence) {
        transactionSequence = argTransactionSequence;
    }
}
