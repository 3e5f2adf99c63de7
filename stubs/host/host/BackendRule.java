// A JUnit rule around each test: the backend stand-in runs (AppHost.startBackend) and is stopped after.
package host;

import org.junit.rules.ExternalResource;

import backend.BackendServer;

public class BackendRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() {
        server = AppHost.startBackend();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public BackendServer server() {
        return server;
    }
}
