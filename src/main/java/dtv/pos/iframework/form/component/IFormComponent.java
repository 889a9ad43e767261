package dtv.pos.iframework.form.component;

import dtv.pos.framework.ui.config.ResolvedFieldConfig;
import dtv.pos.iframework.form.config.IFormComponentConfig;
import dtv.pos.iframework.ui.IXstViewComponent;
import dtv.pos.iframework.ui.model.IFormModel;

import javax.swing.JComponent;

/**
 * A component of a form, showing a field of the form's edit model.
 *
 * @param <T> the type of the form model
 */
public interface IFormComponent<T extends IFormModel> extends IXstViewComponent {

    /** The client property of a component that holds its configuration (in the screen designer). */
    String CONFIG_PROPERTY_KEY = "FORM_COMPONENT_CONFIG";

    /**
     * @return the configuration set in the screen designer, or null
     */
    IFormComponentConfig getConfig();

    /**
     * @param argConfig the configuration to show the component with in the screen designer
     */
    void setConfig(IFormComponentConfig argConfig);

    /**
     * @return the component to add to the form
     */
    JComponent getContainer();

    /**
     * @param argConfig the component's configuration
     */
    void init(IFormComponentConfig argConfig);

    /**
     * @param argFieldDef the component's field definition
     */
    void init(ResolvedFieldConfig argFieldDef);

    /**
     * @param argModel the form model to show, or null
     */
    void setModel(T argModel);
}
