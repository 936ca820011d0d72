/*
 * Shows the picture and video messages of one chat as a four-column grid, grouped under date
 * headers, and loads up to 100 messages per page each time the user pulls to refresh. onInit binds
 * the views, builds the grid in initView and then requests the first page; the response handler
 * depends on that order because it writes into the adapter's list. Each response is filtered,
 * grouped by formatDate into ImSection scratch sections, and then flattened into header and media
 * rows in mPictureModelList, which the adapter shares. Every fetched message is also saved to the
 * local database and kept in cacheMessageTableInfo, which supplies the full-screen preview on tap.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChatMessageBean;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.im.adapter.PictureAdapter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixderia.module_im.bean.ImItemEntity;
import com.ixderia.module_im.bean.ImSection;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.widgets.stickyheaders.SpaceDecoration;
import com.ixderia.module_im.widgets.stickyheaders.StickyChangeListener;
import com.ixderia.module_im.widgets.stickyheaders.StickyHeadContainer;
import com.ixderia.module_im.widgets.stickyheaders.StickyItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MediaCollectionActivity extends BaseEnjoyActivity {

    @BindView(R.id.rv_pictrues)
    RecyclerView rvPictrues;
    @BindView(R.id.shc_pictrues)
    StickyHeadContainer shcPictrues;
    /**
     * This ID comes from the picture library's resources, not this app's, so the layout must
     * contain a view with that ID; it shows the pinned header's title.
     */
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tvPictureTime;
    @BindView(R.id.tv_title_test)
    TextView tvTitle;
    private String mChatId;
    @BindView(R.id.smart_refresh)
    SwipeRefreshLayout mSmartRefreshLayout;
    /**
     * Paging cursor: it starts as the launch extra and, after each non-empty page, becomes the ID
     * of that page's last message.
     */
    private long mStartMsgId;
    private int resultSize;
    /**
     * Flat row list shared with pictureAdapter: item type 1 rows are date headers and type 0 rows
     * are media cells. It is changed in place and the adapter is notified afterwards.
     */
    private List<ImItemEntity> mPictureModelList;
    private PictureAdapter pictureAdapter;

    /**
     * Scratch list holding only the current response's date sections; it is cleared before each
     * rebuild.
     */
    List<ImSection> mPictureListModelList = new ArrayList<>();
    /**
     * Every message fetched so far, across all pages. Once it is non-empty, later responses are
     * treated as follow-up pages, and the tap preview is built from it.
     */
    List<MessageTableInfo> cacheMessageTableInfo = new ArrayList<>();

    /**
     * The two extra keys must match the ones onInit reads back.
     */
    public static void startAct(Context context, String chatId, long startMsgId) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putLong("startMsgId", startMsgId);
        RouteUtils.startActivity(context, MediaCollectionActivity.class, bundle);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_media_collection);
        ButterKnife.bind(this);
        mChatId = getExtraValue(String.class, "chatId");
        mStartMsgId = getExtraValue(Long.class, "startMsgId");
        // The lambda reads mStartMsgId when the pull happens, so each pull continues from the
        // cursor the last response left.
        mSmartRefreshLayout.setOnRefreshListener(() -> {
            getRemoteChatMsgList(ConversationActivity.Direction.BACKWARD, mStartMsgId);
        });
        initView();
        getRemoteChatMsgList(ConversationActivity.Direction.BACKWARD, mStartMsgId);
    }

    /**
     * Builds the query body and posts it; all UI changes happen in the response handler.
     */
    private void getRemoteChatMsgList(ConversationActivity.Direction direction, long startMsgId) {
        HashMap<String, Object> map = new HashMap<>();
        // A cursor of zero or less leaves startMessageId out, so the request carries no start
        // position.
        if (startMsgId > 0) {
            map.put("startMessageId", startMsgId);
        }
        map.put("limit", 100);
        map.put("direction", direction.direction);
        map.put("chatId", mChatId);

        List<String> messageTypes = new ArrayList<>();
        messageTypes.add(ImMessageTypeConstants.PICTURE_CODE);
        messageTypes.add(ImMessageTypeConstants.VIDEO_CODE);

        map.put("types", messageTypes);

        // The callbacks update views, so the ioToMain transformer is applied before subscribing,
        // and the subscription is handed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryChatMessage(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        mSmartRefreshLayout.setRefreshing(false);
                        // A null response gives a null result. A null or unsuccessful result ends
                        // the handler after the spinner has been stopped.
                        CommonResult<JsonArray> result = response != null
                                ? GsonUtils.fromJson(response.toString(), new TypeToken<CommonResult<JsonArray>>() {
                        }.getType())
                                : null;

                        if (result == null || !result.success)
                            return;

                        String responseJson = "";
                        if (result.model != null)
                            responseJson = result.model.toString();

                        List<ChatMessageBean> messageList = GsonUtils.fromJson(responseJson, new TypeToken<List<ChatMessageBean>>() {
                        }.getType());
                        // when paging, the first message of the page is the one already shown
                        if (cacheMessageTableInfo.size() != 0) {
                            if (messageList != null && messageList.size() > 0)
                                messageList.remove(0);
                        }


                        // The page is parsed a second time as raw JSON objects, and the converter
                        // takes both lists to build the database rows.
                        List<JsonObject> messageLists = GsonUtils.fromJson(responseJson, new TypeToken<List<JsonObject>>() {
                        }.getType());
                        List<MessageTableInfo> msgs = MessageConverter.toMessageTableInfoList(messageList, messageLists);
                        ImDbManager.saveMessageListInfo(msgs);

                        cacheMessageTableInfo.addAll(msgs);


                        if (messageList != null && messageList.size() > 0) {
                            // The page's last message becomes the next cursor. The following page
                            // starts with that same message, which is why non-first pages drop
                            // element 0.
                            mStartMsgId = messageList.get(messageList.size() - 1).getMessageId();
                            resultSize = messageList.size();

                            mPictureListModelList.clear();


                            for (ChatMessageBean m : messageList) {
                                // The preview list built on tap applies nearly the same status,
                                // type, visibility and sticker tests. If the two filters drift
                                // apart, a tapped cell may not be found, and the preview then
                                // opens at index 0.
                                if (m.getContent() == null || m.getContent().file == null || TextUtils.isEmpty(m.getContent().file.getFullUrl())
                                        || m.getContent().file.getFullUrl().contains("stickers") || !m.isVisible()
                                        || TextUtils.equals(m.getStatus(), "CANCELED")
                                        || TextUtils.equals(m.getStatus(), "DELETED")
                                        || !(TextUtils.equals(m.getType(), ImMessageTypeConstants.VIDEO_CODE) || TextUtils.equals(m.getType(), ImMessageTypeConstants.PICTURE_CODE))) {
                                    continue;
                                }

                                if (mPictureListModelList.size() == 0) {
                                    ImSection ImSection = new ImSection(formatDate(m.getCreateTime()), m.getCreateTime());
                                    mPictureListModelList.add(ImSection);
                                }

                                ImSection ImSection;
                                // Only the front section is compared, so sections come out in
                                // reverse response order. For example, A and B on day 1 then C on
                                // day 2 give [day 2: C] [day 1: B, A], and a date that reappears
                                // after a different one gets a second section.
                                if (TextUtils.equals(mPictureListModelList.get(0).getName(), formatDate(m.getCreateTime()))) {
                                    ImSection = mPictureListModelList.get(0);
                                } else {
                                    ImSection = new ImSection(formatDate(m.getCreateTime()), m.getCreateTime());
                                    mPictureListModelList.add(0, ImSection);
                                }

                                // Type 0 marks a media cell; headers use type 1, which the sticky
                                // decoration and the click handler both test.
                                ImItemEntity MediaEntity = new ImItemEntity(0);

                                if (TextUtils.equals(m.getType(), ImMessageTypeConstants.VIDEO_CODE)) {
                                    // Videos show their cover and pictures their full URL. The
                                    // file duration goes into the timestamp field, and the message
                                    // ID string is what a tap matches against the preview list.
                                    MediaEntity.setContent(m.getContent().file.cover);
                                } else {
                                    MediaEntity.setContent(m.getContent().file.getFullUrl());
                                }
                                MediaEntity.setExtra(m.getType());
                                MediaEntity.setTimestamp(m.getContent().file.duration);
                                MediaEntity.setMessageId("" + m.getMessageId());
                                if (ImSection.getItems() == null) {
                                    ImSection.setItems(new ArrayList<>());
                                }
                                ImSection.getItems().add(0, MediaEntity);
                            }

                            // Nothing passed the filter, so the grid stays as it was, although the
                            // cursor and the cache have already advanced.
                            if (mPictureListModelList.size() == 0)
                                return;

                            boolean headRefresh;

                            if (mPictureModelList == null || mPictureModelList.size() == 0) {
                                headRefresh = true;
                            } else {
                                headRefresh = false;
                            }

                            if (!headRefresh) {
                                // On later pages each section is put at the front, so reversing
                                // first keeps the built order. With [S2, S1] reversed to [S1, S2],
                                // S1 goes in front of the old rows and then S2 in front of S1.
                                Collections.reverse(mPictureListModelList);
                            }

                            boolean isRangeInsemicRty = false;
                            int oldSize = mPictureModelList.size();
                            for (ImSection mediaListModel : mPictureListModelList) {
                                ImItemEntity headMediaEntity = new ImItemEntity(1);
                                headMediaEntity.setTitle(mediaListModel.getName());
                                // When the section's date matches the header currently on top,
                                // that header is lifted off, the new items go above the old rows
                                // and the header is put back on top. A day split across two pages
                                // therefore keeps one header.
                                if (mPictureModelList.size() > 0 && mPictureModelList.get(0).getItemType() == 1
                                        && mPictureModelList.get(0).getTitle().equals(headMediaEntity.getTitle())) {
                                    mPictureModelList.remove(0);
                                    mPictureModelList.addAll(0, mediaListModel.getItems());
                                    mPictureModelList.add(0, headMediaEntity);
                                    isRangeInsemicRty = true;
                                } else if (headRefresh) {
                                    mPictureModelList.add(headMediaEntity);
                                    mPictureModelList.addAll(mediaListModel.getItems());
                                    resultSize++;
                                } else {
                                    mPictureModelList.add(0, headMediaEntity);
                                    mPictureModelList.addAll(1, mediaListModel.getItems());
                                    resultSize++;
                                    isRangeInsemicRty = true;
                                }
                            }
                            // All new rows are reported as a single insertion at position 0, sized
                            // by how much the list grew. A merged header is removed and re-added,
                            // so it adds nothing to the count; on the first fill oldSize is 0.
                            pictureAdapter.notifyItemRangeInserted(0, mPictureModelList.size() - oldSize);
                            if (isRangeInsemicRty) {
                                // After prepending, the view shifts up by 100 dp so the new rows
                                // come partly into view; after a first fill it jumps to the last
                                // row.
                                rvPictrues.scrollBy(0, -ScreenUtils2.dp2px(MediaCollectionActivity.this, 100));
                            } else if (mPictureModelList.size() > 0) {
                                rvPictrues.scrollToPosition(mPictureModelList.size() - 1);
                            }
                        } else {
                            ToastUtils.showDeduped(MediaCollectionActivity.this, "");
                            // Reached when the page had no messages once the repeated one was
                            // dropped. The scroll listener re-enables pulling on the next scroll.
                            mSmartRefreshLayout.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cursor is left unchanged, so the next pull asks for the same page
                        // again.
                        ToastUtils.showDeduped(MediaCollectionActivity.this, e.getLocalizedMessage());
                        mSmartRefreshLayout.setRefreshing(false);
                    }
                }));

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * Any time in the current week maps to one fixed label, so all of this week's rows fall under
     * a single header. Older times are formatted with the pattern.
     */
    public String formatDate(long timesamp) {
        if (isThisWeek(timesamp)) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timesamp);
            return DateUtils2.formatWithPattern(calendar.getTime(), "");
        }
    }

    /**
     * The current week and year are read before the same Calendar is moved to the given time;
     * doing it in the other order would compare the time with itself. Week numbering follows the
     * default locale and time zone.
     */
    public static boolean isThisWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        Date date = new Date(time);
        calendar.setTime(date);
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int paramYear = calendar.get(Calendar.YEAR);
        if (currentWeek == paramWeek && currentYear == paramYear) {
            return true;
        }
        return false;
    }

    private void initView() {
        // The 1 tells the decoration which item type is a header to pin.
        StickyItemDecoration sidSessionList = new StickyItemDecoration(shcPictrues, 1);
        sidSessionList.setOnStickyChangeListener(new StickyChangeListener() {
            @Override
            public void onInSticky(int position) {
                shcPictrues.scrollChild(position);
                shcPictrues.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOutSticky() {
                shcPictrues.reset();
                shcPictrues.setVisibility(View.INVISIBLE);
            }
        });
        shcPictrues.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                // The position is checked against the adapter's current data size before the
                // header title is copied into both text views.
                List<ImItemEntity> data = pictureAdapter.getData();
                if (data.size() > position) {
                    tvPictureTime.setText(data.get(position).getTitle());
                    tvTitle.setText(data.get(position).getTitle());
                }
            }
        });

        // Pull to refresh is allowed only while the first attached child's top edge is at or below
        // the list's top, that is, when the list is at its start. An empty list counts as being at
        // the top.
        rvPictrues.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int headTop;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    headTop = 0;
                } else {
                    View itemView = recyclerView.getChildAt(0);
                    headTop = itemView.getTop();
                }
                mSmartRefreshLayout.setEnabled(headTop >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // This list is created before the first request because the response handler grows this
        // same instance, which the adapter displays.
        mPictureModelList = new ArrayList<>();
        pictureAdapter = new PictureAdapter(mPictureModelList);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImItemEntity ImItemEntity = mPictureModelList.get(position);
                if (ImItemEntity.getItemType() == 1) {
                    return;
                }

                if (cacheMessageTableInfo.size() <= 0) {
                    return;
                } else {
                    ArrayList<UiMessage> mArrayFileList = new ArrayList<UiMessage>();

                    // The loop walks the cache backwards and inserts each message at index 0,
                    // which keeps the cache order in the result.
                    for (int i = (cacheMessageTableInfo.size() - 1); i >= 0; i--) {
                        MessageTableInfo messageTableInfo = cacheMessageTableInfo.get(i);

                        if (TextUtils.equals(messageTableInfo.getStatus(), "CANCELED")
                                || TextUtils.equals(messageTableInfo.getStatus(), "DELETED")
                                || !(TextUtils.equals(messageTableInfo.getType(), ImMessageTypeConstants.VIDEO_CODE) || TextUtils.equals(messageTableInfo.getType(), ImMessageTypeConstants.PICTURE_CODE))) {
                            continue;
                        }

                        Message fileMessage = MessageConverter.toMessageFromTableInfo(messageTableInfo);
                        if (fileMessage.visible && (fileMessage.msgContent != null && fileMessage.msgContent.file != null) && !fileMessage.msgContent.file.getFullUrl().contains("stickers")) {
                            mArrayFileList.add(0, new UiMessage(fileMessage));
                        }
                    }

                    // Matches the clicked cell by message ID. If several match, the last one wins;
                    // if none match, the preview opens at the first item.
                    int innerPos = 0;
                    for (int i = 0; i < mArrayFileList.size(); i++) {
                        Message pmsg = mArrayFileList.get(i).message;
                        if (TextUtils.equals(ImItemEntity.getMessageId(), pmsg.messageId + "")) {
                            innerPos = i;
                        }
                    }
                    MMPreviewActivity.startActivity(MediaCollectionActivity.this, mArrayFileList, innerPos, mChatId);
                }
            }
        });

        // Four columns; the sticky decoration and a 1 dp gap without start padding are added
        // before the adapter is set and bound.
        rvPictrues.setLayoutManager(new GridLayoutManager(this, 4));
        rvPictrues.addItemDecoration(sidSessionList);
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtils2.dp2px(this, 1));
        itemDecoration.setPaddingStart(false);
        rvPictrues.addItemDecoration(itemDecoration);
        rvPictrues.setAdapter(pictureAdapter);
        pictureAdapter.bindToRecyclerView(rvPictrues);
    }
}
