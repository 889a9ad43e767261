package dtv.ui.layout;

/**
 * Where a component goes in a {@link TableLayout}: the cells from (col1, row1) to (col2, row2).
 */
public class TableLayoutConstraints {

    /** Alignment that fills the cells. */
    public static final int FULL = 2;

    /** First column. */
    public int col1;
    /** First row. */
    public int row1;
    /** Last column. */
    public int col2;
    /** Last row. */
    public int row2;
    /** Horizontal alignment; the component always fills its cells ({@link #FULL}). */
    public int hAlign = FULL;
    /** Vertical alignment; the component always fills its cells ({@link #FULL}). */
    public int vAlign = FULL;
}
