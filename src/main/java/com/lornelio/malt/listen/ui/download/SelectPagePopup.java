/*
 * Shows a popup grid, four cells per row, that splits totalCount items into pages of 50 and lets
 * the user pick one. The constructor inflates the layout through the base class and builds the
 * page list. It then hands the list to SelectPageAdapter with the selected index and scrolls that
 * cell into view. A cell click goes to whichever listener setPageSelectListener has set at click
 * time; tapping the bottom view dismisses the popup.
 */
package com.lornelio.malt.listen.ui.download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.listen.ListenTagStat;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.adapter.SelectPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectPagePopup extends BasePopupView {
    private RecyclerView recyclerView;
    private List<ListenTagStat> pages;
    private SelectPageAdapter adapter;
    private int selectedIndex;
    private long totalCount;
    private SelectPageAdapter.PageClickListener pageSelectListener;

    public SelectPagePopup(Activity activity, long totalCount, int selectedIndex) {
        super(activity);
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = rootView.findViewById(R.id.rv);
        // The bottom view closes the popup with the exit animation.
        rootView.findViewById(R.id.view_bottom).setOnClickListener(this::onBottomClick);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        pages = new ArrayList<>();
        this.totalCount = totalCount;
        this.selectedIndex = selectedIndex;
        setupAdapter(totalCount,activity);
    }

    private void onBottomClick(View view) {
        dismissWithAnimation();
    }

    public void setPageSelectListener(SelectPageAdapter.PageClickListener listener){
        this.pageSelectListener = listener;
    }

    private void setupAdapter(long totalCount,Activity activity){
        buildPages();
        adapter = new SelectPageAdapter(activity,pages,selectedIndex);
        // The listener is read when the click happens, so one set after construction still
        // receives clicks; with none set, clicks are ignored.
        adapter.setSelectClick(new SelectPageAdapter.PageClickListener() {
            @Override
            public void clcik(int position) {
                if(pageSelectListener != null){
                    pageSelectListener.clcik(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = ((GridLayoutManager)recyclerView.getLayoutManager());
        if(manager != null){
            // Puts the selected page's row at the top of the grid.
            manager.scrollToPositionWithOffset(selectedIndex,0);
        }
    }

    private void buildPages(){
        final int pageSize = 50;
        // Example: a totalCount of 120 gives 2 full pages and a remainder of 20. That produces the
        // labels 1~50, 51~100 and 101~120, with counts 1, 2 and 3.
        int pageCount = (int)(totalCount/pageSize);
        int remaind = (int)(totalCount%pageSize);
        for(int i = 0;i < pageCount;i++){
            ListenTagStat page = new ListenTagStat();
            // count holds the 1-based page number, not a number of items.
            page.setCount(i+1);
            page.setLabel((i*pageSize + 1) + "~" + ((i+1)*pageSize));
            pages.add(page);
        }
        // A partial last page is added only when items are left over. A totalCount of 100 gives
        // exactly two pages, and 0 gives none.
        if(remaind > 0){
            ListenTagStat page = new ListenTagStat();
            page.setCount(pageCount+1);
            page.setLabel((pageCount*pageSize+1) + "~" + (pageCount*pageSize + remaind));
            pages.add(page);
        }
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.pop_select_collect);
    }

    public void show(){
        // Anchored below the view_batch_top_hline view, which is looked up in the host activity's
        // layout.
        popupWindow.showAsDropDown(activity.findViewById(R.id.view_batch_top_hline));
        showWithAnimation();
    }

    @Override
    protected View createMaskView() {
        // This popup has no mask view.
        return null;
    }
}
