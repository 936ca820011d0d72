/*
 * Edits the single product attached to a feed: the user picks a product on SelectProductTabAct and
 * types a summary for it. It receives a FeedInfo under "feed_key", and if the feed has no product
 * it starts from an empty PublishProductMO with confirm disabled. Each summary keystroke and each
 * product returned from the picker updates that product and rebinds the view through backFillGood,
 * which enables confirm only when both title and summary are non-empty. Confirm returns the
 * product under "feed_selected_product". Delete returns RESULT_OK with no extras.
 */
package com.lornelio.malt.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.PublishProductMO;
import com.lornelio.malt.databinding.ActSelectProductBinding;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * 选择商品
 */
public class SelectProductAct extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "SelectProductAct";
    private ActSelectProductBinding mBinding;
    private FeedInfo mFeedInfo;

    public static void show(Activity from, FeedInfo feedInfo, int code) {
        from.startActivityForResult(initIntent(from, feedInfo), code);
    }

    private static Intent initIntent(Activity from, FeedInfo feedInfo) {
        Intent intent = new Intent();
        intent.setClass(from, SelectProductAct.class);
        intent.putExtra("feed_key", feedInfo);
        return intent;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_select_product);
        mFeedInfo = getExtraValue(FeedInfo.class, "feed_key");
        // A missing extra gives a fresh FeedInfo, so the later reads of mFeedInfo.product never
        // run on a null FeedInfo.
        if (null == mFeedInfo) {
            mFeedInfo = new FeedInfo();
        }
        if (mFeedInfo.product != null) {
            //回填
            backFillGood();
        } else {
            // After this branch mFeedInfo.product is never null, which the text watcher and
            // onActivityResult both rely on.
            mFeedInfo.product = new PublishProductMO();
            mBinding.btnConfirm.setEnabled(false);
        }
        mBinding.btnDelGood.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.tvGoodName.setOnClickListener(this);
        //输入框
        mBinding.etGoodTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit writes the full text into the summary and re-checks whether confirm
                // may be enabled.
                mFeedInfo.product.summary = s.toString();
                backFillGood();
            }
        });
    }

    /**
     * 回填商品
     */
    private void backFillGood() {
        if (mFeedInfo != null && mFeedInfo.product != null) {
            // Rebinding pushes the product into the layout, then confirm is enabled only when both
            // fields are non-empty. For example, a chosen product with an empty summary keeps
            // confirm disabled until the user types a character.
            mBinding.setModel(mFeedInfo.product);
            mBinding.btnConfirm.setEnabled(!TextUtils.isEmpty(mFeedInfo.product.summary)
                    && !TextUtils.isEmpty(mFeedInfo.product.title));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                addProduct();
                break;
            // 删除商品
            case R.id.btn_del_good:
                deleteProduct();
                break;
            //选择商品
            case R.id.iv_arrow:
            case R.id.tv_good_name:
                // Hides the keyboard before moving to the product picker.
                hideSoftInput();
                showGoodsDialog();
                break;
        }
    }

    public void addProduct() {
        Intent intent = new Intent();
        intent.putExtra("feed_selected_product", mFeedInfo.product);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns RESULT_OK with an empty intent, so the result carries no product.
     */
    public void deleteProduct() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showGoodsDialog() {
        // Request code 904 must match the check in onActivityResult.
        SelectProductTabAct.show(this, mFeedInfo, 904);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 904 result is handled. The returned product goes to updateFrom on the
        // existing PublishProductMO, so the summary already typed stays on the same object, and
        // the view is then rebound.
        if (requestCode == 904 && resultCode == RESULT_OK) {
            ProductMO product = (ProductMO) data.getSerializableExtra("feed_selected_product");
            //更新
            mFeedInfo.product.updateFrom(product);
            backFillGood();
        }
    }
}
