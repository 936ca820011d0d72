/*
 * Holds three observable slots that report which voice, file or link enclosure was deleted; the
 * class has no methods, so each value appears only when outside code assigns it.
 */
package com.lornelio.malt.publish.vm

import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.ixderia.publish_api.model.EnclosureFileModel
import com.ixderia.publish_api.model.EnclosureLinkModel
import com.ixderia.publish_api.model.EnclosureVoiceModel

class EnclosureViewModel : BaseLifecycleViewModel() {

    var voiceDeleteResult: MutableLiveData<EnclosureVoiceModel?> = MutableLiveData()
    var fileDeleteResult: MutableLiveData<EnclosureFileModel?> = MutableLiveData()
    var linkDeleteResult: MutableLiveData<EnclosureLinkModel?> = MutableLiveData()

}
