package dtv.pos.reporting.ui;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.ui.component.PosComponentFactory;
import dtv.pos.ui.component.PosLabel;
import dtv.pos.ui.component.PosPanel;
import dtv.pos.ui.component.PosTransparentPanel;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;
import dtv.ui.swing.DtvLabel;
import dtv.ui.swing.DtvScrollBar;
import dtv.ui.swing.DtvScrollPane;
import dtv.ui.swing.DtvTranslucentInstructionPane;
import dtv.util.StringUtils;
import dtv.util.temp.InjectionHammer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Allows viewing of a {@link PDDocument} object.
 */
public class DtvReportViewer extends PosTransparentPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class.
     */
    private static final Logger logger_ = LogManager.getLogger(DtvReportViewer.class);

    /**
     * {@link dtv.i18n.FormattableFactory} instance for i18n work.
     */
    private static final FormattableFactory FF = FormattableFactory.getInstance();

    /**
     * {@link dtv.pos.ui.component.PosComponentFactory} instance for dtv
     * Swing component creation.
     */
    private static final PosComponentFactory CF = PosComponentFactory.getInstance();

    /**
     * {@link dtv.ui.IUIResourceManager} instance for accessing user interface
     * resources.
     */
    private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
    /**
     * Scroll multiplier for fast scrolling
     */
    private static final int FAST_SCROLL_MULTIPLIER = 3;
    /**
     * Minimum zoom ratio allowed for the document
     */
    private static final float MIN_ZOOM = .5f;
    /**
     * Maximum zoom ratio allowed for the document
     */
    private static final float MAX_ZOOM = 2.5f;
    // Discrete values that the zoom should take on.
    private static final int[] ZOOMS = { 50, 75, 100, 125, 150, 175, 200, 225, 250 };
    /**
     * Default color to use for labels & such
     */
    private static final Color LABEL_COLOR = Color.black;
    // Font name for the page number label
    private static final String FONT_NAME_PAGE_NBR = "_fontLabelMedium";


    private static IFormattable DEFAULT_NO_PAGES = FF.getSimpleFormattable("_reportViewNoPages");
    private static IFormattable VIEW_ERROR = FF.getSimpleFormattable("_reportViewErrorViewing");

    /**
     * Report document
     */
    private PDDocument pdfDoc_;
    /**
     * Current report page
     */
    private int pageIndex_ = 0;
    /**
     * Custom "no pages message" for the current report
     */
    private IFormattable customNoPages_ = null;
    /**
     * The current zoom (scale) level
     */
    private float zoom_ = 1.0f;
    /**
     * Scaling factor to apply before zooming
     */
    private float scale_ = 1.0f;
    /**
     * Main panel which contains a scroll panel
     */
    private final PosTransparentPanel pnlMain_;
    /**
     * Label which contains the image of the current page
     */
    private final PosLabel lblPage_;
    /**
     * The scrolled page
     */
    final PosTransparentPanel pnlInScroll;
    /**
     * Panel that contains the label which has the image of the current page
     */
    private final PosTransparentPanel pnlPage_;
    /**
     * Horizontal scroll bar
     */
    private final DtvScrollBar horizontalScrollBar_;
    /**
     * Vertical scroll bar
     */
    private final DtvScrollBar verticalScrollBar_;

    /**
     * Label which has the status (page numbers) in it. i.e. Page 1 of 25.
     */
    private final PosLabel lblStatus_;
    /**
     * Error/information message to display when the document can't be shown
     */
    private final DtvTranslucentInstructionPane errorMessage_;



    /**
     * Listener for all the key events of the viewer.
     */
    private final KeyListener keyListener_ = new KeyAdapter() {
        /**
         * Respond to key presses for paging, scrolling and zooming.
         * @param argKevt Key that was pressed.
         */
        @Override
        public void keyPressed(KeyEvent argKevt) {
            // Only handled keys are consumed. Other keys return early so they still reach other
            // listeners.
            switch (argKevt.getKeyCode()) {
                case KeyEvent.VK_PAGE_UP:
                    gotoPreviousPage();
                    break;
                case KeyEvent.VK_PAGE_DOWN:
                    gotoNextPage();
                    break;
                // Ctrl+End also jumps to the last page before scrolling. Plain End only scrolls
                // the current page.
                case KeyEvent.VK_END: {
                    if (isCtrlDown(argKevt)) {
                        gotoLastPage();
                    }
                    scrollBottom();
                    break;
                }
                case KeyEvent.VK_HOME:
                    if (isCtrlDown(argKevt)) {
                        gotoFirstPage();
                    }
                    scrollTop();
                    break;
                case KeyEvent.VK_LEFT:
                    scrollLeft(isCtrlDown(argKevt));
                    break;
                case KeyEvent.VK_UP:
                    scrollUp(isCtrlDown(argKevt));
                    break;
                case KeyEvent.VK_RIGHT:
                    scrollRight(isCtrlDown(argKevt));
                    break;
                case KeyEvent.VK_DOWN:
                    scrollDown(isCtrlDown(argKevt));
                    break;
                case KeyEvent.VK_MINUS:
                case KeyEvent.VK_SUBTRACT:
                    zoomOut(isCtrlDown(argKevt));
                    break;
                // EQUALS is accepted because it shares a key with plus on common layouts. With
                // Ctrl held, zooming jumps straight to the limit.
                case KeyEvent.VK_EQUALS:
                case KeyEvent.VK_ADD:
                case KeyEvent.VK_PLUS:
                    zoomIn(isCtrlDown(argKevt));
                    break;
                default:
                    return;
            }
            argKevt.consume();
        }
    };

    /**
     * Creates a new DtvReportViewer object.
     * @param argPrint Document to display.
     */
    public DtvReportViewer(PDDocument argPrint) {
        InjectionHammer.forceAtInjectProcessing(this);
        String scaleString = UIRM.getString("_reportScaleFactor");
        // A missing or empty resource means no extra scaling. A non-numeric value makes parseFloat
        // throw out of the constructor.
        if (StringUtils.isEmpty(scaleString)) {
            scaleString = "1";
        }
        scale_ = Float.parseFloat(scaleString);

        // The viewer itself takes focus, and every child below is non-focusable. This keeps key
        // events going to keyListener_.
        setFocusable(true);
        addKeyListener(keyListener_);

        setLayout(new BorderLayout());
        setMinimumSize(UIRM.getDimension("_sizeMinReportViewer"));
        setPreferredSize(UIRM.getDimension("_sizePrefReportViewer"));

        // The container for the canvas
        PosPanel pageContainer = CF.createTransparentPanel();
        pageContainer.setFocusable(false);
        pageContainer.setLayout(new GridBagLayout());
        pageContainer.setMinimumSize(new Dimension(100, 120));
        pageContainer.setPreferredSize(new Dimension(100, 120));

        // The 10x5 empty spacer on the bottom
        PosPanel spacerBottom = CF.createTransparentPanel();
        spacerBottom.setFocusable(false);
        spacerBottom.setMinimumSize(new Dimension(10, 5));
        spacerBottom.setPreferredSize(new Dimension(10, 5));
        // The spacers at (0,2) and (2,0) take the first 5 pixels of the shadow row and column.
        // This makes the shadow start offset from the page corner.
        GridBagConstraints spacerBottomConstraints = new GridBagConstraints();
        spacerBottomConstraints.gridx = 0;
        spacerBottomConstraints.gridy = 2;
        pageContainer.add(spacerBottom, spacerBottomConstraints);

        // The 5x10 empty spacer on the right
        PosPanel spacerRight = CF.createTransparentPanel();
        spacerRight.setFocusable(false);
        spacerRight.setMinimumSize(new Dimension(5, 10));
        spacerRight.setPreferredSize(new Dimension(5, 10));
        GridBagConstraints spacerRightConstraints = new GridBagConstraints();
        spacerRightConstraints.gridx = 2;
        spacerRightConstraints.gridy = 0;
        pageContainer.add(spacerRight, spacerRightConstraints);

        // A slightly transparent color for shadowing
        Color shadowColor = new Color(0, 0, 0, 75);

        // The shadow on the bottom of the page.
        PosPanel shadowBottom = CF.createPlainPanel();
        shadowBottom.setFocusable(false);
        shadowBottom.setBackground(shadowColor);
        shadowBottom.setMinimumSize(new Dimension(5, 5));
        shadowBottom.setPreferredSize(new Dimension(5, 5));
        GridBagConstraints shadowBottomConstraints = new GridBagConstraints();
        shadowBottomConstraints.gridx = 1;
        shadowBottomConstraints.gridy = 2;
        shadowBottomConstraints.fill = GridBagConstraints.HORIZONTAL;
        pageContainer.add(shadowBottom, shadowBottomConstraints);

        // The shadow on the right of the page.
        PosPanel shadowRight = CF.createPlainPanel();
        shadowRight.setFocusable(false);
        shadowRight.setBackground(shadowColor);
        shadowRight.setMinimumSize(new Dimension(5, 5));
        shadowRight.setPreferredSize(new Dimension(5, 5));
        GridBagConstraints shadowRightConstraints = new GridBagConstraints();
        shadowRightConstraints.gridx = 2;
        shadowRightConstraints.gridy = 1;
        shadowRightConstraints.fill = GridBagConstraints.VERTICAL;
        pageContainer.add(shadowRight, shadowRightConstraints);

        // The 5x5 shadow in the bottom right corner.
        PosPanel shadowCorner = CF.createPlainPanel();
        shadowCorner.setFocusable(false);
        shadowCorner.setBackground(shadowColor);
        shadowCorner.setMinimumSize(new Dimension(5, 5));
        shadowCorner.setPreferredSize(new Dimension(5, 5));
        GridBagConstraints shadowCornerConstraints = new GridBagConstraints();
        shadowCornerConstraints.gridx = 2;
        shadowCornerConstraints.gridy = 2;
        pageContainer.add(shadowCorner, shadowCornerConstraints);

        // The label that contains the image of the page
        lblPage_ = CF.createPrettyLabel();
        lblPage_.setFocusable(false);
        lblPage_.setBackground(LABEL_COLOR);
        lblPage_.setBorder(new LineBorder(Color.black));
        lblPage_.setOpaque(true);
        GridBagConstraints canvasConstraints = new GridBagConstraints();
        canvasConstraints.gridx = 0;
        canvasConstraints.gridy = 0;
        // The label spans the 2 x 2 cells at the top left, and the shadows sit in column 2 and row
        // 2 next to it.
        canvasConstraints.gridwidth = 2;
        canvasConstraints.gridheight = 2;
        canvasConstraints.fill = GridBagConstraints.BOTH;
        canvasConstraints.weightx = 1;
        canvasConstraints.weighty = 1;
        pageContainer.add(lblPage_, canvasConstraints);

        // Center the page container on the ScrollPane
        GridBagConstraints pageConstraints = new GridBagConstraints();
        pageConstraints.insets = new Insets(5, 5, 5, 5);
        pnlPage_ = CF.createTransparentPanel();
        pnlPage_.setFocusable(false);
        pnlPage_.setLayout(new BorderLayout());
        pnlPage_.setMinimumSize(new Dimension(100, 100));
        pnlPage_.setPreferredSize(new Dimension(100, 100));
        pnlPage_.add(pageContainer, BorderLayout.CENTER);
        // The page panel stays hidden until refreshPage finds a page to show.
        pnlPage_.setVisible(false);

        pnlInScroll = CF.createTransparentPanel();
        pnlInScroll.setFocusable(false);
        pnlInScroll.setLayout(new GridBagLayout());
        pnlInScroll.add(pnlPage_, pageConstraints);

        // Put the page inside a scrolled pane so zooming can be done
        DtvScrollPane scrollPane = new DtvScrollPane();
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        scrollPane.getVerticalScrollBar().setUnitIncrement(5);
        scrollPane.setFocusable(false);
        scrollPane.getHorizontalScrollBar().setFocusable(false);
        scrollPane.getVerticalScrollBar().setFocusable(false);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setViewportView(pnlInScroll);

        // These casts rely on DtvScrollPane creating DtvScrollBar instances, and would throw a
        // ClassCastException otherwise.
        horizontalScrollBar_ = (DtvScrollBar) scrollPane.getHorizontalScrollBar();
        verticalScrollBar_ = (DtvScrollBar) scrollPane.getVerticalScrollBar();

        pnlMain_ = CF.createTransparentPanel();
        pnlMain_.setFocusable(false);
        pnlMain_.setLayout(new BorderLayout());
        pnlMain_.add(scrollPane, BorderLayout.CENTER);

        add(pnlMain_, BorderLayout.CENTER);

        // Status label is of format : "Page nn of mm" -- mm is total # of
        // pages; nn is current page
        lblStatus_ = CF.createPrettyLabel();
        lblStatus_.setFocusable(false);
        lblStatus_.setForeground(LABEL_COLOR);
        lblStatus_.setFont(UIRM.getFont(FONT_NAME_PAGE_NBR));
        PosTransparentPanel statusPanel = CF.createTransparentPanel();
        statusPanel.setFocusable(false);
        statusPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        statusPanel.add(lblStatus_);
        add(statusPanel, BorderLayout.SOUTH);

        // Error or info display panel
        errorMessage_ = new DtvTranslucentInstructionPane(66, DtvLabel.BANNER_LABEL_NO_BG_ID);
        errorMessage_.showProgress(false);

        // zoom_ already starts at 1, so this call does not refresh. pdfDoc_ must be assigned
        // before gotoFirstPage, or the no-pages message would be shown.
        setZoomRatio(1);
        pdfDoc_ = argPrint;
        setOpaque(true);
        gotoFirstPage();
    }

    /**
     * Change the scroll to go to a lower value
     */
    void decrease(DtvScrollBar argScrollBar, boolean argFast) {
        int currentValue = argScrollBar.getValue();
        int min = argScrollBar.getMinimum();
        int slide = argScrollBar.getBlockIncrement();
        if (argFast) {
            // Fast scrolling moves three block increments at once.
            slide *= FAST_SCROLL_MULTIPLIER;
        }
        int newValue = currentValue - slide;
        // Clamp so scrolling past the start stops at the minimum.
        if (newValue < min) {
            newValue = min;
        }
        argScrollBar.setValue(newValue);
    }

    /**
     * Move to first page of document
     */
    void gotoFirstPage() {
        setPageIndex(0);
        refreshPage();
    }

    /**
     * Move to last page of document
     */
    void gotoLastPage() {
        // An empty document gives -1 here, which setPageIndex rejects with feedback.
        setPageIndex(pdfDoc_ == null ? 0 : pdfDoc_.getNumberOfPages() - 1);
        refreshPage();
    }

    /**
     * Move to the next page in the document
     */
    void gotoNextPage() {
        // The range check is done in setPageIndex. An out-of-range request leaves pageIndex_
        // unchanged, so refreshPage redraws the same page.
        setPageIndex(pageIndex_ + 1);
        refreshPage();
    }

    /**
     * Move to previous page in the document
     */
    void gotoPreviousPage() {
        setPageIndex(pageIndex_ - 1);
        refreshPage();
    }

    /**
     * Determine if the ctrl key was pressed when this event occurred.
     * @param argKevt Key event to check
     * @return Whether the ctrl key was pressed when this event occurred.
     */
    boolean isCtrlDown(KeyEvent argKevt) {
        // Extended modifiers are used, so the result also holds when other modifiers are down.
        return (argKevt.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) == KeyEvent.CTRL_DOWN_MASK;
    }

    /**
     * Set the scroll bar to the bottom
     */
    void scrollBottom() {
        int value = verticalScrollBar_.getValue();
        int max = verticalScrollBar_.getMaximum();
        // Nothing to do when the bar is already at the bottom.
        if (value == max) {
            return;
        }
        verticalScrollBar_.setValue(max);
    }

    /**
     * Scroll down the document
     * @param argFast Whether to scroll fast
     */
    void scrollDown(boolean argFast) {
        increase(verticalScrollBar_, argFast);
    }

    /**
     * Move the document to the left
     * @param argFast Whether to scroll fast
     */
    void scrollLeft(boolean argFast) {
        decrease(horizontalScrollBar_, argFast);
    }

    /**
     * Move the document to the right
     * @param argFast Whether to scroll fast
     */
    void scrollRight(boolean argFast) {
        increase(horizontalScrollBar_, argFast);
    }

    /**
     * Move to the top of the document
     */
    void scrollTop() {
        int value = verticalScrollBar_.getValue();
        int min = verticalScrollBar_.getMinimum();
        // Nothing to do when the bar is already at the top.
        if (value == min) {
            return;
        }
        verticalScrollBar_.setValue(min);
    }

    /**
     * Move the document up
     * @param argFast Whether to scroll fast
     */
    void scrollUp(boolean argFast) {
        decrease(verticalScrollBar_, argFast);
    }

    /**
     * Make the image larger
     * @param argMax Whether it should be zoomed in all the way
     */
    void zoomIn(boolean argMax) {
        if (argMax) {
            setZoomRatio(MAX_ZOOM);
        } else {
            // The cast truncates, but every ZOOMS value divided by 100f is exact in binary. So
            // 1.25f * 100 gives 125, and a zoom set from ZOOMS is always found again.
            int newZoomInt = (int) (zoom_ * 100);
            int index = Arrays.binarySearch(ZOOMS, newZoomInt);
            if (index < 0) {
                // binarySearch returns (-(insertion point) - 1) when the zoom is not one of the
                // steps, so -index - 1 is the first step above it. For example, 60 gives -2, and
                // the zoom moves to ZOOMS[1] = 75.
                setZoomRatio(ZOOMS[-index - 1] / 100f);
            } else if (index < ZOOMS.length - 1) {
                setZoomRatio(ZOOMS[index + 1] / 100f);
            } else {
                provideErrorFeedback();
            }
        }
    }

    /**
     * Make the image smaller
     * @param argMin Whether it should be zoomed out all the way
     */
    void zoomOut(boolean argMin) {
        if (argMin) {
            setZoomRatio(MIN_ZOOM);
        } else {
            // The same truncation as in zoomIn applies here, so zooms set from ZOOMS round-trip
            // exactly.
            int newZoomInt = (int) (zoom_ * 100);
            int index = Arrays.binarySearch(ZOOMS, newZoomInt);
            // An index of 0 means the zoom is already at 50. An index of -1 means it is below 50.
            // Both fall through to error feedback. A value below -1 means the zoom is not a step,
            // and -index - 2 is the largest step below it. For example, 110 gives -4, and the zoom
            // moves to ZOOMS[2] = 100.
            if (index > 0) {
                setZoomRatio(ZOOMS[index - 1] / 100f);
            } else if (index < -1) {
                setZoomRatio(ZOOMS[-index - 2] / 100f);
            } else {
                provideErrorFeedback();
            }
        }
    }

    /**
     * Change the scroll to go to a higher value
     * @param argScrollBar Scroll to change
     * @param argFast Whether to scroll fast
     */
    private void increase(DtvScrollBar argScrollBar, boolean argFast) {
        int currentValue = argScrollBar.getValue();
        int max = argScrollBar.getMaximum();
        int slide = argScrollBar.getBlockIncrement();
        if (argFast) {
            slide *= FAST_SCROLL_MULTIPLIER;
        }
        int newValue = currentValue + slide;
        // Clamp so scrolling past the end stops at the maximum.
        if (newValue > max) {
            newValue = max;
        }
        argScrollBar.setValue(newValue);
    }

    /**
     * Tells the user the requested operation cannot take place
     */
    private void provideErrorFeedback() {
        // The Swing default look and feel beeps here.
        UIManager.getLookAndFeel().provideErrorFeedback(this);
    }

    /**
     * Update the data on the page
     */
    private void refreshPage() {
        // A null document and a document with zero pages are both shown as the no-pages message. A
        // custom message, when set, wins over the default.
        if (pdfDoc_ == null || pdfDoc_.getNumberOfPages() == 0) {
            // There are no pages to display. Let the user know.
            pnlPage_.setVisible(false);
            errorMessage_.setInstruction(customNoPages_ != null ? customNoPages_ : DEFAULT_NO_PAGES);
            pnlMain_.removeAll();
            pnlMain_.add(errorMessage_, BorderLayout.CENTER);
        } else {
            pnlPage_.setVisible(true);

            // Generate an image for the PDF page
            Image image = null;
            ImageIcon imageIcon = null;
            PDPage page = pdfDoc_.getPage(pageIndex_);
            // resize the image panel
            Dimension dim = new Dimension((int) (page.getMediaBox().getWidth() * zoom_ * scale_) + 8, (int) (page
                            .getMediaBox().getHeight() * zoom_ * scale_) + 8);
            pnlPage_.setMaximumSize(dim);
            pnlPage_.setMinimumSize(dim);
            pnlPage_.setPreferredSize(dim);

            try {
                PDFRenderer renderer = new PDFRenderer(pdfDoc_);
                // PDFBox renders one point per pixel at scale 1, so this image matches the panel
                // size computed above.
                image = renderer.renderImage(pageIndex_, zoom_ * scale_);
                imageIcon = new ImageIcon(image);
                // The error pane replaced the scroll pane after an empty document or an earlier
                // render failure. A successful render swaps the scroll pane back in. It is found
                // as the ancestor of pnlInScroll because it is not kept in a field.
                if (errorMessage_.getParent() == pnlMain_) {
                    // a page failed before: show the pages again
                    pnlMain_.removeAll();
                    pnlMain_.add(SwingUtilities.getAncestorOfClass(DtvScrollPane.class, pnlInScroll),
                        BorderLayout.CENTER);
                    pnlMain_.revalidate();
                    pnlMain_.repaint();
                }
            } catch (Exception ex) {
                // imageIcon stays null here, so the page label is cleared below instead of keeping
                // the previous page.
                logger_.error("CAUGHT EXCEPTION", ex);
                errorMessage_.setInstruction(VIEW_ERROR);
                pnlMain_.removeAll();
                pnlMain_.add(errorMessage_, BorderLayout.CENTER);
            }
            lblPage_.setIcon(imageIcon);
        }
    }

    /**
     * Set the page to display and update the page status label.
     * @param argPageNbr Which page to display, 0-indexed.
     */
    private void setPageIndex(int argPageNbr) {
        // A rejected index leaves pageIndex_ and the status label unchanged. With no pages, the
        // status label is never set.
        if (argPageNbr < 0) {
            provideErrorFeedback();
            return;
        }
        if (pdfDoc_ != null && pdfDoc_.getNumberOfPages() > 0) {
            // A Document Exists-- Display the page
            int count = pdfDoc_.getNumberOfPages();
            int lastPageIndex = count - 1;
            if (argPageNbr > lastPageIndex) {
                provideErrorFeedback();
                return;
            }
            pageIndex_ = argPageNbr;

            // Label displays the document page formatted like "Page 1 of 2"
            IFormattable currentPage = FF.getLiteral("" + (pageIndex_ + 1));
            IFormattable pageCount = FF.getLiteral("" + count);
            IFormattable pageXofY = FF.getTranslatable("_reportViewPageXofY", currentPage, pageCount);
            lblStatus_.setText(pageXofY.toString(OutputContextType.VIEW));
        }

    }

    /**
     * Set the zoom ratio
     * @param argZoom Magnification ratio
     */
    private void setZoomRatio(float argZoom) {
        // Zero or negative ratios are ignored. An unchanged ratio skips the costly re-render.
        if (argZoom > 0f && zoom_ != argZoom) {
            zoom_ = argZoom;
            refreshPage();
        }
    }
}
