/*
 * Shows downloaded albums with cover, title, a one-line description, total downloaded size and
 * episode count. Delete and find-similar taps go to the DownAlbumListener passed in, each carrying
 * the album id. Each bind also starts a thread that fetches the cover through Glide's downloadOnly
 * and blocks until that request ends. AlbumViewHolder looks up the row's views once, so convert
 * can use its fields directly.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.download.ListenDownAlbumMo;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.utils.FileSizeUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.GlideUtils;

import java.io.File;
import java.util.List;

public class DownAlbumAdapter extends BaseQuickAdapter<ListenDownAlbumMo, DownAlbumAdapter.AlbumViewHolder> {

    private static final String TAG = "DownAlbumAdapter";

    private Activity mContext;
    private DownAlbumAdapter.DownAlbumListener iDownAlbumListener;

    /**
     * Unlike the other adapters here, the listener is passed in rather than cast from the
     * activity, so the activity does not have to implement DownAlbumListener.
     */
    public DownAlbumAdapter(Activity context, int layoutResId, @Nullable List<ListenDownAlbumMo> data, DownAlbumAdapter.DownAlbumListener listener) {
        super(layoutResId, data);
        this.mContext = context;
        iDownAlbumListener = listener;
    }

    @Override
    protected void convert(@NonNull AlbumViewHolder helper, ListenDownAlbumMo item) {

        if (null != item) {
            GlideUtils.loadRoundedImage(mContext, item.getCoverUrlMiddle(), helper.picture, R.drawable.img_round_placeholder_default);
            helper.name.setText(item.getAlbumTitle() + "");
            String recomReason = item.getRecommendReason();

            // The description falls back in order: recommend reason, then announcer nickname, then
            // an empty string. For example, an album with no reason but with nickname "X" shows
            // "X".
            if (TextUtils.isEmpty(recomReason)) {
                recomReason = item.getAnnounceNickName();
            }

            if (TextUtils.isEmpty(recomReason)) {
                recomReason = "";
            }

            helper.desc.setText(recomReason);
            String downloadSize = FileSizeUtils.formatSizeDecimal(item.getDownloadTrackSize());

            helper.size.setText(downloadSize + "");

            // Renders the track count followed by the 集 suffix. For example, 12 becomes "12集".
            String sCollect = String.format("%d集", item.getTrackCount());

            helper.collect.setText(sCollect);
            // Both click listeners are reset on every bind so that a recycled holder reports the
            // id of the album it now shows.
            helper.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iDownAlbumListener.clickDelete(item.getAlbumId());
                }
            });

            helper.findSimilar.setOnClickListener(view -> iDownAlbumListener.clickFindSimler(item.getAlbumId()));
            // downLoadImage waits for the download to finish, so it runs on a background thread
            // rather than on the UI thread that calls convert.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downLoadImage(item.getCoverUrlMiddle());
                }
            }).start();
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes or fails, which is why convert
     * calls this off the UI thread. Failures and interruptions are caught and printed, and the
     * file path is logged only on success.
     */
    public void downLoadImage(String url) {

        try {
            File file = Glide.with(mContext).downloadOnly().load(url).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return true;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    return true;
                }
            }).submit().get();
            Logger2.log("downLoadImage", "getAbsolutePath=" + file.getAbsolutePath() + ";getPath=" + file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface DownAlbumListener {
        void clickDelete(long id);

        void clickFindSimler(long id);
    }

    /**
     * Each view is looked up once when the holder is created, not on every bind.
     */
    class AlbumViewHolder extends BaseViewHolder {

        ImageView picture;

        TextView name;

        TextView desc;

        TextView size;

        TextView collect;

        TextView findSimilar;

        LinearLayout deleteLayout;

        public AlbumViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.iv_album_it_pic);
            name = view.findViewById(R.id.tv_album_it_name);
            desc = view.findViewById(R.id.tv_album_it_desc);
            size = view.findViewById(R.id.tv_album_it_size);
            collect = view.findViewById(R.id.tv_album_it_collect);
            findSimilar = view.findViewById(R.id.tv_album_it_find_similar);
            deleteLayout = view.findViewById(R.id.ll_album_it_delete);
        }
    }
}
