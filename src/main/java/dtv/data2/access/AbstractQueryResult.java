package dtv.data2.access;

import java.io.Serializable;

/**
 * Base of the query row beans: the query fills them through their setters.
 */
public abstract class AbstractQueryResult implements IQueryResult, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * @return the key of the model this row stands for
     */
    public IObjectId getObjectId() {
        return getObjectIdImpl();
    }

    /**
     * @return the key of the model this row stands for, or null
     */
    protected abstract IObjectId getObjectIdImpl();
}
