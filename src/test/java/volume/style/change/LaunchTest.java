/*
 * Robolectric test of the launch path. The package's launcher intent must open SplashActivity,
 * which after two seconds of looper time starts MainActivity. MainActivity then shows the drawable
 * for the style number saved under "select".
 */
package volume.style.change;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherLeadsFromSplashToMainShowingChosenStyle() {
        Application app = RuntimeEnvironment.getApplication();
        // Style 5 is saved first, so MainActivity must show ivtheme5.
        app.getSharedPreferences("my", 0).edit().putInt("select", 5).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of looper time lets the splash screen's delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ImageView image = main.findViewById(R.id.currentImage);
        assertEquals(R.drawable.ivtheme5, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
