/*
 * Robolectric tests for how ThemeSource pairs an integer tag with a payload and acts on it. The
 * tests cover copying PII cookie values into request headers, reporting elapsed times to a latency
 * tracker, and passing the stored payload to typed callbacks. They also cover writing a binder
 * transaction to a service and completing a task from its callback, posting a delayed load after
 * an engine loads, and running a script on another thread. The shared post-load delay flag is the
 * only state carried between tests, so it is reset after each one.
 */
package app.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import ads.*;
import client.AdsConfig;
import client.SettingsRef;
import client.ThemeListener;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import service.BinderProxy;
import service.BinderWrapper;

@RunWith(RobolectricTestRunner.class)
public class ThemeSourceTest {
    /**
     * AdsConfig.INSTANCE is one shared object, so the 500 ms delay set by the engine test would
     * leak into later tests unless it is put back to zero here.
     */
    @After
    public void reset() {
        AdsConfig.INSTANCE.flags.put(DelayDefaults.POST_LOAD_DELAY, 0);
    }

    /**
     * Passes only if the measured value is at least the simulated lag min and at most min plus the
     * real time spent since t0. For example, with min 250 and 3 ms gone, any value from 250 to 253
     * passes. The message shows the value on failure.
     */
    private static void assertElapsed(long min, long t0, long ms) {
        assertTrue(ms + " ms", ms >= min && ms <= min + System.currentTimeMillis() - t0);
    }

    @Test
    public void addPiiCookiesCopiesOnlyNonEmptyCookies() throws Exception {
        Map<String, String> h = new HashMap<>();
        // Each non-empty value under "pii" becomes its own header, so both headers appear.
        ThemeSource.addPiiCookies(h, new JSONObject("{pii:{doritos:'a',doritos_v2:'b'}}"));
        assertEquals(Map.of("x-afma-drt-cookie", "a", "x-afma-drt-v2-cookie", "b"), h);
        h.clear();
        // An empty value, a missing "pii" object and a null object must each leave the map
        // untouched.
        ThemeSource.addPiiCookies(h, new JSONObject("{pii:{doritos:'',doritos_v2:''}}"));
        ThemeSource.addPiiCookies(h, new JSONObject("{other:{doritos:'a'}}"));
        ThemeSource.addPiiCookies(h, null);
        assertTrue(h.isEmpty());
    }

    @Test
    public void reportsElapsedTimeAndHandsPayloadsOn() {
        LatencyTracker tracker = new LatencyTracker();
        ThemeSource timed = new ThemeSource(1, tracker);
        long t0 = System.currentTimeMillis();
        // Start times are set back by 250 and 40 ms, so the reported durations have a known lower
        // bound without the test sleeping.
        timed.onSuccess(3, t0 - 250);
        timed.onFailure(4, t0 - 40, "boom");
        List<String> e = tracker.reporter.entries;
        // The regex replaces the whole entry with the captured number. If the entry text differs,
        // the text stays and parseLong throws.
        assertElapsed(250, t0, Long.parseLong(e.get(0).replaceAll("3 succeeded in (\\d+) ms", "$1")));
        assertElapsed(40, t0, Long.parseLong(e.get(1).replaceAll("4 failed in (\\d+) ms: boom", "$1")));
        List<Object> got = new ArrayList<>();
        ThemeHandle handle = new ThemeHandle();
        // Each constructor overload stores its payload, and the matching accept or dispatchTo
        // passes that same object on. The final list check therefore pins both order and identity,
        // since the byte array compares by reference.
        new ThemeSource(2, handle).accept(got::add);
        Context ctx = RuntimeEnvironment.getApplication();
        new ThemeSource(4, ctx).dispatchTo((ContextAction) got::add);
        ContextHolder holder = new ContextHolder();
        new ThemeSource(5, holder).dispatchTo((ContextVisitor) got::add);
        SettingsRef settings = new SettingsRef();
        new ThemeSource(8, settings).dispatchTo((ThemeListener) got::add);
        // For tag 10 the callback receives the slot's script string, not the Slot object.
        new ThemeSource(10, new Slot(new ScriptHost(), "run()")).dispatchTo((ScriptCallback) got::add);
        byte[] data = {1, 2};
        new ThemeSource(7, new Holder(data)).dispatchTo((Writer) got::add);
        assertEquals(List.of(handle, ctx, holder, settings, "run()", data), got);
        // The count equals the byte array's length, here 3.
        assertEquals(3, ThemeSource.fromBytes(new byte[3]).getCount());
    }

    @Test
    public void invokeWritesTokenRequestAndCallbackToTheService() {
        List<Object> read = new ArrayList<>();
        // This in-process Binder checks the "svc" interface token and records the code, an int and
        // two strings. It then transacts back on the passed callback binder with 42 before
        // replying.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                read.addAll(Arrays.asList(code, data.readInt(), data.readString(), data.readString()));
                IBinder callback = data.readStrongBinder();
                Parcel result = Parcel.obtain();
                result.writeInt(42);
                try {
                    callback.transact(1, result, null, 0);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // The first call records four values and replies cleanly. The second call pushes
                // the list past four, so the reply carries an exception, and invoke must rethrow
                // it to the caller.
                if (read.size() > 4) reply.writeException(new IllegalStateException("refused"));
                else reply.writeNoException();
                return true;
            }
        };
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        BinderWrapper client = new BinderWrapper(new BinderProxy(remote, "svc"), 1);
        new ThemeSource().invoke(client, source);
        // Expects transaction code 1, an int 1 and two null strings.
        assertEquals(Arrays.asList(1, 1, null, null), read);
        // The in-process binder runs the callback synchronously, so the task is already complete
        // with 42 when invoke returns.
        assertEquals(42, (int) source.getTask().getResult());
        // Reusing the same client and source sends a second transaction, which takes the refusal
        // branch.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new ThemeSource().invoke(client, source));
        assertEquals("refused", e.getMessage());
    }

    @Test
    public void engineLoadedRecordsLatencyAndPostsLoadTaskAfterDelay() {
        AdsConfig.INSTANCE.flags.put(DelayDefaults.POST_LOAD_DELAY, 500);
        ArrayList<Long> latencies = new ArrayList<>();
        long t0 = System.currentTimeMillis();
        // Load start is set 100 ms in the past, so the first recorded latency must be at least
        // 100.
        new ThemeSource(9, new EngineState(new Loader(), latencies, t0 - 100, new Options(), new Timing())).onEngineLoaded();
        assertEquals(1, latencies.size());
        assertElapsed(100, t0, latencies.get(0));
        // After 499 ms of looper time the posted task has not run. One more millisecond reaches
        // the 500 ms flag and adds the second latency, which pins the delay exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(1, latencies.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, latencies.size());
    }

    @Test
    public void runScriptStartsThreadAndKeyIsWrapped() throws Exception {
        assertTrue(new ThemeSource().runScript("go()"));
        // The script runs on another thread, so the log is polled up to 200 times at 10 ms, about
        // two seconds in all.
        BooleanSupplier ran = () -> ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("Running script: go()"));
        for (int i = 0; i < 200 && !ran.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(ran.getAsBoolean());
        KeyHolder key = new KeyHolder();
        // The KeyHolder constructor keeps the very instance as its payload.
        assertSame(key, new ThemeSource(key).payload);
    }
}
