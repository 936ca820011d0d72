/*
 * Pull-to-refresh header with an arrow, a spinner image and a status text, inflated from
 * ptr_header. The refresh layout drives it through IRefreshView callbacks. Position changes flip
 * the arrow and switch the text when the pull crosses the refresh offset, onRefreshBegin swaps the
 * arrow for the spinning progress image, and onReset or onRefreshComplete restore the first state
 * through resetView. Both image ids come from overridable getters.
 */
package com.evrilin.android.common.ui.view.refreshlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.utils.DisplayUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class DefaultRefreshHeader extends FrameLayout implements IRefreshView<IIndicator> {

    protected ImageView arrowImage;
    protected ImageView progressImage;
    protected TextView titleText;

    /**
     * Holds the arrow in its current direction. Each flip replaces it with a rotated copy, and
     * resetView reloads it from resources.
     */
    private Bitmap arrowBitmap;
    private Animation progressAnimation;
    /**
     * Reused for every flip; setRotate overwrites its earlier contents, so no rotation carries
     * over between calls.
     */
    Matrix rotateMatrix = new Matrix();

    public DefaultRefreshHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DefaultRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefaultRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     */
    protected void initView(Context context) {
        // Inflating with this as the root attaches the layout to the header, so the lookups below
        // search it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.ptr_header, this);
        arrowImage = v.findViewById(R.id.pull_to_refresh_image);
        progressImage = v.findViewById(R.id.pull_to_refresh_progress);
        progressImage.setImageResource(getPullToRefreshProgressImageId());
        titleText = v.findViewById(R.id.pull_to_refresh_tv);

        // The linear interpolator set after loading replaces the one from the animation resource,
        // keeping the spin speed constant.
        progressAnimation = AnimationUtils.
                loadAnimation(context, R.anim.pull_to_loading);
        LinearInterpolator lir = new LinearInterpolator();
        progressAnimation.setInterpolator(lir);
        // Runs last because resetView needs arrowImage, progressImage and titleText to be found
        // already.
        resetView();
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        resetView();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {

    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean stayShow) {
        resetView();
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, IIndicator status) {
        titleText.setText("正在刷新");
        arrowImage.setVisibility(View.GONE);//箭头不可见
        progressImage.setVisibility(View.VISIBLE);
        if (progressAnimation != null) {
            progressImage.startAnimation(progressAnimation);
        }
    }

    /**
     * 位置变化时更新提示文字和箭头方向
     */
    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte crossRotateDirection, IIndicator status) {

        final int offsetToRefresh = status.getOffsetToRefresh();
        final int currentPos = status.getCurrentPos();
        final int lastPos = status.getLastPos();

        if (lastPos < offsetToRefresh && status.isUnderTouch() && crossRotateDirection == 2) {
            Float.valueOf(offsetToRefresh).floatValue();
        }

        // The header changes only when the pull crosses the refresh offset while touched with
        // crossRotateDirection 2. With offsetToRefresh 100, a move from 90 to 110 takes the second
        // branch and flips the arrow, and a move back from 110 to 95 takes the first branch and
        // flips it back. A move from 90 to exactly 100 fires neither branch, and the next move
        // from 100 to 105 fires the second.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {//如果从下往上回拉
            if (status.isUnderTouch() && crossRotateDirection == 2) {
                titleText.setText("下拉刷新");//切换文本内容
                rotateArrowBitmap();//箭头方向
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {//如果从上往下下拉
            if (status.isUnderTouch() && crossRotateDirection == 2) {
                titleText.setText("释放刷新");//切换文本内容
                rotateArrowBitmap();//箭头方向
            }
        }
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte crossRotateDirection, IIndicator status) {

    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, IIndicator status) {

    }

    @Override
    public int getStyle() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    //重置view
    protected void resetView() {
        // Decoding afresh on each reset undoes any flip left from an earlier pull.
        arrowBitmap = BitmapFactory.decodeResource(getResources(), getPullToRefreshImageId());
        arrowImage.setImageBitmap(arrowBitmap);
        arrowImage.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.GONE);
        progressImage.clearAnimation();

        titleText.setText("下拉刷新");

    }


    //箭头方向
    private void rotateArrowBitmap() {
        //图片旋转180度
        rotateMatrix.setRotate(180, arrowBitmap.getWidth() / 2, arrowBitmap.getHeight() / 2);
        // Each copy is rotated from the current bitmap, so two flips return the arrow to its
        // loaded direction.
        arrowBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), rotateMatrix, true);
        arrowImage.setImageBitmap(arrowBitmap);
    }

    /**
     * 下拉刷新图片
     */
    public int getPullToRefreshImageId() {
        return R.drawable.default_ptr_flip;
    }

    /**
     * loading图片
     */
    public int getPullToRefreshProgressImageId() {
        return R.drawable.refresh_loading;
    }

    /**
     * 获取自定义高度
     * @return 高度
     */
    @Override
    public int getCustomHeight() {
        return DisplayUtils.dp2px(getContext(), 64);
    }

    @Override
    public int getType() {
        return 0;
    }
}
