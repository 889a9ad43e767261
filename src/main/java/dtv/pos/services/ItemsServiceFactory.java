package dtv.pos.services;

import javax.inject.Inject;

import oracle.retail.xstore.service.items.ItemsServiceApi;

public class ItemsServiceFactory extends AbstractServiceFactory<ItemsServiceApi> {

    private static final String ITEM_SERVICE_URL = "oracle.retail.xstore.service.items.url";

    @Inject
    private ItemsServiceApi _internalResource;

    private String _itemUrl = System.getProperty(ITEM_SERVICE_URL, INTERNAL_PROTOCOL);

    /**
     * Gets the internal resource or a web client for the configured url.
     * 
     * @return the items service api
     */
    public ItemsServiceApi getServiceApi() {
        return isInternal(_itemUrl) ? _internalResource : getWebResource(ItemsServiceApi.class, _itemUrl);
    }

}
