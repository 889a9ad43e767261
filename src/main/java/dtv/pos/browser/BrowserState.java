package dtv.pos.browser;

/**
 * Enumeration representing the states of the browser.
 */
public enum BrowserState {

    /** Indicates that the Browser is currently being initialized */
    INITIALIZING,

    /** Indicates that the Browser is in a newly initialized state */
    INITIALIZED,

    /** Indicates that the Browser is in a closed state */
    CLOSED,

    /** Indicates that the Browser is in an opened state and will be becoming visible */
    ACTIVE,

    /** Indicates that the Browser is in an inactive, but not closed state */
    INACTIVE;
}
