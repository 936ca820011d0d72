/*
 * Plain data for one entry of a message's context menu: what it shows, its ordering priority,
 * whether it is visible, whether a confirmation step with its own prompt comes before the action,
 * and the listener to call.
 */
package com.ixderia.module_im.bean;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 消息对话框item模型
 */
public class MessageContextMenuItemBean extends BaseReqModel {
    /**
     * 菜单标记
     */
    public String tag;
    /**
     * 是否需要确认(执行回调前弹出确认框)
     */
    public boolean confirm;
    /**
     * 是否显示该menu
     */
    public boolean show;
    /**
     * 按钮标题
     */
    public String title;
    /**
     * 按钮优先级
     */
    public int priority;
    /**
     * 正在确认时文案提示(属于confirm为true的情况下)
     */
    public String confirmPrompt;

    /**
     * 菜单被点击回调
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
    }

}
