// The host for the app: Robolectric, with the stand-in API server running on a free loopback port and the
// app's server setting ("renrabex.server", read by ApiUrls) pointed at it. The server's classes are shared by
// every sandbox so that tests can reach its store.
package com.renrabex.start;

import com.renrabex.stubserver.ApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppRunner extends RobolectricTestRunner {
    public static ApiServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null) {
                try {
                    server = ApiServer.start();
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("renrabex.server", server.base());
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.renrabex.stubserver")
                .doNotAcquireClass(AppRunner.class)
                .build();
    }
}
