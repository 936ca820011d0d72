/*
 * Holds no data and only supplies the topic-square head layout for the extra "more" item.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 参与话题 查看更多
 */

public class TopicUserJoinMoreViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_head_for_topic_square_item_more;
    }
}
