package app.view;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.galrono.photovideomakerwithsongs.MyApplication;

import app.main.core.model.SelectionHolder;

/**
 * The editor's preview: shows the photos of the video one after another in an ImageView, each for
 * speedFactor seconds, looping. The photo shown is MyApplication.currentIndex.
 */
public class PreviewRenderer implements Runnable {
    public ImageView imageView;
    public SelectionHolder editor;
    public Handler handler = new Handler(Looper.getMainLooper());

    public PreviewRenderer(ImageView imageView, SelectionHolder editor) {
        this.imageView = imageView;
        this.editor = editor;
    }

    /**
     * Starts again from the first photo.
     */
    public void restart() {
        MyApplication.instance.currentIndex = 0;
        show();
    }

    /**
     * Shows the photo at currentIndex (the first one when the list has shrunk below it) and moves
     * on after speedFactor seconds.
     */
    public void show() {
        handler.removeCallbacks(this);
        MyApplication app = MyApplication.instance;
        if (editor.items.isEmpty()) {
            return;
        }
        if (app.currentIndex >= editor.items.size()) {
            app.currentIndex = 0;
        }
        imageView.setImageBitmap(BitmapFactory.decodeFile(editor.items.get(app.currentIndex).path));
        handler.postDelayed(this, (long) (editor.speedFactor * 1000));
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    /**
     * The next photo.
     */
    @Override
    public void run() {
        MyApplication.instance.currentIndex++;
        show();
    }
}
