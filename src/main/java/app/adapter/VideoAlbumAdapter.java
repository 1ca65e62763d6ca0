/*
 * Lists saved videos with a thumbnail, formatted duration, title and modification date. Each row's
 * menu button opens a popup whose item clicks go to a VideoItemHolder of the activity. Tapping the
 * thumbnail opens ShareVideoActivity for that video; when the network is up, ads are enabled and
 * the configured network's interstitial has loaded, the ad is shown instead. Both handlers reach
 * the activity's videoList through the listener rather than this adapter's videos list, so the two
 * lists must match by position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.activity.ShareVideoActivity;
import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.util.Constant;

import app.audio.VideoAlbumAdCallback;
import app.audio.VideoAlbumAdapterListener;

import androidx.appcompat.widget.PopupMenu;

import app.model.VideoItem;
import app.util.MediaUtils;

import java.text.DateFormat;
import java.util.ArrayList;

public class VideoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public VideoAlbumActivity activity;
    public AlbumActionListener listener;
    /**
     * The list is held by reference and read again on each count and bind.
     */
    public ArrayList<VideoItem> videos;

    public VideoAlbumAdapter(VideoAlbumActivity context, ArrayList<VideoItem> videos, AlbumActionListener listener) {
        this.videos = videos;
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_album, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ((VideoViewHolder) holder).duration.setText(MediaUtils.formatTime(this.videos.get(position).duration));
        // A new Glide request is started on each bind with the activity as its lifecycle owner.
        Glide.with(this.activity).load(videos.get(position).path).into(((VideoViewHolder) holder).thumb);
        ((VideoViewHolder) holder).title.setText(videos.get(position).name);
        ((VideoViewHolder) holder).date.setText(DateFormat.getDateInstance().format(this.videos.get(position).dateModified));
    }

    /**
     * This interface has no methods. The holders cast the listener to VideoAlbumAdapterListener to
     * reach its activity, so the listener passed in must be of that type.
     */
    public interface AlbumActionListener {
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView menuButton;
        public TextView date;
        public TextView duration;
        public ImageView thumb;
        public TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.list_item_video_thumb);
            this.duration = itemView.findViewById(R.id.list_item_video_duration);
            this.title = itemView.findViewById(R.id.list_item_video_title);
            this.date = itemView.findViewById(R.id.list_item_video_date);
            this.menuButton = itemView.findViewById(R.id.imageMenu);
            // Listeners are attached once per holder rather than on every bind. They read
            // getAdapterPosition at click time, so they follow the row's current position.
            this.menuButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    VideoAlbumAdapterListener albumListener = (VideoAlbumAdapterListener) outerAdapter().listener;
                    PopupMenu popup = new PopupMenu(albumListener.activity, view);
                    popup.getMenuInflater().inflate(R.menu.menu_video_local, popup.getMenu());
                    // The popup is shown only when the position lies inside the activity's
                    // videoList; otherwise the tap does nothing.
                    if (albumListener.activity.videoList.size() > position) {
                        VideoAlbumActivity albumActivity = albumListener.activity;
                        popup.setOnMenuItemClickListener(albumActivity.new VideoItemHolder(albumActivity.videoList.get(position)));
                        popup.show();
                    }
                }
            });
            this.thumb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    VideoAlbumActivity albumActivity = ((VideoAlbumAdapterListener) outerAdapter().listener).activity;
                    try {
                        // The intent is kept in the activity's field rather than a local, so it
                        // stays reachable after this method returns when an ad is shown instead.
                        albumActivity.shareIntent = new Intent(albumActivity, ShareVideoActivity.class);
                        albumActivity.shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        albumActivity.shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The video's file path travels as EXTRA_TEXT.
                        albumActivity.shareIntent.putExtra(Intent.EXTRA_TEXT, albumActivity.videoList.get(position).path);
                        // Show an interstitial first when one is loaded; otherwise open the video directly
                        if (Constant.isNetworkAvailable(albumActivity)) {
                            AdsModel adsModel = Constant.adsModel;
                            if (adsModel != null && adsModel.isStatus()) {
                                // The ad network is chosen by the add_status string, either
                                // "admob" or "facebook"; any other value skips ads and opens the
                                // video.
                                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                                    com.google.android.gms.ads.InterstitialAd admobAd = albumActivity.admobInterstitial;
                                    if (admobAd != null && admobAd.isLoaded()) {
                                        albumActivity.admobInterstitial.show();
                                        // After an ad is shown, the flag is cleared and the method
                                        // returns without starting ShareVideoActivity here. For
                                        // AdMob, a VideoAlbumAdCallback is attached as the ad's
                                        // listener.
                                        Constant.showFullScreenAd = false;
                                        albumActivity.admobInterstitial.setAdListener(new VideoAlbumAdCallback(albumActivity));
                                        return;
                                    }
                                } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                                    InterstitialAd facebookAd = albumActivity.fbInterstitial;
                                    if (facebookAd != null && facebookAd.isAdLoaded()) {
                                        albumActivity.fbInterstitial.show();
                                        Constant.showFullScreenAd = false;
                                        return;
                                    }
                                }
                            }
                        }
                        // This line is reached whenever an ad is not shown: no network, no ad
                        // config or status off, an unknown network, or an ad that has not loaded.
                        albumActivity.startActivity(albumActivity.shareIntent);
                    } catch (Exception ex) {
                        // Any exception from building the intent, showing an ad or starting the
                        // activity ends here. It is only printed, and the tap has no further
                        // effect.
                        ex.printStackTrace();
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter instance, through which the click handlers reach the
         * listener.
         */
        final VideoAlbumAdapter outerAdapter() {
            return VideoAlbumAdapter.this;
        }
    }
}
