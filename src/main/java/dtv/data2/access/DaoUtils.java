package dtv.data2.access;

import java.util.ArrayList;
import java.util.List;

import dtv.data2.access.impl.DataModelProxy;

/**
 * Helpers over the data access objects of models.
 */
public final class DaoUtils {

    private DaoUtils() {
    }

    /**
     * @param argModel a model, or null
     * @return the data access objects of the model, its children and references, in the order they are written
     */
    public static List<IPersistable> getPersistables(IDataModel argModel) {
        return getPersistables(new IPersistable[] {argModel});
    }

    /**
     * @param argObjects models, data access objects or other persistables
     * @return the data access objects of each model's graph, and the other objects as they are
     */
    public static List<IPersistable> getPersistables(IPersistable[] argObjects) {
        List<IPersistable> result = new ArrayList<>();
        for (IPersistable object : argObjects) {
            DataModelProxy model = DataModelProxy.of(object);
            if (model != null) {
                List<DataModelProxy> graph = new ArrayList<>();
                model.collect(graph);
                graph.stream().filter(m -> !result.contains(m)).forEach(result::add);
            }
            else if (object != null) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * @param argModel a model
     * @return its data access object
     */
    public static IDataAccessObject getSampleDao(IDataModel argModel) {
        return DataModelProxy.of(argModel);
    }
}
