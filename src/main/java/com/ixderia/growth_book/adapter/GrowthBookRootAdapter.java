/*
 * Shows book pages in a wrapper RecyclerView adapter, whose superclass creates and binds all
 * non-content rows. Content rows use their layout id as view type. rv_iv_normal_page gets a holder
 * with padding and a long-press hook. rv_iv_content_page adds a row of up to 50 media thumbnails
 * that open the page's schema when tapped. Every content item is cast to PageInfoViewModel, so
 * content items must be of that type. Long-presses on either kind go to an optional
 * LongClickCallBack.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.PageInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class GrowthBookRootAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private Context mContext;
    private LongClickCallBack mCallBack;

    public GrowthBookRootAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout resource ids double as view types; any other type, and every non-content type, is
        // created by the superclass.
        if (isContentViewType(viewType)) {
            View view;
            if (viewType == R.layout.rv_iv_normal_page) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_normal_page, parent, false);
                return new NormalViewHolder(view);
            } else if (viewType == R.layout.rv_iv_content_page) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_content_page, parent, false);
                return new ContentViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Content holders are bound here first, and super.onBindViewHolder still runs afterwards
        // for every position.
        if (isContentView(position)) {
            if (holder instanceof NormalViewHolder) {
                bindNormalViewHolder((NormalViewHolder) holder, (PageInfoViewModel) getItem(position), position);
            } else if (holder instanceof ContentViewHolder) {
                bindContentViewHolder((ContentViewHolder) holder, (PageInfoViewModel) getItem(position), position);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    private void bindContentViewHolder(ContentViewHolder holder, final PageInfoViewModel pageInfo, int position) {

        // Every row gets 4dp of bottom padding and 4dp of top padding, except the row at position
        // 0, which gets 14dp on top.
        int pH = ScreenUtils2.dp2px(holder.llRootWindow.getContext(), 4);
        if (position == 0) {
            holder.llRootWindow.setPadding(0, ScreenUtils2.dp2px(holder.llRootWindow.getContext(), 14), 0, pH);
        } else {
            holder.llRootWindow.setPadding(0, pH, 0, pH);
        }
        // The listener is set again on each bind, so it always holds the page currently shown in
        // this holder.
        holder.llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onItemLongClick(pageInfo);
                }
                // Returns false, so the long click is reported as not consumed.
                return false;
            }
        });
        // Copied into a new list so that a null medias field reads as no images.
        List<MaltMediaMO> imageList = new ArrayList<>();
        if (pageInfo.page.medias != null) {
            imageList.addAll(pageInfo.page.medias);
        }
        // Old image views are removed, also when the new page has no media.
        holder.llImages.removeAllViews();
        // Shows at most 50 thumbnails, in the order of the medias list.
        for (int i = 0; i < imageList.size() && i < 50; i++) {
            MaltMediaMO mediaMO = imageList.get(i);
            // Inflated with no parent, then added to llImages below.
            View view1 = LayoutInflater.from(holder.llImages.getContext()).inflate(R.layout.layout_book_node_image, null);
            ImageView iv = view1.findViewById(R.id.image);
            // Asks for a cover a quarter of the target image width.
            String url = GlideUtils.appendResizeParam(mediaMO.getCoverUrl(), GlideUtils.getImageTargetWidth() / 4);
            // Only a rotation in 0 to 359 is appended. Example: 90 turns the url into url +
            // "/rotate,90"; any other value leaves the url unchanged.
            if (mediaMO.rotation >= 0 && mediaMO.rotation < 360) {
                url = url + "/rotate," + mediaMO.rotation;
            }
            GlideUtils.loadImageSafely(iv, url);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a revoked page do nothing; otherwise a non-empty schema is opened in
                    // a new task.
                    if (pageInfo.page.isRevoke)
                        return;
                    if (!TextUtils.isEmpty(pageInfo.page.schema)) {
                        RouteUtils.openUrlInNewTask(mContext, pageInfo.page.schema);
                    }
                }
            });
            holder.llImages.addView(view1);
        }

    }

    private void bindNormalViewHolder(NormalViewHolder holder, final PageInfoViewModel pageInfo, int position) {

        int pH = ScreenUtils2.dp2px(holder.llRootWindow.getContext(), 4);
        if (position == 0) {
            holder.llRootWindow.setPadding(0, ScreenUtils2.dp2px(holder.llRootWindow.getContext(), 14), 0, pH);
        } else {
            holder.llRootWindow.setPadding(0, pH, 0, pH);
        }
        holder.llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onItemLongClick(pageInfo);
                }
                return false;
            }
        });

    }

    /**
     * Receives the PageInfoViewModel of the row that was long-pressed.
     */
    public interface LongClickCallBack {
        public void onItemLongClick(PageInfoViewModel pageInfoViewModel);
    }

    public void setLongClickCallBack(LongClickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Holder for rv_iv_normal_page rows; its views are looked up once when it is built.
     */
    public class NormalViewHolder extends UniqueViewHolder {

        public LinearLayout llRootWindow;
        public FrameLayout llRoot;

        public NormalViewHolder(View itemView) {
            super(itemView);
            llRootWindow = itemView.findViewById(R.id.ll_root_window);
            llRoot = itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Holder for rv_iv_content_page rows; llImages is the container that is refilled with
     * thumbnails on each bind.
     */
    public class ContentViewHolder extends UniqueViewHolder {

        public LinearLayout llImages;
        public LinearLayout llRootWindow;
        public FrameLayout llRoot;

        public ContentViewHolder(View itemView) {
            super(itemView);
            llImages = itemView.findViewById(R.id.ll_images);
            llRootWindow = itemView.findViewById(R.id.ll_root_window);
            llRoot = itemView.findViewById(R.id.ll_root);
        }
    }
}
