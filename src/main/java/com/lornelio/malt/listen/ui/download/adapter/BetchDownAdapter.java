/*
 * Lists an album's tracks for batch download and keeps a selection set that the hosting activity
 * reads. Each bind shows the track's album position, title and size. The checkbox is selectable
 * only when XmDownloadManager reports the track as NOADD and its id is not in mDownIdList;
 * otherwise the row is greyed and disabled. A tap toggles the item in mSelectedTracks, redraws the
 * whole list and hands the selection to the activity through UpdateCheckedListener. The activity
 * must implement that interface.
 */
package com.lornelio.malt.listen.ui.download.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.download.TrackNewBean;
import com.lornelio.malt.listen.utils.FileSizeUtils;
import com.solnorio.android.common.Logger2;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.util.LinkedList;
import java.util.List;

public class BetchDownAdapter extends BaseQuickAdapter<TrackNewBean, BaseViewHolder> {

    private static final String TAG = "BetchDownAdapter";

    private Activity mContext;
    private UpdateCheckedListener iBetchDownListener;

    private XmDownloadManager xmDownloadManager;

    private long mBeginIndex = 1;
    private BetchDownAdapter mAdapter;
    /**
     * This is the live selection list, returned by reference from getSelectedTracks. Membership
     * tests use TrackNewBean's equals.
     */
    private List<TrackNewBean> mSelectedTracks = new LinkedList<>();
    /**
     * Ids in this list are shown disabled even when their status is NOADD. Nothing in this class
     * adds to it, so entries arrive only through the reference that getDownIdLists returns.
     */
    private List<Long> mDownIdList = new LinkedList<>();

    public interface UpdateCheckedListener {
        void updateChecked(List<TrackNewBean> data);
    }

    public void setItemIndexBegin(long index) {
        this.mBeginIndex = index;
    }

    public List<TrackNewBean> getSelectedTracks() {
        return mSelectedTracks;
    }

    public List<Long> getDownIdLists(){
        return mDownIdList;
    }

    public BetchDownAdapter(Activity context, int layoutResId, List<TrackNewBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        xmDownloadManager = XmDownloadManager.getInstance();
        // The activity is cast to UpdateCheckedListener at construction, so a host without that
        // interface fails immediately.
        iBetchDownListener = (UpdateCheckedListener) mContext;

        mAdapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackNewBean item) {

        Track info = item.getTrack();
        TextView name = helper.getView(R.id.tv_batch_it_name);
        ImageView btnDown = helper.getView(R.id.iv_batch_it_state);

        helper.setText(R.id.tv_batch_it_num, info.getOrderPositionInAlbum() + "");
        name.setText(info.getTrackTitle() + "");
        helper.setText(R.id.tv_batch_it_size, FileSizeUtils.formatSize(info.getDownloadSize()) + "");

        // The selection state is read once per bind, and the click lambda toggles based on that
        // value. This stays correct because each toggle calls notifyDataSetChanged, which rebinds
        // the row with a fresh value.
        boolean isContained = mSelectedTracks.contains(item);
        if (isContained) {
            btnDown.setImageResource(R.drawable.ic_check_circle);
        } else {
            btnDown.setImageResource(R.drawable.ic_check_box_normal);
        }

        DownloadState downloadState = xmDownloadManager.getSingleTrackDownloadStatus(info.getDataId());
        // True only when the track has not been added to the downloader in any state. Waiting,
        // running, paused or finished tracks all fall to the disabled branch.
        boolean isTrackDown = downloadState.equals(DownloadState.NOADD);

        Logger2.log("BatchDownloadAct", "adapter--->id=" + info.getDataId() + "; title:" + info.getTrackTitle()+"; isTrackDown:"+isTrackDown);
        if (isTrackDown && !mDownIdList.contains(info.getDataId())) {
            // The row is re-enabled explicitly because a recycled view may have been disabled by
            // an earlier bind in the else branch.
            btnDown.setEnabled(true);
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            btnDown.setOnClickListener(view -> {
                Logger2.log("mSelectedTracks", "mSelectedTracks:" + mSelectedTracks.size());
                if (isContained) {
                    mSelectedTracks.remove(item);
                } else {
                    mSelectedTracks.add(item);
                }
                // The whole list redraws, not just this row, so every row's click lambda is
                // rebuilt with the updated selection.
                mAdapter.notifyDataSetChanged();
                iBetchDownListener.updateChecked(mSelectedTracks);
            });
        } else {
            // This replaces the check icon set above, so a disabled row always shows the grey icon
            // whether or not it is in the selection.
            btnDown.setImageResource(R.drawable.ic_check_circle_ddd);
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            btnDown.setEnabled(false);
        }
    }
}
