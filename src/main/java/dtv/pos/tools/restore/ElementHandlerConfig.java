package dtv.pos.tools.restore;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maps element contexts to their {@link IElementHandler}s.
 * 
 */
public class ElementHandlerConfig extends HashMap<String, IElementHandler> {

    /**
     * default serial version UID.
     */
    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = LogManager.getLogger(ElementHandlerConfig.class);

    /**
     * @see ElementHandlerConfig#ElementHandlerConfig(java.lang.Object[][], java.lang.Object[][])
     */
    public ElementHandlerConfig() {
        this(new Object[0][]);
    }

    /**
     * @param argElements
     * @see ElementHandlerConfig#ElementHandlerConfig(java.lang.Object[][], java.lang.Object[][])
     */
    public ElementHandlerConfig(Object[][] argElements) {
        this(argElements, new Object[0][]);
    }

    /**
     * @param argElements pairs of context and element handler
     * @param argAttributes pairs of context and attribute handler to add to the element handler of that context
     * @see #get(Object)
     */
    public ElementHandlerConfig(Object[][] argElements, Object[][] argAttributes) {
        for (Object[] argElement : argElements) {
            String key = (String) argElement[0];
            IElementHandler handler = (IElementHandler) argElement[1];
            put(key, handler);
        }

        for (Object[] argAttribute : argAttributes) {
            String elementContext = (String) argAttribute[0];
            IElementHandler element = get(elementContext);

            if (element != null) {
                IAttributeHandler attribute = (IAttributeHandler) argAttribute[1];
                element.add(attribute);
            }
        }

    }

    /**
     * Looks up the handler for a context, dropping leading context segments until a handler is found.
     * 
     * @param key
     * @return the handler found, or {@code null}
     * @see ElementHandlerConfig#put(String, IElementHandler)
     */
    @Override
    public IElementHandler get(Object key) {
        String context = key.toString();

        if (logger_.isDebugEnabled()) {
            logger_.debug("Looking for element handler in context [" + context + "]");
        }

        IElementHandler h = super.get(context);

        while (h == null) {
            int index = context.indexOf('.');

            if (index < 0) {
                break;
            }

            context = context.substring(index + 1);

            if (logger_.isDebugEnabled()) {
                logger_.debug("Looking for element handler in context [" + context + "]");
            }

            h = super.get(context);
        }

        return h;
    }

    /**
     * Puts an {@code IElementHandler} into this configuration, logging an error if the key was already present.
     * 
     * @param argKey the key to associate the {@code IElementHandler} with.
     * @param argValue the {@code IElementHandler} to associate with the key.
     * @return the old value if it exists.
     * @see java.util.HashMap#put(java.lang.Object, java.lang.Object)
     * @see #get(Object)
     */
    @Override
    public IElementHandler put(String argKey, IElementHandler argValue) {
        IElementHandler oldValue = super.put(argKey, argValue);

        if (oldValue != null) {
            logger_.error("There was more than one entry for the context [" + argKey + "]");
        }

        return oldValue;
    }
}
