package permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

/**
 * "Allow" on the accessibility consent dialog: with the box ticked it closes the dialog and opens
 * the accessibility settings for result 10; otherwise it asks for the tick.
 */
public class AllowClickListener implements View.OnClickListener {

    private final Activity activity;
    private final CheckBox checkBox;
    private final Dialog dialog;

    public AllowClickListener(Activity activity, CheckBox checkBox, Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            dialog.dismiss();
            activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 10);
        } else {
            Toast.makeText(activity, "Please tick the box to agree first", Toast.LENGTH_SHORT).show();
        }
    }
}
