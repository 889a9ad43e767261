package dtv.pos.services;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dtv.data2.IPersistenceDefaults;
import dtv.ipc.server.IIpcSecretHolder;
import dtv.pos.iframework.security.StationState;
import dtv.servicex.rest.XstoreContext;
import dtv.util.crypto.EncString;
import dtv.xst.daocommon.ISystemUser;

import javax.inject.Inject;

import oracle.retail.xstore.jaxrs.auth.TokenResponse;
import oracle.retail.xstore.jaxrs.auth.client.AbstractTokenManager;
import oracle.retail.xstore.jaxrs.auth.client.TokenAcquirer;

/**
 * This is an implementation of {@link AbstractTokenManager} that uses Xstores {@link StationState} to acquire the
 * current user and establish a key based on the operator id of the current system user.
 */
public class CurrentSystemUserTokenManager extends AbstractTokenManager<ISystemUser, Long> {

    private final TokenAcquirer _acquirer;

    @Inject
    private StationState _stationState;

    @Inject
    private IIpcSecretHolder _secretHolder;

    @Inject
    private IPersistenceDefaults _persistenceDefaults;

    @Inject
    private ObjectMapper _mapper;

    /**
     * Constructor
     * 
     * @param argAcquirer the acquirer used to get the token from the token service
     * @param argExpirationThresholdMillis the amount of time before the expiration time in the token that any given token
     *        should be allowed to remain in the cache
     */
    public CurrentSystemUserTokenManager(final TokenAcquirer argAcquirer, final long argExpirationThresholdMillis) {
        super(argExpirationThresholdMillis);
        _acquirer = argAcquirer;
    }

    @Override
    protected Long getKey(final ISystemUser argPrincipal) {
        return argPrincipal.getOperatorId();
    }

    @Override
    protected TokenResponse getNewToken(final ISystemUser argPrincipal) {
        return _acquirer.getToken(getScope(), Long.toString(argPrincipal.getOperatorId()),
                EncString.getSensitiveData(_secretHolder.currentPassword()).toCharArray());
    }

    @Override
    protected ISystemUser getPrincipal() {
        return _stationState.getSystemUser();
    }

    /**
     * Gets the scope value used in the request for a new token
     * 
     * @return the scope
     */
    protected String getScope() {
        // Get the context for this request, based on the persistence defaults
        XstoreContext context = XstoreContext.fromPersistenceDefaults(_persistenceDefaults);

        try {
            // Transform to JSON string
            String contextString = _mapper.writeValueAsString(context);
            // Return a colon delimited string of the qualifier and the JSON
            return String.join(":", "ipc", contextString);
        }
        catch (JsonProcessingException ex) {
            throw new IllegalStateException("Could not build XstoreContext information", ex);
        }
    }
}
