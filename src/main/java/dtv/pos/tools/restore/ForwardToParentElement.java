package dtv.pos.tools.restore;

/**
 * This class directs property and target calls to its parent element. It does nothing upon execution.
 */
public class ForwardToParentElement extends AbstractElementHandler {
    /**
     * @see dtv.pos.tools.restore.IElementHandler#execute()
     */
    @Override
    public void execute() throws ObjectBuilderException {
        // no code here.
    }

    /**
     * @see dtv.pos.tools.restore.AbstractElementHandler#getProperty(java.lang.String)
     */
    @Override
    public Object getProperty(String argElement) {
        return getParent().getProperty(argElement);
    }

    /**
     * Returns the parent's target.
     * 
     * @see dtv.pos.tools.restore.IElementHandler#getTarget()
     */
    @Override
    public Object getTarget() {
        return getParent().getTarget();
    }

    /**
     * @see dtv.pos.tools.restore.AbstractElementHandler#putProperty(java.lang.String, java.lang.Object)
     */
    @Override
    public void putProperty(String argElement, Object argValue) {
        getParent().putProperty(argElement, argValue);
    }
}
