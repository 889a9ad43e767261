package dtv.pos.iframework.security;

import java.util.List;

/**
 * Makes the authentication modules of a kind of login.
 */
public interface IAuthenticationModuleFactory {

    /**
     * @param argType the name of an {@link IAuthenticationModule.AuthenticationModuleType}
     * @return new modules, in the order they are tried
     */
    List<IAuthenticationModule> createModules(String argType);
}
