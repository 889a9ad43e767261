package dtv.pos.framework.tax;

/**
 * A place whose tax rules apply to a sale or a return.
 */
public interface ITaxSystemLocation {
}
