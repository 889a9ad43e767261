package dtv.xst.dao.com;

import dtv.data2.access.DataFactory;
import dtv.data2.access.QueryKey;
import dtv.data2.access.impl.ModelTypes;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.ICodeInterface;

import java.util.List;
import java.util.Map;

/**
 * Finds the codes of a code table (work codes, ...) of the organization.
 */
public final class CodeLocator {

    private CodeLocator() {
    }

    /**
     * Returns the codes of the model whose id class is given, by the query named as its table
     * (<code>WorkCodesId</code>: <code>WORK_CODES</code>), in the order of the query.
     *
     * @param argIdClass the id class of a code model
     * @return the codes; empty when there are none
     */
    @SuppressWarnings("unchecked")
    public static List<? extends ICodeInterface> getCodes(Class<?> argIdClass) {
        Class<?> type = ModelTypes.getModelType(argIdClass);
        String name = type.getSimpleName().substring(1).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
        return DataFactory.getObjectByQueryNoThrow(new QueryKey<>(name, (Class<ICodeInterface>) type),
                Map.of("argOrganizationId", ConfigurationMgr.getOrganizationId()));
    }
}
