/*
 * Pairs one payload object with an int kind and implements many callback interfaces, each method
 * casting payload to the type that method expects. The constructors fix the kind: 14 with
 * Defaults.VALUE, 11 with a key holder, 16 with a ThemeRepository, 12 through fromBytes, or any
 * kind and payload the caller gives. dispatchTo is the only method that branches on kind. Every
 * other instance method assumes its own payload type, so calling it on an instance built for
 * another type throws ClassCastException. Static helpers copy cookie values into request headers
 * and rethrow checked exceptions unchecked.
 */
package app.support;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import api.ApiSpec;

import client.AdsConfig;
import client.SettingsRef;
import client.ThemeListener;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import ads.EngineLoadTask;
import ads.Defaults;
import ads.EngineState;
import ads.ScriptHost;
import ads.ThemeHandle;
import ads.ScriptCallback;
import ads.ScriptThread;
import ads.Bridge;
import ads.Lifecycle;
import ads.Options;
import ads.Renderer;
import ads.Loader;
import ads.Constants;
import ads.Holder;
import ads.Listener;
import ads.Observer;
import ads.Reporter;
import ads.Sink;
import ads.ContextHolder;
import ads.ByteBundle;
import ads.ContextAction;
import ads.DelayDefaults;
import ads.Timing;
import ads.Writer;
import ads.Slot;
import ads.ContextVisitor;
import ads.KeyHolder;
import ads.Visitor;
import ads.ThemeRegistrar;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import common.Log2;
import common.MainHandler;

import service.BinderProxy;
import service.BinderWrapper;
import service.BinderStub;
import service.ParcelConstants;

import request.RequestInfo;

import data.ThemeRepository;

import model.CategoryItem;

