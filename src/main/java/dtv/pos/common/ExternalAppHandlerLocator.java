package dtv.pos.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The handlers of outside applications' commands, by command name (set in Spring; none by default).
 */
public class ExternalAppHandlerLocator implements IExternalAppHandlerLocator {

    private Map<String, IExternalAppHandler> handlers_ = new HashMap<>();

    /** {@inheritDoc} */
    @Override
    public IExternalAppHandler getExternalAppHandler(String argName) {
        return handlers_.get(argName);
    }

    /**
     * @param argHandlers the handlers by command name, in capitals
     */
    public void setHandlers(Map<String, IExternalAppHandler> argHandlers) {
        handlers_ = argHandlers;
    }
}
