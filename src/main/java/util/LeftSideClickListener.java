package util;

import android.view.View;

import volume.style.change.SettingActivity;

/**
 * The left-side box: docks the panel on the left ("isleft" = true) and refreshes both boxes.
 */
public class LeftSideClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public LeftSideClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionUtils.editor.putBoolean("isleft", true);
        PermissionUtils.editor.commit();
        activity.updateSideSelection();
    }
}
