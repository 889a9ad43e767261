package dtv.data2.access.pm;

import dtv.data2.access.impl.IPersistenceStrategy;

/**
 * One persistence strategy of a persistence-manager type.
 */
public class PmStrategyInfo {

    private final IPersistenceStrategy strategy_;

    /**
     * @param argStrategy the strategy
     */
    public PmStrategyInfo(IPersistenceStrategy argStrategy) {
        strategy_ = argStrategy;
    }

    /**
     * @return the strategy
     */
    public IPersistenceStrategy getStrategy() {
        return strategy_;
    }
}
