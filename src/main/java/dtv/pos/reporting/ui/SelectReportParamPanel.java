/*
 * Swing form component that turns an IReportParams value read from the edit model under fieldKey_
 * into one input control per report parameter, and writes each user edit back into the matching
 * parameter object. setModel registers updateValueHandler_ so that a change to that model field
 * triggers updateComponentValue, which rebuilds the base panel's rows on the UI thread through
 * setComponentValue. Controls are cached by row index so a rebuild reuses them, and each control's
 * listener carries its index to write into getReportParams()[index] of the current model value.
 * init must run before setModel, because fieldKey_ decides whether the handler is registered at
 * all; setConfig instead shows three placeholder rows under a glass panel that carries the config.
 */
package dtv.pos.reporting.ui;

import dtv.i18n.IFormattable;
import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.reporting.fill.ReportParam;
import dtv.pos.framework.reporting.type.ReportParamComponentType;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.framework.ui.component.XstList;
import dtv.pos.framework.ui.component.XstViewComponentFactory;
import dtv.pos.framework.ui.config.ResolvedFieldConfig;
import dtv.pos.framework.ui.listview.config.IViewElementFactory;
import dtv.pos.iframework.form.IEditModel;
import dtv.pos.iframework.form.IEditModelFieldMetadata;
import dtv.pos.iframework.form.IFieldValueChangeHandler;
import dtv.pos.iframework.form.component.IFormComponent;
import dtv.pos.iframework.form.config.IFormComponentConfig;
import dtv.pos.iframework.reporting.IListReportParam;
import dtv.pos.iframework.reporting.IReportParam;
import dtv.pos.iframework.reporting.IReportParams;
import dtv.pos.iframework.reporting.ITextReportParam;
import dtv.pos.iframework.type.IDtvDate;
import dtv.pos.iframework.type.IDtvDateRange;
import dtv.pos.iframework.ui.SelectionMode;
import dtv.pos.iframework.ui.model.IFormModel;
import dtv.pos.ui.component.PosComponentFactory;
import dtv.pos.ui.component.PosLabel;
import dtv.pos.ui.component.PosPanel;
import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.component.PosTransparentPanel;
import dtv.pos.ui.text.TextFieldFormatterFactory;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;
import dtv.pos.ui.text.formatter.IDtvTextFormatter;
import dtv.ui.UIResourceManager;
import dtv.ui.UIServices;
import dtv.ui.layout.TableLayout;
import dtv.ui.layout.TableLayoutConstraints;
import dtv.ui.model.DefaultCombinedListModel;
import dtv.ui.swing.DtvComboBox;
import dtv.ui.swing.DtvScrollPane;
import dtv.util.CompositeObject;
import dtv.util.StringUtils;
import dtv.util.temp.InjectionHammer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.OverlayLayout;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Property change listeners update the model as input is entered.
 */
public class SelectReportParamPanel<T extends IFormModel> implements IFormComponent<T> {

	private static final Logger logger_ = LogManager.getLogger(SelectReportParamPanel.class);

	/**
	 * Shared formatter factory that getFormatters asks for a new formatter whenever a type and
	 * modifier pair is not yet cached.
	 */
	private static final TextFieldFormatterFactory TFFF =
			TextFieldFormatterFactory.getInstance();
	private static final Dimension prefRptFieldDim =
			UIResourceManager.getInstance().getDimension("_sizePreferredReportField");

	/**
	 * Placeholder parameters with three plain text rows, shown by setConfig so the panel has
	 * visible rows before any real model is bound.
	 */
	private static final IReportParams DESIGN_MODE_VALUE = new IReportParams() {
		@Override
		public IReportParam[] getReportParams() {
			return new IReportParam[] { ReportParam.make("field1", String.class, "Field1"),
					ReportParam.make("field2", String.class, "Field2"),
					ReportParam.make("field3", String.class, "Field3") };
		}
	};

	/**
	 * Static cache shared by every instance, keyed by the pair (input type, modifiers); each
	 * distinct pair builds its formatter once, and every text field with that pair then uses the
	 * same formatter object.
	 */
	private static Map<CompositeObject, TextFieldFormatters> formatterMap_ = new HashMap<>();

