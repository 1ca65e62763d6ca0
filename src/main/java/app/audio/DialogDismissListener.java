/*
 * Click listener that dismisses the dialog it was built with, so any view given it closes that
 * dialog and has no other effect.
 */
package app.audio;

import android.app.Dialog;
import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;

public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissListener(EditVideoActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
