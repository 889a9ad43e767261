package dtv.xst.dao.ttr;

import dtv.data2.access.IDataModel;

/**
 * An identity document checked for a tender.
 */
public interface IIdentityVerification extends IDataModel {

    /**
     * @return the id type code
     */
    String getIdTypeCode();

    /**
     * @param argIdTypeCode the id type code
     */
    void setIdTypeCode(String argIdTypeCode);

    /**
     * @return the id number
     */
    String getIdNumber();

    /**
     * @param argIdNumber the id number
     */
    void setIdNumber(String argIdNumber);

    /**
     * @return the issuing authority
     */
    String getIssuingAuthority();

    /**
     * @param argIssuingAuthority the issuing authority
     */
    void setIssuingAuthority(String argIssuingAuthority);
}
