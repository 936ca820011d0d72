/*
 * Course tab of the global search: it sets type "COURSE", shows results in a vertical list through
 * GlobalSearchDuoXueAdapter, takes rows from the response's course list, and opens a course's
 * schema URI when a row is tapped.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.GlobalSearchDuoXueMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.ui.globalsearch.adapter.GlobalSearchDuoXueAdapter;
import com.lornelio.malt.ui.vm.GlobalSearchDuoXueViewModel;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;

public class GlobalSearchDuoXueFragment extends GlobalSearchBaseFragment implements OnClickPresenter<BaseViewModel>
{

    @Override
    public void initRvData()
    {
        // Set here because the base fragment calls initRvData before any search is sent.
        type = "COURSE";

        mAdapter = new GlobalSearchDuoXueAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public int resultSize(CommonResult<GlobalSearchResultMo> result)
    {
        // Only called after hasResultList returned true; null entries are counted too, so the
        // page-end check uses the raw server count.
        return result.model.getCourseList().size();
    }

    @Override
    public boolean hasResultList(CommonResult<GlobalSearchResultMo> result)
    {
        return result.model.getCourseList() != null;
    }

    @Override
    public void addListData(CommonResult<GlobalSearchResultMo> result)
    {
        for (GlobalSearchDuoXueMo mo : result.model.getCourseList())
        {
            // Null entries are skipped, so fewer rows than resultSize may be added.
            if(mo != null)
            {
                mAdapter.add(new GlobalSearchDuoXueViewModel(mo));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, BaseViewModel itemViewModel)
    {
        if (ClickThrottle.isRapidClick())
        {
            return;
        }
      // Only course rows react; other row types, such as a footer, are ignored.
      if(itemViewModel instanceof GlobalSearchDuoXueViewModel)
      {
         GlobalSearchDuoXueViewModel item =  (GlobalSearchDuoXueViewModel)itemViewModel;
          // The course's schema string is parsed as a URI and handed to ACTION_VIEW, so whichever
          // activity handles that URI opens.
          startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse(item.duoXue.getSchema())));
      }

    }
}
