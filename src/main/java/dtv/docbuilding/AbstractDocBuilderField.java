package dtv.docbuilding;

import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.i18n.formatter.output.IOutputFormatter;
import dtv.util.temp.InjectionHammer;

import java.io.IOException;
import java.util.Locale;

/**
 * A field of a document: text made from the source object, placed with a style, column and alignment. The
 * <code>@Inject</code> fields of a subclass are filled when it is made.
 */
public abstract class AbstractDocBuilderField {

    private final String _style;
    private final Integer _location;
    private final DocBuilderAlignmentType _alignment;
    private final IOutputFormatter _formatter;

    /**
     * @param argContents what the field shows, for fields that take it from the configuration
     * @param argStyle the style name, or null
     * @param argLocation the column, or null
     * @param argAlignment the alignment, or null
     * @param argPriority the priority of the field when the line is too short
     * @param argFormatter the formatter of the field's value, or null
     */
    public AbstractDocBuilderField(String argContents, String argStyle, Integer argLocation,
            DocBuilderAlignmentType argAlignment, int argPriority, IOutputFormatter argFormatter) {
        _style = argStyle;
        _location = argLocation;
        _alignment = argAlignment;
        _formatter = argFormatter;
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /**
     * @param argSource the source object
     * @param argFactory the element factory of the document
     * @param argLocale the locale of the document
     * @return the text of this field, or null for none
     */
    public abstract String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale);

    /**
     * @return the formatter of the field's value
     */
    public IOutputFormatter getFormatter() {
        return _formatter;
    }

    /**
     * Adds the text of this field for a source object to a document.
     *
     * @param argDoc the document
     * @param argSource the source object
     * @param argFactory the element factory of the document
     * @throws IOException when the document cannot be written
     */
    public void buildDoc(IPosDocument argDoc, Object argSource, IDocElementFactory argFactory)
            throws IOException {
        String text = getContents(argSource, argFactory, argDoc.getLocale());
        if (text != null) {
            argDoc.appendText(text, _style, _location, _alignment);
        }
    }
}
