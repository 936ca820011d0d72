/*
 * Text editing screen that returns one string to its caller. onInit injects the routed extras,
 * then sets the EditText's length cap, hint, instruction text and prefill, and optionally shows a
 * panel of preset relation names. The confirm menu item is enabled only while the field has text.
 * Saving, or tapping a preset, ends in onSaveValue, which sets RESULT_OK with the text under
 * "input_value" and finishes.
 */
package com.lornelio.malt.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * Description: 文本编辑Activity
 */
@Route(path = "/common/inputText")
public class InputTextAct extends BaseEnjoyActivity implements View.OnClickListener {
	private static final String TAG = "MangerNickAct";
	/**
	 * Maximum input length; 0 or less leaves the field without a length filter.
	 */
	@Autowired(name = "input_len")
	public int mInputLimit;
	@Autowired(name = "input_hint")
	public String mInputHint;
	@Autowired(name = "input_default")
	public String mInputValue;
	/**
	 * Instruction text shown under the field, filled from the "input_instruction" extra.
	 */
	@Autowired(name = "input_instruction")
	public String mTips;
	private EditText mEtInput;
	private TextView mTvTips;
	private MenuItem mMenuItem;
	@Autowired(name = "act_title")
	public String mActTitle;
	/**
	 * Toast text for an empty save; when null or empty, empty input is accepted.
	 */
	@Autowired(name = "input_tips")
	public String mInputTips;
	@Autowired(name = "model_bool_key")
	public boolean isShowRelations = false;
	private View mTagContainer;

