package dtv.xst.dao.ttr;

import dtv.xst.dao.trl.IAuthorizableLineItem;

/**
 * A tender line that needs an authorization.
 */
public interface IAuthorizableTenderLineItem extends ITenderLineItem, IAuthorizableLineItem {
}
