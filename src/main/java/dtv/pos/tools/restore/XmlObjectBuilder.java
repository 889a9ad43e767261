/*
 * SAX handler that rebuilds objects from an XML log by giving each element to an IElementHandler
 * chosen by its dotted context path. startElement finds the handler, fills it with the element's
 * name, URI, attributes and locator, pushes it and calls init; endElement pops it, calls execute
 * and then destroy. An ObjectBuilderException turns on synchronize mode: init and execute are
 * skipped and new elements are ignored until one whose context equals the sync context starts. A
 * ConfigurationException instead clears the stack and aborts the parse.
 */
package dtv.pos.tools.restore;

import java.util.Collections;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class XmlObjectBuilder extends DefaultHandler {

    /**
     * Stack linked through the handlers' own parent references, so pushing a handler overwrites
     * its parent and the chain doubles as the element ancestry.
     */
    private static class ElementHandlerStack {

        private IElementHandler top_;

        ElementHandlerStack() {
            top_ = null;
        }

        /**
         * Pops and destroys every open handler; used when the parse is abandoned.
         */
        public void clear() {
            while (peek() != null) {
                pop().destroy();
            }
        }

        public IElementHandler peek() {
            return top_;
        }

        public IElementHandler pop() {
            if (top_ == null) {
                // Popping with no open element, such as an end tag without a start, fails here.
                throw new EmptyStackException();
            }
            IElementHandler handler = top_;
            top_ = handler.getParent();
            return handler;
        }

        public void push(IElementHandler handler) {
            handler.setParent(top_);
            top_ = handler;
        }
    }

    private static final Logger LOG = LogManager.getLogger(XmlObjectBuilder.class);

    /**
     * Handlers by context path. The mapped instance itself is returned on each match, not a copy,
     * so every occurrence of a context reuses and reconfigures one handler object.
     */
    private final Map<String, IElementHandler> elementHandlers_;

    private Locator locator_;

    private Class<? extends IElementHandler> defaultType_;

    
    private String syncContext_;
    private boolean synchronizing_;
    
    private final ElementHandlerStack stack_ = new ElementHandlerStack();

    public XmlObjectBuilder() {
        this(new HashMap<String, IElementHandler>());
    }

    public XmlObjectBuilder(Map<String, IElementHandler> handlers) {
        // A read-only view: the builder cannot change the map, but later changes made by the
        // caller stay visible.
        elementHandlers_ = Collections.unmodifiableMap(handlers);
        defaultType_ = NullElementHandler.class;
        syncContext_ = "";
        synchronizing_  = false;
    }

    @Override
    public void characters(char[] argCh, int argStart, int argLength) {
        IElementHandler top = stack_.peek();
        // Text outside any element has no handler and is dropped.
        if (top != null) {
            top.characters(argCh, argStart, argLength);
        }
    }

    @Override
    public void endElement(String argUri, String argLocalName, String argName) throws SAXException {
        // Every start pushes a handler, ignored ones included, so each end pops the handler of its
        // matching start.
        final IElementHandler top = stack_.pop();
        try {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Context [" + top.getContext() + "] " + location());
            }

            // In synchronize mode the handler is only popped and destroyed.
            if (!synchronizing_) {
                top.execute();
            }
        }
        catch (RuntimeException ex) {
            LOG.error(ex.getMessage() + " [" + top.getContext() + "]");
            throw ex;
        }
        catch (ConfigurationException ex) {
            // A configuration problem is fatal: open handlers are destroyed and the parse stops
            // with a SAXException.
            LOG.error("Context [" + top.getContext() + "]", ex);
            stack_.clear();
            throw new SAXException(ex);
        }
        catch (ObjectBuilderException ex) {
            // A build failure is not rethrown; parsing continues in synchronize mode from the next
            // element on.
            LOG.warn("Context [" + top.getContext() + "]");
            
            LOG.warn("Entering Synchronize Mode");
            System.out.println(ex.getMessage() + " " + location());
            synchronizing_ = true;
        }
        finally {
            // Runs on every path, including the rethrown ones, so each popped handler is destroyed
            // here.
            top.destroy();
            if (LOG.isDebugEnabled()) {
                LOG.debug("  End Element </" + argName + ">");
            }
        }
    }

    @Override
    public void error(SAXParseException argE) throws SAXException {
        // Recoverable parse errors, like warnings, are only logged and parsing goes on.
        LOG.error(argE.getMessage() + " [" + location() + "]");
    }

    @Override
    public void fatalError(SAXParseException argE) throws SAXException {
        LOG.error("Fatal Error At: " + location(), argE);
        stack_.clear();
        // DefaultHandler rethrows the exception, ending the parse after the open handlers have
        // been destroyed.
        super.fatalError(argE);
    }

    public String location() {
        // Formats line and column, e.g. "(12:5)"; depends on the parser having supplied a locator
        // first.
        return "(" + locator_.getLineNumber() + ":" + locator_.getColumnNumber() + ")";
    }

    /**
     * Type instantiated for contexts with no mapped handler; it needs a no-argument constructor.
     */
    public void setDefaultType(Class<? extends IElementHandler> argDefaultType) {
        defaultType_ = argDefaultType;
    }

    @Override
    public void setDocumentLocator(Locator argLocator) {
        locator_ = argLocator;
    }
    
    
    /**
     * Context path that ends synchronize mode when an element with exactly that path starts.
     */
    public void setSyncContext(String argSyncContext) {
        syncContext_ = argSyncContext;
    }

    @Override
    public void startElement(String argUri, String argLocalName, String argName, Attributes argAttributes)
            throws SAXException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Start Element <" + argName + ">");
        }

        try {
            IElementHandler element = getElementHandler(argName);
            
            element.setLocator(locator_);
            element.setName(argName);
            element.setUri(argUri);
            element.setLocalName(argLocalName);
            // Copied because SAX parsers may reuse the Attributes object once startElement
            // returns.
            element.setAttributes(new AttributesImpl(argAttributes));

            // Pushed even while synchronizing so the later pop in endElement stays paired.
            stack_.push(element);
            
            if (LOG.isDebugEnabled()) {
                LOG.debug("Context [" + element.getContext() + "] " + location());
            }
            
            if (!synchronizing_) {
                element.init();
            }

        }
        catch (ConfigurationException ex) {
            LOG.error("EXCEPTION CAUGHT", ex);
            stack_.clear();
            throw new SAXException(ex);
        }
        catch (ObjectBuilderException ex) {
            LOG.error(ex.getMessage() + " " + location());
            LOG.warn("Entering Synchronize Mode");
            System.out.println(ex.getMessage() + " " + location());
            synchronizing_ = true;
        }
    }

    @Override
    public void warning(SAXParseException argE) throws SAXException {
        LOG.warn(argE.getMessage() + " [" + location() + "]");
    }

    private IElementHandler createDefaultElement() throws ObjectBuilderException {
        try {
            // Unchecked exceptions from the constructor pass through unchanged; any other failure
            // to instantiate is reported as a ConfigurationException naming the class.
            return defaultType_.newInstance();
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            String message = "Unable to create default element [" + defaultType_.getName() + "]";
            throw new ConfigurationException(message);
        }
    }

    private IElementHandler getElementHandler(String argName) throws ObjectBuilderException {
        final IElementHandler top = stack_.peek();
        // Example: under a handler whose context is dtv:TimeClockTransaction, element
        // dtv:ClockInTime gets context dtv:TimeClockTransaction.dtv:ClockInTime; at the root the
        // context is just the name.
        final String context = (top != null) ? top.getContext() + "." + argName : argName;

        if (synchronizing_) {
            // While synchronizing, only an exact match on the sync context resumes normal
            // handling, and that element itself is then looked up normally.
            if (!context.equals(syncContext_)) {
                return new IgnoreElement();
            }
            synchronizing_ = false;
            LOG.warn("Leaving Synchronize Mode");
        }
        
        // A parent that asks to ignore its content gets IgnoreElement children instead of
        // configured handlers.
        if (top != null && top.ignore()) {
            return new IgnoreElement();
        }
        
        IElementHandler handler = elementHandlers_.get(context);
        if (handler == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Unable to find element handler for context. Using default.");
            }
            // Unmapped contexts get a fresh default-type instance, NullElementHandler unless
            // setDefaultType changed it.
            handler = createDefaultElement();
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("IElementHandler [" + handler + "]");
        }
        return handler;
    }
}
