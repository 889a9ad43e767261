package dtv.docbuilding;

import dtv.docbuilding.types.DocBuilderAlignmentType;

import java.io.IOException;
import java.util.Locale;

/**
 * A document being built (a receipt, a report), given by the program that prints it.
 */
public interface IPosDocument {

    /**
     * @return the locale of the document's text
     */
    Locale getLocale();

    /**
     * Adds the text of a field.
     *
     * @param argText the text
     * @param argStyle the style name, or null
     * @param argLocation the column, or null to follow the previous text
     * @param argAlignment the alignment, or null
     * @throws IOException when the document cannot be written
     */
    void appendText(String argText, String argStyle, Integer argLocation, DocBuilderAlignmentType argAlignment)
            throws IOException;
}
