package util;

import android.content.DialogInterface;

/**
 * "OK" on a message dialog: closes it.
 */
public class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