	@Override
	public void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.act_input_text);
		// Injection must run before the fields are read below, because the routed values are only
		// present after it.
		ARouter.getInstance().inject(this);
		mEtInput = findViewById(R.id.et_nickname);
		mTvTips = findViewById(R.id.tv_tips);
		mTagContainer = findViewById(R.id.relations_container);
		findViewById(R.id.iv_close).setOnClickListener(this);
		if (mInputLimit > 0) {
			ChineseAwareLengthFilter lengthFilter = new ChineseAwareLengthFilter(mInputLimit);
			// setFilters replaces any filters the layout gave the field, so only this length
			// filter applies.
			mEtInput.setFilters(new ChineseAwareLengthFilter[]{lengthFilter});
		}
		if (!TextUtils.isEmpty(mInputHint)) {
			mEtInput.setHint(mInputHint);
		}
		if (!TextUtils.isEmpty(mTips)) {
			mTvTips.setText(mTips);
		}
		if (!TextUtils.isEmpty(mInputValue)) {
			// The text is set before the watcher is attached, so the prefill does not itself run
			// onMenuColor.
			mEtInput.setText(mInputValue);
		}
		mEtInput.requestFocus();
		mEtInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field with the close icon gives an empty Editable here, so the save
				// item is disabled until the user types again.
				boolean hasContent = !TextUtils.isEmpty(s.toString());
				onMenuColor(hasContent);
			}
		});
		showSoftInput(mEtInput);
		onUpdateRelations();
	}


	@Override
	public String getPageName() {
		return TAG;
	}

	@Override
	public String getToolbarTitle() {
		// Falls back to the nickname title string when no "act_title" extra was given.
		return TextUtils.isEmpty(mActTitle) ? getString(R.string.user_info_nick_title) : mActTitle;
	}

	@Override
	public void onRetryLoad() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_confirm, menu);
		// The first item of menu_confirm is kept so the text watcher can toggle it; it starts
		// disabled each time the menu is built, even when the field was prefilled.
		mMenuItem = menu.getItem(0);
		onMenuColor(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_save) {
			onSave();
		}
		// The base class is always called as well, and its return value is what gets returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 保存内容
	 */
	public void onSave() {
		// Overwrites mInputValue, so the prefilled value is replaced by whatever the field holds
		// now.
		mInputValue = mEtInput.getText().toString();
		// Empty input is blocked only when a toast text exists; with mInputTips null, an empty
		// field is returned as "".
		if (!TextUtils.isEmpty(mInputTips) && TextUtils.isEmpty(mInputValue)) {
			ToastUtils.showDeduped(this, mInputTips);
			return;
		}
		onSaveValue();
	}

	private void onSaveValue() {
		Intent intent = new Intent();
		// The caller reads the result from the "input_value" extra of a RESULT_OK reply.
		intent.putExtra("input_value", mInputValue);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				// Clearing fires the text watcher, which disables the save item; focus is
				// requested again so typing can continue.
				mEtInput.getText().clear();
				mEtInput.requestFocus();
				break;
			// Each preset returns its matching string resource at once, skipping the empty check
			// in onSave and ignoring any typed text.
			case R.id.relation_name_group_1_1:
				mInputValue = getString(R.string.relation_name_group_1_1);
				onSaveValue();
				break;
			case R.id.relation_name_group_1_2:
				mInputValue = getString(R.string.relation_name_group_1_2);
				onSaveValue();
				break;
			case R.id.relation_name_group_1_3:
				mInputValue = getString(R.string.relation_name_group_1_3);
				onSaveValue();
				break;
			case R.id.relation_name_group_1_4:
				mInputValue = getString(R.string.relation_name_group_1_4);
				onSaveValue();
				break;
			case R.id.relation_name_group_1_5:
				mInputValue = getString(R.string.relation_name_group_1_5);
				onSaveValue();
				break;
			case R.id.relation_name_group_1_6:
				mInputValue = getString(R.string.relation_name_group_1_6);
				onSaveValue();
				break;
			case R.id.relation_name_group_1_7:
				mInputValue = getString(R.string.relation_name_group_1_7);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_1:
				mInputValue = getString(R.string.relation_name_group_2_1);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_2:
				mInputValue = getString(R.string.relation_name_group_2_2);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_3:
				mInputValue = getString(R.string.relation_name_group_2_3);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_4:
				mInputValue = getString(R.string.relation_name_group_2_4);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_5:
				mInputValue = getString(R.string.relation_name_group_2_5);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_6:
				mInputValue = getString(R.string.relation_name_group_2_6);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_7:
				mInputValue = getString(R.string.relation_name_group_2_7);
				onSaveValue();
				break;
			case R.id.relation_name_group_2_8:
				mInputValue = getString(R.string.relation_name_group_2_8);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_1:
				mInputValue = getString(R.string.relation_name_group_3_1);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_2:
				mInputValue = getString(R.string.relation_name_group_3_2);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_3:
				mInputValue = getString(R.string.relation_name_group_3_3);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_4:
				mInputValue = getString(R.string.relation_name_group_3_4);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_5:
				mInputValue = getString(R.string.relation_name_group_3_5);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_6:
				mInputValue = getString(R.string.relation_name_group_3_6);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_7:
				mInputValue = getString(R.string.relation_name_group_3_7);
				onSaveValue();
				break;
			case R.id.relation_name_group_3_8:
				mInputValue = getString(R.string.relation_name_group_3_8);
				onSaveValue();
				break;
		}
	}

	private void onMenuColor(boolean enable) {
		// Null until onCreateOptionsMenu has run, so text changes before then leave no mark on the
		// menu.
		if (mMenuItem != null) {
			mMenuItem.setEnabled(enable);
		}
	}

	private void onUpdateRelations() {
		// Preset buttons get listeners only when the panel is shown; while it is hidden they never
		// reach onClick.
		if (isShowRelations) {
			mTagContainer.setVisibility(View.VISIBLE);
			findViewById(R.id.relation_name_group_1_1).setOnClickListener(this);
			findViewById(R.id.relation_name_group_1_2).setOnClickListener(this);
			findViewById(R.id.relation_name_group_1_3).setOnClickListener(this);
			findViewById(R.id.relation_name_group_1_4).setOnClickListener(this);
			findViewById(R.id.relation_name_group_1_5).setOnClickListener(this);
			findViewById(R.id.relation_name_group_1_6).setOnClickListener(this);
			findViewById(R.id.relation_name_group_1_7).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_1).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_2).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_3).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_4).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_5).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_6).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_7).setOnClickListener(this);
			findViewById(R.id.relation_name_group_2_8).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_1).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_2).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_3).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_4).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_5).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_6).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_7).setOnClickListener(this);
			findViewById(R.id.relation_name_group_3_8).setOnClickListener(this);
		}else{
			mTagContainer.setVisibility(View.GONE);
		}

	}
}
