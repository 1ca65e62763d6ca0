package app.audio;

import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;

/**
 * Runnable that calls g.b.a.b.c(activity).b() for the edit activity.
 */
public class EditVideoTask implements Runnable {
    private final EditVideoActivity activity;

    public EditVideoTask(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        g.b.a.b.c(activity).b();
    }
}
