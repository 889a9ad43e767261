package dtv.pos.services;

import javax.inject.Inject;

import oracle.retail.xstore.service.tenders.TendersServiceApi;

public class TendersServiceFactory extends AbstractServiceFactory<TendersServiceApi> {

    private static final String TENDER_SERVICE_URL = "oracle.retail.xstore.service.tenders.url";

    @Inject
    private TendersServiceApi _internalResource;

    private String _tenderUrl = System.getProperty(TENDER_SERVICE_URL, INTERNAL_PROTOCOL);

    /**
     * Gets the internal resource or a web client for the configured url.
     * 
     * @return the tenders service api
     */
    public TendersServiceApi getServiceApi() {
        return isInternal(_tenderUrl) ? _internalResource : getWebResource(TendersServiceApi.class, _tenderUrl);
    }

}
