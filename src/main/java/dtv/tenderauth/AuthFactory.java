package dtv.tenderauth;

import java.util.Collections;
import java.util.Map;

/**
 * The authorization processes by authorization method code, as configured (Spring property
 * <code>processes</code>). The authorization hosts are outside this program; none is configured by default.
 */
public class AuthFactory implements IAuthFactory {

    private Map<String, IAuthProcess> _processes = Collections.emptyMap();

    /**
     * @param argProcesses the authorization processes by authorization method code
     */
    public void setProcesses(Map<String, IAuthProcess> argProcesses) {
        _processes = argProcesses;
    }

    @Override
    public IAuthProcess getAuthProcess(String argAuthMethodCode) {
        return _processes.get(argAuthMethodCode);
    }
}
