/*
 * Marks data models as updated by moving each clean one to the UPDATED state, either the given
 * model alone or, when deep, every model that DataModelProxy.collect adds to the list.
 */
package dtv.data2x.impl;

import java.util.ArrayList;
import java.util.List;

import dtv.data2.access.IDataModel;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2x.IDataServices;

/**
 * The data services over the models of {@link dtv.data2.access.DataFactory}.
 */
public class DataServices implements IDataServices {

    /** {@inheritDoc} */
    @Override
    public void makeDirty(IDataModel argModel, boolean argDeep) {
        List<DataModelProxy> models = new ArrayList<>();
        if (argDeep) {
            DataModelProxy.of(argModel).collect(models);
        }
        else {
            models.add(DataModelProxy.of(argModel));
        }
        for (DataModelProxy model : models) {
            // Only CLEAN models move to UPDATED; a model in any other state keeps it unchanged.
            if (model.getObjectState() == DaoState.CLEAN.intVal()) {
                model.setObjectState(DaoState.UPDATED.intVal());
            }
        }
    }
}
