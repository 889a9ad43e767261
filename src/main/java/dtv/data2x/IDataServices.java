package dtv.data2x;

import dtv.data2.access.IDataModel;

/**
 * Services on data models held in memory.
 */
public interface IDataServices {

    /**
     * Marks a model as changed, so that it is written when it, or a model holding it, is next stored.
     *
     * @param argModel the model
     * @param argDeep true to mark as well the models that it holds
     */
    void makeDirty(IDataModel argModel, boolean argDeep);
}
