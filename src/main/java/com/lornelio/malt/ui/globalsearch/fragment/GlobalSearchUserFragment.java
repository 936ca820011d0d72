/*
 * Fills the global-search user result list and opens an organization or person page when a row is
 * tapped. initRvData sets type to "USER", attaches a DoluuUserAdapter and a vertical
 * LinearLayoutManager to mRecyclerView, and makes this fragment the row click handler. resultSize,
 * hasResultList and addListData all read the user list from the search result model, and onClick
 * chooses a destination from the tapped row's type string.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.ui.globalsearch.DoLuuUserViewModel;
import com.lornelio.malt.ui.globalsearch.adapter.DoluuUserAdapter;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics.report.StatisticsReporter;

/**
 * 全局搜索，类型 用户
 */

public class GlobalSearchUserFragment extends GlobalSearchBaseFragment implements OnClickPresenter<BaseViewModel> {


    @Override
    public void initRvData() {
        type = "USER";

        mAdapter = new DoluuUserAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public int resultSize(CommonResult<GlobalSearchResultMo> commonResult) {
        // Unlike hasResultList, this reads the size with no null test of its own.
        return commonResult.model.getUserList().size();
    }

    @Override
    public boolean hasResultList(CommonResult<GlobalSearchResultMo> commonResult) {
        return commonResult.model.getUserList() != null;
    }

    @Override
    public void addListData(CommonResult<GlobalSearchResultMo> commonResult) {
        // Null entries are skipped, so fewer rows than resultSize reports may be added; each row
        // goes in with the flag false, and one notifyDataSetChanged follows the loop.
        for (DoluNmMO dnmMO : commonResult.model.getUserList()) {
            if (dnmMO != null) {
                mAdapter.add(new DoLuuUserViewModel(dnmMO), false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, BaseViewModel baseViewModel) {
        // A rapid repeat tap is dropped before any routing or reporting.
        if (ClickThrottle.isRapidClick()) return;
        if (baseViewModel instanceof DoLuuUserViewModel) {
            DoluNmMO doluNmMO = ((DoLuuUserViewModel) baseViewModel).doluuNm;
            if (doluNmMO == null) return;
            // "org" and "brand" open the organization page, while "teacher" and "personal" open
            // the person page; any other type, including a null type, matches neither branch and
            // does nothing.
            if ("org".equals(doluNmMO.getType()) || "brand".equals(doluNmMO.getType())) {
                // The id is passed as text through + "", so a null id becomes "null".
                ARouter.getInstance()
                        .build("/duoluu/main/organization")
                        .withString("dooluuId", doluNmMO.getId() + "")
                        .withString("dooluu_from", OrganizationTypeTypeEnum.GLOBAL_SEARCH.code)
                        .navigation(getContext());

                StatisticsReporter.reportOrganizationClick(doluNmMO.getId() + "", StatisticsTypeEnum.DOOLUU.code, OrganizationTypeTypeEnum.GLOBAL_SEARCH.code);
            } else if ("teacher".equals(doluNmMO.getType()) || "personal".equals(doluNmMO.getType())) {
                // The person page gets an empty userId and is located by dooluuId alone.
                ARouter.getInstance().build("/duoluu/main/person")
                        .withString("dooluuId", doluNmMO.getId() + "")
                        .withString("userId", "")
                        .withString("dooluu_from", OrganizationTypeTypeEnum.GLOBAL_SEARCH.code)
                        .navigation(getContext());

                StatisticsReporter.reportOrganizationClick(doluNmMO.getId() + "", StatisticsTypeEnum.DOOLUU.code, OrganizationTypeTypeEnum.GLOBAL_SEARCH.code);
            }
        }
    }
}
