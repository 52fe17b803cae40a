/*
 * Keeps the activity and the dialog it was given and acts on both at the tap. The dialog is
 * dismissed first, then the activity starts AssignAccessibilityActivity with an explicit intent.
 */
package helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import volume.style.change.AssignAccessibilityActivity;

/**
 * "Yes" on the permission dialog: closes it and opens the permission list.
 */
public class PermissionDialogClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    public PermissionDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, AssignAccessibilityActivity.class));
    }
}
