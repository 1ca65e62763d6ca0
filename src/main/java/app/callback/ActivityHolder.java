package app.callback;

/**
 * The screen in front while CreateVideoService works: it is told the progress and the result.
 */
public interface ActivityHolder {
    void onVideoSetupProgress(float progress);

    void onVideoCreateProgress(float progress);

    void onVideoCreated(String path);
}
