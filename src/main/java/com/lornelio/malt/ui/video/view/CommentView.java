/*
 * Shows the comment list for one feed and an input row with an avatar and a send button. bindFeed
 * supplies the feed to CommentAdapter, picks the avatar and sets tracking tags. Tapping a comment
 * stores a reply target (position, uid and comment), which the send button forwards to
 * CommentManager with the trimmed text and the feed id. A global layout listener clears the reply
 * target when the visible frame changes past a fixed threshold. setCommentManager and bindFeed
 * must run before any send or long press, because the handlers use commentManager and feedInfo
 * without null checks.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.ui.video.adapter.CommentAdapter;
import com.lornelio.malt.ui.video.manager.CommentManager;
import com.lornelio.malt.utils.KeyboardUtil;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.trackdata.listener.ExposureListenerForRecycleview;

public class CommentView extends RelativeLayout {

	private Context context;
	private EditText commentInput; //评论输入框
	private ImageView avatarView;
	private TextView sendButton;   //发送按钮
	private LinearLayout inputContent;
	private RecyclerView recyclerView;
	private ExposureListenerForRecycleview exposureListener; //评论区曝光

	//回复对象
	private String replyToUid;
	/**
	 * onReplyClick sets this position, replyToUid and replyToComment together, and the send
	 * handler reads all three. The layout listener clears only the uid and the comment, so this
	 * position keeps its old value.
	 */
	private int replyPosition;
	private FeedInfo feedInfo;  //评论区绑定的动态数据
	private CommentManager commentManager;

	private CommentAdapter commentAdapter;
	/**
	 * Held in a field so that onAttachedToWindow can remove and re-add this same listener
	 * instance.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	private CommentMO replyToComment; //回复的评论对象

	public CommentView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * 绑定动态
	 */
	public void bindFeed(FeedInfo feedInfo, boolean useDraft) {
		this.feedInfo = feedInfo;
		commentAdapter.setCommentList(feedInfo);
		// Clearing the text fires afterTextChanged with empty text, which switches the send button
		// to the grey background and makes it unclickable.
		if (useDraft) {
			KeyboardUtil.hideKeyboard(context, commentInput);
			commentInput.setHint(context.getString(R.string.say_something));
			commentInput.setText("");
		}
		// The announcer icon is used only when the feed is non-null, is a Dooluu announcer, is
		// marked owner, has a dooluu and that dooluu has a non-empty icon. In every other case,
		// including a null feed, the current user's avatar is used. Both URLs go through
		// getResizedUrl with 120.
		if(null != feedInfo && feedInfo.isDooluuAnnouncer() && feedInfo.owner && feedInfo.dooluu != null && !TextUtils.isEmpty(feedInfo.dooluu.getIcon())) {
			ImageBindingUtils.loadImage(avatarView, ImageBindingUtils.getResizedUrl(feedInfo.dooluu.getIcon(), 120));
		}else {
			ImageBindingUtils.loadImage(avatarView, ImageBindingUtils.getResizedUrl(AndroidApp.getUserInfo().getAvatar(), 120));
		}

		if (feedInfo != null) {
			MyBindingAdapter.setViewTrackTag(inputContent, feedInfo.getCommentInputTrack());
		}
		// Exposure is tracked even when feedInfo is null; in that case no new track tag was set
		// just above.
		TrackDataManager.getInstance().trackExposureView(inputContent);

		// Each bind resets the exposure record kept by the list's scroll listener.
		if (exposureListener != null) {
			exposureListener.resetExposure();
		}
	}

	private void initView() {
		View view = inflate(getContext(), R.layout.view_video_comment, this);
		recyclerView = view.findViewById(R.id.swipe_target);
		commentInput = view.findViewById(R.id.et_comment);
		sendButton = view.findViewById(R.id.iv_send);
		inputContent = view.findViewById(R.id.ll_input_content);
		if(feedInfo != null) {
			MyBindingAdapter.setViewTrackTag(inputContent, feedInfo.getCommentInputTrack());
		}
		exposureListener = new ExposureListenerForRecycleview(recyclerView);
		recyclerView.addOnScrollListener(exposureListener);
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The check uses the trimmed text, the same text forwarded below.
				if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
					return;
				}
				// The button is made unclickable before forwarding, so a second tap is ignored
				// until later code makes it clickable again. In this class that happens only when
				// afterTextChanged sees non-empty text. The button is also passed to
				// forwardCommentAction.
				sendButton.setClickable(false);
				commentManager.forwardCommentAction(replyToComment,commentInput.getText().toString().trim(),
						feedInfo.feedId,replyToUid,replyPosition,sendButton);
			}
		});
		avatarView = view.findViewById(R.id.iv_avatar);
		commentAdapter = new CommentAdapter(context);
		commentAdapter.setOnCommentItemClickListener(new CommentAdapter.OnCommentItemClickListener() {
			@Override
			public void onReplyClick(int position) {
				// The author uid string is compared with the current user's _id turned into a
				// string by concatenation, so an _id of 42 matches the uid "42".
				if(feedInfo.commentList.get(position).fromUser.uid.equals(AndroidApp.getUserInfo()._id+"")){
					ToastUtils.showDeduped(context,"不能回复自己");
				}else{
					// Once the target is stored, setInputHint shows the hint "回复" + name + ":" and
					// opens the keyboard. The name is chosen by NameFormatter.firstNonEmpty from
					// relationName and name.
					replyPosition = position;
					replyToUid = feedInfo.commentList.get(position).fromUser.uid;
					replyToComment = feedInfo.commentList.get(position);
					setInputHint("回复" +NameFormatter.firstNonEmpty(feedInfo.commentList.get(position).fromUser.relationName,feedInfo.commentList.get(position).fromUser.name)+":");
				}
			}

			@Override
			public void onAvatarClick(int position) {
				String userId = feedInfo.commentList.get(position).fromUser.uid;
				CommentMO cmo = feedInfo.commentList.get(position);
				// For a personal announcer feed, every avatar opens the person page. Otherwise a
				// person page opens only when the comment has no fromOrgId and its author is not
				// an employee of the feed's dooluu.
				if (feedInfo.isDooluuPersonalAnnouncer()) {
					RouteNavigator.openDooluuPerson(context, "", userId, StatisticsSourceEnum.FEED.code);
					return;
				} else {
					if (TextUtils.isEmpty(cmo.fromOrgId) && !(feedInfo.isDooluuAnnouncer() &&
							feedInfo.dooluu != null && cmo.fromUser != null && feedInfo.dooluu.containsEmployee(cmo.fromUser.uid))) {
						RouteNavigator.openDooluuPerson(context, "", userId, StatisticsSourceEnum.FEED.code);
					} else {
						// Example: fromOrgId is empty and the author is listed in dooluu's
						// employees, so the organization page opens with the id from
						// feedInfo.dooluu.getId().
						RouteNavigator.openOrganization(context, TextUtils.isEmpty(cmo.fromOrgId) ? "" + feedInfo.dooluu.getId() : cmo.fromOrgId, StatisticsSourceEnum.FEED.code);
					}
				}
			}

			@Override
			public void onCommentLongClick(int position) {
				// commentManager must already be set through setCommentManager.
				commentManager.showMenu(position);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(commentAdapter);
		commentInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text enables the button, including text that is only spaces.
				// onClick trims "   " to empty and returns without sending.
				if (s.length() > 0) {
					sendButton.setBackgroundResource(R.drawable.bg_btn_geberal_ffbd29);
					sendButton.setClickable(true);
				} else {
					sendButton.setBackgroundResource(R.drawable.bg_btn_geberal_dddddd);
					sendButton.setClickable(false);
				}
			}
		});
		commentInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the parent from taking touch gestures that start on the input. Returning
				// false lets the EditText handle the event as usual.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		//监听键盘activity
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				inputContent.getWindowVisibleDisplayFrame(r);
				int screenHeight = inputContent.getRootView().getHeight();
				// This is the root view's height minus the bottom of the visible window frame.
				// When the value is -50 or less, the reply uid and comment are cleared and the
				// default hint is restored.
				int keypadHeight = screenHeight - r.bottom;
				if (keypadHeight <= -50) {//隐藏键盘时，清空状态
					replyToUid = "";
					replyToComment = null;
					commentInput.setHint(context.getString(R.string.say_something));
				}
			}
		};
		inputContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	/**
	 * Besides setting the hint, this opens the soft keyboard on the input.
	 */
	public void setInputHint(String hint){
		commentInput.setHint(hint);
		KeyboardUtil.showKeyboard(context,commentInput);
	}

	public void setCommentManager(CommentManager manager){
		this.commentManager = manager;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// initView already registered the listener, so it is removed first to avoid registering it
		// twice when the view is attached again.
		inputContent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		inputContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		super.onDetachedFromWindow();
	}

}
