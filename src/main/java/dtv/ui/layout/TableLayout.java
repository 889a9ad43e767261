package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out in a table of columns and rows. A size is a number of pixels, {@link #FILL} (a share of the
 * room left) or {@link #PREFERRED} (the largest preferred size of the components in that column or row alone).
 */
public class TableLayout implements LayoutManager2 {

    /** Size of a column or row that shares the room left. */
    public static final double FILL = -1;
    /** Size of a column or row that fits its components. */
    public static final double PREFERRED = -2;

    private final Map<Component, TableLayoutConstraints> constraints_ = new HashMap<>();
    /**
     * By default there is one FILL column and one FILL row, so a component in cell (0,0) takes the
     * whole area until setColumn or setRow is called.
     */
    private double[] columns_ = {FILL};
    private double[] rows_ = {FILL};
    private int top_, left_, bottom_, right_;

    /**
     * @param argTop space above the table
     * @param argLeft space left of it
     * @param argBottom space below it
     * @param argRight space right of it
     */
    public void setGaps(int argTop, int argLeft, int argBottom, int argRight) {
        top_ = argTop;
        left_ = argLeft;
        bottom_ = argBottom;
        right_ = argRight;
    }

    /**
     * @param argColumns the sizes of the columns
     */
    public void setColumn(double[] argColumns) {
        // Copied so that later changes to the caller's array do not change the layout.
        columns_ = argColumns.clone();
    }

    /**
     * @param argRows the sizes of the rows
     */
    public void setRow(double[] argRows) {
        rows_ = argRows.clone();
    }

    @Override
    public void addLayoutComponent(Component argComp, Object argConstraints) {
        // Any constraint object of another type fails here with ClassCastException. A null
        // constraint puts the component in cell (0,0).
        constraints_.put(argComp,
            argConstraints != null ? (TableLayoutConstraints) argConstraints : new TableLayoutConstraints());
    }

    @Override
    public void addLayoutComponent(String argName, Component argComp) {
        // The name is ignored and the component goes into cell (0,0).
        addLayoutComponent(argComp, new TableLayoutConstraints());
    }

    @Override
    public void removeLayoutComponent(Component argComp) {
        constraints_.remove(argComp);
    }

    @Override
    public void layoutContainer(Container argParent) {
        Insets in = argParent.getInsets();
        int[] x = offsets(columns_, argParent, true, argParent.getWidth() - in.left - in.right - left_ - right_);
        int[] y = offsets(rows_, argParent, false, argParent.getHeight() - in.top - in.bottom - top_ - bottom_);
        for (Component c : argParent.getComponents()) {
            TableLayoutConstraints tlc = constraints_.get(c);
            // A component without constraints, or one whose last column or row is past the table,
            // is not moved or sized and keeps its old bounds.
            if (tlc != null && tlc.col2 < columns_.length && tlc.row2 < rows_.length) {
                c.setBounds(in.left + left_ + x[tlc.col1], in.top + top_ + y[tlc.row1], x[tlc.col2 + 1] - x[tlc.col1],
                    y[tlc.row2 + 1] - y[tlc.row1]);
            }
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container argParent) {
        Insets in = argParent.getInsets();
        // With no room given, FILL columns and rows get 0 pixels. The preferred size therefore
        // counts only pixel and PREFERRED sizes.
        int[] x = offsets(columns_, argParent, true, 0);
        int[] y = offsets(rows_, argParent, false, 0);
        return new Dimension(x[x.length - 1] + in.left + in.right + left_ + right_,
            y[y.length - 1] + in.top + in.bottom + top_ + bottom_);
    }

    @Override
    public Dimension minimumLayoutSize(Container argParent) {
        return preferredLayoutSize(argParent);
    }

    @Override
    public Dimension maximumLayoutSize(Container argTarget) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public float getLayoutAlignmentX(Container argTarget) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container argTarget) {
        return 0.5f;
    }

    /**
     * Nothing is cached, because sizes are computed again on every layout call.
     */
    @Override
    public void invalidateLayout(Container argTarget) {
    }

    /** The start of each column (or row) and, last, the end of the table, within argRoom pixels. */
    private int[] offsets(double[] argSizes, Container argParent, boolean argColumns, int argRoom) {
        int[] sizes = new int[argSizes.length];
        int used = 0;
        int fills = 0;
        for (int i = 0; i < argSizes.length; i++) {
            if (argSizes[i] == PREFERRED) {
                for (Component c : argParent.getComponents()) {
                    TableLayoutConstraints tlc = constraints_.get(c);
                    // Only components lying wholly in this one column or row count. Components
                    // spanning several cells never widen a PREFERRED size.
                    if (tlc != null && (argColumns ? tlc.col1 == i && tlc.col2 == i : tlc.row1 == i && tlc.row2 == i)) {
                        Dimension d = c.getPreferredSize();
                        sizes[i] = Math.max(sizes[i], argColumns ? d.width : d.height);
                    }
                }
            }
            else if (argSizes[i] == FILL) {
                fills++;
            }
            else {
                // Pixel sizes are truncated, so 10.7 becomes 10.
                sizes[i] = (int) argSizes[i];
            }
            used += sizes[i];
        }
        int[] offsets = new int[argSizes.length + 1];
        for (int i = 0; i < argSizes.length; i++) {
            if (argSizes[i] == FILL) {
                // The room left is split by integer division. For example, 101 pixels of room with
                // 40 used and 3 FILL columns gives 20 each, leaving 1 pixel unused. With less room
                // than used, FILL gets 0 and the table overflows.
                sizes[i] = Math.max(0, argRoom - used) / fills;
            }
            offsets[i + 1] = offsets[i] + sizes[i];
        }
        return offsets;
    }
}
