/*
 * Hides both layouts, resets moreButton's image and tag, and docks the overlay window to the left
 * or right edge by the isleft preference. It then pushes that position to the WindowManager and
 * calls removeOverlay, all through static MyAccessibility state; when mainLayout is null it only
 * logs.
 */
package ui.listener;

import android.util.Log;
import android.view.View;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import util.PermissionUtils;
import volume.style.change.Services.MyAccessibility;

public final class OverlayHider implements Runnable {
    public final MyAccessibility service;

    public OverlayHider(MyAccessibility service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (MyAccessibility.mainLayout != null) {
            Log.e("AAA", "hide all view");
            MyAccessibility.mainLayout.setVisibility(View.GONE);
            MyAccessibility.subLayout.setVisibility(View.GONE);
            if (PermissionUtils.prefs.getBoolean("isleft", false)) {
                MyAccessibility.moreButton.setImageResource(R.drawable.right_access);
            } else {
                MyAccessibility.moreButton.setImageResource(R.drawable.left_access);
            }
            MyAccessibility.moreButton.setTag(0);
            // Constructed only for its side effects
            new PermissionUtils(MyAccessibility.instance);
            if (PermissionUtils.prefs.getBoolean("isleft", false)) {
                MyAccessibility.layoutParams.x = 0;  // Set left edge
            } else {
                // Width is scaled from a 1080-pixel reference: screenWidth 720 gives 720 * 150 /
                // 1080 = 100, so x becomes 620. Multiplying first keeps the result exact for any
                // width that is a multiple of 36.
                int customWidth = MyAccessibility.screenWidth * 150/1080;
                MyAccessibility.layoutParams.x = MyAccessibility.screenWidth - customWidth; // Set right edge
            }
            if (MyAccessibility.overlayView != null) {
                // updateViewLayout throws when the view is not attached to the window manager; the
                // exception is swallowed so that removeOverlay still runs.
                try {
                    MyAccessibility.windowManager.updateViewLayout(MyAccessibility.overlayView, MyAccessibility.layoutParams);
                } catch (Exception ignored) {
                }
            }

            MyAccessibility.removeOverlay();
        } else {
            Log.e("AAA", "laymain null");
        }
    }
}
