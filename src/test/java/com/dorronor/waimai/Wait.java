package com.dorronor.waimai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/** Runs the main looper while background work (requests to the server stand-in) finishes. */
public class Wait {
    /**
     * Polls for up to 10 seconds and runs the main looper between checks. The 10 ms sleep gives
     * background threads time to finish requests.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the finished work posted after the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for work that shows no sign when it is done. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition here is only the passing of time.
        until(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper until no request of the app is left and nothing more is posted, so that no answer reaches the
     * main looper while the next test sets up (Robolectric has no application then, and the answer's screen code fails).
     */
    public static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both conditions are needed: no OkHttp call still running, and nothing left queued on the
        // main looper.
        until(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
