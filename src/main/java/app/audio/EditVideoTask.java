package app.audio;

import com.bumptech.glide.Glide;
import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;

/**
 * Runnable that clears Glide's disk cache for the edit activity.
 */
public class EditVideoTask implements Runnable {
    private final EditVideoActivity activity;

    public EditVideoTask(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Glide.get(activity).clearDiskCache();
    }
}
