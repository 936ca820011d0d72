/*
 * Watches a RecyclerView of chat messages and reports visible messages from other users that have
 * just become read. The scroll listener re-evaluates rows when dragging starts, when scrolling
 * goes idle and on every scroll step. It also forwards state changes to the ReadListener. Each row
 * view must carry its Message as its tag. A row counts as read once isItemFullyVisible passes, and
 * its Message's isRead flag is then set so it is reported only once.
 */
package com.lornelio.malt.ui.im.common2;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.ixderia.module_im.client.message.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 未读消息跟踪器，用于监听recycleView滚动并获取可见的未读消息列表
 */
public class UnreadMessageTracker {
    private ReadListener listener;

    private ConcurrentHashMap<String, Integer> positionCache = new ConcurrentHashMap<>();

    private boolean reportEnabled=true;

    /**
     * Each call adds a new scroll listener without removing earlier ones, so attaching twice
     * evaluates every scroll twice.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        positionCache.clear();
        if (recyclerView == null) return;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    markVisibleMessagesRead(recyclerView);
                }
                if(listener!=null){
                    listener.onScrollStateChange(recyclerView,newState);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                markVisibleMessagesRead(recyclerView);
            }
        });
    }

    /**
     * 计算可见的未读消息并上报
     */
    private void markVisibleMessagesRead(RecyclerView recyclerView) {
        // Does nothing while the list is hidden, detached or entirely off screen.
        if(null!=recyclerView&&recyclerView.getVisibility()==View.VISIBLE&&recyclerView.isShown()&&recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                int[] range = new int[2];

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    range = getVisiblePositionRange((LinearLayoutManager) layoutManager);
                }

                if (range == null || range.length < 2) return;

                List<Long> readMessageIds = new ArrayList<>();
                // Positions run from the LinearLayoutManager's first to last visible item. Rows
                // with no laid-out view are skipped.
                for (int pos = range[0]; pos <= range[1]; pos++) {
                    View view = layoutManager.findViewByPosition(pos);
                    if (view != null) {
                        // A tag that is not a Message throws ClassCastException. The catch below
                        // absorbs it, and ids collected so far in this pass are not reported.
                        Message message = (Message) view.getTag();
                        // 可见超过一半, 且为他人发送的未读消息
                        if (isItemFullyVisible(view)
                                && null != message
                                && !TextUtils.equals(message.sender, AndroidApp.getUserInfo().getUserId())
                                && !message.isRead
                                && !message.isSystemMessage()
                                && !message.isSpecialMessage()
                                && !TextUtils.equals(message.msgType, ImMessageTypeConstants.PUNCH_CODE)) {
                            readMessageIds.add(message.messageId);
                            //防止短时间内重复评估/上报未读消息.
                            message.isRead=true;
                        }
                    }
                }

                // Called on every pass, with an empty list when nothing new became read.
                if (listener != null) {
                    listener.onMessagesRead(readMessageIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only rows hanging over the top edge are rejected. With a height of 100 the half is 50, so a
     * top of -60 returns false and -40 returns true. Rows cut off at the bottom still pass. A row
     * without a Message tag returns false.
     */
    public static boolean isItemFullyVisible(View view) {
        if(null!=view&&view.getVisibility()==View.VISIBLE&&view.isShown()&&view.getGlobalVisibleRect(new Rect())) {
            int visibleHeight = 0;
            int row_top = view.getTop();
            int view_height_half = view.getHeight() / 2;

            boolean result = true;
            int height = DisplayUtils.getDefaultDialogWidth((Activity) view.getContext()) - DisplayUtils.getStatusBarHeight(view.getContext());
            visibleHeight = height - row_top;

            if (row_top < 0) {
                if (Math.abs(row_top) > view_height_half) {
                    result = false;
                } else {
                    result = true;
                }
            }
            Message msg= (Message) view.getTag();
            if(null==msg){
                return false;
            }
            view.setTag(msg);
            return result;
        }else{
            return false;
        }
    }

    private int[] getVisiblePositionRange(LinearLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        return new int[] { first, last };
    }

    public void setListener(ReadListener listener) {
        this.listener = listener;
    }

    public interface ReadListener {
        void onMessagesRead(List<Long> messageIds);
        void onScrollStateChange(RecyclerView recyclerView, int newState);
    }
}
