package dtv.pos.common;

import dtv.pos.iframework.action.IXstAction;

import java.util.Map;

/**
 * Turns what an outside application (or a page) sends into an action of this program.
 */
public interface IExternalAppHandler {

    /**
     * @param argParameters the parameters sent, by name
     * @return the action to run
     */
    IXstAction convertExternalDataToXstAction(Map<String, String> argParameters);
}
