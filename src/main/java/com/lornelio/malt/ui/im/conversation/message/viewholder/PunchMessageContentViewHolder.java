/*
 * Renders a punch message card in the conversation list and routes taps on it. onBind copies the
 * title, description, cover image, punched count, action label and type label from the
 * PunchMessageContent into the ButterKnife-bound views. The text and colors depend on whether
 * AppSdk.isMalt4C() is true. The three click handlers read the same content back from the holder's
 * message field and open different screens through RouteNavigator, again switching on isMalt4C.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornelio.malt.R;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.RouteNavigator;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.PunchMessageContent;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.widgets.BubbleImageView;

@ViewHolderRegistration
@ContentType(PunchMessageContent.class)
@ReceiveLayout(R.layout.module_im_conversation_item_punch_send)
@SendLayout(R.layout.module_im_conversation_item_punch_send)
public class PunchMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.punchCover)
    BubbleImageView punchCover;

    @BindView(R.id.punchDesc)
    TextView punchDesc;

    @BindView(R.id.punchTitle)
    TextView punchTitle;

    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.tv_punch_count)
    TextView tvPunchCount;

    @BindView(R.id.tv_punch_type)
    TextView tvPunchType;

    public PunchMessageContentViewHolder(FragmentActivity activity, RecyclerView.Adapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }

    /**
     * Only the delete tag goes to the parent filter; every other tag returns true directly.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        if (tag.equals("delete")) {
            return super.contextMenuItemFilter(uiMessage, tag);
        }
        return true;
    }

    @Override
    public void onBind(UiMessage message) {
        PunchMessageContent model = (PunchMessageContent) message.message.content;
        // Returns before touching any view when the content is null.
        if (model == null) {
            return;
        }
        this.punchTitle.setText(model.title);
        this.punchDesc.setText(model.desc);
        if (TextUtils.isEmpty(model.imageUrl)) {
            // A missing image URL collapses the cover.
            this.punchCover.setVisibility(View.GONE);
        } else {
            this.punchCover.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = this.punchCover.getLayoutParams();
            // The height is capped at the cover's layout width minus 24dp. Example at density 2
            // with a width of 600px: the cap is 600 - 48 = 552, so an imageHeight of 700 gives 552
            // and 300 gives 300. An imageHeight of 0 falls back to the fixed 145dp, which is
            // 290px.
            if (model.imageHeight > 0) {
                if (model.imageHeight > params.width - com.like.Utils.dipToPixels(this.context, 24.0f)) {
                    params.height = (int) (params.width - com.like.Utils.dipToPixels(this.context, 24.0f));
                } else {
                    params.height = model.imageHeight;
                }
            } else {
                params.height = (int) com.like.Utils.dipToPixels(this.context, 145.0f);
            }
            // Setting the params again makes the view request a layout with the new height.
            this.punchCover.setLayoutParams(params);
            ImageBindingUtils.loadImage(this.punchCover, model.imageUrl + ImageBindingUtils.getResizeSuffix());
        }
        // A zero count shows a prompt only when isMalt4C is true; otherwise the count is
        // concatenated, so 5 gives "5人已打卡".
        if (model.punchedCount == 0 && AppSdk.isMalt4C()) {
            this.tvPunchCount.setText("来做第一个打卡的人吧～");
        } else {
            this.tvPunchCount.setText(model.punchedCount + "人已打卡");
        }
        // With isMalt4C, the action label follows isPunched: light gray #ffcccccc when punched,
        // dark gray #ff333333 when not. Otherwise the label is a fixed dark statistics label.
        if (AppSdk.isMalt4C()) {
            this.tvAction.setText(model.isPunched ? "已打卡" : "去打卡");
            this.tvAction.setTextColor(Color.parseColor(model.isPunched ? "#ffcccccc" : "#ff333333"));
        } else {
            this.tvAction.setTextColor(Color.parseColor("#ff333333"));
            this.tvAction.setText("查看统计");
        }
        // Only ONE, DAY and WEEK map to labels; any other value, null included, leaves the text
        // from the previous bind.
        if ("ONE".equals(model.punchType)) {
            this.tvPunchType.setText("单次打卡");
        } else if ("DAY".equals(model.punchType)) {
            this.tvPunchType.setText("每日打卡");
        } else if ("WEEK".equals(model.punchType)) {
            this.tvPunchType.setText("每周打卡");
        }
    }

    /**
     * Reads the content back from this.message rather than from a value captured in onBind.
     * isMalt4C picks the parenting theme screen, otherwise the punch statistics screen; both are
     * keyed by punchId.
     */
    @OnClick(R.id.tv_action)
    public void onClickTest(View view) {
        PunchMessageContent content = (PunchMessageContent) this.message.message.content;
        if (AppSdk.isMalt4C()) {
            RouteNavigator.openParentingTheme(this.context, content.punchId);
        } else {
            RouteNavigator.openPunchStatistics(this.context, content.punchId);
        }
    }

    /**
     * Passes punchType along with punchId; isMalt4C selects the by-id rank list route.
     */
    @OnClick(R.id.tv_rank_list)
    public void onToRankList(View view) {
        PunchMessageContent content = (PunchMessageContent) this.message.message.content;
        if (AppSdk.isMalt4C()) {
            RouteNavigator.openPunchRankListById(this.context, content.punchId, content.punchType);
        } else {
            RouteNavigator.openPunchRankList(this.context, content.punchId, content.punchType);
        }
    }

    /**
     * A tap anywhere on the root layout opens the parenting theme, whatever isMalt4C returns.
     */
    @OnClick(R.id.root_layout)
    public void goDetail() {
        PunchMessageContent content = (PunchMessageContent) this.message.message.content;
        RouteNavigator.openParentingTheme(this.context, content.punchId);
    }
}
