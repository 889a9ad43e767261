/*
 * Records the context of each element whose name passes a shared filter, then prints those
 * contexts with a count. The filter and the collected set are static, so every handler instance
 * writes to the same sorted set. Each handler records its element in init, and execute and
 * getTarget do nothing. setFilter only affects elements initialized after it is called.
 */
package dtv.pos.tools.restore;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Prints the specified element context to standard out.
 * <p>
 * To set the filter on which element handler context should be printed:
 *
 * <pre>
 *   PrintElementHandler.setFilter(collection-of-filters)
 * </pre>
 * </p>
 */
public class PrintElementHandler extends AbstractElementHandler {

    private static final Logger logger_ = LogManager.getLogger(PrintElementHandler.class);

    /**
     * The TreeSet keeps contexts sorted and drops duplicates, so the printed count is of distinct
     * contexts.
     */
    private static final Set<String> elements_ = Collections.synchronizedSet(new TreeSet<>());
    /**
     * An empty filter means every element is recorded.
     */
    private static Collection<String> filter_ = Collections.emptySet();

    public static void print() {
        for (String element : elements_) {
            System.out.println(element);
        }

        System.out.println("Count: " + elements_.size());
    }

    public static void setFilter(Collection<String> argElements) {
        filter_ = Collections.unmodifiableCollection(argElements);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() throws ObjectBuilderException {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getTarget() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() throws ObjectBuilderException {
        String name = getName();

        // With filter {"Price"}, only elements named "Price" are recorded; with the empty filter,
        // all of them are.
        if (filter_.isEmpty() || filter_.contains(name)) {
            logger_.debug(() -> "Found element [" + name + "] at " + getLocation());
            elements_.add(getContext());
        }

        super.init();
    }
}
