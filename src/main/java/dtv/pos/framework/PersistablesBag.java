/*
 * Collects objects in the order they are added, and persist stores them all in one makePersistent
 * call; the list is not cleared afterwards, so a second persist stores the same objects again.
 */
package dtv.pos.framework;

import java.util.ArrayList;
import java.util.List;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IPersistable;
import dtv.pos.iframework.IPersistablesBag;

/**
 * The bag of objects stored together through {@link DataFactory#makePersistent(IPersistable...)}.
 */
public class PersistablesBag implements IPersistablesBag {

    private final List<IPersistable> objects_ = new ArrayList<>();

    /** {@inheritDoc} */
    @Override
    public void addObject(IPersistable argObject) {
        objects_.add(argObject);
    }

    /** {@inheritDoc} */
    @Override
    public IPersistable[] getObjects() {
        // A new array each call, so changing it leaves the bag unchanged.
        return objects_.toArray(new IPersistable[0]);
    }

    /** {@inheritDoc} */
    @Override
    public void persist() {
        DataFactory.makePersistent(getObjects());
    }
}