	/**
	 * The injected fields are filled by the forced injection in the constructor: setModel reads
	 * the locale manager, the DATE text branch reads the date provider, and getListBox installs
	 * the element factory as cell renderer.
	 */
	@Inject
	private LocaleManager _localeManager;
	@Inject
	private TransDateProvider _transDateProvider;
	@Inject
	private IViewElementFactory _viewElementFactory;

	/**
	 * Edit-model field that holds the IReportParams; when it is null or empty, setModel registers
	 * no handler and getModelValue returns null.
	 */
	protected String fieldKey_;
	protected IFormattable textKey_;

	protected PosPanel basePanel_;
	/**
	 * Created only by setConfig; getConfig reads the config from its client property, so setConfig
	 * must have run before getConfig is called.
	 */
	protected PosTransparentPanel glassPanel_;

	private T formModel_; // owning model

	// This is either the base panel ... OR ... the base panel with
	// scroll bars that will only appear if these are ever needed/specified.
	private JComponent displayComponent_;
	/**
	 * Weak reference to the control in row 0, refreshed by each get* accessor whenever index 0 is
	 * requested; getFocusComponent falls back to the display component once it is cleared.
	 */
	private WeakReference<JComponent> focusComponent_;

	protected Font font_;
	protected Color fgColor_, bgColor_;

	/**
	 * Registered with the edit model under fieldKey_; any change to that field rebuilds every row
	 * from the model's current value.
	 */
	private final IFieldValueChangeHandler updateValueHandler_ = new IFieldValueChangeHandler() {
		@Override
		public void fieldChanged(IEditModelFieldMetadata<?> argFieldMetaData, Object argNewValue) {
			updateComponentValue();
		}
	};

	// These are used to keep existing components that we pass back and forth

	private final Map<Integer, PosLabel> tagLabels_ = new WeakHashMap<>();
	/**
	 * Per-type control caches keyed by row index, so the control for row i and its index-bound
	 * listener survive a rebuild and keep writing to parameter i.
	 */
	private final Map<Integer, PosTextField> textFields_ = new WeakHashMap<>();

	private final Map<Integer, DtvComboBox> comboBoxes_ = new WeakHashMap<>();
	private final Map<Integer, XstList> listBoxes_ = new WeakHashMap<>();
	private final Map<Integer, DateSelector> dateSelectors_ = new WeakHashMap<>();
	private final Map<Integer, DateRangeSelector> dateRangeSelectors_ = new WeakHashMap<>();

	/**
	 * Last VIEW locale seen by setModel; a change drops the cached date selectors so the next
	 * rebuild creates new ones.
	 */
	private Locale _locale;

	/**
	 * Constructor
	 */
	public SelectReportParamPanel() {
		// Injection has to run first, because setModel and setComponentValue read the injected
		// fields.
		InjectionHammer.forceAtInjectProcessing(this);
		this.basePanel_ = PosComponentFactory.getInstance().createTransparentPanel();

		// base display component is just the base panel ...
		this.displayComponent_ = basePanel_;

		// The layout is set before the panel is wrapped, and the scroll pane then becomes the
		// display component that init resizes.
		basePanel_.setLayout(makeTableLayout());

		// Create a scrollpane good for handling several input fields ...
		DtvScrollPane scrollPane = new DtvScrollPane(basePanel_);

		// change base display component ....
		this.displayComponent_ = scrollPane;

	}

	@Override
	public IFormComponentConfig getConfig() {
		return (IFormComponentConfig) glassPanel_.getClientProperty(IFormComponent.CONFIG_PROPERTY_KEY);
	}

	@Override
	public JComponent getContainer() {
		return getDisplayComponent();
	}

	@Override
	public JComponent getDisplayComponent() {
		return displayComponent_;
	}

	/**
	 * Returns the row-0 control while its weak reference still holds a component, otherwise the
	 * scroll pane or overlay panel.
	 */
	@Override
	public JComponent getFocusComponent() {
		if (focusComponent_ != null) {
			Object focused = focusComponent_.get();
			if (focused instanceof JComponent) {
				return (JComponent) focused;
			}
		}
		return displayComponent_;
	}

