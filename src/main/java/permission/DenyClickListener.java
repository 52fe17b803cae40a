package permission;

import android.app.Dialog;
import android.view.View;

/**
 * "Deny" on the accessibility consent dialog: just closes it.
 */
public class DenyClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DenyClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
