/*
 * Replication strategy whose create step does nothing; everything else is inherited from the DTX
 * strategy.
 */
package dtv.pos.tools.transreplicate;

import dtv.data2.replication.dtximpl.DtxReplicationStrategy;

@SuppressWarnings("deprecation")
public class ReplicationStrategy extends DtxReplicationStrategy {

    @Override
    public void create() {
        // Do Nothing
    }
    
}
