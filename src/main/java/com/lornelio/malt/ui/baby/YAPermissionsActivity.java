/*
 * Shows a fixed list of three options and returns the one the user taps to the caller. The int
 * extra PERMISSIONS_TYPE picks which set of options is built. onInit binds the views and then
 * calls initData, which fills mList, attaches the adapter and wires the item click. A tap hands
 * the option's code and name to onSelected, which publishes them as the result and closes the
 * screen. The toolbar title also depends on mType, which initData sets.
 */
package com.lornelio.malt.ui.baby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.baby.a.BabyInfo2;
import com.lornelio.malt.ui.grade.adapter.PermissionsAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.jalriza.shadow.HostEventSender;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限的选择
 */
@Route(path = "/teacher/permission_manager")
public class YAPermissionsActivity extends BaseEnjoyActivity implements OnRefreshListener {

    private static final String TAG = YAPermissionsActivity.class.getSimpleName();
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PermissionsAdapter adapter;
    private Context mContext;
    /**
     * Backing list shared by the adapter and the click handler; the click position is used as an
     * index into this same list.
     */
    private List<BabyInfo2> mList = new ArrayList<>();
    /**
     * Holds the PERMISSIONS_TYPE extra; it stays 0 until initData reads the intent.
     */
    private int mType;


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_permissions);
        mContext = this;
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        initData();
    }

    /**
     * 初始化权限的数据内容
     */
    private void initData() {
        // A missing extra yields 0, so the relatives' permission set is the default.
        mType = getIntent().getIntExtra("PERMISSIONS_TYPE", 0);
        // Every branch adds exactly three items in the same code order, ADMIN, RELEASE and VIEW,
        // except type 4, which uses SEVEN_DAYS, HALF_YEAR and ALL; only the names and descriptions
        // differ between the branches.
        if (mType == 0) {//宝宝亲友的权限
            BabyInfo2 babyInfo2 = new BabyInfo2();
            babyInfo2.setCode("ADMIN");
            babyInfo2.setDescription("有邀请亲友、编辑、删除等管理权限");
            babyInfo2.setName("管理员");

            BabyInfo2 babyInfo3 = new BabyInfo2();
            babyInfo3.setCode("RELEASE");
            babyInfo3.setDescription("可添加发布照片、视频等宝宝动态");
            babyInfo3.setName("可发布");

            BabyInfo2 babyInfo4 = new BabyInfo2();
            babyInfo4.setCode("VIEW");
            babyInfo4.setDescription("仅能查看和添加评论");
            babyInfo4.setName("仅查看");
            mList.add(babyInfo2);
            mList.add(babyInfo3);
            mList.add(babyInfo4);
        } else if (mType == 2) {//学校成员的权限
            BabyInfo2 institution1 = new BabyInfo2();
            institution1.setCode("ADMIN");
            institution1.setDescription("有学校设置、删除学校、班级管理、师生管理等管理权限");
            institution1.setName("管理员");

            BabyInfo2 institution2 = new BabyInfo2();
            institution2.setCode("RELEASE");
            institution2.setDescription("可添加发布照片、视频等到班级动态");
            institution2.setName("可发布");

            BabyInfo2 institution3 = new BabyInfo2();
            institution3.setCode("VIEW");
            institution3.setDescription("有查看学校和班级的信息和动态，以及评论互动等普通权限");
            institution3.setName("仅查看");

            mList.add(institution1);
            mList.add(institution2);
            mList.add(institution3);

        } else if (mType == 3) {//邀请机构的成员
            BabyInfo2 listBean = new BabyInfo2();
            listBean.setCode("ADMIN");
            listBean.setName("管理员");
            listBean.setDescription("可以邀请老师、创建班级等管理权限");

            BabyInfo2 listBean1 = new BabyInfo2();
            listBean1.setCode("RELEASE");
            listBean1.setDescription("可发布机构信息到所有学校的老师和家长");
            listBean1.setName("可发布");

            BabyInfo2 listBean2 = new BabyInfo2();
            listBean2.setCode("VIEW");
            listBean2.setDescription("可以查看机构、学校和班级的信息");
            listBean2.setName("仅查看");

            mList.add(listBean);
            mList.add(listBean1);
            mList.add(listBean2);

        } else if (mType == 4) {//可查看动态的时间范围

            // Time-range options carry an empty description, unlike the permission options.
            BabyInfo2 released = new BabyInfo2();
            released.setCode("SEVEN_DAYS");
            released.setName("最近七天");
            released.setDescription("");

            BabyInfo2 released1 = new BabyInfo2();
            released1.setCode("HALF_YEAR");
            released1.setDescription("");
            released1.setName("最近半年");

            BabyInfo2 released2 = new BabyInfo2();
            released2.setCode("ALL");
            released2.setDescription("");
            released2.setName("全部");

            mList.add(released);
            mList.add(released1);
            mList.add(released2);

        } else {//班级成员的权限
            // Type 1 and every value other than 0, 2, 3 and 4 fall here and get the class-member
            // permission set.
            BabyInfo2 babyInfo = new BabyInfo2();
            babyInfo.setCode("ADMIN");
            babyInfo.setDescription("有邀请老师和家长、编辑、删除等管理权限");
            babyInfo.setName("管理员");

            BabyInfo2 babyInfo3 = new BabyInfo2();
            babyInfo3.setCode("RELEASE");
            babyInfo3.setDescription("可添加发布照片、视频等班级动态");
            babyInfo3.setName("可发布");

            BabyInfo2 babyInfo2 = new BabyInfo2();
            babyInfo2.setCode("VIEW");
            babyInfo2.setDescription("仅能查看和添加评论");
            babyInfo2.setName("仅查看");
            mList.add(babyInfo);
            mList.add(babyInfo3);
            mList.add(babyInfo2);
        }
        adapter = new PermissionsAdapter(mContext, R.layout.item_permission, mList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code and name come from mList at the tapped position, so this stays correct
                // only while the adapter shows mList in the same order.
                onSelected(mList.get(position).getName(), mList.get(position).getCode());
                ToastUtils.showDeduped(mContext, mList.get(position).getName());
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Content stays touchable while refreshing, and load-more is turned off because the list
        // is a fixed set of three items.
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        adapter.setNewData(mList);
    }

    @Override
    public String getToolbarTitle() {
        // Type 4 is the time-range picker, so it gets its own title; all other types share the
        // permissions title.
        if (mType == 4) {
            return getString(R.string.baby_verify_focus_allows_view);
        } else {
            return getString(R.string.permissions);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * The same Intent carries the code under baby_relation_code_key and the name under
     * baby_relation_name_key. It is sent through HostEventSender with 997 and RESULT_OK and also
     * set as this activity's result before finish().
     */
    private void onSelected(String pirname, String priCode) {
        Intent data = new Intent();
        data.putExtra("baby_relation_code_key", priCode);
        data.putExtra("baby_relation_name_key", pirname);
        HostEventSender.getInstance().setResult(997, Activity.RESULT_OK, data);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh(mRefreshLayout);
    }

    /**
     * Not called within this class; it dismisses loading and, only when the refresh layout has
     * been bound, ends the refresh as successful and calls the adapter's clearData(false).
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            adapter.clearData(false);
        }
    }

    @Override
    public String getPageName() {
        // The page name is the simple class name held in TAG.
        return TAG;
    }
}
