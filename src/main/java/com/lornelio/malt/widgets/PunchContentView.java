/*
 * Builds and shows an ordered list of punch content blocks (text, image or video, single track,
 * track list, album) inside one vertical container, for editing or for display. Each add method
 * inflates a block, tags it with a type-prefixed string from createTag, and appends it to both the
 * container and the views list. Non-text blocks also store their model in itemsByTag under that
 * tag, so getPublishData can walk views in order and rebuild the content list, reading text
 * straight from each EditText. isEditMode is read while blocks are built (delete buttons, focus,
 * margins) and again in click handlers, so it should be set before setItems or any add call. The
 * view registers itself as a player status listener on construction and unregisters in release.
 */
package com.lornelio.malt.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.PunchContentTypeEnum;
import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.api.model.PunchContentItemMo;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.iprovider.AppService;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.parent_child_punch.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PunchContentView extends LinearLayout implements IXmPlayerStatusListener {
    /**
     * Block views in display order. Every add and delete touches this list and the container
     * together, so positions line up with container children for insertEditItem's positional
     * insert.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Model for each non-text block, keyed by its view tag. Text blocks have no entry; their
     * content is read from the EditText at publish time.
     */
    private HashMap<String, PunchContentItemMo> itemsByTag = new HashMap<>();
    /**
     * Play icons that are reset to the play image and tagged "play" when playback stops or
     * completes.
     */
    private List<ImageView> voiceIcons = new ArrayList<>();
    private LinearLayout container;
    /**
     * Container child index of the text block that last gained focus or was last added. Only
     * setCurrentIndex writes it, which also logs the value.
     */
    private int currentIndex;
    private AppService appService;
    /**
     * Shared by every edit box's key listener: backspace on an empty box toggles it, and a second
     * press hides that box.
     */
    private boolean backspaceArmed;
    /**
     * Appended to each tag so two tags made in the same millisecond still differ, e.g.
     * "text1700000000000_4" and "text1700000000000_5".
     */
    private int tagSeq;
    /**
     * Read when a block is built and again inside click handlers. Changing it later does not
     * change delete-button visibility or margins on existing blocks.
     */
    public boolean isEditMode;

    public PunchContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_punch_content, this);
        container = findViewById(R.id.root);
        // Drops any children that came from the layout, so the container holds only blocks added
        // through this class.
        container.removeAllViews();
        // This registration stays active until release() removes it.
        XmPlayerManager.getInstance(getContext()).addPlayerStatusListener(this);
        // Resolved through the ARouter path. The image click handler checks for null before using
        // it.
        appService = (AppService) ARouter.getInstance().build("/app/service/main").navigation();
    }

    /**
     * 重置高度
     */
    public void resetMinHeight(){
        // Clears any minimum height set by setMinHeight.
        if (container != null){
            container.setMinimumHeight(0);
        }
    }

    /**
     * 添加图片
     * 如果图片后面没有可编辑的文字内容,要在图片后面自动生成一个editText
     */
    public void addImageItem(final PunchContentItemMo item,final boolean isLastItem){
        if (item == null)return;
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_image,null);
        String tag;
        // Videos and images share one layout and differ only by tag prefix. The prefix later
        // decides isVideoItem versus isImageItem.
        if (item.isVideo()){
            tag = createTag(2);
        }else tag = createTag(1);
        itemView.setTag(tag);

        ImageView iv = itemView.findViewById(R.id.image);
        View del = itemView.findViewById(R.id.fl_delete);
        ImageView play = itemView.findViewById(R.id.play);
        RelativeLayout root = itemView.findViewById(R.id.rl_root);

        // When either dimension is zero or negative, the image keeps its layout's default size and
        // the root keeps its default top margin.
        if (item.width > 0 && item.height > 0){
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            // Scales the height to the content width (screen width minus 32dp) while keeping the
            // aspect ratio. Multiplying before dividing keeps integer precision. Example: 1080px
            // screen at density 3 gives 1080-96=984, and an 800x600 item gives 984*600/800=738px.
            layoutParams.height = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(),32)) * item.height/item.width;
            // Floors the height at 100dp, so very wide images still get a usable tap target.
            if (layoutParams.height < ScreenUtils.dip2px(getContext(),100)){
                layoutParams.height = ScreenUtils.dip2px(getContext(),100);
            }

            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) root.getLayoutParams();
            // Edit mode uses no top margin; display mode gives 16dp of space above the media.
            if (isEditMode){
                p.topMargin = 0;
            }else {
                p.topMargin = ScreenUtils2.dpToPx(CommonUtils.getActivity(getContext()),16);
            }
            root.setLayoutParams(p);
            iv.setLayoutParams(layoutParams);
        }

        container.addView(itemView);

        if (item.isVideo()){
            ImageLoadUtils.loadImageIntoView(iv,item.cover);
            play.setVisibility(View.VISIBLE);
        }else {
            ImageLoadUtils.loadImageIntoView(iv,item.getResolvedUrl());
            play.setVisibility(View.GONE);
        }

        views.add(itemView);
        itemsByTag.put(tag,item);

        // Appends an edit box after the media unless the caller says text follows, in which case
        // nextView is null. The delete handler uses nextView to drop that box if it is still
        // empty.
        final View nextView = addEditItem(-2,isLastItem);

        if (isEditMode){
            del.setVisibility(View.VISIBLE);
        }else del.setVisibility(View.GONE);

        // Deletion removes the block from views, itemsByTag and the container together, so
        // getPublishData no longer returns it.
        del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                views.remove(itemView);
                if (itemView.getTag() instanceof String) {
                    itemsByTag.remove((String ) itemView.getTag());
                }
                container.removeView(itemView);
                if (nextView != null){
                    removeEmptyTextItem(nextView);
                }

            }
        });

        // Opens the media editor in full preview mode with only this item at position 0, using
        // request code 705. The cast requires the view's context to be an Activity.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                List list = new ArrayList<>();
                list.add(item.toMaltMedia());
                bundle.putBoolean("is_show_edit", false);
                bundle.putBoolean("is_preview_full_media_pure", true);

                if (appService != null){
                    appService.openMediaEditor((Activity) getContext(), list, bundle,705);
                }
            }
        });
    }


    private void setCurrentIndex(int index){
        currentIndex = index;
        Logger2.debug("PunchContentView", "mCurrentIndex="+currentIndex);
    }

    /**
     * 添加单音频
     */
    public void addSingleTrackItem(final PunchContentItemMo item,final boolean isLastItem){
        if (item == null)return;
        // Only the first track is shown, so mediaList must hold at least one entry; setItems calls
        // this only when the size is exactly 1.
        final ListVoiceMO.VoiceListBean bean = item.mediaList.get(0);
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_single_track,null);
        LinearLayout root = itemView.findViewById(R.id.ll_root);
        ImageView cover = itemView.findViewById(R.id.iv_cover);
        TextView title = itemView.findViewById(R.id.tv_title);
        View delete = itemView.findViewById(R.id.fl_delete);
        TextView tv_time = itemView.findViewById(R.id.tv_time);
        String time = ListenUtils.formatDuration(bean.getDuration() * 1000);
        tv_time.setText(time);
        String tag = createTag(6);
        title.setText(bean.getTitle());
        ImageLoadUtils.loadImageIntoView(cover,bean.getShowImage());
        itemView.setTag(tag);
        container.addView(itemView);
        views.add(itemView);
        itemsByTag.put(tag,item);

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) root.getLayoutParams();
        // In display mode the delete button is hidden, the root gets a 12dp top margin and the
        // duration text gets a 12dp right margin.
        if (isEditMode){
            delete.setVisibility(View.VISIBLE);
            p.topMargin = 0;
        }else {
            p.topMargin = ScreenUtils2.dpToPx(getContext(),12);
            delete.setVisibility(View.GONE);
            LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
            timeParams.rightMargin = ScreenUtils.dip2px(getContext(),12);
            tv_time.setLayoutParams(timeParams);
        }
        root.setLayoutParams(p);

        final View nextView = addEditItem(-2,isLastItem);

        // Tapping opens the player with the whole mediaList, starting at position 0.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ListVoiceMO listVoiceMO = new ListVoiceMO();
                listVoiceMO.setVoiceList(item.mediaList);
                YAPlayerActivity.startActivity((Activity) getContext(),listVoiceMO,0,"亲子打卡主题");
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                views.remove(itemView);
                if (itemView.getTag() instanceof String){
                    itemsByTag.remove((String) itemView.getTag());
                }
                container.removeView(itemView);
                if (nextView != null){
                    removeEmptyTextItem(nextView);
                }
            }
        });
    }

    /**
     * 添加多音频
     */
    public void addMoreTrackItem(final PunchContentItemMo item,final boolean isLastItem){
        // Nothing is added for a missing or empty track list, and no trailing edit box is added
        // either.
        if (item == null || item.mediaList == null || item.mediaList.size() == 0)return;
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_more_track,null);
        LinearLayout root = itemView.findViewById(R.id.ll_root);
        LinearLayout trackRoot = itemView.findViewById(R.id.ll_track_root);
        LinearLayout operate = itemView.findViewById(R.id.ll_operate);
        TextView operateText = itemView.findViewById(R.id.tv_operate);
        trackRoot.removeAllViews();

        // One row per track. Each row captures its own index so a tap starts the player on that
        // track within the full list.
        for (int i = 0; i < item.mediaList.size(); i++) {
            final ListVoiceMO.VoiceListBean bean = item.mediaList.get(i);
            View trackView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_track_item,null);
            ImageView cover = trackView.findViewById(R.id.iv_cover);
            TextView title = trackView.findViewById(R.id.tv_title);
            TextView tv_time = trackView.findViewById(R.id.tv_time);
            String time = ListenUtils.formatDuration(bean.getDuration() * 1000);
            tv_time.setText(time);
            title.setText(bean.getTitle());
            ImageLoadUtils.loadImageIntoView(cover,bean.getShowImage());
            final int index = i;
            trackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListVoiceMO listVoiceMO = new ListVoiceMO();
                    listVoiceMO.setVoiceList(item.mediaList);
                    YAPlayerActivity.startActivity((Activity) getContext(),listVoiceMO,index,"亲子打卡主题");
                }
            });
            trackRoot.addView(trackView);
        }
        TextView count = itemView.findViewById(R.id.tv_count);
        View delete = itemView.findViewById(R.id.fl_delete);

        // Header shows the track count in parentheses, e.g. 5 tracks give "听单（5）".
        count.setText("听单（"+item.mediaList.size()+"）");
        String tag = createTag(7);
        itemView.setTag(tag);
        container.addView(itemView);
        views.add(itemView);
        itemsByTag.put(tag,item);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) root.getLayoutParams();
        if (isEditMode){
            delete.setVisibility(View.VISIBLE);
            p.topMargin = 0;
        }else {
            delete.setVisibility(View.GONE);
            p.topMargin = ScreenUtils2.dpToPx(getContext(),12);
        }
        root.setLayoutParams(p);

        // Added after the block is in views, so the new edit box's spacing check sees this track
        // list as its previous neighbour.
        final View nextView = addEditItem(-2,isLastItem);

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                views.remove(itemView);
                if (itemView.getTag() instanceof String){
                    itemsByTag.remove((String) itemView.getTag());
                }
                container.removeView(itemView);
                if (nextView != null){
                    removeEmptyTextItem(nextView);
                }
            }
        });
        // More than three tracks collapses the list to three 48dp rows plus 3px and shows the
        // expand control. At density 3 that is 144*3+3=435px. Three or fewer tracks show in full.
        if (item.mediaList.size() > 3){
            operate.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = trackRoot.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(getContext(), 48) * 3 + 3;
            trackRoot.setLayoutParams(layoutParams);
        }else {
            operate.setVisibility(GONE);
        }
        operate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only expand/collapse state. Matching the expand label
                // switches to WRAP_CONTENT and the collapse label; any other text restores the
                // three-row height.
                if (TextUtils.equals(operateText.getText().toString(),"展开全部")){
                    ViewGroup.LayoutParams layoutParams = trackRoot.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    trackRoot.setLayoutParams(layoutParams);
                    operateText.setText("收起");
                }else {
                    ViewGroup.LayoutParams layoutParams = trackRoot.getLayoutParams();
                    layoutParams.height = ScreenUtils.dip2px(getContext(), 48) * 3 + 3;
                    trackRoot.setLayoutParams(layoutParams);
                    operateText.setText("展开全部");
                }
            }
        });
    }

    /**
     * 添加专辑
     */
    public void addAlbumItem(final PunchContentItemMo item,final boolean isLastItem){
        if (item == null)return;
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_album,null);
        ImageView album_img = itemView.findViewById(R.id.iv_cover);
        TextView album_title = itemView.findViewById(R.id.tv_title);
        TextView album_desc = itemView.findViewById(R.id.tv_desc);
        TextView album_play_count = itemView.findViewById(R.id.tv_play_count);
        TextView album_track_count = itemView.findViewById(R.id.tv_track_count);
        ImageLoadUtils.loadImageIntoView(album_img,item.showImage);
        album_title.setText(item.title);
        album_desc.setText(item.desc);
        album_play_count.setText(item.playCountStr);
        // Appends the episode unit to the track count, e.g. 12 gives "12集".
        album_track_count.setText(item.voiceCount + "集");
        View delete = itemView.findViewById(R.id.fl_delete);
        if (isEditMode){
            delete.setVisibility(View.VISIBLE);
        }else delete.setVisibility(View.GONE);
        String tag = createTag(5);
        itemView.setTag(tag);
        container.addView(itemView);
        views.add(itemView);
        itemsByTag.put(tag,item);


        final View nextView = addEditItem(-2,isLastItem);

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens album detail by albumId; no Activity cast is needed here.
                ListenRouter.openAlbumDetail(item.albumId, false, "亲子打卡主题");
            }
        });

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                views.remove(itemView);
                if (itemView.getTag() instanceof String){
                    itemsByTag.remove((String) itemView.getTag());
                }
                container.removeView(itemView);
                if (nextView != null){
                    removeEmptyTextItem(nextView);
                }
            }
        });
    }
    /**
     * Removes the given edit box only if it holds no text, so typed content survives deleting the
     * media above it. It then recomputes currentIndex.
     */
    public void removeEmptyTextItem(View nextView){
        if (nextView == null)return;
        // Expects a view from the edit-box layout; a view without et_content would fail here.
        EditText editText = nextView.findViewById(R.id.et_content);
        String s = editText.getText().toString();
        if (TextUtils.isEmpty(s)){
            views.remove(nextView);
            if (nextView.getTag() instanceof String){
                itemsByTag.remove((String) nextView.getTag());
            }
            container.removeView(nextView);
        }

        boolean hasFocus = false;
        // Looks for the text block that currently has focus and points currentIndex at its
        // container position.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (hasTextTag(view)){
                EditText et_content = view.findViewById(R.id.et_content);
                if (et_content != null && et_content.hasFocus()){
                    setCurrentIndex(container.indexOfChild(view));
                    hasFocus = true;
                }
            }
        }

        if (!hasFocus){
            // With no focused text box, currentIndex falls back to the last child, or -1 when the
            // container is empty.
            setCurrentIndex(container.getChildCount() - 1);
        }
    }

    private boolean hasTextTag(View view){
        // Same prefix test as isTextItem, plus an empty-string guard.
        return (view.getTag() instanceof String) && !TextUtils.isEmpty((String ) view.getTag()) && ((String ) view.getTag()).startsWith("text");
    }

    /**
     * 添加内容
     */
    public void addTextItem(final PunchContentItemMo richContentItemMo) {
        // Builds a text block from saved content. Unlike insertEditItem, it always appends and
        // never sets a hint.
        if (richContentItemMo == null) return;

        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_edit, null);
        FrameLayout root = itemView.findViewById(R.id.fl_text_root);
        final EditText editText = itemView.findViewById(R.id.et_content);
        editText.setText(richContentItemMo.content);

        itemView.setTag(createTag(0));
        container.addView(itemView);

        views.add(itemView);

        // In display mode an empty text block becomes INVISIBLE, so it keeps its space in the
        // layout, whereas insertEditItem uses GONE.
        if (!isEditMode && TextUtils.isEmpty(richContentItemMo.content)){
            editText.setVisibility(INVISIBLE);
        }else editText.setVisibility(VISIBLE);

        // In edit mode each new text block requests focus, so after setItems the last text block
        // added holds focus.
        if (isEditMode){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setEnabled(true);
        }else editText.setEnabled(false);

        setCurrentIndex(container.indexOfChild(itemView));
        // Tapping the area around the field reveals and focuses it and shows the keyboard, but
        // only in edit mode.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode){
                    editText.setVisibility(VISIBLE);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    showKeyboard(editText);
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setCurrentIndex(container.indexOfChild(itemView));
                }
            }
        });
        // At this point itemView is the last entry in views, so only the block before it is
        // checked and the result is 0 or 1. A preceding album or track block gives a 16dp minimum
        // height.
        int spacingLevel = getSpacingLevel(itemView);
        if (spacingLevel == 1) {
            root.setMinimumHeight(ScreenUtils.dip2px(getContext(), 16));
        } else if (spacingLevel == 2) {
            root.setMinimumHeight(ScreenUtils.dip2px(getContext(), 8));
        }
    }

    /**
     * 添加editText
     */
    public View addEditItem(int index, boolean isLastItem) {
        // Returns null without adding anything when isLastItem is true. setItems passes
        // isFollowedByText, so an edit box is added after a media block only when the next saved
        // item is not text.
        if (isLastItem) return null;
        return insertEditItem(index);
    }

    /**
     * A negative index appends the box; -1 adds the topic prompt hint, -2 adds the "准备输入" hint,
     * and any other negative adds no hint. A non-negative index inserts at that position in both
     * container and views, so it must not exceed views.size().
     */
    public View insertEditItem(int index){
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_punch_content_edit, null);
        FrameLayout root = itemView.findViewById(R.id.fl_text_root);
        final EditText editText = itemView.findViewById(R.id.et_content);
        itemView.setTag(createTag(0));

        if (index < 0) {
            container.addView(itemView);
            views.add(itemView);
            setCurrentIndex(container.indexOfChild(itemView));
            if (index == -1){
                editText.setHint(new SpannableString("想让家长们发布什么主题的打卡日记"));
            }else if (index == -2){
                editText.setHint(new SpannableString("准备输入"));
            }
        }else {
            container.addView(itemView, index);
            views.add(index, itemView);
            setCurrentIndex(container.indexOfChild(itemView));
        }

        // In edit mode the new box takes focus; in display mode it is hidden with GONE and
        // disabled.
        if (isEditMode){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setVisibility(VISIBLE);
        } else {
            editText.setVisibility(GONE);
            editText.setEnabled(false);
        }

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode){
                    editText.setVisibility(VISIBLE);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    showKeyboard(editText);
                }

            }
        });
        // Backspace on an empty box needs two presses to hide it. Example: the first press flips
        // backspaceArmed false→true; the second hides the box and the keyboard and flips it back
        // to false. A press on a non-empty box resets the flag. Returning false lets normal
        // deletion still happen.
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String s = editText.getText().toString();
                    // The topic-prompt box (index -1) is never hidden by backspace and leaves
                    // backspaceArmed unchanged.
                    if (index == -1) return false;
                    if (TextUtils.isEmpty(s)) {
                        if (backspaceArmed) {
                            editText.setVisibility(GONE);
                            hideKeyboard();
                        }
                        backspaceArmed = !backspaceArmed;
                    } else {
                        backspaceArmed = false;
                    }
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setCurrentIndex(container.indexOfChild(itemView));
                }
            }
        });
        // A box inserted by position can have album or track blocks on both sides (level 2). In
        // edit mode that still gets 16dp; otherwise it gets 8dp.
        int spacingLevel = getSpacingLevel(itemView);
        if (spacingLevel == 1) {
            root.setMinimumHeight(ScreenUtils.dip2px(getContext(), 16));
        } else if (spacingLevel == 2) {
            if (isEditMode){
                root.setMinimumHeight(ScreenUtils.dip2px(getContext(), 16));
            }else root.setMinimumHeight(ScreenUtils.dip2px(getContext(), 8));
        }
        return itemView;
    }

    /**
     * Tags are a type prefix plus the current time in milliseconds and a running counter. The is*Item checks and
     * getPublishData identify blocks only by this prefix. Type 0 and any unknown type give "text".
     */
    public String createTag(int type) {
        String suffix = System.currentTimeMillis() + "_" + (tagSeq++);
        if (type == 1) {
            return "image" + suffix;
        } else if (type == 2) {
            return "video" + suffix;
        } else if (type == 3) {
            return "link" + suffix;
        } else if (type == 4) {
            return "voice" + suffix;
        } else if (type == 5) {
            return "album" + suffix;
        } else if (type == 6) {
            return "singleTrack" + suffix;
        } else if (type == 7) {
            return "moreTrack" + suffix;
        }
        return "text" + suffix;
    }

    /**
     * 获取要发布的内容列表
     */
    public List<PunchContentItemMo> getPublishData() {
        // Order follows views, not the container, so publish order matches the order in which
        // blocks were added or inserted.
        List<PunchContentItemMo> items = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            View child = views.get(i);
            if (isImageItem(child) || isVideoItem(child) || isLinkItem(child) || isVoiceItem(child) || isAlbumItem(child) || isSingleTrackItem(child) || isMoreTrackItem(child)) {
                // Media blocks return the same model object that was passed in, looked up by tag.
                items.add(itemsByTag.get((String ) child.getTag()));
            }
            else if (isTextItem(child)) {
                EditText editText = child.findViewById(R.id.et_content);
                // Whitespace-only boxes are skipped and content is trimmed, e.g. "  hi " is
                // published as "hi".
                if (editText != null && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                    PunchContentItemMo punchContentItemMo = new PunchContentItemMo();
                    punchContentItemMo.type = PunchContentTypeEnum.TEXT.code;
                    punchContentItemMo.content = editText.getText().toString().trim();
                    items.add(punchContentItemMo);
                }
            }
        }
        return items;
    }

    /**
     * The eight prefixes are distinct and none starts another, so each tag matches at most one of
     * these checks.
     */
    public boolean isTextItem(View child) {
        return (child.getTag() != null) && (child.getTag() instanceof String) && (((String) child.getTag()).startsWith("text"));
    }

    public boolean isImageItem(View child) {
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("image");
    }

    public boolean isVideoItem(View child){
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("video");
    }

    public boolean isLinkItem(View child){
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("link");
    }

    public boolean isVoiceItem(View child){
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("voice");
    }

    public boolean isAlbumItem(View child){
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("album");
    }

    public boolean isSingleTrackItem(View child){
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("singleTrack");
    }

    public boolean isMoreTrackItem(View child){
        return child.getTag() != null && child.getTag() instanceof String && ((String ) child.getTag()).startsWith("moreTrack");
    }

    /**
     * 回显
     */
    public void setItems(List<PunchContentItemMo> items) {
        // A null or empty list leaves current content untouched rather than clearing it.
        if (items == null || items.size() == 0) return;
        // Rebuilds from scratch. views and the container are cleared before re-adding, which keeps
        // them aligned.
        container.removeAllViews();
        views.clear();
        for (int i = 0; i < items.size(); i++) {
            PunchContentItemMo item = items.get(i);
            // Items are matched in this order; an item that is none of these types is skipped.
            if (item.isText()) {
                addTextItem(item);
            }else if (item.isImage()){
                addImageItem(item,isFollowedByText(items,i));
            }else if (item.isTingVoice()){//音频

                // A voice item with a null or empty mediaList adds no block and no trailing edit
                // box.
                if (item.mediaList != null){
                    if (item.mediaList.size() == 1){
                        //单音频
                        addSingleTrackItem(item,isFollowedByText(items,i));
                    }else if (item.mediaList.size() > 1){
                        //多音频
                        addMoreTrackItem(item,isFollowedByText(items,i));
                    }
                }

            }else if (item.isVideo()){//视频
                addImageItem(item,isFollowedByText(items,i));
            }else if (item.isTingAlbum()){//专辑
                addAlbumItem(item,isFollowedByText(items,i));
            }
        }
    }

    /**
     * 获取item 的间距等级，即前后相邻的专辑或音频条目数
     */
    private int getSpacingLevel(View v){
        if (views == null && views.size() == 0)return 0;
        // Counts how many direct neighbours in views are album or track blocks. Example: views
        // [album, text, singleTrack] with text at index 1 gives 2; the first or last entry can
        // give at most 1.
        int index = -1;
        for (int i = 0; i < views.size(); i++) {
            if (v == views.get(i)){
                index = i;
                break;
            }
        }
        if (index == -1)return 0;
        if (index == 0){
            if (index < views.size() - 1 && (isAlbumItem(views.get(index + 1)) || isSingleTrackItem(views.get(index + 1)) || isMoreTrackItem(views.get(index + 1)))){
                return 1;
            }else return 0;
        }else if (index == views.size() - 1){
            if ((isAlbumItem(views.get(index - 1)) || isSingleTrackItem(views.get(index - 1)) || isMoreTrackItem(views.get(index - 1)))){
                return 1;
            }else return 0;
        }else {
            int i = 0;
            if ((isAlbumItem(views.get(index - 1)) || isSingleTrackItem(views.get(index - 1)) || isMoreTrackItem(views.get(index - 1)))){
                i ++;
            }
            if ((isAlbumItem(views.get(index + 1)) || isSingleTrackItem(views.get(index + 1)) || isMoreTrackItem(views.get(index + 1)))){
                i ++;
            }
            return i;
        }
    }

    private boolean isFollowedByText(List<PunchContentItemMo> items,int i){
        // True only when the next item exists, is non-null and is text; the last item always gives
        // false.
        return i+1 < items.size() && items.get(i+1) != null && items.get(i+1).isText();
    }

    public void hideKeyboard() {
        // Requires an Activity context and does nothing once it is finishing.
        if (((Activity) getContext()).isFinishing()) return;
        // peekDecorView returns null before the window's decor exists, in which case nothing is
        // hidden.
        View view = ((Activity) getContext()).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) ((Activity) getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger == null) return;
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View v){
        if (((Activity) getContext()).isFinishing())return;
        InputMethodManager inputmanger = (InputMethodManager) ((Activity) getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger == null )return;
        // SHOW_FORCED keeps the keyboard visible until it is explicitly hidden.
        inputmanger.showSoftInput(v,InputMethodManager.SHOW_FORCED);
    }

    /**
     * Other player callbacks are required by the listener interface and do nothing here. onError
     * returns false, and only stop and completion update the icons.
     */
    @Override
    public void onPlayStart() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {

    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    @Override
    public void onPlayStop() {
        // Every tracked icon returns to the play image, and its tag is set to "play" as its state
        // marker.
        if (voiceIcons != null){
            for (int i = 0; i < voiceIcons.size(); i++) {
                ImageView view = voiceIcons.get(i);
                view.setImageResource(R.mipmap.icon_listen_voice_play);
                view.setTag("play");
            }
        }
    }

    @Override
    public void onSoundPlayComplete() {
        if (voiceIcons != null){
            for (int i = 0; i < voiceIcons.size(); i++) {
                ImageView view = voiceIcons.get(i);
                view.setImageResource(R.mipmap.icon_listen_voice_play);
                view.setTag("play");
            }
        }
    }

    /**
     * Sets the container's minimum height; resetMinHeight sets it back to 0.
     */
    public void setMinHeight(int height){
        if (container != null){
            container.setMinimumHeight(height);
        }
    }

    @Override
    public void onPlayPause() {

    }

    /**
     * Releases the block collections and unregisters the player listener. It must be the final
     * call, since the collections are set to null and any later add, delete or publish would
     * dereference them.
     */
    public void release(){
        views.clear();
        views = null;
        itemsByTag.clear();
        itemsByTag = null;
        voiceIcons.clear();
        voiceIcons = null;
        XmPlayerManager.getInstance(getContext()).removePlayerStatusListener(this);
    }
}
