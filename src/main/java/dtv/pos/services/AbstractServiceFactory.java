package dtv.pos.services;

import dtv.util.StringUtils;

import java.util.Objects;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.WebTarget;

import org.glassfish.jersey.client.proxy.WebResourceFactory;

/**
 * The base class for services factories, which provides the core functionality that they all need
 * to provide a client for an api for either an out-of-process web service or an in-process
 * "internal" web service.
 * 
 * @param <T> the interface type for the service
 */
public abstract class AbstractServiceFactory<T> {
    protected static final String INTERNAL_PROTOCOL = "internal";

    private Client _client;
    private T _api = null;
    private ClientRequestFilter _authFilter;
    private boolean _forceInternalProtocol = false;

    /**
     * Sets the authorization filter for this factory to use
     * 
     * @param argAuthFilter the auth filter
     */
    public void setAuthFilter(final ClientRequestFilter argAuthFilter) {
        _authFilter = argAuthFilter;
    }

    /**
     * Sets the Client used to build the web targets
     * 
     * @param argClient the client
     */
    public void setClient(final Client argClient) {
        _client = argClient;
    }

    public void setForceInternalProtocol(boolean argForceInternalProtocol) {
        _forceInternalProtocol = argForceInternalProtocol;
    }

    /**
     * Method to create a client proxy for the given api type using the provided url. The proxy is built
     * on a target from the {@link Client} set on this instance, with the auth filter registered if one was
     * set, and is cached for later calls.
     * 
     * @param argClass the class/interface of the API/service to be returned
     * @param argUrl the url for the API/service
     * @return an instance of an API/service for the given class and url
     * @throws NullPointerException if no client was set on this instance
     */
    protected T getWebResource(final Class<T> argClass, final String argUrl) {
        if (_api == null) {
            Objects.requireNonNull(_client, "client was not specified on this instance");
            WebTarget target = _client.target(argUrl);
            if (_authFilter != null) {
                target.register(_authFilter);
            }
            _api = WebResourceFactory.newResource(argClass, target);
        }

        return _api;
    }

    /**
     * Indicates if the url requested for a particular service matches expected pattern for
     * specifying an internal service.
     * 
     * @param argUrl the url to test
     * @return if the url provided is intended to be an internal service
     */
    protected boolean isInternal(final String argUrl) {
        return _forceInternalProtocol || StringUtils.isEmpty(argUrl) || argUrl.startsWith(INTERNAL_PROTOCOL);
    }
}
