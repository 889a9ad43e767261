package dtv.xst.dao.loc;

import dtv.data2.access.IDataModel;

/**
 * A retail location (store).
 */
public interface IRetailLocation extends IDataModel {

    /**
     * @return the id of the currency the store works in
     */
    String getCurrencyId();
}
