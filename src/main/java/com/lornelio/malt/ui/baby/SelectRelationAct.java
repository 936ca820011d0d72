/*
 * Lets the user pick their relation to a baby and sends it back to the calling screen as a code
 * and a display name. The fixed choices return as soon as they are tapped. The tv_wai_gong and
 * tv_wai_po choices first open a dialog that supplies the name. The "other" choice opens a text
 * input screen, and its answer arrives in onActivityResult. Every path that completes ends in
 * onSelected, which packs both fields into the result intent and finishes.
 */
package com.lornelio.malt.ui.baby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RelationEnum;
import com.lornelio.malt.dialogs.RelationSelectDialog;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * <pre>
 * 与宝宝的关系.
 * </pre>
 */
public class SelectRelationAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "SelectVisibleAct";

    /**
     * Set by onClick, by a dialog callback or by the input result, and read by onSelected right
     * after.
     */
    public String mRelationCode; //关系code
    /**
     * For the fixed choices this is the enum's name. For the dialog and input paths it is the text
     * the user picked or typed. It is also passed as the input screen's default text.
     */
    public String mRelationName; //关系名称

    /**
     * Read from the model_bool_key extra; it decides which hint the "other" input screen shows.
     */
    private boolean mIsMyBaby = false;
    /**
     * Read from the add_baby_bool_key extra; when true, the is_parent_container view is hidden in
     * onInit.
     */
    private boolean mIsAddBaby = false;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_select_relation);

        mIsMyBaby = getExtraValue(Boolean.class, "model_bool_key");
        mIsAddBaby = getExtraValue(Boolean.class, "add_baby_bool_key");
        if (mIsAddBaby) {
            findViewById(R.id.is_parent_container).setVisibility(View.GONE);
        }

        findViewById(R.id.tv_dad).setOnClickListener(this);
        findViewById(R.id.tv_mom).setOnClickListener(this);
        findViewById(R.id.tv_grandpa).setOnClickListener(this);
        findViewById(R.id.tv_grandma).setOnClickListener(this);
        findViewById(R.id.tv_wai_gong).setOnClickListener(this);
        findViewById(R.id.tv_wai_po).setOnClickListener(this);
        findViewById(R.id.tv_other).setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.family_relation);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each fixed relation takes both code and name from the same RelationEnum entry and
            // returns at once.
            case R.id.tv_dad:
                mRelationCode = RelationEnum.DAD.code;
                mRelationName = RelationEnum.DAD.name;
                onSelected();
                break;
            case R.id.tv_mom:
                mRelationCode = RelationEnum.MOM.code;
                mRelationName = RelationEnum.MOM.name;
                onSelected();
                break;
            case R.id.tv_grandpa:
                mRelationCode = RelationEnum.GRANDPA.code;
                mRelationName = RelationEnum.GRANDPA.name;
                onSelected();
                break;
            case R.id.tv_grandma:
                mRelationCode = RelationEnum.GRANDMA.code;
                mRelationName = RelationEnum.GRANDMA.name;
                onSelected();
                break;
            case R.id.tv_wai_gong:
                // The code is fixed to WAIGONG but the name comes from the dialog's callback, so
                // it can differ from the enum's name. Nothing is returned until the user picks in
                // the dialog.
                new RelationSelectDialog(getString(R.string.family_call_name),
                        getString(R.string.family_wai_gong_s),
                        getString(R.string.family_wai_gong_n),
                        new RelationSelectDialog.OnRelationSelectListener() {
                            @Override
                            public void onRelationSelected(String relationName) {
                                mRelationCode = RelationEnum.WAIGONG.code;
                                mRelationName = relationName;
                                onSelected();
                            }
                        }).show(this);
                break;
            case R.id.tv_wai_po:
                new RelationSelectDialog(getString(R.string.family_call_name),
                        getString(R.string.family_wai_po_s),
                        getString(R.string.family_wai_po_n),
                        new RelationSelectDialog.OnRelationSelectListener() {
                            @Override
                            public void onRelationSelected(String relationName) {
                                mRelationCode = RelationEnum.WAIPO.code;
                                mRelationName = relationName;
                                onSelected();
                            }
                        }).show(this);
                break;
            case R.id.tv_other:
                // The code is set before leaving for the input screen because onActivityResult
                // only sets the name. If the user backs out, no result is sent and this screen
                // stays open.
                mRelationCode = RelationEnum.OTHER.code;
                String tips = getString(R.string.add_baby_step_2_input_relation_hint);
                // When the relation is not for the user's own baby, the _ta text replaces the
                // default as both tips and hint.
                if (!mIsMyBaby) {
                    tips = getString(R.string.add_baby_step_2_input_relation_hint_ta);
                }
                //切换输入框
                ARouter.getInstance()
                        .build("/common/inputText")
                        .withBoolean("model_bool_key", true)
                        .withString("act_title", getString(R.string.family_relation_title))
                        .withString("input_default", mRelationName)
                        .withString("input_tips", tips)
                        .withString("input_hint", tips)
                        .withInt("input_len", 10)
                        .withString("input_instruction", getString(R.string.add_baby_step_2_input_relation_instruction))
                        .navigation(this, 670);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from that input screen with non-null data counts. Its
        // input_value becomes the name, while the code stays OTHER as set in onClick.
        if (requestCode == 670 && resultCode == Activity.RESULT_OK && data != null) {
            mRelationName = data.getStringExtra("input_value");

            //通知上一层
            onSelected();
        }
    }

    /**
     * Returns the code and name under baby_relation_code_key and baby_relation_name_key with
     * RESULT_OK, then closes this screen.
     */
    private void onSelected() {
        Intent intent = new Intent();
        intent.putExtra("baby_relation_code_key", mRelationCode);
        intent.putExtra("baby_relation_name_key", mRelationName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
