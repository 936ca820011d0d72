/*
 * Mutable upload-finish fields: ids and type default empty, subType and flowerCount null.
 */
package com.valratec.android.main.model

class UploadFinishParam {
    var type: String = ""
    var lessonId: String = ""
    var systemId: String = ""
    var babyId :String = ""
    var subType: String? = null
    var flowerCount: String? = null
}
