package oracle.retail.xstore.service.items;

/**
 * The items web service, in process ("internal") or out of process; see
 * {@code dtv.pos.services.ItemsServiceFactory}. No operation of it is called in this part of the program.
 */
public interface ItemsServiceApi {
}
