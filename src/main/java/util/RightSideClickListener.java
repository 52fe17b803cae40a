package util;

import android.view.View;

import volume.style.change.SettingActivity;

/**
 * The right-side box: docks the panel on the right ("isleft" = false) and refreshes both boxes.
 */
public class RightSideClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public RightSideClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionUtils.editor.putBoolean("isleft", false);
        PermissionUtils.editor.commit();
        activity.updateSideSelection();
    }
}
