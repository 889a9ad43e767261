package dtv.ui.swing;

import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * An instruction or message over a translucent background, with a progress bar that can be shown.
 */
public class DtvTranslucentInstructionPane extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel label_ = new JLabel("", SwingConstants.CENTER);
    private final JProgressBar progress_ = new JProgressBar();
    private final Color background_;

    /**
     * @param argAlpha the opacity of the background, 0 to 255
     * @param argLabelId the id of the look of the instruction
     */
    public DtvTranslucentInstructionPane(int argAlpha, String argLabelId) {
        super(new BorderLayout());
        background_ = new Color(255, 255, 255, argAlpha);
        setOpaque(false);
        label_.setName(argLabelId);
        progress_.setIndeterminate(true);
        add(label_, BorderLayout.CENTER);
        add(progress_, BorderLayout.SOUTH);
    }

    /**
     * @param argShow true to show the progress bar
     */
    public void showProgress(boolean argShow) {
        progress_.setVisible(argShow);
    }

    /**
     * @param argInstruction the text to show
     */
    public void setInstruction(IFormattable argInstruction) {
        label_.setText(argInstruction.toString(OutputContextType.VIEW));
    }

    @Override
    protected void paintComponent(Graphics argGraphics) {
        argGraphics.setColor(background_);
        argGraphics.fillRect(0, 0, getWidth(), getHeight());
        super.paintComponent(argGraphics);
    }
}
