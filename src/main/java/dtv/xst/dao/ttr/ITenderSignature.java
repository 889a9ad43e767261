package dtv.xst.dao.ttr;

import dtv.data2.access.IDataModel;

/**
 * The signature captured for a tender line.
 */
public interface ITenderSignature extends IDataModel {

    /**
     * @return the signature
     */
    String getSignature();

    /**
     * @param argSignature the signature
     */
    void setSignature(String argSignature);
}
