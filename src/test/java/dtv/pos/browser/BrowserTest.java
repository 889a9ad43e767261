/*
 * Exercises the browser panels in the Spring context from InjectionHammer. A test ModeController,
 * registered as hostModeController, records the events the browser code fires and counts menu
 * evaluations. Pages are written to a temp directory and opened by file URL, links are clicked by
 * firing hyperlink events at the JEditorPane, and flush waits on the Swing event thread before
 * each check. The tests cover page commands reaching their handler, navigation and back, closing
 * on hide, layout when the model comes late, and an embedded browser that fails to open.
 */
package dtv.pos.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JEditorPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import dtv.pos.common.ExternalAppHandlerLocator;
import dtv.pos.common.IExternalAppHandler;
import dtv.pos.iframework.IModeController;
import dtv.pos.iframework.action.IXstAction;
import dtv.pos.iframework.event.IEventRouter;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.ui.model.IFormModel;
import dtv.pos.reporting.ui.ReportScreensTest;
import dtv.pos.iframework.ui.model.IPromptActionModel;
import dtv.pos.iframework.ui.model.IStationModel;
import dtv.util.temp.InjectionHammer;

class BrowserTest {

    @TempDir
    static Path dir_;

    /** The point-of-sale program's mode controller, as that program hands it in. */
    static class ModeController implements IModeController, IStationModel, IEventRouter {
        /**
         * Every event the browser code fires, in order; the first page command must add the
         * handler's action here.
         */
        final List<IXstEvent> events_ = new ArrayList<>();
        final AtomicInteger evaluations_ = new AtomicInteger();

        public IStationModel getStationModel() {
            return this;
        }

        public IEventRouter getEventRouter() {
            return this;
        }

        public IPromptActionModel getPromptActionModel() {
            // Each evaluation of the prompt actions calls this method reference, so the count
            // shows whether the menu was evaluated.
            return evaluations_::incrementAndGet;
        }

        public String getPrimaryFormModelKey() {
            return null;
        }

        public void fireEvent(IXstEvent argEvent) {
            events_.add(argEvent);
        }
    }

