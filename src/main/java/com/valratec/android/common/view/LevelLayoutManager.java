/*
 * Linear layout manager whose smooth scrolls run through its own scroller. That scroller takes its
 * speed from a static value shared by every instance and picks where the target lands using a
 * 40-pixel margin. setSpeedSlow changes the shared value, so it affects all instances.
 */
package com.valratec.android.common.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.android.common.ui.view.FixLinearLayoutManager;
import com.evrilin.android.common.utils.Logger2;

public class LevelLayoutManager extends FixLinearLayoutManager {

	// This number controls the speed of smooth scrolling 1.0为正常速度 ，越大速度越慢
	private static float MILLISECONDS_PER_INCH = 1.1f;
	private Context context;

	public LevelLayoutManager(Context context) {
		super(context);
		this.context = context;
	}

	public LevelLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		this.context = context;
	}

	public LevelLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}

	public void setSpeedSlow(float speed) {
		// Example: speed 1.0 at density 3.0 gives 1.0 + 0.9 = 1.9.
		MILLISECONDS_PER_INCH = (speed + 0.3f * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller scroller = new PositionScroller(recyclerView.getContext());
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);

	}

	private class PositionScroller extends LinearSmoothScroller {
		PositionScroller(Context context) {
			super(context);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			// The direction comes from the enclosing layout manager.
			return LevelLayoutManager.this.computeScrollVectorForPosition(targetPosition);
		}

		@Override
		protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
			try {
				// Milliseconds per pixel: 1.1 at density 2.0 gives 0.55.
				return MILLISECONDS_PER_INCH / displayMetrics.density;
			} catch (Exception e) {
				Logger2.logError(e);
			}
			return displayMetrics.density;
		}


		@Override
		public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
			// With a box of 0..1000: a view at 20..220 starts within 40 pixels of the start and
			// returns 200; one at 850..980 ends within 40 of the end and returns -130; one at
			// 500..700 starts more than its own length past the start and returns -200; one at
			// 100..300 returns 0.
			int viewLength = viewEnd - viewStart;
			int deltaStart = viewStart - 40;
			if (deltaStart > boxStart && (viewEnd - 40) < boxStart) {
				if (deltaStart > boxStart) { //下一个对象全部没有在父Layout
					return -40;
				}
				if ((viewEnd - 40) < boxStart) { //当前对象小于Pad 不显示全
					return -40;
				}

			} else if (deltaStart <= boxStart) { //首部 未知对象
				//移到第一个
				return viewLength;
			} else if ((viewEnd + 40) >= boxEnd) { //末部 未知对象
				//移动到最后一个
				return -viewLength;
			} else if ((viewStart - viewLength) > boxStart) {
				return -viewLength;
			}
			return 0;
		}
	}




}
