package dtv.pos.iframework.security;

import dtv.xst.daocommon.ISystemUser;

/**
 * The state of this station: who is signed in.
 */
public class StationState {

    private volatile ISystemUser systemUser_;

    /**
     * @return the user signed in, or null
     */
    public ISystemUser getSystemUser() {
        return systemUser_;
    }

    /**
     * @param argSystemUser the user who signed in, or null at sign-off
     */
    public void setSystemUser(ISystemUser argSystemUser) {
        systemUser_ = argSystemUser;
    }
}
