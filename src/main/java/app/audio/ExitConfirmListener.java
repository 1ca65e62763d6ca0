/*
 * Confirm button of an exit dialog on the edit screen. It closes the dialog, empties the editor's
 * item list, sets the app-wide exit flag, cancels a notification and finishes the activity.
 */
package app.audio;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;

public class ExitConfirmListener implements View.OnClickListener {
    private final EditVideoActivity activity;
    private final Dialog dialog;

    public ExitConfirmListener(EditVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.editor.items.clear();
        MyApplication.exitFlag = true;
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification posted with id 1001 is removed, so this id must match the one used
        // when posting it.
        manager.cancel(1001);
        activity.finish();
    }
}
