/*
 * Wraps one parent-permission record as a list row and exposes it through a public field, so the
 * item layout can call the display helpers in ParentPermissionModel.
 */
package com.ixderia.module_dooby_ai.viewmodel;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai_api.model.ParentPermissionModel;

public class ParentPermissionViewModel extends BaseViewModel {

    public ParentPermissionModel permission;

    public ParentPermissionViewModel(ParentPermissionModel permission) {
        this.permission = permission;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_parent_permission;
    }
}
