/*
 * Runs each library piece once inside one Robolectric test and prints what it returns. main hands
 * the class to JUnit. run goes in order through these pieces: ConfigParcel written to a Parcel and
 * read back, PairMaps, Lazy and Result, ResolvedIdCache, ButtonBackgroundHelper on a
 * MaterialButton, and ThemeSource calling a local Binder whose answer comes back through a
 * TaskCompletionSource.
 */
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Binder;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import app.pairs.PairMaps;
import app.support.ConfigParcel;
import app.support.ThemeSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.BinderProxy;
import service.BinderWrapper;
import ui.button.ButtonBackgroundHelper;
import ui.resources.ResolvedIdCache;
import util.result.Lazy;
import util.result.Result;

/** Uses each library piece once, under Robolectric, and prints what it got. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    public static void main(String[] args) {
        // Exit status is 0 when every test passed and 1 otherwise, so a script can check the run.
        System.exit(JUnitCore.runClasses(LibraryExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Parcel p = Parcel.obtain();
        new ConfigParcel(true, false, "hi", true, 0.5f, 7, false, true, false).writeToParcel(p, 0);
        // Writing leaves the position at the end of the data, and createFromParcel reads from the
        // current position, so the parcel is rewound to 0 first.
        p.setDataPosition(0);
        ConfigParcel c = ConfigParcel.CREATOR.createFromParcel(p);
        System.out.println("ConfigParcel: text " + c.text + ", ratio " + c.ratio + ", count " + c.count);

        // Key "b" appears twice. LibraryPiecesTest asserts that this same input gives {b=3, a=2}:
        // the later value wins and the key keeps its first place.
        System.out.println("PairMaps: " + PairMaps.pairsToMap(new ArrayList<>(List.of(
                new Pair<>("b", 1), new Pair<>("a", 2), new Pair<>("b", 3)))));

        Lazy<String> lazy = new Lazy<>(() -> "computed");
        // Read before getValue, so it shows the not-yet-initialized text rather than "computed".
        String before = lazy.toString();
        System.out.println("Lazy: " + before + " -> " + lazy.getValue()
                + "; Result: " + Result.exceptionOrNull(new Result.Failure(new IllegalStateException("x"))));

        System.out.println("ResolvedIdCache: availability code "
                + new ResolvedIdCache().resolveColumns(RuntimeEnvironment.getApplication(), new BinderWrapper(null, 1)));

        // MaterialButton only accepts a MaterialComponents theme, so the application context is
        // wrapped in one.
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button,
                ShapeAppearanceModel.builder().setAllCornerSizes(8f).build());
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.setInsets(6, 6);
        // The printed top padding is the button's own top padding plus the top inset of 6.
        System.out.println("ButtonBackgroundHelper: " + button.getBackground().getClass().getSimpleName()
                + ", stroke " + helper.getShapeDrawable(false).getStrokeWidth() + ", top padding " + button.getPaddingTop());

        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The reads must follow the order in which the request was written, so that
                // readStrongBinder lands on the callback binder. enforceInterface first checks the
                // token against the descriptor given to BinderProxy.
                data.enforceInterface("example.Service");
                data.readInt();
                data.readString();
                data.readString();
                Parcel answer = Parcel.obtain();
                answer.writeInt(42);
                try {
                    data.readStrongBinder().transact(1, answer, null, 0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                reply.writeNoException();
                return true;
            }
        };
        new ThemeSource().invoke(new BinderWrapper(new BinderProxy(service, "example.Service"), 1), source);
        // getResult throws unless the task is complete. It works here because a local Binder's
        // transact runs onTransact on the calling thread, so the answer of 42 has reached source
        // before invoke returns.
        System.out.println("ThemeSource: " + ThemeSource.fromBytes(new byte[3]).getCount()
                + " bytes, service answered " + source.getTask().getResult());
    }
}
