/*
 * Displays the live-room chat feed in a height-capped RecyclerView and keeps it at the newest
 * message unless the user is reading older ones. When a scroll settles near the top,
 * LoadMoreMessageCallback is asked for more, and older history comes in through prependMessages.
 * Live messages go through addMessage, which drops recent duplicates, orders entries by server id
 * and counts unseen arrivals on a back-to-bottom label. User-action messages are not listed; they
 * are shown in a single footer row. messages is handed to the adapter at construction, and each
 * change to it is followed by an adapter notification.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgRickTextMsgModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.adapter.LiveMsgListAdapter;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.utils.ScreenUtils2;
import com.lqr.emoji.MoonUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveShowMsgListController extends FrameLayout {
    /**
     * Completely visible positions, recomputed each time scrolling settles.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private LinearGradient gradient;
    private Paint paint;
    private LoadMoreMessageCallback loadMoreCallback;
    private List<MsgModel> messages = new ArrayList<>();
    /**
     * Messages that arrived while the list was away from the bottom. Only its size is used, for
     * the label, and it is cleared whenever the bottom is reached.
     */
    private List<MsgModel> pendingMessages = new ArrayList<>();
    MaxHeightRecyclerView recyclerView;
    private LiveMsgListAdapter adapter;
    private FrameLayout recyclerContainer;
    /**
     * Save count from saveLayer in the decoration's onDraw, restored in onDrawOver of the same
     * frame.
     */
    private int layerId;
    private View footerView;
    private TextView commentText;
    private TextView backBottomText;
    /**
     * True from finger down until up or cancel on the list. While it is set, new messages never
     * auto-scroll.
     */
    private boolean isTouching;
    /**
     * Lets prependMessages and applyFadeIfOverflow add the fade decoration at most once between
     * them.
     */
    private boolean gradientAdded = false;
    private int maxHeight;
    private Context context;

    /**
     * Set by ARouter.inject in initView. addMessage compares its user id with each message's
     * operator to auto-scroll the local user's own messages.
     */
    @Autowired(name = "/im/client")
    ImClientService imClientService;

    public LiveShowMsgListController(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveShowMsgListController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveShowMsgListController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Shared by all three constructors. Injection runs first, so imClientService is set before any
     * message arrives. The list is capped at 182dp. The footer is inflated detached and is
     * attached later by addMessage, on the first user-action message.
     */
    public void initView() {
        ARouter.getInstance().inject(this);
        maxHeight = ScreenUtils2.dp2px(context, 182);
        LayoutInflater.from(getContext()).inflate(R.layout.liveshow_msg_list, this, true);

        recyclerView = findViewById(R.id.msgRecyclerView);
        recyclerView.setMaxHeight(maxHeight);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));

        recyclerContainer = findViewById(R.id.rl_recy);

        backBottomText = findViewById(R.id.tv_back_bottom);
        backBottomText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });
        adapter = new LiveMsgListAdapter(context, R.layout.item_live_msg_list_item, messages);
        footerView = LayoutInflater.from(context).inflate(R.layout.item_live_msg_list_footer, null);
        commentText = footerView.findViewById(R.id.tv_comment);
        View tagTextView = footerView.findViewById(R.id.tv_tag);
        tagTextView.setVisibility(View.GONE);

        // Returning true consumes every touch event delivered to the footer.
        footerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Work happens only once scrolling stops. Any settle whose first fully visible row
                // is below index 10 asks for more history, so repeated settles near the top ask
                // again. For example, index 3 triggers a request, and so does -1, which is
                // returned when no row is fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    if (firstVisiblePosition < 10) {
                        // 当第一个显示项索引到达头部时，执行加载更多的操作
                        if (loadMoreCallback != null) {
                            loadMoreCallback.loadMoreMessage();

                        }
                    }
                    // canScrollVertically(1) false means the list is at its bottom, so the unread
                    // count and label are reset.
                    if (!recyclerView.canScrollVertically(1)) {
                        pendingMessages.clear();
                        backBottomText.setVisibility(View.GONE);
                    }
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouching = true;
                    // 手指按下，停止自动滚动
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    isTouching = false;
                    // 手指抬起或滑动被取消，恢复自动滚动
                }
                // Returning false only observes the gesture, and RecyclerView still handles the
                // scrolling.
                return false;
            }
        });


    }

    /**
     * inited is taken before the insert, so only the first batch into an empty list scrolls to the
     * bottom. Inserting at 0 shifts existing rows down by the batch size. A batch of more than 5
     * also turns on the fade: 6 messages add it, and 5 do not.
     */
    public void prependMessages(List<MsgModel> messages) {
        boolean inited = this.messages.size() == 0;
        if (messages == null || messages.isEmpty()) {
            return;
        }
        this.messages.addAll(0, messages);
        adapter.notifyItemRangeInserted(0, messages.size());
        if (inited) {
            scrollToBottom();
        }
        if (!gradientAdded && messages.size() > 5) {
            addFadeDecoration();
            gradientAdded = true;
        }
    }

    public void setOnLoadMoreMessageCallback(LoadMoreMessageCallback callback) {
        loadMoreCallback = callback;
    }

    /**
     * Handles one incoming message. It first skips the message if it duplicates a recent entry,
     * and records it as unread when the user is away from the bottom. It then either shows the
     * message in the footer (user-action type) or inserts it into the list. Last, it may add the
     * fade and will auto-scroll when no finger is down and the operator is the local user or the
     * list is already at the bottom.
     */
    public void addMessage(MsgModel msgModel) {
        if (messages == null) {
            return;
        }
        int count = 0;
        // The duplicate check compares server ids, then client ids. It stops after the newest 102
        // entries, walking from the end of the list.
        for (int k = messages.size() - 1; k >= 0; k--) {
            MsgModel messageModel = messages.get(k);
            //去重
            if (messageModel.messageId != null && msgModel.messageId != null && messageModel.messageId.longValue() == msgModel.messageId.longValue()) {
                return;
            } else if (!TextUtils.isEmpty(messageModel.clientMessageId) && !TextUtils.isEmpty(msgModel.clientMessageId) && TextUtils.equals(messageModel.clientMessageId, msgModel.clientMessageId)) {
                return;
            }
            if (count > 100) {
                break;
            }
            count++;
        }
        // A user-action message is never counted as unread. For others, the label shows the
        // pending count followed by a fixed suffix, for example 4 after the fourth unseen arrival.
        if ((isTouching || recyclerView.canScrollVertically(1)) && !TextUtils.equals(msgModel.type, ImMessageTypeConstants.USER_ACTION_CODE)) {
            //如果当前列表不在底部，不自动更新到底部
            pendingMessages.add(msgModel);
            backBottomText.setText(pendingMessages.size() + "\u6761\u65b0\u6d88\u606f");
            if (pendingMessages.size() > 0) {
                backBottomText.setVisibility(View.VISIBLE);
            }
        }
        // User-action messages never enter messages. The one footer is attached on first use, and
        // its text is replaced each time.
        if (TextUtils.equals(msgModel.type, ImMessageTypeConstants.USER_ACTION_CODE)) {
            if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(footerView);
            }
            setFootTips(msgModel);
        } else {
            synchronized (this) {
                // A backward search is used only when the list is non-empty, both ids are non-null
                // and the new id is not larger than the last one. For example, ids [5,7,9] with
                // new id 8 walk back past 9 to 7 and insert at index 2.
                if (this.messages.size() != 0 && msgModel.messageId != null && this.messages.get(this.messages.size() - 1).messageId != null && msgModel.messageId <= this.messages.get(this.messages.size() - 1).messageId) {
                    //新插入的数据 需要向前找位置插入 倒序循环查找
                    int j = 0;
                    boolean inserted = false;
                    int i;
                    for (i = this.messages.size() - 1; i >= 0; i--) {
                        MsgModel messageModel = this.messages.get(i);
                        // An entry with a null id also counts as smaller, so the new message goes
                        // right after it.
                        if (messageModel.messageId == null || messageModel.messageId < msgModel.messageId) {
                            this.messages.add(i + 1, msgModel);
                            // Only the single new slot is notified.
                            adapter.notifyItemInserted(i + 1);
                            inserted = true;
                            break;
                        }
                        // The walk covers about 102 entries. If it finds no smaller id within that
                        // window, the message is placed before the last entry checked.
                        if (j > 100) {
                            break;
                        }

                        j++;
                    }
                    // When every entry in a short list has a larger id, the loop ends with i at
                    // -1, so the message goes to index 0. For example, ids [5,7] with new id 3
                    // give [3,5,7].
                    if (!inserted) {
                        int at = Math.max(i, 0);
                        this.messages.add(at, msgModel);
                        adapter.notifyItemInserted(at);
                    }
                } else {
                    // Appending covers an empty list, a null id on either side, or a new id larger
                    // than the last one.
                    this.messages.add(msgModel);
                    adapter.notifyItemInserted(this.messages.size() - 1);
                }
            }

        }
        applyFadeIfOverflow();
        // Own messages scroll into view even if the user had scrolled up, as long as no finger is
        // down. A message without an operator never auto-scrolls.
        if (!isTouching && msgModel.operator != null && (TextUtils.equals(msgModel.operator.userId, imClientService.getUserId()) || !recyclerView.canScrollVertically(1))) {
            scrollToBottom();
        }
    }

    /**
     * Builds the footer text from content.text with emoticons replaced, or from "" when content is
     * null. Each rich-text part then colours the next consecutive run; parts of lengths 3 and 7
     * colour ranges 0–3 and 3–10. Color.parseColor throws IllegalArgumentException for a colour
     * string it cannot parse.
     */
    private void setFootTips(MsgModel msgModel) {
        String msg = msgModel.content != null ? msgModel.content.text : "";
        SpannableString spannableString = MoonUtils.replaceEmoticons(context, msg, 0.42F, 0);
        if (msgModel.content != null && msgModel.content.richText != null) {
            int length = 0;
            for (int j = 0; j < msgModel.content.richText.size(); j++) {
                MsgRickTextMsgModel richTextMsgModel = msgModel.content.richText.get(j);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(richTextMsgModel.color)), length, richTextMsgModel.text.length() + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                length += richTextMsgModel.text.length();
            }
        }
        commentText.setText(spannableString);
    }

    /**
     * Returns the server id of the first entry from the head whose id is positive, or 0 when there
     * is none. For example, ids [null, 0, 15, 20] give 15.
     */
    public long getStartMessageId() {
        if (messages.size() > 0) {
            for (MsgModel messageModel : messages) {
                if (messageModel.messageId != null && messageModel.messageId > 0) {
                    return messageModel.messageId;
                }
            }
        }
        return 0;
    }

    /**
     * Adds the fade once the container's measured height reaches the 182dp cap. The height is
     * whatever the last layout pass measured.
     */
    private void applyFadeIfOverflow() {
        if (messages == null) {
            return;
        }
        int allHeight = recyclerContainer.getMeasuredHeight();
        if (allHeight >= maxHeight && !gradientAdded) {
            gradientAdded = true;
            addFadeDecoration();
        }
    }

    /**
     * The unread state is cleared first. The target is the last data row plus the footer count: 10
     * messages with the footer attached give position 10. An empty list without a footer gives -1
     * and returns.
     */
    private void scrollToBottom() {
        pendingMessages.clear();
        backBottomText.setVisibility(View.GONE);
        int position = adapter.getData().size() - 1 + adapter.getFooterLayoutCount();
        if (position < 0) {
            return;
        }
        recyclerView.scrollToPosition(position);

    }

    /**
     * Only the adapter's data is cleared, through clearData(true).
     */
    public void clearMessages() {
        if (adapter != null) {
            adapter.clearData(true);
        }
    }

    /**
     * Called when a settled scroll leaves the first fully visible row below index 10.
     */
    public interface LoadMoreMessageCallback {
        void loadMoreMessage();
    }

    /**
     * Masks the top of the list with a fade. onDraw opens an offscreen layer before rows are
     * drawn. onDrawOver then draws a vertical gradient with DST_IN, which keeps row pixels only as
     * opaque as the gradient, and restores the layer. The gradient runs from transparent at y=0 to
     * opaque at y=100 and is clamped below that, so rows fade over the top 100px of the 200px
     * rectangle. Each call adds another decoration.
     */
    public void addFadeDecoration() {
        if (recyclerView == null) {
            return;
        }
        paint = new Paint();
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(porterDuffXfermode);
        gradient = new LinearGradient(0, 0, 0, 100, new int[]{0, Color.BLACK}, null, Shader.TileMode.CLAMP);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);

            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);

                // The xfermode is set again on each frame because the end of the previous frame
                // cleared it.
                paint.setXfermode(porterDuffXfermode);
                paint.setShader(gradient);
                c.drawRect(0, 0, parent.getRight(), 200, paint);
                paint.setXfermode(null);
                c.restoreToCount(layerId);

            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

            }
        });
    }
}
