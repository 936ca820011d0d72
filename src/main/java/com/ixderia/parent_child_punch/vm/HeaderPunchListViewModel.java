package com.ixderia.parent_child_punch.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.parent_child_punch.R;

/**
 * The header row above a punch list: its title names the list's state and count.
 */
public class HeaderPunchListViewModel extends BaseViewModel {
    public String title;

    public HeaderPunchListViewModel(String title) {
        super();
        this.title = title;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.header_punch_list;
    }
}
