package dtv.docbuilding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A part of a document that looks up an object from its source object and builds its fields from that object.
 */
public abstract class DocBuilderCall {

    private final List<AbstractDocBuilderField> _fields = new ArrayList<>();

    /**
     * @param argField a field to build from the looked-up object, after those added before
     */
    public void addField(AbstractDocBuilderField argField) {
        _fields.add(argField);
    }

    /**
     * Builds this part of the document for a source object.
     *
     * @param argDoc the document
     * @param argSource the source object
     * @param argElementFactory the element factory of the document
     */
    public abstract void buildDoc(IPosDocument argDoc, Object argSource, IDocElementFactory argElementFactory);

    /**
     * @return a description of this call, for the log
     */
    public String getSourceDescription() {
        return getClass().getName();
    }

    /**
     * Builds the fields of this call, in order, from an object.
     *
     * @param argDoc the document
     * @param argElementFactory the element factory of the document
     * @param argSource the object to build the fields from
     * @throws IOException when the document cannot be written
     */
    protected void iterate(IPosDocument argDoc, IDocElementFactory argElementFactory, Object argSource)
            throws IOException {
        for (AbstractDocBuilderField field : _fields) {
            field.buildDoc(argDoc, argSource, argElementFactory);
        }
    }
}
