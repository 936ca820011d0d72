/*
 * Holds the media last tapped in the preview strip as LiveData, shared through the activity scope.
 */
package com.lornelio.record.view.vm

import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.MaltMediaMO

class ImageViewModel : BaseLifecycleViewModel() {
    /**
     * 预览列表中被点击的图片
     */
    var selectPreviewMedia: MutableLiveData<MaltMediaMO> = MutableLiveData()
}
