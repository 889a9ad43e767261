package dtv.pos.warranty;

/**
 * A WarrantyStatusType allows for adding pos specific logic to
 * the behavior of a warranty status code.
 * 
 * 
 */
public interface IWarrantyStatusType {

    /** 
     * Returns true if the warranty status is a non-open warranty.
     * 
     * @return true if warranty status is closed.
     */
    public boolean isClosed();

    /**
     * Returns true if the warranty status is an open warranty.
     * 
     * @return true if warranty status is open.
     */
    public boolean isOpen();

    /**
     * Gets the code name or key of the warranty status.
     * 
     * @return the name or key of the warranty status.
     */
    public String getName();

}
