package com.dalrarix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Runs a test class under Robolectric against a fresh stand-in shop server on the port that shop.server names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ShopServer.start(Integer.getInteger("shop.port"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        throw new AssertionError("timed out waiting");
    }
}
