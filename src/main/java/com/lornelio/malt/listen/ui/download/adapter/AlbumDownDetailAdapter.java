/*
 * Binds one row per downloaded track in an album's detail list: cover, title, formatted file size,
 * duration and, when there is saved playback position, a play-progress label. Progress comes from
 * ListenDataManager's stored current time for the track's id, set against the track duration.
 * Tapping a row's delete area passes the track id to the hosting activity through DeleteListener.
 * That activity must implement DeleteListener, because the constructor casts it.
 */
package com.lornelio.malt.listen.ui.download.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.utils.FileSizeUtils;
import com.lornelio.malt.listen.utils.PlayProgressText;
import com.solnorio.android.utils.ClickThrottle;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AlbumDownDetailAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    private static final String TAG = "AlbumDownDetailAdapter";
    private Activity mContext;
    private AlbumDownDetailAdapter.DeleteListener mListener;

    public interface DeleteListener {
        void clickDelete(long id);
    }

    public AlbumDownDetailAdapter(Activity context, int layoutResId, @Nullable List<Track> data) {
        super(layoutResId, data);
        this.mContext = context;
        // The cast runs at construction, so an activity that does not implement DeleteListener
        // fails here with a ClassCastException instead of later on a delete tap.
        this.mListener = (DeleteListener) mContext;

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void convert(@NonNull BaseViewHolder helper, Track item) {
        if (null != item) {

            CircleImageView pic = helper.getView(R.id.civ_album_detial_it_pic);
            // Glide loads the cover as a bitmap. The same placeholder drawable is shown while
            // loading and on failure, so a missing or bad URL leaves the placeholder in place.
            Glide.with(mContext).asBitmap().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).load(item.getCoverUrlMiddle()).into(pic);
            // Appending "" makes the argument a String. A null title is shown as the text null.
            helper.setText(R.id.tv_album_detial_it_name, item.getTrackTitle() + "");

            String fileSize = FileSizeUtils.formatSize(item.getDownloadSize());

            helper.setText(R.id.tv_album_detial_it_size, fileSize + "");

            TextView playState = helper.getView(R.id.tv_album_detial_state);
            // A zero duration clears the progress text, which also keeps the division below from
            // dividing by zero.
            if (item.getDuration() != 0) {
                //更新
                int curtime = ListenDataManager.getInstance().getTrackCurTime(item.getDataId());
                // Integer arithmetic truncates the result. For example, a current time of 45 and a
                // duration of 180 give 4500 / 180 = 25.
                int progressPercent = curtime * 100 / item.getDuration();
                // A stored time of zero clears the label rather than showing 0%, so tracks never
                // started show no progress.
                if (curtime == 0) {
                    playState.setText("");
                } else {
                    playState.setText(PlayProgressText.getPlayProgressText(mContext, progressPercent));
                }
            } else {
                playState.setText("");
            }

            String duration = DateUtils2.formatDuration(item.getDuration());
            helper.setText(R.id.tv_album_detial_it_time, duration);

            // A new listener is set on every bind because rows are recycled, and each listener has
            // to capture the item now shown.
            helper.getView(R.id.ll_album_detial_it_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While ClickThrottle reports a rapid click, the tap is dropped and no delete
                    // is sent.
                    if (ClickThrottle.isRapidClick())
                        return;
                    mListener.clickDelete(item.getDataId());
                }
            });
        }
    }
}
