package dtv.data2.access;

import java.io.Serializable;

/**
 * The key of a stored data model.
 */
public interface IObjectId extends Serializable {

    /**
     * @return true when every key field is set
     */
    boolean validate();
}
