/*
 * Popup that splits total tracks into 20-item page ranges, shows them in a four-column grid, and
 * marks and scrolls to the range holding the current track. The constructor takes totalCount from
 * a DirectoryViewModel's tracks order number, which stays 0 for any other view model. It then
 * inflates the layout, sets the grid, and calls setupAdapter to build the ascending or descending
 * list and the SelectPageAdapter. Picks flow from that adapter through a forwarding listener to
 * selectListener, which is read only at click time, so it may be set after construction. Tapping
 * view_bottom dismisses with animation, and showAtDivider anchors the popup below v_divider.
 */
package com.lornelio.malt.listen.ui.album.popup;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.listen.ListenTagStat;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.adapter.SelectPageAdapter;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPagePopup extends BasePopupView {

    SelectPageAdapter adapter;
    public SelectPageAdapter.PageClickListener selectListener;
    public void setSelectListener(SelectPageAdapter.PageClickListener selectListener) {
        this.selectListener = selectListener;
    }
    public RecyclerView pageList;
    private boolean reverse;
    List<ListenTagStat> mList ;

    private int selectedIndex;
    private int totalCount;

    public SelectPagePopup(Activity context, long total, boolean isReverse,BaseListenViewModel baseViewModel) {
        super(context);
        reverse = isReverse;

        if (baseViewModel instanceof DirectoryViewModel) {
            totalCount = ((DirectoryViewModel) baseViewModel).getTracks().getOrderNum();
        }
        initPopup(-1, -2);


        pageList = rootView.findViewById(R.id.rv);
        rootView.findViewById(R.id.view_bottom).setOnClickListener(this::onBottomClick);


        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context,4);
        pageList.setLayoutManager(mGridLayoutManager);
        mList= new ArrayList<>();

        setupAdapter(total, context);

    }

    private void onBottomClick(View view){
        dismissWithAnimation();
    }

    private void setupAdapter(long total, Activity context){
        // With totalCount 0, the ascending index is -1/20, which Java truncates to 0.
        if (!reverse){//升序
            addForwardPages(total);
            // Ascending index is (totalCount - 1) / 20; for example, 45 gives 44 / 20 = 2.
            selectedIndex = (totalCount - 1) / 20;
        }else {
            // Reverse index counts from the top: with total 45, totalCount 26 gives 19/20 = 0
            // ("45~26"), 25 gives 1 ("25~6"), 1 gives 2 ("5~1").
            selectedIndex  =(int)(total-totalCount)/20;
            addReversePages(total);
        }


        // selectedIndex is used as a list position, so it must be computed after the list order is
        // known.
        adapter=  new SelectPageAdapter(context,mList,selectedIndex);
        // The wrapper looks up selectListener on each click instead of capturing it now.
        adapter.setSelectClick(new SelectPageAdapter.PageClickListener() {
            @Override
            public void clcik(int index) {
                if (selectListener!=null){
                    selectListener.clcik(index);
                }
            }
        });
        pageList.setAdapter(adapter);


        GridLayoutManager layoutManager = (GridLayoutManager) pageList.getLayoutManager();
        // The constructor sets a GridLayoutManager before this runs; the guard only stops the
        // scroll if none is present.
        if (layoutManager == null) return;
        // Puts the selected range's row at the top of the grid when the popup opens.
        layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
    }

    private void addForwardPages(long total){//正序
        // For total 45, pages is 2 and the remainder 5, giving "1~20", "21~40", "41~45"; total 0
        // leaves the list empty.
        int pages = (int) (total/20);
        int startIndex = (int)(total%20);
        for (int i = 0; i<pages; i++){
            ListenTagStat bean = new ListenTagStat();
            bean.setCount(i+1);
            bean.setLabel((i*20+1)+"~"+20*(i+1));
            mList.add(bean);
        }
        // A remainder of 0 adds no partial range, so total 40 gives exactly two items.
        if (startIndex >0){
            ListenTagStat bean = new ListenTagStat();
            bean.setCount(pages+1);
            bean.setLabel((pages*20+1)+"~"+(pages*20+startIndex));
            mList.add(bean);
        }
    }
    private void addReversePages(long total){//倒序
        // Labels run high to low and the remainder goes last; for example, 45 gives "45~26",
        // "25~6", "5~1". Count stays the 1-based page number in both orders.
        int pages = (int) (total/20);
        int startIndex = (int)(total%20);

        for (int i = 0; i<pages; i++){
            ListenTagStat bean = new ListenTagStat();
            bean.setCount(i+1);
            bean.setLabel((20*(pages-i)+startIndex)+"~"+(startIndex+20*(pages-i-1)+1));
            mList.add(bean);
        }
        if (startIndex >0){
            ListenTagStat bean = new ListenTagStat();
            bean.setCount(pages+1);
            bean.setLabel((startIndex)+"~"+1);
            mList.add(bean);
        }
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.pop_select_page);
    }

    @Override
    protected View createMaskView() {
        return null;
    }


    public void showAtDivider(){
        // v_divider is looked up in the hosting activity, so that activity's layout must contain
        // it.
        popupWindow.showAsDropDown(activity.findViewById(R.id.v_divider));

        showWithAnimation();
    }
}
