package app.view;

// SKELETON (job 6)
public class PreviewRenderer {
    public void restart() {
    }
}
