/*
 * Feeds a RecyclerView of listening items whose view types are layout resource ids. It builds one
 * holder class per layout and leaves any other type to BaseWrapperRecyclerAdapter. Album rows show
 * a subscribe icon, a recent or finished tag, and dividers that depend on where the row sits in
 * getList(). Directory rows highlight the track set through setCurTrack and animate a wave while
 * it plays, and directory and voice rows both mirror the XmDownloadManager state of their track. A
 * bind with payloads only redraws the album subscribe icon, and the adapter never notifies itself
 * after setCurTrack or setClickSelect, so callers refresh rows afterwards.
 */
package com.lornelio.malt.listen.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;
import com.lornelio.malt.listen.ui.vm.FlagViewModel;
import com.lornelio.malt.listen.ui.vm.UpdateViewModel;
import com.lornelio.malt.listen.ui.vm.VoiceViewModel;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.util.List;

public class AlbumAdapter extends BaseWrapperRecyclerAdapter<BaseListenViewModel> {
    /**
     * Id of the current track, 0 until setCurTrack is called; each directory row compares its own
     * track id against it.
     */
    private long trackId;
    private int selectIndex = -1;
    /**
     * When true, the current directory row animates its wave even if the player is not playing
     * that album.
     */
    private boolean isClickSelect;
    /**
     * Directory rows resolve their text colors through this context, so they need the constructor
     * that sets it.
     */
    private Context mContext;
    public AlbumAdapter(Context context) {
        this.mContext = context;
    }

    public AlbumAdapter() { }

    public void setClickSelect(boolean clickSelect) {
        isClickSelect = clickSelect;
    }

