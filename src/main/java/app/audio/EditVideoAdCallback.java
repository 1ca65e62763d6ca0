package app.audio;

import android.content.Intent;

import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;
import com.galrono.photovideomakerwithsongs.service.CreateVideoService;

/**
 * Same hand-off as EditVideoAdListener. h() starts CreateVideoService, opens nextIntent and
 * finishes, while p() ignores errors.
 */
public class EditVideoAdCallback extends g.c.b.d.a.c {
    private final EditVideoActivity activity;

    public EditVideoAdCallback(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h() {
        Intent service = new Intent(activity, CreateVideoService.class);
        activity.startService(service);

        activity.startActivity(activity.nextIntent);
        activity.finish();
    }

    @Override
    public void p(g.c.b.d.a.m_2 error) {

    }
}
