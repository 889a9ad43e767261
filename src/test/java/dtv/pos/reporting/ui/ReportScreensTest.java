/*
 * Drives the reporting screens without a real window. It covers the PDF report viewer's paging and
 * zoom keys, the date range and date selectors writing into a bound model, and the parameter panel
 * building one row per report parameter and writing edits back. It also covers TableLayout's
 * default placement and the owner column's translation. Each form component is bound to the
 * one-field Model through form() and a ResolvedFieldConfig named "field". find() walks the
 * component tree to reach the parts, and press() fires key listeners directly. showLikeAWindow
 * swaps in a RepaintManager that the caller must reset afterwards.
 */
package dtv.pos.reporting.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.pos.framework.form.BasicEditModel;
import dtv.pos.framework.form.EditModelField;
import dtv.pos.framework.reporting.fill.AbsoluteDtvDateRange;
import dtv.pos.framework.reporting.fill.RelativeDtvDateRange;
import dtv.pos.framework.reporting.fill.ReportParam;
import dtv.pos.framework.reporting.type.ReportParamComponentType;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.framework.ui.config.ResolvedFieldConfig;
import dtv.pos.iframework.reporting.IListReportParam;
import dtv.pos.iframework.reporting.IReportParam;
import dtv.pos.iframework.reporting.IReportParams;
import dtv.pos.iframework.type.IDtvDateRange;
import dtv.pos.iframework.ui.SelectionMode;
import dtv.pos.iframework.ui.model.IFormModel;
import dtv.pos.ui.component.PosTextField;
import dtv.ui.layout.TableLayout;
import dtv.util.CalendarField;
import dtv.util.DateUtils;
import dtv.util.temp.InjectionHammer;

public class ReportScreensTest {

    /**
     * Read once when the class loads, so every test compares dates against the same business date.
     */
    private static final Date TODAY = new TransDateProvider().getDate();

    /** An edit model with one field, "field". */
    public static class Model extends BasicEditModel {
        /**
         * Holds whatever the bound component writes. The tests read it back through getField to
         * see what the screen put there.
         */
        private Object field_;

        Model(Object argValue) {
            super(IFormattable.EMPTY, IFormattable.EMPTY);
            field_ = argValue;
            // Registers the single field under the name "field", the same name every test passes
            // to ResolvedFieldConfig, so the form component binds to this value.
            addField(EditModelField.makeFieldDef(this, "field", Object.class, 0, null, null, null, null, null, null));
        }

        public Object getField() {
            return field_;
        }

        public void setField(Object argValue) {
            field_ = argValue;
        }
    }

    private static IFormModel form(Model argModel) {
        // The lambda hands back the given model itself, so screen writes land in the test's Model
        // object.
        return () -> argModel;
    }

    /**
     * Depth-first search that checks the root itself before its children and visits children in
     * index order. Tests rely on that order when they take get(0) or get(6).
     */
    private static <T extends Component> List<T> find(Component argRoot, Class<T> argType, Predicate<T> argTest) {
        List<T> found = new ArrayList<>();
        // Tests the type before casting, so the predicate only ever sees components of the
        // requested type.
        if (argType.isInstance(argRoot) && argTest.test(argType.cast(argRoot))) {
            found.add(argType.cast(argRoot));
        }
        if (argRoot instanceof Container) {
            for (Component c : ((Container) argRoot).getComponents()) {
                found.addAll(find(c, argType, argTest));
            }
        }
        return found;
    }

    /**
     * Calls each registered KeyListener directly instead of posting to the event queue. The effect
     * is finished when this returns and needs no keyboard focus. The event carries the given key
     * code and modifiers, with '?' as its key char.
     */
    private static void press(Component argViewer, int argKey, int argModifiers) {
        for (KeyListener l : argViewer.getKeyListeners()) {
            l.keyPressed(new KeyEvent(argViewer, KeyEvent.KEY_PRESSED, 0, argModifiers, argKey, '?'));
        }
    }

