/*
 * Proxy-target handler fixed to the ITaxLineItem DAO interface.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.trl.ITaxLineItem;

@SuppressWarnings("serial")
public class TaxElement extends ProxyTargetElement {

    public TaxElement() {
        super(ITaxLineItem.class);
    }
}