	/**
	 * Applies the config's resource key, text key, colours and the small label font; font_ and the
	 * colours are only stored here and used by the make* methods for controls created later.
	 */
	@Override
	public void init(IFormComponentConfig argCfg) {
		fieldKey_ = argCfg.getResource();
		textKey_ = argCfg.getTextKey();
		font_ = UIResourceManager.getInstance().getFont("_fontLabelSmall");
		fgColor_ = argCfg.getForegroundColor();
		bgColor_ = argCfg.getBackgroundColor();

		// Determine if we have any size hints. If so,
		// allow for that.

		Integer width = argCfg.getWidthObject();
		Integer height = argCfg.getHeightObject();

		// The display component is the scroll pane from the constructor, unless setConfig has
		// already replaced it with the overlay panel.
		Dimension minSize = this.getDisplayComponent().getMinimumSize();
		Dimension prefSize = this.getDisplayComponent().getPreferredSize();
		Dimension size = this.getDisplayComponent().getSize();

		boolean modified = false;

		// A width or height hint overrides that dimension in the minimum, preferred and current
		// sizes alike; for example width 300 with no height sets all three widths to 300 and
		// leaves their heights unchanged.
		if (width != null) {
			size.setSize(width, size.height);
			prefSize.setSize(width, prefSize.height);
			minSize.setSize(width, minSize.height);
			modified = true;
		}

		if (height != null) {
			size.setSize(size.width, height);
			prefSize.setSize(prefSize.width, height);
			minSize.setSize(minSize.width, height);
			modified = true;
		}

		// Sizes are written back only when at least one hint was given, so without hints the
		// component keeps its own sizing.
		if (modified) {
			this.getDisplayComponent().setMinimumSize(minSize);
			this.getDisplayComponent().setPreferredSize(prefSize);
			this.getDisplayComponent().setSize(size);
		}

	}

	@Override
	public void init(ResolvedFieldConfig argFieldDef) {
		fieldKey_ = argFieldDef.getResource();
		textKey_ = argFieldDef.getText();
		JComponent fontComponent = this.getDisplayComponent();
		font_ = argFieldDef.getFont();
		if (font_ != null) {
			fontComponent.setFont(font_);
		}

		if (argFieldDef.getForegroundColor() != null) {
			this.getDisplayComponent().setForeground(argFieldDef.getForegroundColor());
		}
	}

