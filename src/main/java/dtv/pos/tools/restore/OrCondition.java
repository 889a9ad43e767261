package dtv.pos.tools.restore;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * An OR condition accepts an object if and only if any of its
 * sub-conditions accepts the object.
 */
public class OrCondition implements ICondition {

    private final Collection<ICondition> conditions_;

    /**
     * Instantiates a new OR condition. If any of the given conditions are
     * true, then the object is accepted.
     * 
     * @param argConditions The conditions to which any of the object is
     *            compared to determine whether the object is accepted.
     */
    public OrCondition(Collection<ICondition> argConditions) {
        conditions_ = Collections.unmodifiableCollection(argConditions);
    }

    /**
     * Instantiates a new OR condition. If any of the given conditions are
     * true, then the object is accepted.
     * 
     * @param argConditions The conditions to which any of the object is
     *            compared to determine whether the object is accepted.
     */
    public OrCondition(ICondition... argConditions) {
        this(Arrays.asList(argConditions));
    }

    /**
     * Accepts the given object if any of the configured conditions accept
     * the object.
     *
     * {@inheritDoc}
     */
    @Override
    public boolean accept(Object argObject) {
        for (ICondition condition : conditions_) {
            if (condition.accept(argObject)) {
                return true;
            }
        }

        return false;
    }

}
