package dtv.pos.inventory.type;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.iframework.form.IEnumValueWrapper;
import dtv.pos.inventory.ship.ShipperFactory;
import dtv.util.ObjectUtils;
import dtv.xst.dao.inv.IShipper;

/**
 * Wrapper around IShipper that creates a EnumPropertyValueWrapper-like behavior. 
 * The EnumPropertyValueWrapper class requires an enumerator to work properly. In Store
 *  the list of shippers can be extended and therefore is not an enumerator. This causes
 *  the EnumPropertyValueWrapper.equals method to fail during validation because it was 
 *  expecting an enum or AbstractCodeEnum and gets IShipper which will cause an Enum CCE.  
 */
public class InventoryShipperWrapper implements IEnumValueWrapper {

    private static final FormattableFactory FF = FormattableFactory.getInstance();

    private IShipper value_;
    private String shipperId_ = null;
    private String toString_ = null;

    /**
     * Equality is based on the shipper id of this wrapper.
     * @param argOther The object to compare to
     * @return true if the other object is this wrapper, or is a shipper wrapper with the same shipperId; a null
     *         argument is equal when no shipperId is set
     */
    @Override
    public boolean equals(Object argOther) {
        if (argOther == this) {
            return true;
        }
        else if (argOther == null) {
            // A null argument is equal only to a wrapper with no shipper id, so an unset field
            // matches an empty selection.
            return (shipperId_ == null);
        }
        else if (!(argOther instanceof InventoryShipperWrapper)) {
            return false;
        }
        InventoryShipperWrapper other = (InventoryShipperWrapper) argOther;
        if (ObjectUtils.equivalent(other.getActualValue(), getActualValue())) {
            return true;
        }
        return ObjectUtils.equivalent(shipperId_, other.shipperId_);
    }

    /**
     * @return The shipper id of the wrapped object or null if none has been set
     * @see dtv.pos.iframework.form.IEnumValueWrapper#getActualValue()
     */
    public Object getActualValue() {
        return shipperId_;
    }

    /**
     * @return the hash code of the shipperId or 0 if no id is set
     */
    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal wrappers always hash alike.
        return (shipperId_ == null ? 0 : shipperId_.hashCode());
    }

    /**
     * @see dtv.pos.iframework.form.IEnumValueWrapper#setActualValue(java.lang.Object)
     */
    public void setActualValue(Object argNewValue) {
        // An argument of any other type leaves value_ as it was, but the id and cached text below
        // are still recomputed from it.
        if (argNewValue instanceof IShipper) {
            value_ = (IShipper) argNewValue;
        }
        else if (argNewValue instanceof String) {
            // A String is taken as a shipper id and resolved through ShipperFactory.
            value_ = ShipperFactory.getInstance().getForShipperId(((String) argNewValue));
        }
        else if (argNewValue == null) {
            value_ = null;
        }
        // The id is read from the resolved shipper, so if the lookup yields null the id is null as
        // well.
        shipperId_ = (value_ == null ? null : value_.getShipperId());
        // Clear the cache so the description is rebuilt for the new shipper.
        toString_ = null;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The plain form always renders for the VIEW output context.
        return toString(OutputContextType.VIEW);
    }

    /**
     * Return the arguments translated attribute value using the specified output context. For example, if the
     * translatable attribute was using a message key then the string result would contain the translated value
     * applicable to the specfied output context.
     * @param argOutputContextType
     * @return the shipper description, or an empty string if no shipper is set
     */
    public String toString(OutputContextType argOutputContextType) {
        // The text is cached using the context of the first call. Later calls with a different
        // context return that same text until setActualValue clears the cache.
        if (toString_ == null) {
            toString_ = (value_ == null ? "" : FF.getLiteral(value_.getShipperDesc())
                    .toString(argOutputContextType));
        }
        return toString_;
    }

}
