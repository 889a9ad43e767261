package dtv.pos.iframework;

import dtv.data2.access.IPersistable;

/**
 * Collects objects to store together, in one transaction.
 */
public interface IPersistablesBag {

    /**
     * @param argObject an object to store
     */
    void addObject(IPersistable argObject);

    /**
     * @return the objects collected, in order
     */
    IPersistable[] getObjects();

    /**
     * Stores the objects collected, in one transaction.
     */
    void persist();
}