    public void setSelectIndex(int index){
        selectIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the row's layout id, so matching it picks both the layout to inflate
        // and the holder that knows its child views.
        if(isContentViewType(viewType)){
            if(viewType == R.layout.rv_iv_listen_album){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_album, parent, false);
                return new AlbumHolder(view);
            }else if(viewType == R.layout.rv_iv_listen_voice){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_voice, parent, false);
                return new VoiceHolder(view);
            }else if(viewType == R.layout.rv_iv_listen_update) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_update, parent, false);
                return new UpdateHolder(view);
            }else if(viewType == R.layout.rv_iv_listen_history){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_history, parent, false);
                return new HistoryHolder(view);
            }else if(viewType == R.layout.rv_iv_listen_directory){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_directory, parent, false);
                return new DirectoryHolder(view);
            }else if(viewType == R.layout.listen_load_more_view){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listen_load_more_view, parent, false);
                return new LoadMoreHolder(view);
            }
        }

        // Types outside this list, and types that are not content types, are built by the base
        // class.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumHolder) {
            AlbumViewModel item = (AlbumViewModel) getItem(position);

            // next is always the final element of the list, not the row after position;
            // AlbumHolder uses it to tell whether the list ends with a FlagViewModel.
            BaseListenViewModel next = getItem(getList().size() - 1);
            ((AlbumHolder)holder).bind(position, item, next);
        } else if (holder instanceof VoiceHolder) {
            VoiceViewModel item = (VoiceViewModel) getItem(position);
            ((VoiceHolder)holder).bind(position, item);
        } else if (holder instanceof PlaceholderHolder) {
            BaseListenViewModel item = getItem(position);
        } else if (holder instanceof UpdateHolder) {
            UpdateViewModel item = (UpdateViewModel) getItem(position);
            ((UpdateHolder)holder).bind(position, item);
        } else if (holder instanceof HistoryHolder) {
            BaseListenViewModel item = getItem(position);
        } else if (holder instanceof DirectoryHolder) {
            DirectoryViewModel item = (DirectoryViewModel) getItem(position);
            ((DirectoryHolder)holder).bind(position, item);
        } else if (holder instanceof LoadMoreHolder) {
            FlagViewModel item = (FlagViewModel) getItem(position);
        }

        // The base class still receives the holder after the type-specific binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload counts as a subscribe change: album rows redraw only the collect
        // icon and other row types are left as they are. For example, notifyItemChanged(3, "sub")
        // after a subscribe toggle swaps the icon without touching tags or dividers.
        if (payloads != null && payloads.size() > 0) {
            if (holder instanceof AlbumHolder) {
                AlbumViewModel item = (AlbumViewModel) getItem(position);
                ((AlbumHolder)holder).bindCollectIcon(position, item);
            }

        } else {
            // A null or empty payload list means a full bind.
            onBindViewHolder(holder, position);
        }
    }

    private class UpdateHolder extends UniqueViewHolder{
        public UpdateHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(int position, UpdateViewModel item) {
        }
    }

    private class AlbumHolder extends UniqueViewHolder{
        private ImageView subIcon, recentPlay, tagIcon;
        private LinearLayout subLayout;
        private View dividerTop, dividerBottom;
        private ConstraintLayout recentLayout;
        private TextView recentTrack, hasPlay;

        public AlbumHolder(@NonNull View itemView) {
            super(itemView);

            tagIcon = itemView.findViewById(R.id.iv_tag);
            subIcon = itemView.findViewById(R.id.iv_sub);
            subLayout = itemView.findViewById(R.id.ll_sub);
            dividerTop = itemView.findViewById(R.id.v1);
            recentTrack = itemView.findViewById(R.id.tv_recent_track);
            hasPlay = itemView.findViewById(R.id.tv_hasPlay);
            recentPlay = itemView.findViewById(R.id.iv_recent_play);
            recentLayout = itemView.findViewById(R.id.cl_recent);
            dividerBottom = itemView.findViewById(R.id.v2);
        }
        public void bindCollectIcon(int position, AlbumViewModel item) {
            // Only subscribe == 0 counts as not collected; any other value shows the collected
            // icon.
            if(item.getAlbum().getSubscribe() == 0){
                subIcon.setImageResource(R.mipmap.icon_collect);
            }else{
                subIcon.setImageResource(R.mipmap.icon_has_collect);
            }

        }

        public void bind(int position, AlbumViewModel item, BaseListenViewModel next) {
            bindCollectIcon(position, item);

            // The tag is hidden first so a recycled row doesn't keep the tag of the album it
            // showed before; the branches below turn it back on when needed.
            tagIcon.setVisibility(View.GONE);
            // An album with a recent track shows the recent-play block and a tag, which is
            // all-played or recent depending on isFinished.
            if(!TextUtils.isEmpty(item.getAlbum().getRecentTrack())){
                if(item.getAlbum().isFinished()){
                    tagIcon.setImageResource(R.mipmap.ic_tag_all);
                    tagIcon.setVisibility(View.VISIBLE);
                }else{
                    tagIcon.setVisibility(View.VISIBLE);
                    tagIcon.setImageResource(R.mipmap.ic_tag_recent);
                }
                recentLayout.setVisibility(View.VISIBLE);
                // Dividers use alpha rather than visibility, so they keep their space and the row
                // height stays the same either way.
                dividerTop.setAlpha(1);

                // With the recent block shown, only the very last row hides its bottom divider.
                if(position == getList().size()-1){
                    dividerBottom.setAlpha(0);
                }else if(position == getList().size() - 2 && next instanceof FlagViewModel){
                    dividerBottom.setAlpha(1);
                }else{
                    dividerBottom.setAlpha(1);
                }
            }else{
                // Without a recent track the bottom divider is always hidden and the top one acts
                // as separator. The top divider is hidden on the last row, and on the
                // second-to-last row when the list ends with a FlagViewModel; in a list of 6 whose
                // index 5 is a flag, row 4 hides it.
                recentLayout.setVisibility(View.GONE);
                dividerBottom.setAlpha(0.0f);
                if(item.getAlbum().isFinished()){
                    tagIcon.setImageResource(R.mipmap.ic_tag_finish);
                    tagIcon.setVisibility(View.VISIBLE);
                }

                if(position == getList().size()-1){
                    dividerTop.setAlpha(0);
                }else if(position == getList().size() - 2 && next instanceof FlagViewModel){
                    dividerTop.setAlpha(0.0f);
                }else{
                    dividerTop.setAlpha(1);
                }
            }
        }
    }

    private class HistoryHolder extends UniqueViewHolder{
        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class PlaceholderHolder extends UniqueViewHolder{

        protected PlaceholderHolder() {
            super((View) null);
        }
    }

    private class DirectoryHolder extends UniqueViewHolder{
        private ImageView waveView, downloadIcon;
        private TextView nameText, sortText, hasPlayText;
        private LinearLayout downloadLayout;
        private View divider;

        public DirectoryHolder(@NonNull View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.v1);
            nameText = itemView.findViewById(R.id.tv_voice_name);
            hasPlayText = itemView.findViewById(R.id.tv_hasPlay);
            waveView = itemView.findViewById(R.id.audioWaveView);
            sortText = itemView.findViewById(R.id.tv_sort);
            downloadIcon = itemView.findViewById(R.id.iv_it_listen_download);
            downloadLayout = itemView.findViewById(R.id.ll_it_listen_download);
        }

        public void bind(int position, DirectoryViewModel item) {
            // The wave view's background must be an AnimationDrawable, or this cast throws.
            AnimationDrawable rocketAnimation = (AnimationDrawable) waveView.getBackground();

            // Only the last row hides its divider.
            if(position == getList().size() - 1){
                divider.setAlpha(0);
            }else{
                divider.setAlpha(1);
            }

            // The row for the current track swaps its sort number for the wave and takes the
            // highlight color. Other rows get the number back and a stopped wave, which also
            // resets recycled rows.
            if(trackId == item.getTracks().getTrackId()){
                sortText.setVisibility(View.GONE);
                waveView.setVisibility(View.VISIBLE);

                // The wave runs while the player is playing and this track's album is the player's
                // album, or when isClickSelect forces it; otherwise it is stopped.
                if((ListenPlayerManager.getInstance().isPlaying() && item.getTracks().getSubordinatedAlbum().getAlbumId() == ListenPlayerManager.getInstance().getAlbum().getAlbumId()) || isClickSelect){
                    rocketAnimation.start();
                }else{
                    rocketAnimation.stop();
                }

                nameText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffbd29));
            }else{
                rocketAnimation.stop();
                sortText.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);

                nameText.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }

            // The download control follows the SDK's state for this track id on every bind.
            DownloadState state = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(item.getTracks().getTrackId());
            // A state not named in this switch leaves the views as an earlier binding set them.
            switch (state){
                case WAITING:
                case STARTED:
                    // While a download is queued or running the control is disabled so it can't be
                    // started twice, and the icon spins.
                    downloadLayout.setEnabled(false);
                    downloadIcon.setEnabled(false);
                    downloadIcon.setImageResource(R.drawable.ic_download_ing);

                    // The icon turns once about its center every 1500 ms and repeats without end
                    // until clearAnimation runs on a later bind.
                    final RotateAnimation animation =new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1500);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setFillAfter(true);
                    downloadIcon.setAnimation(animation);
                    downloadIcon.startAnimation(animation);
                    break;
                // A finished track can't be downloaded again, and any spin left from an earlier
                // state is cleared.
                case FINISHED:
                    downloadLayout.setEnabled(false);
                    downloadIcon.setEnabled(false);
                    downloadIcon.clearAnimation();
                    downloadIcon.setImageResource(R.drawable.ic_download_ok);
                    break;
                // Error, not added and stopped all re-enable the control so the download can be
                // started again.
                case ERROR:
                case NOADD:
                case STOPPED:
                    downloadLayout.setEnabled(true);
                    downloadIcon.setEnabled(true);
                    downloadIcon.clearAnimation();
                    downloadIcon.setImageResource(R.drawable.ic_download_circle);
                    break;
            }
        }
    }

    private class VoiceHolder extends UniqueViewHolder{
        private ImageView downloadIcon;
        private View divider;
        private TextView hasPlayText;
        private LinearLayout downloadLayout;

        public VoiceHolder(@NonNull View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.v1);
            hasPlayText = itemView.findViewById(R.id.tv_hasPlay);
            downloadIcon = itemView.findViewById(R.id.iv_it_listen_voice_download);
            downloadLayout = itemView.findViewById(R.id.ll_it_listen_voice_download);
        }

        public void bind(int position, VoiceViewModel item) {
            // Same divider rule as directory rows: hidden only on the last row.
            if(position == getList().size() - 1){
                divider.setAlpha(0);
            }else{
                divider.setAlpha(1);
            }

            // Mirrors the directory-row download handling. Queued or running disables the control
            // and spins the icon, finished disables it with the done icon, and error, not added or
            // stopped re-enable it with the plain icon.
            DownloadState state = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(item.getTracks().getTrackId());
            switch (state){
                case WAITING:
                case STARTED:
                    downloadIcon.setEnabled(false);
                    downloadLayout.setEnabled(false);
                    downloadIcon.setImageResource(R.drawable.ic_download_ing);

                    final RotateAnimation animation =new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1500);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setFillAfter(true);
                    downloadIcon.setAnimation(animation);
                    downloadIcon.startAnimation(animation);
                    break;
                case FINISHED:
                    downloadIcon.setEnabled(false);
                    downloadLayout.setEnabled(false);
                    downloadIcon.clearAnimation();
                    downloadIcon.setImageResource(R.drawable.ic_download_ok);
                    break;
                case ERROR:
                case NOADD:
                case STOPPED:
                    downloadLayout.setEnabled(true);
                    downloadIcon.setEnabled(true);
                    downloadIcon.clearAnimation();
                    downloadIcon.setImageResource(R.drawable.ic_download_circle);

                    break;
            }
        }
    }

    private class LoadMoreHolder extends UniqueViewHolder{

        public LoadMoreHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Only stores the id; directory rows show the change after the caller rebinds them.
     */
    public void setCurTrack(long trackId) {
        this.trackId = trackId;
    }
}
