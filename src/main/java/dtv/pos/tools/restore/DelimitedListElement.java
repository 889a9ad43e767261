/*
 * Splits the element's trimmed text on a regular-expression delimiter, turns each piece into a
 * value through the factory, and collects the values in a list that serves as the target before
 * the superclass executes. destroy empties the list, so a reused handler starts fresh.
 */
package dtv.pos.tools.restore;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to be used for delimited lists.
 * 
 * @param <T>
 */
public class DelimitedListElement<T> extends InvokeMethodElement {
    private final String delimiter_;
    private final IObjectFactory<T> factory_;
    private final List<Object> target_;

    public DelimitedListElement(String argMethodChain, String argDelimiter, Class<T> argType) {
        this(argMethodChain, argDelimiter, new StringConstructorObjectFactory<T>(argType));
    }

    public DelimitedListElement(String argMethodChain, String argDelimiter, IObjectFactory<T> argFactory) {
        super(argMethodChain);
        delimiter_ = argDelimiter;
        factory_ = argFactory;
        // The same list object is kept for the handler's whole life and only cleared by destroy.
        target_ = new ArrayList<>();
    }

    @Override
    public void destroy() {
        target_.clear();
        super.destroy();
    }

    @Override
    public void execute() throws ObjectBuilderException {
        String value = getValue().trim();

        // Blank text leaves the list empty instead of adding one value made from "".
        if (!"".equals(value)) {
            // The delimiter is a regex, so "|" must be escaped. Pieces are not trimmed: "1, 2"
            // split on "," gives "1" and " 2", and trailing empty pieces are dropped.
            String[] values = value.split(delimiter_);
            for (String str : values) {
                target_.add(factory_.newInstance(str));
            }
        }

        super.execute();
    }

    @Override
    public Object getTarget() {
        return target_;
    }
}
