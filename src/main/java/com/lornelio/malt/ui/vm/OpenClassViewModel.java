/*
 * Wraps one PublicClassInfo.PublicClassMo as a list item with the waterfall course layout, passing
 * the value straight from constructor to getter.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PublicClassInfo;
import com.solnorio.android.vm.BaseViewModel;

public class OpenClassViewModel extends BaseViewModel {
    /**
     * Package-private, so code outside com.lornelio.malt.ui.vm must read it through getPublicClass.
     */
    PublicClassInfo.PublicClassMo publicClass;

    public OpenClassViewModel(PublicClassInfo.PublicClassMo clazz) {
        this.publicClass = clazz;
    }

    /**
     * Returns the same reference the constructor received; nothing is copied, so changes to it are
     * seen by every holder.
     */
    public PublicClassInfo.PublicClassMo getPublicClass() {
        return publicClass;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_water_falls_course_vm;
    }
}