    @Test
    void reportViewerPagesAndZoomsWithKeys() throws Exception {
        try (PDDocument doc = new PDDocument()) {
            // Three default-size blank pages, enough to page forward, past the end and back.
            for (int i = 0; i < 3; i++) {
                doc.addPage(new PDPage());
            }
            FormReportViewer<IFormModel> form = new FormReportViewer<>();
            form.init(new ResolvedFieldConfig("field", IFormattable.EMPTY, null, null));
            form.setModel(form(new Model(doc)));
            Component viewer = form.getFocusComponent();
            // The focus component must be the viewer found inside the form's container, so keys
            // pressed on it reach the viewer's own listeners.
            assertSame(viewer, find(form.getContainer(), DtvReportViewer.class, v -> true).get(0));
            // The status label is the one whose text starts with "Page", for example "Page 1 of
            // 3". The page image is the label with an icon, and its width before any zoom is the
            // baseline for the zoom checks.
            Predicate<JLabel> status = l -> l.getText() != null && l.getText().startsWith("Page");
            JLabel page = find(viewer, JLabel.class, l -> l.getIcon() != null).get(0);
            int width = page.getIcon().getIconWidth();
            assertEquals("Page 1 of 3", find(viewer, JLabel.class, status).get(0).getText());

            press(viewer, KeyEvent.VK_PAGE_DOWN, 0);
            assertEquals("Page 2 of 3", find(viewer, JLabel.class, status).get(0).getText());
            // Ctrl+End is expected to jump to the last page, so the following Page Down stays at
            // "Page 3 of 3" instead of moving past the end.
            press(viewer, KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK);
            press(viewer, KeyEvent.VK_PAGE_DOWN, 0);
            assertEquals("Page 3 of 3", find(viewer, JLabel.class, status).get(0).getText());
            press(viewer, KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK);
            assertEquals("Page 1 of 3", find(viewer, JLabel.class, status).get(0).getText());

            // Plus is expected to scale the image by 1.25, and Ctrl+Minus to land at half the
            // original width rather than step back once. For a baseline of 600, that is 750 and
            // then 300. The delta of 2 absorbs rounding in the rendered size.
            press(viewer, KeyEvent.VK_PLUS, 0);
            assertEquals(Math.round(width * 1.25f), page.getIcon().getIconWidth(), 2);
            press(viewer, KeyEvent.VK_MINUS, KeyEvent.CTRL_DOWN_MASK);
            assertEquals(Math.round(width * 0.5f), page.getIcon().getIconWidth(), 2);
        }
        try (PDDocument empty = new PDDocument()) {
            // A document with no pages shows a message label instead of an image.
            assertEquals(1, find(new DtvReportViewer(empty), JLabel.class,
                l -> "The report has no pages.".equals(l.getText())).size());
        }
    }

