package dtv.xst.dao.com;

import dtv.data2.access.IDataModel;

/**
 * A reason code of the store, of a reason code type (PAID_IN, PAID_OUT, ...).
 */
public interface IReasonCode extends IDataModel {

    /**
     * @return the reason code
     */
    String getReasonCode();
}
