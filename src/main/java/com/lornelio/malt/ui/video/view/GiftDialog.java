/*
 * Builds a gift picker entirely in code and shows it from the constructor inside a full-width
 * Dialog anchored at the bottom. The picker has a title, a grid COLUMNS wide and a send button.
 * The gift list and the send request each run as a BackgroundTask through RxSchedulers. onTask
 * calls MaltApi and stores the result in a one-slot array, and onDone reads that result back to
 * update the grid or show a toast. Tapping a cell records its index and enables sending. The
 * sending flag blocks a second request until the first returns.
 */
package com.lornelio.malt.ui.video.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EnergyVO;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.GiftMO;
import com.lornelio.malt.api.model.SendUserMO;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for giving a gift (spent as energy) to the publisher of a feed: it shows itself,
 * loads the gift list, and on 赠送 delivers the chosen gift (one of it) to the recipient of
 * {@link SendUserMO} for its feed. The listener hears of each gift that the server took.
 */
public class GiftDialog {

    /**
     * The number of gift cells in each grid row.
     */
    public static final int COLUMNS = 4;

    public interface GiftSendListener {
        void onSendGiftSuccess(GiftListMO.DataBean gift);
    }

    private final Context context;
    private final SendUserMO target;
    private final GiftSendListener listener;
    private final Dialog dialog;
    private final List<GiftListMO.DataBean> gifts = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final TextView sendView;
    /**
     * Index into gifts; it stays -1 until a cell is tapped, and until then the send button stays
     * disabled.
     */
    private int selected = -1;
    private int sourceType = -1;
    /**
     * True from dispatching a send until its onDone or onError runs.
     */
    private boolean sending;

    public GiftDialog(Context context, SendUserMO target, GiftSendListener listener) {
        this.context = context;
        this.target = target;
        this.listener = listener;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // At a density of 2.0 this is 24 px, and grid cells use half of it.
        int pad = dp(12);
        panel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        // Falls back to the plain title when target is null or the recipient name is empty.
        title.setText(target != null && !TextUtils.isEmpty(target.getRecipientUserName())
                ? "送礼物给" + target.getRecipientUserName() : "送礼物");
        panel.addView(title);

        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Each cell holds the icon as child 0 and the name as child 1, and onBindViewHolder reads
        // the children by those indexes.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                ImageView icon = new ImageView(parent.getContext());
                cell.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
                TextView name = new TextView(parent.getContext());
                name.setGravity(Gravity.CENTER);
                cell.addView(name);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GiftListMO.DataBean gift = gifts.get(position);
                LinearLayout cell = (LinearLayout) holder.itemView;
                GlideUtils.loadImageSafely((ImageView) cell.getChildAt(0), gift.getDisplayImage());
                ((TextView) cell.getChildAt(1)).setText(gift.getName() + "\n" + gift.getEnergy() + "能量");
                // Only the selected position is highlighted; every other cell is reset to
                // transparent, so recycled views do not keep an old highlight.
                cell.setBackgroundColor(position == selected ? Color.parseColor("#FFFFF1E0") : Color.TRANSPARENT);
                // Reads the position at click time rather than at bind time. It can be -1
                // (NO_POSITION), which select rejects.
                cell.setOnClickListener(v -> select(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return gifts.size();
            }
        };
        grid.setAdapter(adapter);
        panel.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendView = new TextView(context);
        sendView.setText("赠送");
        sendView.setGravity(Gravity.CENTER);
        sendView.setPadding(pad, pad, pad, pad);
        sendView.setEnabled(false);
        sendView.setOnClickListener(v -> send());
        panel.addView(sendView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // Must come before setContentView, because Android only accepts window features before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The dialog is shown before loading starts, so the grid is empty until onDone fills it.
        dialog.show();
        loadGifts();
    }

    /** Where the dialog was opened from (the feed's position in its list); -1 when not set. */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Scales by density and truncates the result: dp(48) at a density of 2.625 gives 126.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private void select(int position) {
        // Rejects stale or missing adapter positions such as -1.
        if (position < 0 || position >= gifts.size()) return;
        selected = position;
        sendView.setEnabled(true);
        // A full refresh redraws both the cell that was highlighted before and the new one.
        adapter.notifyDataSetChanged();
    }

    private void loadGifts() {
        // A one-slot array lets onTask hand its result to onDone, since an anonymous class cannot
        // assign a local variable.
        final CommonResult<GiftListMO>[] box = new CommonResult[1];
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() {
                GiftMO query = new GiftMO();
                query.setPageNo(1);
                // Requests only the first page of 50, so any gifts after the first 50 never
                // appear.
                query.setPageSize(50);
                box[0] = MaltApi.getGiftList(query);
            }

            @Override
            public void onDone() {
                CommonResult<GiftListMO> result = box[0];
                if (result != null && result.isSuccessCode() && result.model != null && result.model.getList() != null) {
                    // Replaces the list rather than appending to it.
                    gifts.clear();
                    gifts.addAll(result.model.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    toast(result == null || TextUtils.isEmpty(result.msgInfo) ? "礼物加载失败" : result.msgInfo);
                }
            }
        });
    }

    private void send() {
        // Ignores taps while a request is in flight, when no valid gift is selected, or when
        // target is null.
        if (sending || selected < 0 || selected >= gifts.size() || target == null) return;
        final GiftListMO.DataBean gift = gifts.get(selected);
        final EnergyVO vo = new EnergyVO();
        vo.setProductId(gift.getId());
        vo.setNum(1);
        vo.setFeedId(target.getFeedId());
        vo.setBabyId(target.getBabyId());
        try {
            // Long.parseLong throws NumberFormatException both for non-numeric text and for null.
            // For example, "12345" gives 12345, while "" or null falls back to the baby id.
            vo.setToId(Long.parseLong(target.getRecipientUserId()));
        } catch (NumberFormatException e) {
            vo.setToId(target.getBabyId());
        }
        // Set before dispatch, and cleared in both onDone and onError so the user can try again.
        sending = true;
        final CommonResult<String>[] box = new CommonResult[1];
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() {
                box[0] = MaltApi.submitEnergy(vo);
            }

            @Override
            public void onDone() {
                sending = false;
                CommonResult<String> result = box[0];
                // On success the listener receives the gift object and then the dialog closes; on
                // failure the dialog stays open.
                if (result != null && result.isSuccessCode()) {
                    if (listener != null) {
                        listener.onSendGiftSuccess(gift);
                    }
                    dismiss();
                } else {
                    toast(result == null || TextUtils.isEmpty(result.msgInfo) ? "赠送失败" : result.msgInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                sending = false;
                // A thrown error always shows the fixed message, because no server message is
                // available in this path.
                toast("赠送失败");
            }
        });
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
