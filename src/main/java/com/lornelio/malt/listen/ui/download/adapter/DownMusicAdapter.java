/*
 * Binds rows for downloaded and in-progress tracks. Each row shows cover, title, album name, size
 * and duration. TrackMusicBean.isDownEd selects the mode. Finished tracks show play progress from
 * ListenDataManager and hide the download control. Unfinished tracks show the control, whose icon
 * and status text follow XmDownloadManager's state for the track, with a byte-based percentage.
 * Delete and download-control taps pass the Track to the DownMusicListener given at construction.
 */
package com.lornelio.malt.listen.ui.download.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.download.TrackMusicBean;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.utils.FileSizeUtils;
import com.lornelio.malt.listen.utils.PlayProgressText;
import com.solnorio.android.utils.GlideUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DownMusicAdapter extends BaseQuickAdapter<TrackMusicBean, BaseViewHolder> {

    private static final String TAG = "DownAlbumAdapter";
    private Activity mContext;

    private DownMusicAdapter.DownMusicListener iDownMusicListener;
    private XmDownloadManager xmDownloadManager;

    private DownMusicAdapter mAdapter;

    public interface DownMusicListener {
        void clickDelete(Track track);

        void clickItemDownload(Track track);
    }

    public DownMusicAdapter(Activity context, int layoutResId, @Nullable List<TrackMusicBean> data, DownMusicAdapter.DownMusicListener listener) {
        super(layoutResId, data);
        this.mContext = context;
        this.iDownMusicListener = listener;

        xmDownloadManager = XmDownloadManager.getInstance();
        mAdapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackMusicBean item) {

        Track info = item.getTrack();
        CircleImageView pic = helper.getView(R.id.civ_album_detial_it_pic);
        LinearLayout layoutIndex = helper.getView(R.id.ll_album_detial_it_index);
        ImageView index = helper.getView(R.id.iv_album_detial_it_index);
        TextView playState = helper.getView(R.id.tv_album_detial_state);

        String picUrl = info.getCoverUrlMiddle();
        // An empty track cover falls back to the track's album cover.
        if (TextUtils.isEmpty(picUrl)) {
            picUrl = info.getAlbum().getCoverUrlMiddle();
        }

        GlideUtils.loadImageWithError(mContext, picUrl, pic, R.drawable.icon_placeholder);
        helper.setText(R.id.tv_album_detial_it_name, info.getTrackTitle() + "");
        // The album title is shown after a Chinese label meaning "album:".
        helper.setText(R.id.tv_album_detial_it_detail, "专辑：" + info.getAlbum().getAlbumTitle());

        helper.setText(R.id.tv_album_detial_it_size, FileSizeUtils.formatSize(info.getDownloadSize()) + "");
        helper.setText(R.id.tv_album_detial_it_time, DateUtils2.formatDuration(info.getDuration()) + "");


        // Finished tracks show listening progress and hide the download control. Unfinished tracks
        // show download state instead.
        if (item.isDownEd()) {
            if (info.getDuration() != 0) {
                //更新
                int curtime = ListenDataManager.getInstance().getTrackCurTime(info.getDataId());
                // Integer arithmetic truncates the result. For example, a current time of 90 and a
                // duration of 360 give 9000 / 360 = 25.
                int progressPercent = curtime * 100 / info.getDuration();
                if (curtime == 0) {
                    playState.setText("");
                } else {
                    playState.setText(PlayProgressText.getPlayProgressText(mContext, progressPercent));
                }
            } else {
                playState.setText("");
            }
            // GONE collapses the control, so the row takes no space for it.
            layoutIndex.setVisibility(View.GONE);

        } else {
            layoutIndex.setVisibility(View.VISIBLE);

            int percent = 0;
            if (info.getDownloadSize() != 0) {
                // The division is floating point and then truncated. For example, 2,500,000 of
                // 10,000,000 bytes gives 0.25 × 100 = 25. A total size of zero keeps percent at 0.
                percent = (int) (info.getDownloadedSize() * 1.0f / info.getDownloadSize() * 100);
            }

            DownloadState downloadState = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(info.getDataId());
            // Only STARTED, WAITING and STOPPED set the icon and text. Any other state leaves
            // whatever this recycled view showed before.
            switch (downloadState) {
                case STARTED:
                    index.setBackgroundResource(R.drawable.ic_down_stop);
                    // The status text is a "downloading" label followed by the percentage, for
                    // example 25%.
                    playState.setText("下载中" + percent + "%");
                    break;
                case WAITING:
                    index.setBackgroundResource(R.drawable.ic_down_wait);
                    playState.setText("等待下载");

                    break;
                case STOPPED:
                    index.setBackgroundResource(R.drawable.ic_down_download);
                    // The status text is a "paused" label followed by the percentage at which the
                    // download stopped.
                    playState.setText("已暂停" + percent + "%");

                    break;
                default:
                    break;
            }
        }


        helper.getView(R.id.ll_album_detial_it_delete).setOnClickListener(v -> iDownMusicListener.clickDelete(info));

        // The control's layout and its icon both forward to clickItemDownload, so a tap on either
        // reaches the listener with the same Track.
        layoutIndex.setOnClickListener(v -> iDownMusicListener.clickItemDownload(info));
        index.setOnClickListener(v -> iDownMusicListener.clickItemDownload(info));
    }

    public void setProgress() {

    }
}
