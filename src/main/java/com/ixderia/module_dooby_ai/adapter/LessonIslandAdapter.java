/*
 * Specialises BaseWrapperRecyclerAdapter for BaseViewModel items without adding any members.
 */
package com.ixderia.module_dooby_ai.adapter;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.solnorio.android.vm.BaseViewModel;

public class LessonIslandAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel>{
}
