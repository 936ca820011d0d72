/*
 * Base screen for the second publishing step, showing one chosen item of type T in a card.
 * Subclasses load mData in onInitData before any view exists. onInit then either starts the choice
 * flow when nothing was loaded or renders the item through onUpdateUI. Taps on the background or
 * close button fade the page out, and the choose-other button reopens the choice.
 */
package com.lornelio.malt.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.Serializable;

public abstract class BasePublishStep2Act<T extends Serializable> extends BaseEnjoyActivity implements View.OnClickListener  {

    public T mData;
    public ImageView mIvAvatar;
    public TextView mTvTitle;
    public TextView mTvSubtitle;
    public TextView mTvPrivacy;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Runs before setContentView, so it may only set data such as mData and must not touch
        // views.
        onInitData();

        setContentView(getLayoutResId());

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        mTvSubtitle = findViewById(R.id.tv_subtitle);

        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.card_view_outer).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);
        findViewById(R.id.tv_choose_other).setOnClickListener(this);

        // Null data means there is nothing to show yet, so the choice flow starts; onChooseData
        // does nothing unless overridden.
        if(mData == null){
            onChooseData();
        } else {
            onUpdateUI();
        }

    }

    public abstract void onInitData();
    public abstract void onUpdateUI();
    public void onChooseData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.root_layout:
            case R.id.rl_close:
                onFinishAct();
                break;
            // Giving the card its own listener makes it consume taps, so taps on the card do not
            // reach root_layout and close the page.
            case R.id.card_view_outer:
                break;
            case R.id.tv_choose_other:
                onChooseData();
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    public int getLayoutResId() {
        return R.layout.act_publish_step_2;
    }

    public abstract void onOpenAlbum();
    public abstract void onOpenCamera();

    public void onFinishAct(){
        finish();
        overridePendingTransition(R.anim.slow_fade_in, R.anim.slow_fade_out);
    }


}
