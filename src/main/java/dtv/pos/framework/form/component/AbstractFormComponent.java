package dtv.pos.framework.form.component;

import dtv.pos.framework.ui.config.ResolvedFieldConfig;
import dtv.pos.iframework.form.IEditModel;
import dtv.pos.iframework.form.IFieldValueChangeHandler;
import dtv.pos.iframework.form.component.IFormComponent;
import dtv.pos.iframework.form.config.IFormComponentConfig;
import dtv.pos.iframework.ui.model.IFormModel;

import java.io.Serializable;

import javax.swing.JComponent;

/**
 * Base of the form components that show one edit model field in one Swing component: the component shows the
 * field's value when the model is set or the field changes, and {@link #updateModelValue()} writes the component's
 * value back.
 *
 * @param <T> the type of the form model
 */
public abstract class AbstractFormComponent<T extends IFormModel> implements IFormComponent<T>, Serializable {

    private static final long serialVersionUID = 1L;

    private JComponent component_;
    private IFormComponentConfig config_;
    private String fieldKey_;
    private transient T formModel_;
    private boolean updating_ = false;

    private final IFieldValueChangeHandler changeHandler_ = (argField, argValue) -> {
        if (!updating_) {
            setComponentValue(argValue);
        }
    };

    /** {@inheritDoc} */
    @Override
    public IFormComponentConfig getConfig() {
        return config_;
    }

    /** {@inheritDoc} */
    @Override
    public void setConfig(IFormComponentConfig argConfig) {
        config_ = argConfig;
        init(argConfig);
        component_.putClientProperty(CONFIG_PROPERTY_KEY, argConfig);
        argConfig.setActiveFormComponent(this);
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getContainer() {
        return component_;
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getDisplayComponent() {
        return component_;
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getFocusComponent() {
        return component_;
    }

    /** {@inheritDoc} */
    @Override
    public void init(IFormComponentConfig argConfig) {
        fieldKey_ = argConfig.getResource();
    }

    /** {@inheritDoc} */
    @Override
    public void init(ResolvedFieldConfig argFieldDef) {
        fieldKey_ = argFieldDef.getResource();
        if (argFieldDef.getFont() != null) {
            component_.setFont(argFieldDef.getFont());
        }
        if (argFieldDef.getForegroundColor() != null) {
            component_.setForeground(argFieldDef.getForegroundColor());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setModel(T argModel) {
        IEditModel old = (formModel_ == null) ? null : formModel_.getEditModel();
        if (old != null) {
            old.deregisterFieldHandler(fieldKey_, changeHandler_);
        }
        formModel_ = argModel;
        IEditModel model = (argModel == null) ? null : argModel.getEditModel();
        if (model != null) {
            model.registerFieldHandler(fieldKey_, changeHandler_);
            setComponentValue(model.getValue(fieldKey_));
        }
    }

    /**
     * @param argComponent the Swing component that shows the field
     */
    protected void setComponent(JComponent argComponent) {
        component_ = argComponent;
    }

    /**
     * Writes the component's value to the field of the edit model.
     */
    protected void updateModelValue() {
        IEditModel model = (formModel_ == null) ? null : formModel_.getEditModel();
        if (model != null) {
            updating_ = true;
            try {
                model.setValue(fieldKey_, getComponentValue());
            }
            finally {
                updating_ = false;
            }
        }
    }

    /**
     * @return the value the component shows
     */
    protected abstract Object getComponentValue();

    /**
     * @param argValue the value to show
     */
    protected abstract void setComponentValue(Object argValue);
}
