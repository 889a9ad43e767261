package dtv.data2.access.impl;

import dtv.data2.access.IDataAccessObject;
import dtv.data2.access.IDataModel;

/**
 * Implemented by every model that {@link dtv.data2.access.DataFactory} makes.
 */
public interface IDataModelImpl extends IDataModel {

    /**
     * @return the data access object that holds this model's values
     */
    IDataAccessObject getDAO();
}
