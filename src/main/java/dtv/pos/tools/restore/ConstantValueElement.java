/*
 * Overrides getTarget to return the object supplied at construction, whatever text the element
 * holds. The short constructor uses generation 1, and destroy never clears this target.
 */
package dtv.pos.tools.restore;

public class ConstantValueElement extends InvokeMethodElement {
    private final Object target_;

    public ConstantValueElement(String argMethod, Object argTarget) {
        this(argMethod, argTarget, 1);
    }

    public ConstantValueElement(String argMethod, Object argTarget, int argGeneration) {
        super(argMethod, argGeneration);
        target_ = argTarget;
    }

    /**
     * @see InvokeMethodElement#getTarget()
     */
    @Override
    public Object getTarget() {
        return target_;
    }
}
