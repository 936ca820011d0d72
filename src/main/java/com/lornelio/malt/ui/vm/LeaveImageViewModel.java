/*
 * Holds one MaltMediaMO image as a list item with the leave-image layout. The no-argument
 * constructor leaves image null, so an item may exist with no image at all.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * @描述 请假模块-图片
 */
public class LeaveImageViewModel extends BaseViewModel {

    public MaltMediaMO image;

    public LeaveImageViewModel() {
    }

    public LeaveImageViewModel(MaltMediaMO image) {
        this.image = image;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_leave_image;
    }
}