    @Test
    void reportViewerShowsTheNextPageAfterOneFailsToRender() throws Exception {
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage(new PDRectangle(50000, 50000))); // too large an image to render
            doc.addPage(new PDPage());
            DtvReportViewer viewer = new DtvReportViewer(doc);
            // Page 2 cannot render, so the message replaces the image. Moving on to page 3 must
            // drop that message and show exactly one image again, so one failed page does not
            // stick.
            press(viewer, KeyEvent.VK_PAGE_DOWN, 0);
            assertEquals(1, find(viewer, JLabel.class, l -> "The report cannot be shown.".equals(l.getText())).size());
            press(viewer, KeyEvent.VK_PAGE_DOWN, 0);
            assertEquals(1, find(viewer, JLabel.class, l -> l.getIcon() != null).size());
            assertEquals(0, find(viewer, JLabel.class, l -> "The report cannot be shown.".equals(l.getText())).size());
        }
    }

    @Test
    void dateRangeSelectorWritesAbsoluteAndRelativeRangesToTheModel() throws Exception {
        Date start = DateUtils.dateAdd(CalendarField.DAY, -10, TODAY);
        // The model starts with an absolute range from ten days back with no end date. The start
        // field must show that start date.
        Model model = new Model(new AbsoluteDtvDateRange(start, null, new TransDateProvider()));
        FormDateRangeSelector<IFormModel> form = new FormDateRangeSelector<>();
        form.init(new ResolvedFieldConfig("field", IFormattable.EMPTY, null, null));
        form.setModel(form(model));
        DateRangeSelector selector = (DateRangeSelector) form.getDisplayComponent();
        // Child 0 is the start text field and child 2 is the combo of relative ranges; the casts
        // here and below depend on that order.
        PosTextField startField = (PosTextField) selector.getComponent(0);
        assertEquals(start, startField.getValue());

        ((JComboBox<?>) selector.getComponent(2)).setSelectedItem(RelativeDtvDateRange.MONTH_TO_DATE);
        IDtvDateRange range = (IDtvDateRange) model.getField();
        // Choosing a relative range writes the shared constant itself into the model, which
        // assertSame checks.
        assertSame(RelativeDtvDateRange.MONTH_TO_DATE, range);
        assertEquals(TODAY, range.getEndDate());
        // Month to date runs from the first of TODAY's month to TODAY. Only DAY_OF_MONTH changes,
        // so TODAY's time of day is kept. A TODAY on the 17th gives the 1st through the 17th.
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.setTime(TODAY);
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(first.getTime(), range.getStartDate());

        ((JComboBox<?>) selector.getComponent(2)).setSelectedIndex(0);
        startField.setText(startField.getFormatter().valueToString(start));
        range = (IDtvDateRange) model.getField();
        assertEquals(start, range.getStartDate());
        assertEquals(TODAY, range.getEndDate());
        IDtvDateRange yesterday = RelativeDtvDateRange.YESTERDAY;
        assertEquals(DateUtils.dateAdd(CalendarField.DAY, -1, TODAY), yesterday.getStartDate());
        // YESTERDAY is one day: the day before TODAY, with the same start and end.
        assertEquals(yesterday.getStartDate(), yesterday.getEndDate());

        FormDateSelector<IFormModel> dateForm = new FormDateSelector<>();
        dateForm.init(new ResolvedFieldConfig("field", IFormattable.EMPTY, null, null));
        // Binding a date selector to a model whose value is null must not throw, and that is all
        // this step checks.
        dateForm.setModel(form(new Model(null)));
    }

    @Test
    void parameterPanelBuildsARowPerParameterAndWritesEditsBack() throws Exception {
        // Defaults: the combo starts at B and the multi-select at A, while the date range row has
        // no mode and no default.
        IListReportParam combo = listParam(ReportParamComponentType.COMBO, SelectionMode.SINGLE_SELECTION, "B");
        IListReportParam multi =
            listParam(ReportParamComponentType.MULTI_SELECT_LIST, SelectionMode.MULTIPLE_INTERVAL_SELECTION, "A");
        // The label key _commonDate is expected to reach the row as "Date" in its COMPONENT_LABEL
        // client property.
        IReportParam day = ReportParam.make("day", Date.class, "_commonDate");
        IReportParam range = listParam(ReportParamComponentType.DATE_RANGE, null, null);
        // Returns the four parameters in the order the rows are expected to appear.
        IReportParams params = () -> new IReportParam[] {day, combo, multi, range};

        SelectReportParamPanel<IFormModel> panel = new SelectReportParamPanel<>();
        panel.init(new ResolvedFieldConfig("field", FormattableFactory.getInstance().getLiteral("Params"), null, null));
        panel.setModel(form(new Model(params)));
        // An empty invokeAndWait returns only after tasks already queued on the event thread have
        // run, including anything setModel queued.
        SwingUtilities.invokeAndWait(() -> { });

        // The rows container is the parent of the first text field, and it holds one component per
        // parameter.
        Container rows = (Container) find(panel.getDisplayComponent(), PosTextField.class, t -> true).get(0).getParent();
        assertEquals(4, rows.getComponentCount());
        assertEquals(TODAY, ((PosTextField) rows.getComponent(0)).getValue());
        assertEquals("Date", ((PosTextField) rows.getComponent(0)).getClientProperty("COMPONENT_LABEL"));
        // Defaults are already written into the parameters before any edit is made.
        assertEquals("B", combo.getValue());
        assertEquals("A", multi.getValue());

        ((JComboBox<?>) rows.getComponent(1)).setSelectedItem("C");
        assertEquals("C", combo.getValue());
        // Selecting indices 0 and 2 of A, B, C writes the chosen values as an array, A and C.
        find(rows.getComponent(2), JList.class, l -> true).get(0).setSelectedIndices(new int[] {0, 2});
        assertArrayEquals(new Object[] {"A", "C"}, (Object[]) multi.getValue());
        ((JComboBox<?>) ((Container) rows.getComponent(3)).getComponent(2))
            .setSelectedItem(RelativeDtvDateRange.YESTERDAY);
        assertSame(RelativeDtvDateRange.YESTERDAY, range.getValue());
        ((PosTextField) rows.getComponent(0)).setValue(DateUtils.dateAdd(CalendarField.DAY, -3, TODAY));
        assertEquals(DateUtils.dateAdd(CalendarField.DAY, -3, TODAY), day.getValue());
        assertTrue(rows.getComponent(0).getPreferredSize().height > 0);
    }

    @Test
    void parameterPanelBuildsAListWithNothingChosen() throws Exception {
        // A null default leaves the list showing all three values with none selected, so the
        // parameter value stays null.
        IListReportParam multi =
            listParam(ReportParamComponentType.MULTI_SELECT_LIST, SelectionMode.MULTIPLE_INTERVAL_SELECTION, null);
        SelectReportParamPanel<IFormModel> panel = new SelectReportParamPanel<>();
        panel.init(new ResolvedFieldConfig("field", IFormattable.EMPTY, null, null));
        panel.setModel(form(new Model((IReportParams) () -> new IReportParam[] {multi})));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, find(panel.getDisplayComponent(), JList.class, l -> l.getModel().getSize() == 3).size());
        assertNull(multi.getValue());
    }

    @Test
    void tableLayoutPlacesAComponentAddedWithoutConstraints() {
        // A component added with no constraints is expected to fill the whole 200x100 panel.
        JPanel table = new JPanel(new TableLayout());
        JLabel label = new JLabel("Shown");
        table.add(label);
        table.setSize(200, 100);
        table.doLayout();
        assertEquals(new Dimension(200, 100), label.getSize());
    }

    @Test
    void parameterRowsAreLaidOutWhenTheModelArrivesAfterThePanelShows() throws Exception {
        SelectReportParamPanel<IFormModel> panel = new SelectReportParamPanel<>();
        panel.init(new ResolvedFieldConfig("field", IFormattable.EMPTY, null, null));
        // The panel is shown before the model arrives, so the rows are added to a container that
        // has already been laid out.
        JPanel window = showLikeAWindow(panel.getDisplayComponent());
        IReportParam[] params = new IReportParam[7];
        Arrays.setAll(params, i -> ReportParam.make("p" + i, String.class, "Param " + i));
        panel.setModel(form(new Model((IReportParams) () -> params)));
        // The first wait runs the row building. The validate tasks the custom RepaintManager
        // queued with invokeLater run before the second wait, which also puts back the default
        // manager.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> RepaintManager.setCurrentManager(null));
        // The seventh row, index 6, must have a non-zero size, which proves the late-added rows
        // were laid out.
        Component row = find(window, PosTextField.class, t -> true).get(6);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0, row.getSize().toString());
    }

    /**
     * Lays the component out in a 600x400 panel, then has Swing lay out what asks for it, as a window on screen does;
     * the caller puts back the default with <code>RepaintManager.setCurrentManager(null)</code>.
     */
    public static JPanel showLikeAWindow(Component argComponent) throws Exception {
        // Holds the component at 600x400 in place of a frame.
        JPanel window = new JPanel(new BorderLayout());
        SwingUtilities.invokeAndWait(() -> {
            window.add(argComponent);
            window.setSize(600, 400);
            // addNotify makes the panel displayable, as a component inside a shown window is.
            window.addNotify();
            window.validate();
        });
        // Replaces the default manager so revalidate requests inside this windowless panel still
        // lead to a layout.
        SwingUtilities.invokeAndWait(() -> RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addInvalidComponent(JComponent argInvalid) {
                Container root = argInvalid;
                // Climbs to the first validate root, or to the top of the tree when there is none;
                // here the top is the window panel.
                while (!root.isValidateRoot() && root.getParent() != null) {
                    root = root.getParent();
                }
                SwingUtilities.invokeLater(root::validate);
            }
        }));
        return window;
    }

    /**
     * Builds a list parameter that offers A, B and C and stores whatever the panel sets. It
     * returns the given component type, selection mode and default, passing null ones through
     * unchanged.
     */
    private static IListReportParam listParam(ReportParamComponentType argType, SelectionMode argMode,
            Object argDefault) {
        return new IListReportParam() {
            private Object value_;

            public ReportParamComponentType getComponentType() {
                return argType;
            }

            public IFormattable getLabel() {
                return FormattableFactory.getInstance().getLiteral("Pick");
            }

            public Object getValue() {
                return value_;
            }

            public void setValue(Object argValue) {
                value_ = argValue;
            }

            public List<?> getPossibleValues() {
                return List.of("A", "B", "C");
            }

            public Object getDefaultSelection() {
                return argDefault;
            }

            public SelectionMode getListSelectionMode() {
                return argMode;
            }
        };
    }

    @Test
    void ownerColumnShowsTheTranslatedOwnerType() {
        OwnerCellDataHandler handler = new OwnerCellDataHandler();
        // The handler is built with new, so its injected fields are filled in by force before use.
        InjectionHammer.forceAtInjectProcessing(handler);
        // The lookup lambda supplies the owner type code. RETAIL_LOCATION is expected to translate
        // to "Store", and an unknown code to give empty text.
        assertEquals("Store", handler.buildCellContent(null, (dtv.xst.dao.com.IReportLookup) () -> "RETAIL_LOCATION")
            .getText());
        assertEquals("", handler.buildCellContent(null, (dtv.xst.dao.com.IReportLookup) () -> "NOBODY").getText());
    }
}
