package dtv.pos.inventory.type;

import dtv.pos.iframework.form.IEnumValueWrapper;
import dtv.pos.inventory.ship.ShipperMethodFactory;
import dtv.util.ObjectUtils;
import dtv.xst.dao.inv.IShipperMethod;

/**
 * Wrapper around IShipperMethod that creates a EnumPropertyValueWrapper-like behavior. 
 * The EnumPropertyValueWrapper class requires an enumerator to work properly. In Store
 *  the list of shipper methods can be extended and therefore is not an enumerator. This causes
 *  the EnumPropertyValueWrapper.equals method to fail during validation because it was 
 *  expecting an enum or AbstractCodeEnum and gets IShipperMethod which will cause an Enum CCE.  
 */
public class InventoryShipperMethodWrapper implements IEnumValueWrapper {
    private IShipperMethod value_;
    private String shipperMethodId_ = null;
    private String toString_ = null;

    /**
     * Equality is based on the shipper method id of this wrapper.
     * @param argOther The object to compare to
     * @return true if the other object is this wrapper, or is a shipper method wrapper with the same shipperMethodId;
     *         a null argument is equal when no shipperMethodId is set
     */
    @Override
    public boolean equals(Object argOther) {
        if (argOther == this) {
            return true;
        }
        else if (argOther == null) {
            // A null argument is equal only to a wrapper with no shipper method id, so an unset
            // field matches an empty selection.
            return (shipperMethodId_ == null);
        }
        else if (!(argOther instanceof InventoryShipperMethodWrapper)) {
            return false;
        }
        InventoryShipperMethodWrapper other = (InventoryShipperMethodWrapper) argOther;
        if (ObjectUtils.equivalent(other.getActualValue(), getActualValue())) {
            return true;
        }
        return ObjectUtils.equivalent(shipperMethodId_, other.shipperMethodId_);
    }

    /**
     * @return The shipper method id of the wrapped object or null if none has been set
     * @see dtv.pos.iframework.form.IEnumValueWrapper#getActualValue()
     */
    public Object getActualValue() {
        return shipperMethodId_;
    }

    /**
     * @return the hash code of the shipperMethodId or 0 if no id is set
     */
    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal wrappers always hash alike.
        return (shipperMethodId_ == null ? 0 : shipperMethodId_.hashCode());
    }

    /**
     * @see dtv.pos.iframework.form.IEnumValueWrapper#setActualValue(java.lang.Object)
     */
    public void setActualValue(Object argNewValue) {
        // An argument of any other type leaves value_ as it was, but the id and cached text below
        // are still recomputed from it.
        if (argNewValue instanceof IShipperMethod) {
            value_ = (IShipperMethod) argNewValue;
        }
        else if (argNewValue instanceof String) {
            // A String is taken as a shipper method id and resolved through the factory.
            value_ = ShipperMethodFactory.getInstance().getForShipperMethodId(
                    ((String) argNewValue));
        }
        else if (argNewValue == null) {
            value_ = null;
        }
        // The id is read from the resolved object, not from the argument, so if the lookup yields
        // null the id becomes null too.
        shipperMethodId_ = (value_ == null ? null : value_.getShipperMethodId());
        // Clear the cached description so the next toString reflects the new value.
        toString_ = null;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        if (toString_ == null) {
            // Cached on first use and empty when unset. A null description is not cached, so it is
            // fetched again on each call.
            toString_ = (value_ == null ? "" : value_.getShipperMethodDesc());
        }
        return toString_;
    }
}
