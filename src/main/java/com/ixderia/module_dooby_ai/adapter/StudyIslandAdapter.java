/*
 * Reuses BaseWrapperRecyclerAdapter unchanged, fixing its item type to BaseViewModel.
 */
package com.ixderia.module_dooby_ai.adapter;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

public class StudyIslandAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
}
