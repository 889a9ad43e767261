/*
 * Declares lookups for shipper methods: a default method, a method by id, and the full list.
 */
package dtv.pos.inventory.ship;

import dtv.xst.dao.inv.IShipperMethod;

import java.util.List;

public interface IShipperMethodFactory {

    IShipperMethod getDefaultShipperMethod();

    IShipperMethod getForShipperMethodId(String argShipperMethodId);

    List<IShipperMethod> getShipperMethods();
}
