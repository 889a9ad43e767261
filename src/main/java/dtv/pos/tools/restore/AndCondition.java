/*
 * Combines several conditions into one that accepts only when every one of them accepts, checking
 * them in collection order and stopping at the first rejection.
 */
package dtv.pos.tools.restore;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class AndCondition implements ICondition {
    private final Collection<ICondition> conditions_;

    public AndCondition(Collection<ICondition> argConditions) {
        // The wrapper is a read-only view, so later changes to the caller's collection still show
        // through.
        conditions_ = Collections.unmodifiableCollection(argConditions);
    }

    public AndCondition(ICondition... argConditions) {
        this(Arrays.asList(argConditions));
    }

    /**
     * @see dtv.pos.tools.restore.ICondition#accept(java.lang.Object)
     */
    @Override
    public boolean accept(Object arg) {
        // With no conditions the loop never runs and every argument is accepted.
        boolean accepted = true;
        Iterator<ICondition> itr = conditions_.iterator();
        ICondition condition;

        while (itr.hasNext() && accepted) {
            condition = itr.next();
            accepted = accepted && condition.accept(arg);
        }

        return accepted;
    }
}
