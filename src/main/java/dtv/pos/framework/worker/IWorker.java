package dtv.pos.framework.worker;

/**
 * A piece of work that can be started by name (a named bean).
 */
public interface IWorker {

    /**
     * Does the work.
     */
    void performWork();
}
