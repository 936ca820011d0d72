/*
 * Row model that wraps a UserInfoMO in the public userInfo field and renders it with the
 * template_user_detail layout.
 */
package com.lornelio.malt.template.vm;

import com.lornelio.malt.api.model.UserInfoMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;

public class TemplateUserDetailViewModel extends BaseViewModel {

    public UserInfoMO userInfo;


    public TemplateUserDetailViewModel(UserInfoMO detail) {
        userInfo = detail;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.template_user_detail;
    }

}
