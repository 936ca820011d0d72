/*
 * Wraps one teacher detail record as a data-binding list row, inflates the v2 teacher item layout
 * and carries three corner flags that the mineTeacherItemBackground adapter reads to pick the row
 * background.
 */
package com.ixderia.plugin_other.growth_book;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.GBMineTeacherListMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.plugin_other.R;

public class GBMineTeacherItemViewModelV2 extends BaseViewModel {
	public GBMineTeacherListMO.GBMineTeacherDetailMO teacherDetail;
	public ObservableBoolean isTopCorner = new ObservableBoolean(false);
	public ObservableBoolean isBottomCorner = new ObservableBoolean(false);
	public ObservableBoolean isCorner = new ObservableBoolean(false);

	public GBMineTeacherItemViewModelV2(GBMineTeacherListMO.GBMineTeacherDetailMO teacherDetail) {
		this.teacherDetail = teacherDetail;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_growth_mine_teacher_v2;
	}

	/**
	 * Gives the "filled in" label when the record reports a write, and the "not filled in" label
	 * otherwise.
	 */
	public String getFillStatus() {
		return teacherDetail.isHasWrite() ? "已填写" : "未填写";
	}
}
