/*
 * Starts an HTTP server on a free loopback port. Its /token context issues numbered tokens and
 * records each form body; /echo returns the Authorization header it receives. A
 * CurrentSystemUserTokenManager aimed at /token serves as the client auth filter for a system user
 * with operator 42. The tests check that the token is fetched once and reused. They also check how
 * a service factory chooses between the internal path and a cached remote proxy from its URL
 * property. Finally they check that tenders and discounts read over HTTP serialize the same as
 * from the internal beans.
 */
package dtv.pos.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Client;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.pos.iframework.security.StationState;
import dtv.util.temp.InjectionHammer;
import dtv.xst.daocommon.ISystemUser;
import oracle.retail.xstore.jaxrs.auth.client.TokenAcquirer;
import oracle.retail.xstore.service.discounts.DiscountsServiceApi;
import oracle.retail.xstore.service.items.ItemsServiceApi;
import oracle.retail.xstore.service.tenders.TendersServiceApi;

class ServiceFactoryTest {

    private static HttpServer server_;
    private static String url_;
    /**
     * Shared by all tests. Each token is named after the request count at that moment, so the
     * first one issued is tok1.
     */
    private static final List<String> tokenRequests_ = new ArrayList<>();
    private static CurrentSystemUserTokenManager manager_;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for url_.
        server_ = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server_.createContext("/token", ex -> {
            tokenRequests_.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(ex, "{\"access_token\":\"tok" + tokenRequests_.size() + "\",\"expires_in\":3600}");
        });
        server_.createContext("/echo", ex -> answer(ex, ex.getRequestHeaders().getFirst("Authorization")));
        server_.start();
        url_ = "http://127.0.0.1:" + server_.getAddress().getPort();
        manager_ = new CurrentSystemUserTokenManager(
            new TokenAcquirer(InjectionHammer.getContext().getBean(Client.class), url_ + "/token"), 60000);
        InjectionHammer.forceAtInjectProcessing(manager_);
        // The operator id 42 is what the token request is expected to send as its username.
        InjectionHammer.getContext().getBean(StationState.class).setSystemUser(new ISystemUser() {
            public String getGroupMembership() {
                return "1";
            }

            public long getOperatorId() {
                return 42;
            }
        });
    }

    @AfterAll
    static void stopServer() {
        server_.stop(0);
    }

    /**
     * Declares the exact body length before writing, then closes the exchange to finish the
     * response.
     */
    private static void answer(HttpExchange argExchange, String argBody) throws java.io.IOException {
        byte[] body = argBody.getBytes(StandardCharsets.UTF_8);
        argExchange.getResponseHeaders().add("Content-Type", "application/json");
        argExchange.sendResponseHeaders(200, body.length);
        argExchange.getResponseBody().write(body);
        argExchange.close();
    }

    @Test
    void requestsCarryTheSignedInUsersTokenFetchedOnce() {
        Client client = InjectionHammer.getContext().getBean(Client.class);
        for (int i = 0; i < 2; i++) {
            // Both requests carry tok1 while only one token request reaches the server, so the
            // token is cached. The 3600-second expiry keeps it valid throughout.
            assertEquals("Bearer tok1", client.target(url_ + "/echo").register(manager_).request().get(String.class));
        }
        assertEquals(1, tokenRequests_.size());
        String form = java.net.URLDecoder.decode(tokenRequests_.get(0), StandardCharsets.UTF_8);
        assertEquals(true, form.contains("username=42"), form);
        // The scope is expected to name organization 1 and retail location 101.
        assertEquals(true, form.contains("scope=ipc:{\"organizationId\":1,\"retailLocationId\":101}"), form);
    }

    @Test
    void internalUrlServesTheInjectedApiElseACachedClientProxy() {
        System.setProperty("oracle.retail.xstore.service.items.url", url_ + "/items");
        // A real URL makes getServiceApi return a proxy, and the same one on the second call.
        ItemsServiceFactory remote = new ItemsServiceFactory();
        remote.setClient(InjectionHammer.getContext().getBean(Client.class));
        ItemsServiceApi api = remote.getServiceApi();
        assertNotNull(api);
        assertSame(api, remote.getServiceApi());
        remote.setForceInternalProtocol(true);
        // The factory was built with new rather than injected, so both forcing the internal
        // protocol and the "internal" URL value give null.
        assertNull(remote.getServiceApi());
        System.setProperty("oracle.retail.xstore.service.items.url", "internal");
        assertNull(new ItemsServiceFactory().getServiceApi());
    }

    @Test
    void tendersAndDiscountsComeThroughTheWebClientAsThroughTheInternalOne() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // MERGE instead of INSERT, so a second run does not hit a duplicate key.
            c.createStatement().execute("MERGE INTO DISCOUNT (ORGANIZATION_ID, DISCOUNT_CODE, DESCRIPTION)"
                    + " VALUES (1, 'WEB10', 'Ten off')");
        }
        ObjectMapper mapper = new ObjectMapper();
        // The internal beans' answers, turned to JSON, are both what the server sends back and
        // what the web results must equal.
        String tenders = mapper.writeValueAsString(InjectionHammer.getContext().getBean(TendersServiceApi.class)
                .getTenders("CREDIT_CARD", null, null).get());
        String discount = mapper.writeValueAsString(
                InjectionHammer.getContext().getBean(DiscountsServiceApi.class).getDiscountById("1::WEB10"));
        server_.createContext("/tenders", ex -> answer(ex, tenders));
        server_.createContext("/discounts", ex -> answer(ex, discount));
        System.setProperty("oracle.retail.xstore.service.tenders.url", url_);
        System.setProperty("oracle.retail.xstore.service.discounts.url", url_);
        TendersServiceFactory webTenders = new TendersServiceFactory();
        DiscountsServiceFactory webDiscounts = new DiscountsServiceFactory();
        // The properties are cleared before any call. The calls still reach the server, so each
        // factory reads its URL when it is built.
        System.clearProperty("oracle.retail.xstore.service.tenders.url");
        System.clearProperty("oracle.retail.xstore.service.discounts.url");
        for (AbstractServiceFactory<?> web : List.of(webTenders, webDiscounts)) {
            web.setClient(InjectionHammer.getContext().getBean(Client.class));
            // Each web factory gets the client and the token filter before first use.
            web.setAuthFilter(manager_);
        }
        assertEquals(tenders, mapper.writeValueAsString(webTenders.getServiceApi().getTenders("CREDIT_CARD", null,
                null).get()));
        assertEquals(discount, mapper.writeValueAsString(webDiscounts.getServiceApi().getDiscountById("1::WEB10")));
    }
}
