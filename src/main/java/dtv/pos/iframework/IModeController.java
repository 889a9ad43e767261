package dtv.pos.iframework;

import dtv.pos.iframework.event.IEventRouter;
import dtv.pos.iframework.ui.model.IStationModel;

/**
 * The controller of the point-of-sale program's screens and operations, which that program hands to the parts it
 * loads (a bean it registers).
 */
public interface IModeController {

    /**
     * @return the model of the station's screen
     */
    IStationModel getStationModel();

    /**
     * @return the router that hands events to the running operations
     */
    IEventRouter getEventRouter();
}
