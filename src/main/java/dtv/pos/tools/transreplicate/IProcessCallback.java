/*
 * Callback through which replication work streams progress messages and flags the final one.
 */
package dtv.pos.tools.transreplicate;

public interface IProcessCallback {
    
    public void report(String argMessage, boolean argFinished);
    
}
