package dtv.pos.inventory.type;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.iframework.form.IEnumValueWrapper;
import dtv.xst.dao.inv.IInventoryValidDestinations;

import java.util.Objects;

/**
 * Wrapper around InvValidDestinations that gives a string representation.
 */
public class InventoryValidDestinationsWrapper implements IEnumValueWrapper {

    private static final FormattableFactory FF = FormattableFactory.getInstance();

    private String toString_ = null;
    private IInventoryValidDestinations value_ = null;

    /**
     * Equality is based on the object id of the wrapped destination.
     * @param argOther The object to compare to
     * @return true if the other object is a destination or destination wrapper with the same object id; a null
     *         argument is equal when no destination is set
     */
    @Override
    public boolean equals(Object argOther) {
        // Null is checked before identity. A null argument is equal only to a wrapper holding no
        // destination.
        if (argOther == null) {
            return (value_ == null);
        }
        else if (argOther == this) {
            return true;
        }
        else if (argOther instanceof IInventoryValidDestinations) {
            IInventoryValidDestinations other = (IInventoryValidDestinations) argOther;
            // An empty wrapper never equals a bare destination.
            return // both items have the same objectId
            (value_ != null && value_.getObjectId().equals(other.getObjectId()));
        }
        else if (!(argOther instanceof InventoryValidDestinationsWrapper)) {
            return false;
        }

        InventoryValidDestinationsWrapper other = (InventoryValidDestinationsWrapper) argOther;
        // Two empty wrappers are equal, while an empty wrapper and a filled one are not.
        if (other.value_ == null) {
            return (value_ == null);
        }
        else if (value_ == null) {
            return false;
        }

        return (value_.getObjectId().equals(other.value_.getObjectId()));
    }

    /**
     * @return The underlying wrapped object or null if none has been set
     * @see dtv.pos.iframework.form.IEnumValueWrapper#getActualValue()
     */
    public Object getActualValue() {
        return value_;
    }

    /**
     * @return the hash code of the destination object id or 0 if no destination is set
     */
    @Override
    public int hashCode() {
        if (value_ == null) {
            return 0;
        }

        // Hashes the same object id that equals compares, so equal wrappers hash alike.
        return Objects.hashCode(value_.getObjectId());
    }

    /**
     * @see dtv.pos.iframework.form.IEnumValueWrapper#setActualValue(java.lang.Object)
     */
    public void setActualValue(Object newValue) {
        // Null clears the value. Any other argument that is not a destination throws
        // ClassCastException before assignment, so the old value is kept.
        value_ = (IInventoryValidDestinations) newValue;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toString(OutputContextType.VIEW);
    }

    /**
     * Return the arguments translated attribute value using the specified output context. For example, if the
     * translatable attribute was using a message key then the string result would contain the translated value
     * applicable to the specfied output context.
     * @param argOutputContextType
     * @return the destination id and description, or an empty string if no destination is set
     */
    public String toString(OutputContextType argOutputContextType) {
        // Rebuilt on every call rather than cached; toString_ only keeps the last result. For
        // example, id "D1" with description "North" gives "D1 - North".
        if (value_ == null) {
            toString_ = "";
        }
        else {
            toString_ = value_.getDestinationId()
                    + " - "
                    + FF.getSimpleFormattable(value_.getDescription()).toString(
                            argOutputContextType);
        }
        return toString_;
    }
}
