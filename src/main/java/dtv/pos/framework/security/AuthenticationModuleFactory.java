package dtv.pos.framework.security;

import dtv.pos.iframework.security.IAuthenticationModule;
import dtv.pos.iframework.security.IAuthenticationModuleFactory;
import dtv.util.temp.InjectionHammer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the authentication modules of each kind of login from the classes set for it (see
 * <code>spring/security.xml</code>), with their injected fields filled.
 */
public class AuthenticationModuleFactory implements IAuthenticationModuleFactory {

    private Map<String, List<Class<? extends IAuthenticationModule>>> moduleClasses_ = new HashMap<>();

    /** {@inheritDoc} */
    @Override
    public List<IAuthenticationModule> createModules(String argType) {
        List<IAuthenticationModule> modules = new ArrayList<>();
        for (Class<? extends IAuthenticationModule> c : moduleClasses_.getOrDefault(argType, List.of())) {
            try {
                IAuthenticationModule module = c.getDeclaredConstructor().newInstance();
                InjectionHammer.forceAtInjectProcessing(module);
                modules.add(module);
            }
            catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot make authentication module " + c.getName(), ex);
            }
        }
        return modules;
    }

    /**
     * @param argModuleClasses the module classes of each kind of login, in the order they are tried
     */
    public void setModuleClasses(Map<String, List<Class<? extends IAuthenticationModule>>> argModuleClasses) {
        moduleClasses_ = argModuleClasses;
    }
}
