package dtv.pos.iframework.visibilityrules;

/**
 * Whether a user may do something.
 */
public interface IAccessLevel {

    /**
     * @return true when the user may
     */
    boolean isGranted();
}
