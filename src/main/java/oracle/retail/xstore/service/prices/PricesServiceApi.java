package oracle.retail.xstore.service.prices;

import dtv.xst.cleandto.itm.ItemPrices;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The prices service: the stored prices of items. {@code dtv.pos.services.PricesServiceFactory} gives the
 * in-process implementation or a client of the web service.
 */
@Path("prices")
public interface PricesServiceApi {

    /**
     * Gets every stored price of an item, of all types and dates.
     *
     * @param argItemId the item id
     * @return the prices, empty if the item has none
     */
    @GET
    @Path("items/{itemId}")
    @Produces(MediaType.APPLICATION_JSON)
    List<ItemPrices> getItemPrices(@PathParam("itemId") String argItemId);
}
