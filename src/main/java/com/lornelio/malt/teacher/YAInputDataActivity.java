/*
 * Edits one text value and hands it back to the caller. The initial text, the toolbar title and an
 * optional length cap come from intent extras. A clear icon is shown only while the field has
 * content. Save rejects blank input; otherwise it returns the text under EDIT_DATA_KEY both
 * through HostEventSender with code 12112 and as this activity's normal result, then finishes.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.lornelio.malt.utils.KeyboardUtil;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.jalriza.shadow.HostEventSender;

@Route(path = "/common/input_data")
public class YAInputDataActivity extends BaseEnjoyActivity {
    private static final String TAG = "YAInputDataActivity";
    private EditText etData;
    private String strData;
    private String strTitle;
    /**
     * Stays 0 unless the extra supplies a cap; 0 means no filter is installed.
     */
    private int max;
    private ImageView ivClose;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_input_data);
        strData = getIntent().getStringExtra("EDIT_DATA_KEY");
        strTitle = getIntent().getStringExtra("EDIT_DATA_TITLE_KEY");
        // The default passed is the field's own initial value, 0, so a missing extra leaves the
        // input uncapped.
        max = getIntent().getIntExtra("EDIT_DATA_MAX_LENG_KEY", max);
        etData = findViewById(R.id.et_data);
        if (max != 0) {
            ChineseAwareLengthFilter inputFilter = new ChineseAwareLengthFilter(max);
            ChineseAwareLengthFilter[] filters = new ChineseAwareLengthFilter[]{inputFilter};
            // setFilters replaces the EditText's filter array, leaving only the
            // ChineseAwareLengthFilter.
            etData.setFilters(filters);
        }
        ivClose = findViewById(R.id.iv_close);
        // The text is set before the watcher is attached, so this prefill does not pass through
        // onTextChanged.
        etData.setText(strData);
        etData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        KeyboardUtil.showKeyboardDelayed(this, etData);
        ivClose.setOnClickListener(v -> {
            // Clearing the text triggers onTextChanged with length 0, which hides this icon again.
            etData.setText("");
        });
    }

    @Override
    public String getToolbarTitle() {
        return strTitle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Whitespace-only input counts as empty, but a valid value is returned untrimmed, e.g.
            // " ab " is saved with its spaces.
            if (etData.getText().toString().trim().length() <= 0) {
                ToastUtils.showDeduped(this, "请填写信息~");
                return super.onOptionsItemSelected(item);
            }
            Intent data = new Intent();
            data.putExtra("EDIT_DATA_KEY", etData.getText().toString());
            HostEventSender.getInstance().setResult(12112, Activity.RESULT_OK, data);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        // Reached for other menu items and also after a save has already called finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
