/*
 * Shows one school's management page. The school id comes from an injected extra or, when the
 * intent carries a URI, from its schoolId query parameter, and the page closes unless the id is
 * positive. onRefresh fetches the admin detail into mSchool, rebinds the layout and calls
 * onUpdateMenu, which sets menu visibility from the school's role flags. The refresh runs after
 * creation, on every resume, on pull-down, on ForResultEvent, after some child screens return and
 * after unbinding. Menu items and clicks either open other screens with the school's data or send
 * delete, leave and unbind requests behind a confirmation dialog.
 */
package com.lornelio.malt.teacher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.base.utils.EventBusManager;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.CardCodeEnum;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActSchoolIndexBinding;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.SchoolSmsVerifyDialog;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.UpdateBHomeWebEvent;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.ui.baby.YASchoolSettingActivity;
import com.lornelio.malt.ui.baby.YAShoolClassActivity;
import com.lornelio.malt.ui.common.BaseToolbarAct;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.institutions.BindInstitutionAct;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.turnclass.YASchoolClassBabyActivity;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.android.material.appbar.AppBarLayout;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.plugin_other_api.event.ForResultEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SchoolIndexAct extends BaseToolbarAct implements View.OnClickListener, OnRefreshListener {
	private static final String TAG = "SchoolIndexAct";
	public Context mContext;
	private ActSchoolIndexBinding mBinding;
	/**
	 * Filled by ARouter injection from the long extra schoolId; onInitScheme may replace it
	 * afterwards, and any value of zero or below makes onInit finish the page.
	 */
	@Autowired(name = "schoolId")
	public long mSchoolId;
	/**
	 * Starts as a stub holding only the id and is replaced by the server model on each successful
	 * refresh; the binding and the menu rules read from it.
	 */
	public SchoolVO mSchool;
	/**
	 * These menu fields are captured by position in onCreateOptionsMenu and stay null until the
	 * menu exists, which is why onUpdateMenu checks them before use.
	 */
	private MenuItem mMenuDelete;
	private MenuItem mMenuBind;
	private MenuItem mMenuUnBind;
	private MenuItem mMenuSetting;
	private MenuItem mMenuPublish;
	private MenuItem mMenuExit;
	/**
	 * Keeps the publish decision made by onUpdateMenu so onCreateOptionsMenu can apply it when the
	 * menu is built after the detail has arrived.
	 */
	private boolean isSHowPublishMenu;

	@Override
	public void onInit(Bundle savedInstanceState) {
		mContext = this;
		// Injection must come before onInitScheme so that a URI parameter, when present, overrides
		// the extra instead of being overwritten by it.
		ARouter.getInstance().inject(this);
		onInitScheme();

		// Finishing returns before the layout is set, so none of the binding setup below runs for
		// an unusable id.
		if (mSchoolId > 0) {
			mSchool = new SchoolVO(mSchoolId);
		}
		else {
			finish();
			return;
		}

		mBinding = DataBindingUtil.setContentView(this, R.layout.act_school_index);
		getLifecycle().addObserver(new EventBusManager(this));
		mRefreshLayout = mBinding.refreshLayout;
		mRefreshLayout.setEnableRefresh(true);
		// Only pull-down refresh is used on this page; load-more stays off.
		mRefreshLayout.setEnableLoadMore(false);
		mBinding.ivQrCode.setOnClickListener(this);
		mBinding.ivEdit0.setOnClickListener(this);
		mBinding.ivEdit.setOnClickListener(this);
		mBinding.ivEdit2.setOnClickListener(this);
		mBinding.schoolGrades.setOnClickListener(this);
		mBinding.schoolTeachers.setOnClickListener(this);
		mBinding.inviteTeacher.setOnClickListener(this);
		mBinding.createGrade.setOnClickListener(this);
		mBinding.createGroupChat.setOnClickListener(this);
		mBinding.ivGroupChatFaq.setOnClickListener(this);
		mBinding.schoolIndex.setOnClickListener(this);
		mBinding.llStudentManager.setOnClickListener(this);
		mBinding.schoolStudentManager.setOnClickListener(this);

		// Binds the stub so the layout has a model before the first detail response arrives.
		mBinding.setModel(mSchool);

		mAppBarLayout = findViewById(R.id.app_bar_home);
		mTopToolbar = findViewById(R.id.child_toolbar_2);
		// Without this toolbar view no action bar is set and no title is applied.
		if (mTopToolbar != null) {
			setSupportActionBar(mTopToolbar);
			setToolbarTitle(getToolbarTitle());
		}

		mRefreshLayout.setOnRefreshListener(this);
	}

	/**
	 * 处理scheme打开该页面相关数据
	 */
	private void onInitScheme() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				String schoolId = uri.getQueryParameter("schoolId");
				// Any URI on the intent replaces the injected id, even one lacking this parameter;
				// the default -1 then fails the positive check in onInit.
				mSchoolId = NumberParser.parseIntOrDefault(schoolId, -1);
			}
		}
	}

	@Override
	public String getToolbarTitle() {
		// The name appears only once the inherited mPreAlpha exceeds QueryLimits.SCALE_RATIO;
		// below that threshold, or with no school, the title is empty.
		return (mSchool != null && mPreAlpha > QueryLimits.SCALE_RATIO) ? this.mSchool.name : "";
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// On first start this request and the one from onResume are both sent.
		showLoading(QueryLimits.MAX_COUNT);
		onRefresh(mRefreshLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both resources go into the same menu, so the positions below depend on the item order of
		// menu_school_index followed by menu_camera; reordering either changes which item each
		// field holds.
		getMenuInflater().inflate(R.menu.menu_school_index, menu);
		getMenuInflater().inflate(R.menu.menu_camera, menu);
		mMenuDelete = menu.getItem(0);
		mMenuExit = menu.getItem(1);
		mMenuBind = menu.getItem(2);
		mMenuUnBind = menu.getItem(3);
		mMenuSetting = menu.getItem(4);
		mMenuPublish = menu.getItem(5);
		// Applies a publish decision made before the menu existed; the other items keep their
		// resource defaults until the next onUpdateMenu call.
		mMenuPublish.setVisible(isSHowPublishMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Deleting needs two confirmations: this dialog and then the SMS code dialog opened by
			// onConfirmDelete.
			case R.id.item_del: {
				CenterCommDialog dialog = new CenterCommDialog(this);
				dialog.showDoubleButton("是否删除学校", "删除学校后，所有的组织架构和内容数据将" +
						"会被永久清除！", "暂不删除", "删除", "", getResources().getColor(R.color.c_malt_brand), 0);
				dialog.setListener(new CenterCommDialog.CenterCommListener() {
					@Override
					public void onClick(int which) {
						// A which of 1 is the confirming button; any other value only closes the
						// dialog.
						if (which == 1) {
							onConfirmDelete();
						}
						dialog.dismiss();
					}
				});
				break;
			}
			case R.id.item_exit: {
				CenterCommDialog dialog = new CenterCommDialog(this);
				dialog.showDoubleButton("确定离职吗？", "离职后的老师，将无法看到学校信息和动态。", "取消", "确定离职", "", getResources().getColor(R.color.c_malt_brand), 0);
				dialog.setListener(new CenterCommDialog.CenterCommListener() {
					@Override
					public void onClick(int which) {
						if (which == 1) {
							onExitIt();
						}
						dialog.dismiss();
					}
				});
				break;
			}
			case R.id.item_bind:
				Bundle bundle = new Bundle();
				bundle.putSerializable("school_model_key", mSchool);
				// Request code 600 makes onActivityResult reload the detail whatever result the
				// binding screen returns.
				RouteUtils.startActivityForResult(this, BindInstitutionAct.class, bundle, 600);
				break;
			case R.id.item_unbind: {
				CenterCommDialog dialog = new CenterCommDialog(this);
				dialog.showDoubleButton("", "是否解除绑定关系？", "暂不解绑", "解绑", "", getResources().getColor(R.color.c_malt_brand), 0);
				dialog.setListener(new CenterCommDialog.CenterCommListener() {
					@Override
					public void onClick(int which) {
						if (which == 1) {
							onUnBind();
						}
						dialog.dismiss();
					}
				});

				break;
			}
			case R.id.item_setting:
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("school_model_key", mSchool);
				RouteUtils.startActivity(this, YASchoolSettingActivity.class, bundle2);
				break;
			case R.id.item_camera:
				// Publishing needs a loaded positive school id, which is written to SpHelper under
				// the key id before the publish screen opens.
				if (mSchool != null && mSchool.id > 0) {
					SpHelper.put("id", mSchool.id);
					RouteUtils.startActivity(this, PublishStep2Act.class);
				}
				break;
			default:
		}
		// Every item, handled or not, still reaches the base implementation.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs after each successful refresh and reads only role flags of mSchool. Bind and unbind
	 * depend on institutionId: for an admin who is also institution admin, institutionId 0 shows
	 * bind and 7 shows unbind; without both rights neither shows.
	 */
	private void onUpdateMenu() {
		if (mMenuExit != null) mMenuExit.setVisible(mSchool.isManageable());
		if (mMenuDelete != null) mMenuDelete.setVisible(mSchool.isAdmin());
		if (mMenuBind != null) mMenuBind.setVisible(mSchool.institutionId <= 0 && mSchool.isAdmin() && mSchool.isInstitutionAdmin());
		if (mMenuUnBind != null) mMenuUnBind.setVisible(mSchool.institutionId > 0 && mSchool.isAdmin() && mSchool.isInstitutionAdmin());
		if (mMenuUnBind != null) mMenuSetting.setVisible(mSchool.isAdmin());
		// Stored as well as applied, for a menu created after this call.
		isSHowPublishMenu = !mSchool.isViewer();
		if (mMenuPublish != null) mMenuPublish.setVisible(!mSchool.isViewer());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Red dots are looked up by type plus the school id as a string, e.g. id 42 checks key
		// "42" under TEACHER_ATTENTION_SCHOOL.
		if (RedDotManager.isRedDotPending("TEACHER_ATTENTION_SCHOOL", mSchoolId + "")) {
			mBinding.redViewTeacher.setVisibility(View.VISIBLE);
		}
		else {
			mBinding.redViewTeacher.setVisibility(View.GONE);
		}

		if (RedDotManager.isRedDotPending("CREATE_GRADE_SCHOOL", mSchoolId + "")) {
			mBinding.redViewBaby.setVisibility(View.VISIBLE);
		}
		else {
			mBinding.redViewBaby.setVisibility(View.GONE);
		}
		// Reloads the detail each time the page comes to the front, including the first start.
		onRefresh(mRefreshLayout);
	}

	@Subscribe
	public void onEvent(ForResultEvent event) {
		onRefresh(mRefreshLayout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 600 reloads whatever the result; 698, used by the create-grade screen, reloads only
		// on RESULT_OK.
		if (requestCode == 600) {
			onRefresh(mRefreshLayout);
		}
		else if (requestCode == 698 && resultCode == RESULT_OK) {
			onRefresh(mRefreshLayout);
		}
	}

	/**
	 * 控件点击事件的统一处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_qr_code:
				Bundle bundle = new Bundle();
				// The QR icon and the invite-teacher row open the same invitation screen with
				// inviteType 4; only the row also clears its red dot.
				bundle.putLong("schoolId", mSchool.id);
				bundle.putInt("inviteType", 4);
				RouteUtils.startActivityForResult(this, YAInvitationTeacherActivity.class, bundle, 600);
				break;
			case R.id.school_teachers:
				// The teacher manager is reached by route path and gets the id as a string plus
				// whether the user is admin.
				ARouter.getInstance().build("/plugin_other_api/teacher_manager")
						.withString("schoolId", String.valueOf(mSchoolId))
						.withBoolean("model_bool_key", mSchool.isAdmin())
						.navigation();
				break;
			case R.id.school_grades:
				bundle = new Bundle();
				bundle.putString("schoolId", mSchoolId + "");
				bundle.putString("schoolName", mSchool.name);
				bundle.putString("schoolAvatar", mSchool.avatar);
				bundle.putBoolean("model_bool_key", mSchool.isAdmin());
				RouteUtils.startActivityForResult(this, YAShoolClassActivity.class, bundle, 600);
				break;
			case R.id.iv_edit:
			case R.id.iv_edit_2:
			case R.id.iv_edit_0:
				bundle = new Bundle();
				bundle.putSerializable("MODEL_KEY", this.mSchool);
				RouteUtils.startActivityForResult(SchoolIndexAct.this, SchoolInfoEditAct.class, bundle, 600);
				break;
			case R.id.invite_teacher:
				bundle = new Bundle();
				bundle.putLong("schoolId", mSchool.id);
				bundle.putInt("inviteType", 4);
				RouteUtils.startActivityForResult(this, YAInvitationTeacherActivity.class, bundle, 600);
				// Both calls use the same type and id pair that onResume checks, so the dot stays
				// hidden on return.
				RedDotManager.onRedDotRemoved("TEACHER_ATTENTION_SCHOOL", mSchool.id + "");
				RedDotManager.sendRedDotAsync("TEACHER_ATTENTION_SCHOOL", "", "", mSchool.id + "");
				break;
			case R.id.create_grade:
				bundle = new Bundle();
				bundle.putString("GRADEADD_APP_ADD_KEY", "GRADEADD_APP_GRADETAB");
				// Only id, name and avatar are copied into a fresh SchoolVO, so the create-grade
				// screen gets none of the role or chat fields.
				SchoolVO schoolVO = new SchoolVO();
				schoolVO.id = mSchool.id;
				schoolVO.name = mSchool.name;
				schoolVO.avatar = mSchool.avatar;
				bundle.putSerializable("school_model_key", schoolVO);
				RouteUtils.startActivityForResult(this, YACreateGradeActivity.class, bundle, 698);
				RedDotManager.onRedDotRemoved("CREATE_GRADE_SCHOOL", mSchool.id + "");
				RedDotManager.sendRedDotAsync("CREATE_GRADE_SCHOOL", "", "", mSchool.id + "");
				break;
			case R.id.create_group_chat:
				// A member with a chat id opens the chat and a non-member may create one only when
				// canCreateGroup is set; a member without a chat id or a non-member who cannot
				// create gets no response.
				if (mSchool.joinGroup) {
					if (!TextUtils.isEmpty(mSchool.groupChatId)) {
						gotoGroupChat();
					}
				}
				else {
					if (mSchool.canCreateGroup) {
						createGroupChat();
					}
				}
				break;
			case R.id.iv_group_chat_faq:
				DialogHelper.createMessageDialog(this, getString(R.string.create_school_group_chat_desc));
				break;
			case R.id.school_index:
				Intent intent = new Intent(this, MaltWebToolbarAct.class);
				// The URL is the mobile base plus a path ending in the school id, e.g.
				// /brands/school/home/42 for id 42.
				intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/school/home/" + mSchoolId);
				startActivityForResult(intent, 600);
				break;
			case R.id.school_student_manager:
				intent = new Intent(this, MaltWebToolbarAct.class);
				intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/enrolling/manage/" + mSchoolId);
				startActivityForResult(intent, 600);
				break;
			case R.id.ll_student_manager:
				bundle = new Bundle();
				bundle.putLong("schoolId", mSchoolId);
				// Started without a request code, so returning from it reloads only through
				// onResume.
				RouteUtils.startActivity(this, YASchoolClassBabyActivity.class, bundle);
				break;
			default:
		}

	}

	private void onConfirmDelete() {
		// The dialog is given the signed-in account; its verify callback hands the entered mobile
		// and code to onDelete.
		SchoolSmsVerifyDialog dialg = new SchoolSmsVerifyDialog(AndroidApp.getUserInfo().getAccount(), new SchoolSmsVerifyDialog.SmsVerifyListener() {
			@Override
			public void onVerify(String mobile, String code) {
				onDelete(mobile, code);
			}
		});
		dialg.show(this);
	}

	private void onDelete(String mobile, String code) {
		showLoading();
		Map<String, Object> map = new ArrayMap<>();
		// The request carries the school id with the mobile and verification code taken from the
		// SMS dialog.
		map.put("id", mSchool.id);
		map.put("mobile", mobile);
		map.put("verificationCode", code);
		onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
				.invalidateSchool(RequestParams.toRequestBody(map))
				.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {
					@Override
					public void onSuccess(CommonResponse resp) {
						dismissLoading();
						// Only the code checked by isCode00000000 counts as success; then the
						// school's red dots are dropped, a sticky FeedBarEvent(222, 100) is posted
						// and the page finishes with RESULT_OK for its caller.
						if (resp != null && resp.isCode00000000()) {
							RedDotManager.onRedDotRemoved("TEACHER_ATTENTION_SCHOOL", mSchool.id + "");
							RedDotManager.onRedDotRemoved("CREATE_GRADE_SCHOOL", mSchool.id + "");
							EventBus.getDefault().postSticky(new FeedBarEvent(222, 100));
							ToastUtils.showDeduped(SchoolIndexAct.this, "删除成功~");
							setResult(RESULT_OK);
							finish();
						}
						else {
							// On an error code the server's message is shown when present,
							// otherwise a fixed retry text, and the page stays open.
							if (resp != null && !TextUtils.isEmpty(resp.msgInfo)) {
								ToastUtils.showDeduped(SchoolIndexAct.this, resp.msgInfo);
							}
							else {
								ToastUtils.showDeduped(SchoolIndexAct.this, "删除失败，请重试~");
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						// On a transport error the exception's message is toasted and the loading
						// indicator closed.
						ToastUtils.showDeduped(SchoolIndexAct.this, t.getLocalizedMessage());
						dismissLoading();
					}
				}));
	}

	/**
	 * 跳到群聊
	 */
	public void gotoGroupChat() {
		// Checked again because createGroupChat calls this after taking the id from the response,
		// which may be empty.
		if (!TextUtils.isEmpty(mSchool.groupChatId)) {
			startActivity(ConversationActivity.buildConversationIntent(this, Conversation.ConversationType.Group, mSchool.groupChatId, 0, 0));
		}
	}

	/**
	 * 创建群聊
	 */
	public void createGroupChat() {
		// Requests an ORGANIZATION chat of business type SCHOOL, named after the school with its
		// avatar and the school id as bizId.
		Map<String, Object> map = new ArrayMap<>();
		map.put("name", this.mSchool.name);
		map.put("chatAvatar", this.mSchool.avatar);
		map.put("type", "ORGANIZATION");
		map.put("bizType", "SCHOOL");
		map.put("bizId", this.mSchool.id);
		onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
				.createChat(RequestParams.toRequestBody(map))
				.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
					@Override
					public void onSuccess(CommonResult<RecentContactListMO> responseData) {
						if (responseData != null && responseData.isSuccessCode()) {
							if (responseData.model != null) {
								// The chat is saved to the local IM database before its id goes
								// onto mSchool and the chat opens; the refresh sent below later
								// replaces mSchool with the server model.
								ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(responseData.model));
								mSchool.groupChatId = responseData.model.getChatId();
								mBinding.setModel(mSchool);
								ToastUtils.showDeduped(SchoolIndexAct.this, "创建成功...");
								onRefresh(mRefreshLayout);
								gotoGroupChat();
							}
							else {
								showErrorMessage(responseData);
							}
						}
						else {
							showErrorMessage(responseData);
						}
						// Reached on every onSuccess path, whatever the response.
						dismissLoading();
					}

					@Override
					public void onFailure(Throwable t) {
						ToastUtils.showDeduped(SchoolIndexAct.this, t.getLocalizedMessage());
						dismissLoading();
					}
				}));
	}

	/**
	 * 离职
	 */
	private void onExitIt() {
		showLoading();
		Map<String, Object> map = new ArrayMap<>();
		map.put("schoolId", mSchool.id);
		map.put("userId", AndroidApp.getUserInfo().getUserId());
		// Removes the current user's attention to the school; on success it posts the same sticky
		// FeedBarEvent as deletion and finishes with RESULT_OK.
		onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
				.deleteSchoolAttention(RequestParams.toRequestBody(map))
				.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {
					@Override
					public void onSuccess(CommonResponse resp) {
						dismissLoading();
						if (resp != null && resp.isCode00000000()) {
							EventBus.getDefault().postSticky(new FeedBarEvent(222, 100));
							ToastUtils.showDeduped(SchoolIndexAct.this, "退出成功~");
							setResult(RESULT_OK);
							finish();
						}
						else {
							if (resp != null && !TextUtils.isEmpty(resp.msgInfo)) {
								ToastUtils.showDeduped(SchoolIndexAct.this, resp.msgInfo);
							}
							else {
								ToastUtils.showDeduped(SchoolIndexAct.this, "退出失败，请重试~");
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						ToastUtils.showDeduped(SchoolIndexAct.this, t.getLocalizedMessage());
						dismissLoading();
					}
				}));

	}

	/**
	 * Sends the school and its current institutionId; on success it posts UpdateBHomeWebEvent for
	 * the SCHOOL_LIST card and reloads, so onUpdateMenu then reflects the new binding.
	 */
	private void onUnBind() {
		showLoading();
		Map<String, Object> map = new ArrayMap<>();
		map.put("schoolId", mSchool.id);
		map.put("institutionId", mSchool.institutionId);
		onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
				.disassociateInstitution(RequestParams.toRequestBody(map))
				.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResponse>() {
					@Override
					public void onSuccess(CommonResponse resp) {
						dismissLoading();
						if (resp != null && resp.isCode00000000()) {
							ToastUtils.showDeduped(SchoolIndexAct.this, "解绑成功~");
							EventBus.getDefault().post(new UpdateBHomeWebEvent(CardCodeEnum.SCHOOL_LIST.name));
							onRefresh(mRefreshLayout);
						}
						else {
							if (resp != null && !TextUtils.isEmpty(resp.msgInfo)) {
								ToastUtils.showDeduped(SchoolIndexAct.this, resp.msgInfo);
							}
							else {
								ToastUtils.showDeduped(SchoolIndexAct.this, "解绑失败，请重试~");
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						ToastUtils.showDeduped(SchoolIndexAct.this, t.getLocalizedMessage());
						dismissLoading();
					}
				}));
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshlayout) {
		Map<String, Object> map = new ArrayMap<>();
		// Always queries by mSchoolId rather than mSchool.id.
		map.put("id", mSchoolId);
		onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
				.getSchoolAdminDetail(RequestParams.toRequestBody(map))
				.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SchoolVO>>() {
					@Override
					public void onSuccess(CommonResult<SchoolVO> resp) {
						if (resp != null && resp.isSuccessCode()) {
							// A success with no model keeps the previous mSchool, binding and
							// menu.
							if (resp.model != null) {
								mSchool = resp.model;
								// The id is forced back to mSchoolId so later requests and red-dot
								// keys use the id this page was opened with, whatever the response
								// carries.
								mSchool.id = mSchoolId;
								mBinding.setModel(mSchool);
								onUpdateMenu();
							}
						}
						else {
							if (resp != null && !TextUtils.isEmpty(resp.msgInfo)) {
								ToastUtils.showDeduped(mContext, resp.msgInfo);
							}
							else {
								ToastUtils.showDeduped(mContext, "失败，请重试~");
							}
						}
						// Called on success and error codes alike, and again in onFailure, so
						// every request ends the refresh state.
						onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t) {
						ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
						onRefreshComplete();
					}
				}));

	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
