package dtv.data2.access.pm;

import java.util.ArrayList;
import java.util.List;

import dtv.data2.access.impl.jdbc.DataSourceFactory;

/**
 * Maps persistence-manager types (TIMECLOCK, RESERVED_STORE, ...) to datasources: the system property
 * <code>dtv.data2.pm.TYPE</code> lists the datasource names that reads of TYPE try, comma-separated, in order;
 * <code>dtv.data2.pm.TYPE.write</code> those its data is written to, its persistence strategies. No type, or a type
 * without the setting, means the local datasource.
 */
public class PmTypeHelper {

    /** The prefix of the settings. */
    public static final String PROPERTY_PREFIX = "dtv.data2.pm.";
    /** The suffix of the setting that names the datasources a type's data is written to. */
    public static final String WRITE_SUFFIX = ".write";

    /**
     * @param argPmType a persistence-manager type, or null
     * @return the datasource names of the type, in order
     */
    public static List<String> getDataSourceNames(String argPmType) {
        String names = argPmType == null ? null : System.getProperty(PROPERTY_PREFIX + argPmType);
        return names == null ? List.of(DataSourceFactory.LOCAL) : List.of(names.trim().split("\\s*,\\s*"));
    }

    /**
     * @param argPmType a persistence-manager type
     * @return a strategy for each datasource the type's data is written to, in order
     */
    public List<PmStrategyInfo> getPersistenceStrategies(String argPmType) {
        List<PmStrategyInfo> strategies = new ArrayList<>();
        for (String name : getDataSourceNames(argPmType + WRITE_SUFFIX)) {
            strategies.add(new PmStrategyInfo(() -> name));
        }
        return strategies;
    }
}
