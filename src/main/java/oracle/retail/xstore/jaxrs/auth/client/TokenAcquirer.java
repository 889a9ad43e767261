package oracle.retail.xstore.jaxrs.auth.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;

import oracle.retail.xstore.jaxrs.auth.TokenResponse;

/**
 * Gets access tokens from the token service (an OAuth 2 password grant posted to its URL).
 */
public class TokenAcquirer {

    private final Client client_;
    private final String tokenUrl_;
    private final ObjectMapper mapper_ = new ObjectMapper();

    /**
     * @param argClient the client the request is sent with
     * @param argTokenUrl the URL of the token service
     */
    public TokenAcquirer(Client argClient, String argTokenUrl) {
        client_ = argClient;
        tokenUrl_ = argTokenUrl;
    }

    /**
     * Asks the token service for a token.
     *
     * @param argScope the scope asked for
     * @param argUser the user
     * @param argPassword the user's password
     * @return the token
     */
    public TokenResponse getToken(String argScope, String argUser, char[] argPassword) {
        Form form = new Form().param("grant_type", "password").param("scope", argScope).param("username", argUser)
            .param("password", new String(argPassword));
        String json = client_.target(tokenUrl_).request(MediaType.APPLICATION_JSON)
            .post(Entity.form(form), String.class);
        try {
            return mapper_.readValue(json, TokenResponse.class);
        }
        catch (IOException ex) {
            throw new IllegalStateException("Unreadable answer of the token service", ex);
        }
    }
}
