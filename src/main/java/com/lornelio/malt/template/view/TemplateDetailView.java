/*
 * Shows one account's detail as two fixed rows. createRequest posts needContent=true to
 * queryAdminDetail. bindData casts the result to UserInfoBean and adds a user-info row, then a
 * Dooluu-detail row. hasFooter returns false, telling the base view not to add a footer.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.template.vm.TemplateDooluuDetailViewModel;
import com.lornelio.malt.template.vm.TemplateUserDetailViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class TemplateDetailView extends RefreshDataView {

    public TemplateDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Flowable<CommonResult<UserInfoBean>> createRequest() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("needContent", true);
        return RetrofitClient.getInstance().create(UserService.class).queryAdminDetail(RequestParams.toRequestBody(param));
    }

    /**
     * Adds exactly two rows per call and does not clear the adapter first, so a second call
     * appends another pair after the first.
     */
    protected void addUserItems(UserInfoBean userInfo) {
        mAdapter.add(new TemplateUserDetailViewModel(userInfo.getUserInfo()),false);
        mAdapter.add(new TemplateDooluuDetailViewModel(userInfo.getDooluuDetail()),false);
    }

    @Override
    protected void bindData(Object data) {
        addUserItems((UserInfoBean) data);
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }
}
