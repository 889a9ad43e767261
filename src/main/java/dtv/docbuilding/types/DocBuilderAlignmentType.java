package dtv.docbuilding.types;

/**
 * The alignment of a field's text in a document line.
 */
public enum DocBuilderAlignmentType {
    /** Aligned on the left. */
    LEFT,
    /** Centered. */
    CENTER,
    /** Aligned on the right. */
    RIGHT;
}
