package dtv.xst.dao.com;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.data2.access.impl.ModelTypes;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.ICodeInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the codes of a code table (work codes, reason codes, ...) of the organization.
 */
public final class CodeLocator {

    private static final IQueryKey<IReasonCode> REASON_CODES = new QueryKey<>("REASON_CODES", IReasonCode.class);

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

    /**
     * @param argOrganizationId the organization id
     * @param argTypeCode the reason code type (PAID_IN, PAID_OUT, ...)
     * @return the reason codes of the type, empty when there are none
     */
    public static List<IReasonCode> getReasonCodes(long argOrganizationId, String argTypeCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", argOrganizationId);
        params.put("argReasonCodeTypeCode", argTypeCode);
        return DataFactory.getObjectByQueryNoThrow(REASON_CODES, params);
    }
}
