package dtv.pos.common;

/**
 * Finds the handler of what an outside application sends, by the name of its command.
 */
public interface IExternalAppHandlerLocator {

    /**
     * @param argName the name of a command, in capitals
     * @return its handler, or null
     */
    IExternalAppHandler getExternalAppHandler(String argName);
}
