package com.draremex.yijian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.server.StandInServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests: a stand-in server on a free local port with UrlCommon's hosts pointed at
 * it, and a way to let the main looper run while the app's I/O threads work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        UrlCommon.URL_HOST = server.baseUrl();
        UrlCommon.URL_HOST_NEW = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper in 50 ms steps of looper time until done is true or 10 s have passed. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
