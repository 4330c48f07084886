package com.sollalia;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** One stand-in server per JVM (per class loader), and waiting for its replies on the main looper. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    /** Starts the server once and points the app at it (sollalia.baseUrl). */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("sollalia.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper, with short sleeps for the network threads, until done holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }
}
