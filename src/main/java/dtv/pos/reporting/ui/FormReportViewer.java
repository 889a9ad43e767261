/*
 * Shows a PDF report inside a form: the constructor installs a border-layout panel as the form
 * component, and setComponentValue swaps a new DtvReportViewer into that panel whenever a
 * different PDDocument or null arrives. getComponentValue hands back the last accepted document,
 * and getFocusComponent hands back the current viewer. Values of any other type are logged and
 * ignored.
 */
package dtv.pos.reporting.ui;

import dtv.pos.framework.form.component.AbstractFormComponent;
import dtv.pos.iframework.ui.model.IFormModel;
import dtv.pos.ui.component.PosComponentFactory;
import dtv.pos.ui.component.PosPanel;
import dtv.util.ObjectUtils;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Form component for {@link dtv.pos.reporting.ui.DtvReportViewer}.
 */
@SuppressWarnings("serial")
public class FormReportViewer<T extends IFormModel> extends AbstractFormComponent<T> {
    private static final Logger logger_ = LogManager.getLogger(FormReportViewer.class);

    private PDDocument print_;
    private final PosPanel viewContainer_ = PosComponentFactory.getInstance().createPanel();
    private DtvReportViewer viewer_;

    /**
     * Creates a new FormReportViewer object.
     */
    public FormReportViewer() {
        viewContainer_.setLayout(new BorderLayout());
        setComponent(viewContainer_);
    }

    /**
     * {@inheritDoc}
     */
    public JComponent getFocusComponent() {
        // This is null until a value has been accepted.
        return viewer_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getComponentValue() {
        return print_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setComponentValue(Object argValue) {
        // Null is accepted as well, so clearing the value also builds a fresh viewer.
        if (argValue == null || argValue instanceof PDDocument) {
            try {
                // Passing an equivalent document again skips the rebuild and keeps the existing
                // viewer.
                if (!ObjectUtils.equivalent(print_, argValue)) {
                    // print_ is assigned before the viewer is built, so if the constructor throws,
                    // getComponentValue already returns the new document while the old viewer
                    // stays on screen.
                    print_ = (PDDocument) argValue;
                    viewer_ = new DtvReportViewer(print_);
                    // Clearing the panel first keeps exactly one viewer in the CENTER slot.
                    viewContainer_.removeAll();
                    viewContainer_.add(viewer_, BorderLayout.CENTER);
                    viewer_.setBackground(viewContainer_.getBackground());
                }
            } catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }
        } else {
            logger_.warn("invalid value: " + argValue.getClass().getName()
                            + " is not a "
                            + PDDocument.class);
        }
    }
}