	/**
	 * The placeholder rebuild is only queued through UIServices.invoke, so it may run after the
	 * overlay below is in place; the overlay replaces the scroll pane as the display component.
	 */
	@Override
	public void setConfig(IFormComponentConfig newValue) {
		updateComponentValue(DESIGN_MODE_VALUE);
		// Overlay a glass panel carrying the config object on top of the base panel.
		displayComponent_ = PosComponentFactory.getInstance().createPlainPanel();

		glassPanel_ = PosComponentFactory.getInstance().createTransparentPanel();

		// OverlayLayout stacks the children in one area; the glass panel is added first, which
		// puts it at the top of the z-order above the base panel.
		displayComponent_.setLayout(new OverlayLayout(displayComponent_));
		displayComponent_.add(glassPanel_);
		displayComponent_.add(basePanel_);
		// getConfig reads this client property back, and setActiveFormComponent then links the
		// config to this component.
		glassPanel_.putClientProperty(CONFIG_PROPERTY_KEY, newValue);

		newValue.setActiveFormComponent(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setModel(T argModel) {
		// Deregisters from the old edit model first, so a later change in that model no longer
		// rebuilds this panel.
		if (formModel_ != null) {
			IEditModel oldEditModel = formModel_.getEditModel();
			if (oldEditModel != null && !StringUtils.isEmpty(fieldKey_)) {
				oldEditModel.deregisterFieldHandler(fieldKey_, updateValueHandler_);
			}
		}

		formModel_ = argModel;
		// On the first call _locale is null, so equals is false and the caches are cleared; after
		// that they are cleared only when the VIEW locale changes.
		if (!_localeManager.getLocale(OutputContextType.VIEW).equals(_locale)) {
			_locale = _localeManager.getLocale(OutputContextType.VIEW);
			dateSelectors_.clear();
			dateRangeSelectors_.clear();
		}

		if (argModel != null) {
			IEditModel newEditModel = argModel.getEditModel();
			// With a model and a key, it registers and then refreshes right away, so the rows show
			// the new model's value without waiting for a change event.
			if (newEditModel != null && !StringUtils.isEmpty(fieldKey_)) {
				newEditModel.registerFieldHandler(fieldKey_, updateValueHandler_);
				updateComponentValue();
			}
		}
	}

	protected IEditModel getEditModel() {
		return formModel_ != null ? formModel_.getEditModel() : null;
	}

	protected IFormModel getFormModel() {
		return formModel_;
	}

	/**
	 * Returns null when there is no edit model or no key, or when reading fails; an exception,
	 * including a value that is not an IReportParams, is logged rather than thrown.
	 */
	protected IReportParams getModelValue() {
		if (getEditModel() != null && !StringUtils.isEmpty(fieldKey_)) {
			try {
				return (IReportParams) getEditModel().getValue(fieldKey_);
			}
			catch (Exception ex) {
				logger_.error("Exception reading data from edit model ", ex);
			}
		}
		return null;
	}

	/**
	 * Each make* method builds one control and binds a listener to argIndex; the get* accessors
	 * call them only on a cache miss, so each row index gets one listener.
	 */
	protected DtvComboBox makeComboBox(Integer argIndex) {
		DtvComboBox comboBox = new DtvComboBox();
		if (font_ != null) {
			comboBox.setFont(font_);
		}
		comboBox.addItemListener(new ComboBoxListener(argIndex));
		return comboBox;
	}

	protected DateRangeSelector makeDateRangeSelector(Integer argIndex) {
		DateRangeSelector drsel = new DateRangeSelector();
		if (font_ != null) {
			drsel.setFont(font_);
		}
		drsel.addChangeListener(new DateRangeListener(argIndex));
		return drsel;
	}

	protected DateSelector makeDateSelector(Integer argIndex) {
		DateSelector dsel = new DateSelector();
		if (font_ != null) {
			dsel.setFont(font_);
		}
		dsel.addChangeListener(new DateListener(argIndex));
		return dsel;
	}

	protected PosLabel makeLabel() {
		PosLabel label = PosComponentFactory.getInstance().createPrettyLabel();
		if (font_ != null) {
			label.setFont(font_);
		}
		if (fgColor_ != null) {
			label.setForeground(fgColor_);
		}
		if (bgColor_ != null) {
			label.setBackground(bgColor_);
		}
		return label;
	}

	protected XstList makeListBox(Integer argIndex) {
		XstList listBox = new XstList();
		if (font_ != null) {
			listBox.getListComponent().setFont(font_);
		}

		listBox.getListComponent().addListSelectionListener(new ListBoxListener(argIndex));
		return listBox;
	}

	/**
	 * One column that fills the width plus a fixed column one unit wide; setComponentValue sets
	 * the rows.
	 */
	protected TableLayout makeTableLayout() {
		TableLayout layout = new TableLayout();
		layout.setGaps(0, 1, 0, 1);
		layout.setColumn(new double[] { TableLayout.FILL, 1 });
		return layout;
	}

	/**
	 * The listener reacts only to the "value" property, so it runs when the field's committed
	 * value changes, not on each keystroke.
	 */
	protected PosTextField makeTextField(Integer argIndex) {
		PosTextField textField = XstViewComponentFactory.getInstance().createTextField().getTextFieldComponent();
		if (font_ != null) {
			textField.setFont(font_);
		}
		textField.addPropertyChangeListener("value", new TextFieldPropListener(argIndex));
		return textField;
	}

	/**
	 * Rebuilds the panel from scratch: it removes all children and installs a new layout, then
	 * adds one row per parameter in array order, so row i always pairs with parameter i.
	 */
	protected void setComponentValue(IReportParams argValue) {
		// Primary Panel layout is a table layout.

		// Iterate the fields and add a component for each one to the panel.

		basePanel_.removeAll();

		TableLayout baseLayout = makeTableLayout();
		basePanel_.setLayout(baseLayout);

		// A null value leaves the panel empty with a fresh layout, which is what happens when no
		// model or key is present.
		if (argValue == null) {
			return;
		}

		IReportParam[] inputFields = argValue.getReportParams();
		double[] rows = new double[inputFields.length + 1];

		// The trailing FILL row takes up the extra height; for example two parameters give rows
		// {PREFERRED, PREFERRED, FILL}.
		rows[rows.length - 1] = TableLayout.FILL; // "extra" row

		for (int i = 0; i < inputFields.length; i++) {

			// Stays null for the date rows and for unknown types, so only text, combo and list
			// rows get the COMPONENT_LABEL property; date selectors get their label through
			// setLabel.
			Component component = null;
			Integer index = i;
			IReportParam reportParam = inputFields[i];

			TableLayoutConstraints tlc = new TableLayoutConstraints();
			tlc.col2 = 0;
			tlc.col1 = 0;
			tlc.row2 = i;
			tlc.row1 = i;
			tlc.hAlign = TableLayoutConstraints.FULL;
			tlc.vAlign = TableLayoutConstraints.FULL;

			rows[i] = TableLayout.PREFERRED;

			if (reportParam instanceof ITextReportParam) {
				ITextReportParam tp = (ITextReportParam) reportParam;
				PosTextField textField = getTextField(index);
				// The field is reused from the cache, so it is cleared before it takes on this
				// parameter's formatter and value.
				textField.clear();

				// Formatter choice: a declared input type uses the cached formatter for that type
				// and modifiers; otherwise TIME_INT uses the TIME_MEDIUM formatter, and any other
				// case uses the defaults.
				TextFieldInputType it = tp.getInputType();
				if (it != null) {
					textField.setFormatters(getFormatters(it, tp.getFieldModifiers()));

					if (it == TextFieldInputType.DATE) {
						// A DATE field starts on the business date from the date provider;
						// setValue fires the value listener, which writes it into the model's
						// parameter at this index when the model holds one.
						textField.setValue(_transDateProvider.getDate());
					}
				}
				else if ((ReportParamComponentType.TIME_INT == reportParam.getComponentType())) {
					textField.setFormatters(getTimeIntFormatters());
				}
				else {
					textField.setFormatters(TextFieldFormatters.DEFAULT);
				}

				// A non-null initial value is applied last, so it replaces the DATE default.
				Object initialValue = tp.getInitialValue();
				if (initialValue != null) {
					textField.setValue(initialValue);
				}

				component = textField;

				basePanel_.add(textField, tlc);
			}
			else if ((reportParam instanceof IListReportParam) &&
					(ReportParamComponentType.COMBO == reportParam.getComponentType())) {
				IListReportParam lp = (IListReportParam) reportParam;
				// The combo shows the default or the first item, and that item is written into the
				// parameter so it holds the shown choice even if the user never touches the combo.
				DtvComboBox comboBox = getComboBox(index, lp.getPossibleValues(), lp.getDefaultSelection());
				lp.setValue(comboBox.getSelectedItem());
				component = comboBox;
				basePanel_.add(comboBox, tlc);
			}
			else if (reportParam instanceof IListReportParam
					&& (ReportParamComponentType.MULTI_SELECT_LIST == reportParam
					.getComponentType()
					|| ReportParamComponentType.SINGLE_SELECT_LIST == reportParam.getComponentType())) {
				IListReportParam lp = (IListReportParam) reportParam;
				XstList listBox = this.getListBox(index, lp.getPossibleValues(), lp.getListSelectionMode());
				// The default selection is applied after getListBox has preselected the first item
				// for single selection; the parameter then gets the first selected element, or
				// null when nothing is selected.
				listBox.setSelection(lp.getDefaultSelection(), true);
				List<?> selected = listBox.getModel().getSelectedElements();
				lp.setValue(selected.isEmpty() ? null : selected.get(0));
				component = listBox.getDisplayComponent();
				basePanel_.add(listBox.getDisplayComponent(), tlc);
			}
			else if (ReportParamComponentType.DATE_RANGE == reportParam.getComponentType()) {
				DateRangeSelector drsel = this.getDateRangeSelector(index);
				drsel.setLabel(reportParam.getLabel());
				Object value = reportParam.getValue();
				// Any value that is not an IDtvDateRange, null included, logs a warning and clears
				// the selector.
				if (value instanceof IDtvDateRange) {
					drsel.setDateRange((IDtvDateRange) value);
				}
				else {
					logger_.warn("value is not an instanceof " + IDtvDateRange.class.getName() + ":" + value);
					drsel.clear();
				}
				basePanel_.add(drsel, tlc);
			}
			else if (ReportParamComponentType.DATE == reportParam.getComponentType()) {
				DateSelector dsel = this.getDateSelector(index);
				dsel.setLabel(reportParam.getLabel());
				Object value = reportParam.getValue();
				if (value instanceof IDtvDate) {
					dsel.setDate((IDtvDate) value);
				}
				else {
					// A null date clears the selector without a warning; only a non-null value of
					// another type is logged.
					if (value != null) {
						logger_.warn("value is not an instanceof " + IDtvDate.class.getName() + ":" + value);
					}
					dsel.clear();
				}
				basePanel_.add(dsel, tlc);
			}
			else {
				// An unknown type adds no control, but its row still gets PREFERRED height and
				// stays empty.
				logger_.warn("unexpected component type " + reportParam.getComponentType());
			}

			if (component != null) {
				// Stores the label text for the VIEW context on the control as COMPONENT_LABEL.
				String labelText = reportParam.getLabel().toString(OutputContextType.VIEW);
				((JComponent) component).putClientProperty("COMPONENT_LABEL", labelText);
			}

			// The same rows array is passed on each pass, so the last pass sets every row; with
			// zero parameters the loop never runs and setRow is not called.
			baseLayout.setRow(rows);
		}
		// Revalidation is needed after removeAll and add so the panel lays out its new children.
		basePanel_.revalidate();
	}

	/**
	 * Posts the rebuild through UIServices.invoke and reads the model inside the runnable, so the
	 * rebuild uses the value held when it runs, not when it was queued.
	 */
	protected final void updateComponentValue() {
		UIServices.invoke(new Runnable() {
			@Override
			public void run() {
				setComponentValue(getModelValue());
			}
		});
	}

	/**
	 * Rebuilds from a given value instead of the model; setConfig uses it for the placeholder
	 * rows.
	 */
	protected final void updateComponentValue(final IReportParams argValue) {
		UIServices.invoke(new Runnable() {
			@Override
			public void run() {
				setComponentValue(argValue);
			}
		});
	}

	/**
	 * Writes the newly selected item into parameter index_ of the model's current value; the model
	 * must hold params with at least index_ + 1 entries, because there is no null or length guard
	 * here.
	 */
	protected class ComboBoxListener implements ItemListener {
		final Integer index_;

		public ComboBoxListener(Integer argIndex) {
			index_ = argIndex;
		}

		@Override
		public void itemStateChanged(ItemEvent evt) {
			// Each selection change also fires a DESELECTED event for the old item, and skipping
			// it avoids a second write.
			if (evt.getStateChange() != ItemEvent.DESELECTED) { // ignore de-selections
				IReportParams params = getModelValue();
				IReportParam field = params.getReportParams()[index_];
				Object value = getComboBox(index_).getSelectedItem();
				field.setValue(value);
			}
		}
	}

	/**
	 * Commits the selector's text and writes its date into parameter index_; a missing model value
	 * or a short array is skipped, and exceptions are logged.
	 */
	protected class DateListener
	implements DateSelector.IChangeListener {
		final Integer index_;

		public DateListener(Integer argIndex) {
			index_ = argIndex;
		}

		@Override
		public void valueChanged(DateSelector.ChangeEvent e) {
			try {
				IReportParams params = getModelValue();
				if (params != null) {
					IReportParam fields[] = params.getReportParams();
					if (fields != null && fields.length > index_) {
						DateSelector drsel = getDateSelector(index_);
						drsel.commitEdit();
						IDtvDate value = drsel.getDate();
						fields[index_].setValue(value);
					}
				}
			}
			catch (Exception ex) {
				logger_.error("CAUGHT EXCEPTION", ex);
			}
		}
	}

	/**
	 * Works like DateListener but for a date range, writing an IDtvDateRange into parameter
	 * index_.
	 */
	protected class DateRangeListener
	implements DateRangeSelector.IChangeListener {
		final Integer index_;

		public DateRangeListener(Integer argIndex) {
			index_ = argIndex;
		}

		@Override
		public void valueChanged(DateRangeSelector.ChangeEvent e) {
			try {
				IReportParams params = getModelValue();
				if (params != null) {
					IReportParam fields[] = params.getReportParams();
					if (fields != null && fields.length > index_) {
						DateRangeSelector drsel = getDateRangeSelector(index_);
						drsel.commitEdit();
						IDtvDateRange value = drsel.getDateRange();
						fields[index_].setValue(value);
					}
				}
			}
			catch (Exception ex) {
				logger_.error("CAUGHT EXCEPTION", ex);
			}
		}
	}

	/**
	 * Writes every selected value as an Object[] into parameter index_, single selection included;
	 * like the combo listener, it needs a non-null model value that is long enough.
	 */
	protected class ListBoxListener
	implements ListSelectionListener {
		final Integer index_;

		public ListBoxListener(Integer argIndex) {
			index_ = argIndex;
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			IReportParams params = getModelValue();
			IReportParam field = params.getReportParams()[index_];
			Object value[] = getListBox(index_).getListComponent().getSelectedValuesList().toArray();
			field.setValue(value);
		}
	}

	/**
	 * commitEdit can fire another "value" change while one is being handled; recursFlag_ makes
	 * that nested call return at once, and finally resets it even when writing fails.
	 */
	protected class TextFieldPropListener implements PropertyChangeListener {
		final Integer index_;
		boolean recursFlag_ = false;

		public TextFieldPropListener(Integer argIndex) {
			index_ = argIndex;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (recursFlag_) {
				return;
			}

			try {
				recursFlag_ = true;
				IReportParams params = getModelValue();
				if (params != null) {
					IReportParam fields[] = params.getReportParams();
					if (fields != null && fields.length > index_) {
						PosTextField tf = getTextField(index_);
						tf.commitEdit();
						Object value = tf.getValue();
						fields[index_].setValue(value);
					}
				}
			}
			catch (Exception ex) {
				logger_.error("CAUGHT EXCEPTION", ex);
			}
			finally {
				recursFlag_ = false;
			}
		}
	}

	/**
	 * Creates and caches the combo on first use; a request for index 0 also makes it the focus
	 * target.
	 */
	DtvComboBox getComboBox(Integer argIndex) {
		DtvComboBox comboBox = comboBoxes_.get(argIndex);
		if (comboBox == null) {
			comboBox = this.makeComboBox(argIndex);
			comboBoxes_.put(argIndex, comboBox);
		}
		if (argIndex == 0) {
			focusComponent_ = new WeakReference<>(comboBox);
		}
		return comboBox;
	}

	DateRangeSelector getDateRangeSelector(Integer argIndex) {
		DateRangeSelector drsel = dateRangeSelectors_.get(argIndex);
		if (drsel == null) {
			drsel = this.makeDateRangeSelector(argIndex);
			dateRangeSelectors_.put(argIndex, drsel);
		}
		if (argIndex == 0) {
			focusComponent_ = new WeakReference<>(drsel.getFocusComponent());
		}
		return drsel;
	}

	DateSelector getDateSelector(Integer argIndex) {
		DateSelector dsel = dateSelectors_.get(argIndex);
		if (dsel == null) {
			dsel = this.makeDateSelector(argIndex);
			dateSelectors_.put(argIndex, dsel);
		}
		if (argIndex == 0) {
			focusComponent_ = new WeakReference<>(dsel.getFocusComponent());
		}
		return dsel;
	}

	/**
	 * The renderer is installed on each call, cached list or not.
	 */
	@SuppressWarnings("rawtypes")
	XstList getListBox(Integer argIndex) {
		XstList listBox = listBoxes_.get(argIndex);
		if (listBox == null) {
			listBox = this.makeListBox(argIndex);
			listBoxes_.put(argIndex, listBox);
		}
		listBox.getListComponent().setCellRenderer(_viewElementFactory);
		if (argIndex == 0) {
			focusComponent_ = new WeakReference<>(listBox.getFocusComponent());
		}
		return listBox;
	}

	PosTextField getTextField(Integer argIndex) {
		PosTextField textField = textFields_.get(argIndex);
		if (textField == null) {
			textField = makeTextField(argIndex);
			textFields_.put(argIndex, textField);
		}
		if (argIndex == 0) {
			focusComponent_ = new WeakReference<JComponent>(textField);
		}
		return textField;
	}

	/**
	 * Puts a new model on the cached combo at each rebuild: the default if non-null, otherwise the
	 * first element; for example values [A, B] with no default select A, and an empty list selects
	 * nothing.
	 */
	@SuppressWarnings("unchecked")
	private DtvComboBox getComboBox(Integer argIndex, List argPossibleValues, Object defaultValue) {
		DtvComboBox comboBox = getComboBox(argIndex);
		DefaultComboBoxModel model = new DefaultComboBoxModel(argPossibleValues.toArray());
		if (argPossibleValues.size() > 0) {
			if (defaultValue != null) {
				model.setSelectedItem(defaultValue);
			}
			else {
				model.setSelectedItem(model.getElementAt(0));
			}
		}
		comboBox.setModel(model);
		comboBox.setFocusable(true);
		return comboBox;
	}

	/**
	 * The cache key pairs type and modifiers; a miss builds the formatter from the type's name,
	 * applies the modifiers only when they are non-null and the formatter is an IDtvTextFormatter,
	 * and passes the same formatter for both arguments.
	 */
	private TextFieldFormatters getFormatters(TextFieldInputType argType, Properties argModifiers) {
		CompositeObject key = new CompositeObject(new Object[] { argType, argModifiers });
		TextFieldFormatters results = formatterMap_.get(key);
		if (results == null) {
			JFormattedTextField.AbstractFormatter formatter = TFFF.getFormatter(TextFieldInputType.forName(argType.toString()));
			if (formatter instanceof IDtvTextFormatter && argModifiers != null) {
				IDtvTextFormatter dtvFormatter = (IDtvTextFormatter) formatter;
				dtvFormatter.setParameters(argModifiers);
			}
			results = new TextFieldFormatters(formatter, formatter);
			formatterMap_.put(key, results);
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	private XstList getListBox(Integer argIndex, List argPossibleValues, SelectionMode argListSelectionMode) {
		XstList listBox = getListBox(argIndex);
		DefaultCombinedListModel model = new DefaultCombinedListModel();
		model.getModel().setElements(argPossibleValues);
		model.getSelectionModel().setSelectionMode(argListSelectionMode.getValue());
		listBox.getListComponent().setModel(model);
		if (argListSelectionMode == SelectionMode.SINGLE_SELECTION) {
			model.getSelectionModel().selectFirst();
		}
		return listBox;
	}

	private PosLabel getTagLabel(Integer argIndex) {
		PosLabel label = tagLabels_.get(argIndex);
		if (label == null) {
			label = this.makeLabel();
			tagLabels_.put(argIndex, label);
		}
		return label;
	}

	/**
	 * TIME_INT fields use the TIME_MEDIUM formatter with an empty, non-null Properties, so an
	 * IDtvTextFormatter still receives setParameters with no entries.
	 */
	private TextFieldFormatters getTimeIntFormatters() {
		return getFormatters(TextFieldInputType.TIME_MEDIUM, new Properties());
	}

}
