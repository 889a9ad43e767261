package dtv.pos.iframework.action;

import dtv.pos.iframework.event.IXstEvent;

/**
 * An action asked for: by a key, a menu, or a page shown in a browser.
 */
public interface IXstAction extends IXstEvent {
}