import remote.Initializer;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class ThemeSource implements ThemeRegistrar, Renderer, Lifecycle, Observer, Listener,
        Bridge, Reporter, Sink, Initializer {

    /**
     * Chooses the branch dispatchTo takes and is set once by a constructor.
     */
    public final int kind;
    /**
     * Its real type depends on kind and on which method will read it, as shown by each method's
     * cast.
     */
    public Object payload;

    public ThemeSource() {
        this.kind = 14;
        this.payload = Defaults.VALUE;
    }

    /**
     * fromBytes calls this with kind 12. Any kind other than 4, 5, 8 or 10 sends dispatchTo to its
     * Holder branch.
     */
    public ThemeSource(final int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 11 wraps the key only when Tink allows HMAC under its FIPS policy; otherwise no instance is
     * created.
     */
    public ThemeSource(KeyHolder keyHolder) throws GeneralSecurityException {
        this.kind = 11;
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto"
                    + " module is not available.");
        } else {
            this.payload = keyHolder;
        }
    }

    /**
     * Copies the two string values under the pii object into header entries. With piiHeaders
     * {"pii":{"doritos":"a","doritos_v2":""}}, only x-afma-drt-cookie=a is added, because empty
     * values are skipped. A null piiHeaders adds nothing and logs nothing.
     */
    public static void addPiiCookies(Map headers, JSONObject piiHeaders) {
        if (piiHeaders != null) {
            JSONObject pii = piiHeaders.optJSONObject("pii");
            if (pii != null) {
                if (!TextUtils.isEmpty(pii.optString("doritos", ""))) {
                    headers.put("x-afma-drt-cookie", pii.optString("doritos", ""));
                }

                if (!TextUtils.isEmpty(pii.optString("doritos_v2", ""))) {
                    headers.put("x-afma-drt-v2-cookie", pii.optString("doritos_v2", ""));
                }
            } else {
                // Logged only when piiHeaders exists but holds no pii object.
                Log2.debug("DSID signal does not exist.");
            }
        }
    }

    /**
     * getThemes reads theme states from the repository made here.
     */
    public ThemeSource(Context context){
        this.kind = 16;
        this.payload = new ThemeRepository(context);
    }
    /**
     * Payload must be a LatencyTracker. The elapsed time passed on is now minus startTime, so
     * startTime 1000 at now 1250 logs 250 ms, with null for the two middle arguments.
     */
    @Override
    public final void onFailure(final int code, final long startTime, final String message) {
        ((LatencyTracker) this.payload).reporter.logFailure(code, System.currentTimeMillis() - startTime, null,
                null, message);
    }

    /**
     * Uses the same elapsed-time rule as onFailure, reported as a success with no message.
     */
    @Override
    public final void onSuccess(final int code, final long startTime) {
        ((LatencyTracker) this.payload).reporter.logSuccess(code, System.currentTimeMillis() - startTime);
    }

    @Override
    public final void accept(final Visitor visitor) {
        visitor.handle((ThemeHandle) this.payload);
    }

    @Override
    public final void dispatchTo(Object target) {
        // Each kind pairs a payload type with a target type, and both casts must match. For
        // example, kind 4 gives a Context to a ContextAction, and kind 8 gives a SettingsRef to a
        // ThemeListener.
        switch (this.kind) {
            case 4:
                Context context = (Context) this.payload;
                ((ContextAction) target).apply(context);
                return;
            case 5:
                ContextHolder contextHolder = (ContextHolder) this.payload;
                ((ContextVisitor) target).visit(contextHolder);
                return;
            case 8:
                SettingsRef adsConfig = (SettingsRef) this.payload;
                ((ThemeListener) target).onSettingsChanged(adsConfig);
                return;
            case 10:
                Slot slot = (Slot) this.payload;
                final ScriptCallback callback = (ScriptCallback) target;
                ScriptHost host = (ScriptHost) (slot.host);
                String runScript = slot.script;
                // Hands the slot's script text to the callback to evaluate.
                callback.evaluate(runScript);
                return;
            // Every other kind, including 11, 12, 14 and 16 from the constructors, lands here and
            // needs a Holder payload and a Writer target.
            default:
                Holder holder = (Holder) this.payload;
                final Writer writer = (Writer) target;
                int marker = Constants.MARKER;
                writer.write(holder.source.data);
                return;
        }
    }

    /**
     * Payload must be a ByteBundle, as fromBytes builds. The count is the length of its bytes
     * array.
     */
    public final int getCount() {
        return ((ByteBundle) this.payload).bytes.length;
    }

    @Override
    public final void invoke(final ApiSpec.Client client, final TaskCompletionSource<Integer> completionSource) {
        // Sends one binder transaction with code 1. It carries the interface token, an int 1, the
        // RequestInfo and a stub wrapping completionSource, written in that order, and the remote
        // side reads them in that order.
        try {
            final BinderProxy binderProxy = (BinderProxy) ((BinderWrapper) client).getService();
            final RequestInfo requestInfo = new RequestInfo(null, null);
            final BinderStub binderStub = new BinderStub(completionSource);
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(binderProxy.descriptor);
            int flag = ParcelConstants.FLAG;
            obtain.writeInt(1);

            requestInfo.writeToParcel(obtain, 0);
            obtain.writeStrongBinder(binderStub);
            final Parcel obtain2 = Parcel.obtain();
            try {
                binderProxy.remote.transact(1, obtain, obtain2, 0);
                // Turns an exception reported by the remote side into an exception thrown here.
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable ex) {
            // Any failure, checked or not, leaves invoke without a throws clause through rethrow.
            throw rethrow(ex);
        }
    }

    @Override
    public final void onEngineLoaded() {
        // Payload must be an EngineState. The time elapsed since its startTime is appended to
        // latencies, then an EngineLoadTask is posted to the main handler after the delay
        // configured under POST_LOAD_DELAY.
        final EngineState engineState = (EngineState) this.payload;
        final Loader loader = engineState.loader;
        final ArrayList<Long> list = engineState.latencies;
        final long startTime = engineState.startTime;
        final Options options = engineState.options;
        final Timing timing = engineState.timing;
        (AppContainer.INSTANCE.clock).getClass();
        list.add(System.currentTimeMillis() - startTime);
        // list.get(0) is the first latency recorded, which is the one just added only if the list
        // started empty.
        Log2.debug("LoadNewJavascriptEngine(onEngLoaded) latency is " + list.get(0) + " ms.");
        MainHandler.MAIN.postDelayed(new EngineLoadTask(startTime, timing, options, loader, list), ((Integer) AdsConfig.INSTANCE.flags.get(DelayDefaults.POST_LOAD_DELAY)).intValue());
    }

    @Override
    public final boolean runScript(String javascript) {
        // Runs the script on a new thread and returns true at once, without waiting for the script
        // to finish.
        new ScriptThread(javascript).start();
        return true;
    }

    public static ThemeSource fromBytes(final byte[] bytes) {
        return new ThemeSource(12, ByteBundle.of(bytes));
    }

    // Throws the given throwable without declaring it.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(final java.lang.Throwable t) throws T {
        // The cast to T is erased, so t is thrown unchanged. The declared return type only lets
        // callers write throw rethrow(ex) so the compiler sees their flow end.
        throw (T) t;
    }

    /**
     * Payload must be the ThemeRepository set by the Context constructor. typeMode 1 yields 20
     * items with ids 0 to 19, names General Theme 01 to 20 and drawables ivtheme0 to ivtheme19,
     * each state read with that item's id. Any other typeMode returns an empty list.
     */
    public final ArrayList getThemes(int typeMode){
        ArrayList<CategoryItem> list = new ArrayList();
        if (typeMode == 1){
            list.add(new CategoryItem(0,"General Theme 01",  R.drawable.ivtheme0, ((ThemeRepository) payload).getThemeState(0)));
            list.add(new CategoryItem(1,"General Theme 02", R.drawable.ivtheme1, ((ThemeRepository) payload).getThemeState(1)));
            list.add(new CategoryItem(2,"General Theme 03",  R.drawable.ivtheme2, ((ThemeRepository) payload).getThemeState(2)));
            list.add(new CategoryItem(3,"General Theme 04",  R.drawable.ivtheme3, ((ThemeRepository) payload).getThemeState(3)));
            list.add(new CategoryItem(4,"General Theme 05",  R.drawable.ivtheme4, ((ThemeRepository) payload).getThemeState(4)));
            list.add(new CategoryItem(5,"General Theme 06",  R.drawable.ivtheme5, ((ThemeRepository) payload).getThemeState(5)));
            list.add(new CategoryItem(6,"General Theme 07",  R.drawable.ivtheme6, ((ThemeRepository) payload).getThemeState(6)));
            list.add(new CategoryItem(7,"General Theme 08",  R.drawable.ivtheme7, ((ThemeRepository) payload).getThemeState(7)));
            list.add(new CategoryItem(8,"General Theme 09",  R.drawable.ivtheme8, ((ThemeRepository) payload).getThemeState(8)));
            list.add(new CategoryItem(9,"General Theme 10",  R.drawable.ivtheme9, ((ThemeRepository) payload).getThemeState(9)));
            list.add(new CategoryItem(10,"General Theme 11", R.drawable.ivtheme10, ((ThemeRepository) payload).getThemeState(10)));
            list.add(new CategoryItem(11,"General Theme 12", R.drawable.ivtheme11, ((ThemeRepository) payload).getThemeState(11)));
            list.add(new CategoryItem(12,"General Theme 13", R.drawable.ivtheme12, ((ThemeRepository) payload).getThemeState(12)));
            list.add(new CategoryItem(13, "General Theme 14", R.drawable.ivtheme13, ((ThemeRepository) payload).getThemeState(13)));
            list.add(new CategoryItem(14,"General Theme 15", R.drawable.ivtheme14, ((ThemeRepository) payload).getThemeState(14)));
            list.add(new CategoryItem(15,"General Theme 16", R.drawable.ivtheme15, ((ThemeRepository) payload).getThemeState(15)));
            list.add(new CategoryItem(16,"General Theme 17", R.drawable.ivtheme16, ((ThemeRepository) payload).getThemeState(16)));
            list.add(new CategoryItem(17,"General Theme 18", R.drawable.ivtheme17, ((ThemeRepository) payload).getThemeState(17)));
            list.add(new CategoryItem(18,"General Theme 19", R.drawable.ivtheme18, ((ThemeRepository) payload).getThemeState(18)));
            list.add(new CategoryItem(19,"General Theme 20", R.drawable.ivtheme19, ((ThemeRepository) payload).getThemeState(19)));
        }
        return list;
    }
}
