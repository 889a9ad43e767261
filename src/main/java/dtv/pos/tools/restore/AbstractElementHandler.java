/*
 * Holds the per-element state and default behaviour shared by handlers of SAX-parsed XML elements.
 * It stores the element's name, URI, local name, attributes, locator and parent, collects its
 * text, and keeps a string-keyed property map and a set of ignored element names. init() runs the
 * registered attribute handlers against this element, and getContext builds a dotted path from the
 * parent chain. destroy() clears the per-element state so the instance can be reused; setName
 * refuses a new name until that has happened. Concrete subclasses must supply the interface's
 * execute and getTarget, which this class leaves unimplemented.
 */
package dtv.pos.tools.restore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public abstract class AbstractElementHandler implements IElementHandler {
    private Locator locator_ = null;
    private IElementHandler parent_ = null;
    private Attributes attributes_ = null;
    private String uri_ = null;
    private String localName_ = null;
    private String name_ = null;
    private String context_ = null;
    protected String buffer_;
    /**
     * SAX may deliver one element's text in several chunks, so they are appended here and kept
     * whole until destroy empties the buffer.
     */
    private final StringBuilder value_;
    private final Map<String, Object> properties_ = new HashMap<>();
    private final List<IAttributeHandler> attributeHandlers_ = new ArrayList<>();
    /**
     * TreeSet keeps the names sorted and without duplicates; getIgnoredElements hands out this
     * live set, so callers change it directly.
     */
    private final Collection<String> ignoredElements_ = new TreeSet<>();

    /**
     * Number of parent steps that getAncestor is asked to climb; the default of 1 means the direct
     * parent.
     */
    private int generation_ = 1;

    public AbstractElementHandler() {
        value_ = new StringBuilder();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#add(dtv.pos.tools.restore.IAttributeHandler)
     */
    @Override
    public void add(IAttributeHandler argAttribute) {
        attributeHandlers_.add(argAttribute);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] argCh, int argStart, int argLength) {
        value_.append(argCh, argStart, argLength);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#destroy()
     */
    @Override
    public void destroy() {
        properties_.clear();
        ignoredElements_.clear();
        locator_ = null;
        parent_ = null;
        attributes_ = null;
        uri_ = null;
        localName_ = null;
        name_ = null;
        context_ = null;
        // The buffer is emptied in place; the attribute handlers and generation_ are left alone,
        // so they carry over when the handler is reused.
        value_.delete(0, value_.length());
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getAttributeHandlers()
     */
    @Override
    public List<IAttributeHandler> getAttributeHandlers() {
        // Returns a copy, so adding to or removing from the result does not change the handlers
        // that handleAttributes runs.
        return new ArrayList<>(attributeHandlers_);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getAttributes()
     */
    @Override
    public Attributes getAttributes() {
        return attributes_;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getContext()
     */
    @Override
    public String getContext() {
        // Computed once and cached until destroy. For example, a parent context "Associate" and
        // the name "Commission" give "Associate.Commission"; with no parent the context is just
        // the name.
        if (context_ == null) {
            IElementHandler parent = getParent();
            context_ = parent != null ? parent.getContext() + "." + getName() : getName();
        }
        return context_;
    }

    /**
     * @see #setGeneration(int)
     */
    public int getGeneration() {
        return generation_;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getIgnoredElements()
     */
    @Override
    public Collection<String> getIgnoredElements() {
        return ignoredElements_;
    }

    /**
     * @see #setLocalName(java.lang.String)
     */
    public String getLocalName() {
        return localName_;
    }

    /**
     * @see #setLocator(org.xml.sax.Locator)
     */
    public Locator getLocator() {
        return locator_;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getName()
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getParent()
     */
    @Override
    public IElementHandler getParent() {
        return parent_;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#getProperty(java.lang.String)
     */
    @Override
    public Object getProperty(String argElement) {
        return properties_.get(argElement);
    }

    /**
     * @see #setUri(java.lang.String)
     */
    public String getUri() {
        return uri_;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#ignore()
     */
    @Override
    public boolean ignore() {
        // The default is false, so the element is processed; subclasses can override this to
        // report true.
        return false;
    }

    /**
     * Initializes this element by handling its attributes.
     * 
     * @throws ObjectBuilderException
     */
    @Override
    public void init() throws ObjectBuilderException {
        handleAttributes();
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#putProperty(java.lang.String, java.lang.Object)
     */
    @Override
    public void putProperty(String argElement, Object argValue) {
        properties_.put(argElement, argValue);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#remove(dtv.pos.tools.restore.IAttributeHandler)
     */
    @Override
    public void remove(IAttributeHandler argAttribute) {
        attributeHandlers_.remove(argAttribute);
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setAttributes(org.xml.sax.Attributes)
     */
    @Override
    public void setAttributes(Attributes argAttributes) {
        this.attributes_ = argAttributes;
    }

    /**
     * @param argGeneration
     * @see #getGeneration()
     */
    public void setGeneration(int argGeneration) {
        generation_ = argGeneration;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setLocalName(java.lang.String)
     * @param argLocalName
     * @see #getLocalName()
     */
    @Override
    public void setLocalName(String argLocalName) {
        localName_ = argLocalName;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setLocator(org.xml.sax.Locator)
     * @param argLocator
     * @see #getLocator()
     */
    @Override
    public void setLocator(Locator argLocator) {
        locator_ = argLocator;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setName(java.lang.String)
     */
    @Override
    public void setName(String argName) {
        // A name may only be set on a fresh or destroyed handler; otherwise the exception reports
        // both the old and the new name.
        if (name_ != null) {
            throw new IllegalStateException("An element was not destroyed properly. "
                    + "Old Name [" + name_ + "] New Name [" + argName + "]");
        }

        name_ = argName;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setParent(dtv.pos.tools.restore.IElementHandler)
     */
    @Override
    public void setParent(IElementHandler argParent) {
        parent_ = argParent;
    }

    /**
     * @see dtv.pos.tools.restore.IElementHandler#setUri(java.lang.String)
     * @param argUri
     * @see #getUri()
     */
    @Override
    public void setUri(String argUri) {
        uri_ = argUri;
    }

    /**
     * Climbs argGeneration parents: 0 returns this, 1 the parent and 2 the grandparent. If the
     * chain is exactly that deep the result is null, and a shorter chain makes getParent be called
     * on null and throw NullPointerException.
     */
    protected IElementHandler getAncestor(int argGeneration) {
        IElementHandler ancestor = this;

        for (int i = 0; i < argGeneration; ++i) {
            ancestor = ancestor.getParent();
        }

        return ancestor;
    }

    protected String getLocation() {
        return locator_ == null ? "" : "(" + locator_.getLineNumber() + ":" + locator_.getColumnNumber() + ")";
    }

    protected String getValue() {
        return value_.toString();
    }

    protected void handleAttributes() throws ObjectBuilderException {
        // Handlers run in the order they were added, each receiving this element; the first
        // exception stops the rest.
        for (IAttributeHandler att : attributeHandlers_) {
            att.execute(this);
        }
    }

}