    /**
     * Each invokeAndWait returns only after everything queued on the event thread before it has
     * run; doing it three times also drains work those tasks queue in turn.
     */
    private static void flush() throws Exception {
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private static void click(JEditorPane argPane, String argHref) {
        // Builds the ACTIVATED event a click would send, with no URL and the href as its
        // description, so javascript: and relative hrefs reach the listener as text.
        argPane.fireHyperlinkUpdate(new HyperlinkEvent(argPane, HyperlinkEvent.EventType.ACTIVATED, null, argHref));
    }

    @Test
    void formBrowserShowsThePageAndPageCommandsReachTheirHandler() throws Exception {
        ConfigurableApplicationContext ctx = (ConfigurableApplicationContext) InjectionHammer.getContext();
        ModeController controller = new ModeController();
        // Registered before any panel is built, so browser code that asks the context for
        // hostModeController gets this one.
        ctx.getBeanFactory().registerSingleton("hostModeController", controller);
        Map<String, String> received = new HashMap<>();
        IXstAction action = new IXstAction() {
        };
        IExternalAppHandler handler = argParams -> {
            received.putAll(argParams);
            return action;
        };
        // The handler is registered as SCAN while the page sends scan, so the command name must
        // match despite that difference in case.
        ctx.getBean(ExternalAppHandlerLocator.class).setHandlers(Map.of("SCAN", handler));
        Path page = Files.writeString(dir_.resolve("page.html"), "<html><body><p>Hello shop</p></body></html>");
        Files.writeString(dir_.resolve("next.html"), "<html><body><p>Next page</p></body></html>");

        FormBrowserPanel<IFormModel> panel = new FormBrowserPanel<>();
        panel.setModel(() -> new BrowserModel(page.toUri().toString()));
        flush();
        IBrowserManager browser = ctx.getBean(IBrowserProvider.class).getBrowser(BrowserId.FORM_PRIMARY);
        assertEquals(BrowserState.ACTIVE, browser.getState());
        JEditorPane pane = (JEditorPane) Components.find(panel, JEditorPane.class);
        assertTrue(pane.getText().contains("Hello shop"));

        // Each quoted name=value argument becomes a map entry, and the action the handler returns
        // is fired as the first event.
        click(pane, "javascript:sendNSCommand('scan', 'sku=12', 'qty=2')");
        assertEquals(Map.of("sku", "12", "qty", "2"), received);
        assertSame(action, controller.events_.get(0));
        received.clear();
        // A command without arguments still reaches the handler, with an empty map, and fires a
        // second event.
        click(pane, "javascript:sendNSCommand('scan')");
        assertEquals(2, controller.events_.size());
        assertEquals(Map.of(), received);

        click(pane, "next.html");
        assertTrue(pane.getText().contains("Next page"));
        browser.back();
        flush();
        assertEquals(page.toUri().toString(), browser.getCurrentUrl());
        // Menu evaluation happens off the test thread, so this polls for up to 30 times 100 ms,
        // three seconds.
        for (int i = 0; i < 30 && controller.evaluations_.get() == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(controller.evaluations_.get() > 0, "the menu is evaluated while the browser is active");

        EmbeddedBrowserPanel display = new EmbeddedBrowserPanel();
        // The browser is chosen by the name CUST_BROWSER, which must resolve to
        // BrowserId.CUST_BROWSER.
        display.setBrowser("CUST_BROWSER", dir_.resolve("next.html").toUri().toString());
        flush();
        IBrowserManager custBrowser = ctx.getBean(IBrowserProvider.class).getBrowser(BrowserId.CUST_BROWSER);
        assertEquals(BrowserState.ACTIVE, custBrowser.getState());
        assertEquals(dir_.resolve("next.html").toUri().toString(), custBrowser.getCurrentUrl());
        // Hiding the display panel must close its browser.
        display.setVisible(false);
        flush();
        assertEquals(BrowserState.CLOSED, custBrowser.getState());
    }

    @Test
    void browserIsLaidOutWhenTheModelArrivesAfterThePanelShows() throws Exception {
        FormBrowserPanel<IFormModel> panel = new FormBrowserPanel<>();
        // The panel is shown before any model is set; the browser added later must still get a
        // nonzero size.
        ReportScreensTest.showLikeAWindow(panel);
        Path page = Files.writeString(dir_.resolve("shown.html"), "<html><body><p>Shown</p></body></html>");
        panel.setModel(() -> new BrowserModel(page.toUri().toString(), BrowserId.URL_NAVIGATOR));
        flush();
        SwingUtilities.invokeAndWait(() -> RepaintManager.setCurrentManager(null));
        java.awt.Component browser = Components.find(panel, JWebBrowser.class);
        // The size is the failure message, so a zero width or height shows in the report.
        assertTrue(browser.getWidth() > 0 && browser.getHeight() > 0, browser.getSize().toString());
    }

    @Test
    void embeddedBrowserThatFailsToOpenIsNotNavigated() throws Exception {
        BrowserProvider provider = InjectionHammer.getContext().getBean(BrowserProvider.class);
        IBrowserManager original = provider.getBrowser(BrowserId.URL_NAVIGATOR);
        // Replaces the URL_NAVIGATOR manager with one whose init always throws; finally restores
        // the original so later tests get the real one.
        provider.setBrowsers(Map.of(BrowserId.URL_NAVIGATOR, new DjBrowserManager() {
            @Override
            public java.awt.Component init(java.awt.Container argContainer) {
                throw new BrowserException("the browser did not open");
            }
        }));
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Errors escaping on any thread, the event thread included, land in this list; it must
        // stay empty, so the failed open has to be handled inside the panel.
        Thread.setDefaultUncaughtExceptionHandler((argThread, argError) -> uncaught.add(argError));
        try {
            new EmbeddedBrowserPanel().setBrowser("URL_NAVIGATOR", "page.html");
            flush();
            assertEquals(List.of(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            provider.setBrowsers(Map.of(BrowserId.URL_NAVIGATOR, original));
        }
    }

    /** Finds components. */
    static final class Components {
        /**
         * Depth-first search: returns the root itself if it is of the type, else the first match
         * among its children in their order, or null when none is found.
         */
        static java.awt.Component find(java.awt.Component argRoot, Class<?> argType) {
            if (argType.isInstance(argRoot)) {
                return argRoot;
            }
            if (argRoot instanceof java.awt.Container) {
                for (java.awt.Component c : ((java.awt.Container) argRoot).getComponents()) {
                    java.awt.Component found = find(c, argType);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
