/*
 * Holds one review exercise entry: an id, a type string, titles, a data string and a mutable
 * flowerType. copyObject derives a new entry from this one under another id. The companion holds
 * the exercise type strings, each with a short description.
 */
package com.valratec.android.main.model

data class ReviewItemModel(
    val id: Int,
    val type: String,
    val title: String,
    val sub_title: String,
    val data: String,
    var flowerType: Int = 0
) {
    /**
     * Builds a new instance instead of using the data-class copy. A null data keeps the current
     * data, so copyObject(5) gives id 5 with every other field unchanged, including the current
     * flowerType.
     */
    fun copyObject(
        id: Int,
        data: String? = null
    ): ReviewItemModel {
        return ReviewItemModel(id, type, title, sub_title, data ?: this.data, flowerType)
    }

    companion object {
        /** 横滑：根据图片、音频选择卡片 */
        const val NEW_1 = "FLYCARDLISTENPICTURE"

        /** 横滑：点击回忆图片点激活 */
        const val NEW_2 = "FLYCARDLISTENPICTURETESTMEMORY"

        /** 横滑：把单词组装成句子 */
        const val NEW_3 = "WORDSBECOMESENTENCES"

        /** 填空：听后填空 */
        const val NEW_5 = "LISTENFLLOWSENTENCES"

        /** 滑动：根据文字清除选择图片 */
        const val NEW_6 = "LISTENCHOOSEPICTURE"

        /** 滑动：点听描述的图片 */
        const val NEW_7 = "LISTENAKSCLICKPICTURE"

        /** 滑动：口语练习配音 */
        const val NEW_8 = "LOOKASKLISTENTALK"

        /** 填空：看图口语，预测听对话，采用判断 */
        const val NEW_9 = "LOOKPICLISENDIALOGUE"

        /** 听音判断对错 */
        const val TYPE_PANDUANDUICUO = "PANDUANDUICUO"

        /** 听音选图 */
        const val TYPE_TINGYINXUANTU = "TINGYINXUANTU"

        /** 听音看图选字 */
        const val TYPE_TINGYINKANTUXUANZI = "TINGYINKANTUXUANZI"

        /** 听音跟读 */
        const val TYPE_TINGYINGENDU = "TINGYINGENDU"

        /** 翻转卡片 */
        const val TYPE_FANZHUANKAPIAN = "FANZHUANKAPIAN"

        /** 刮刮卡 */
        const val TYPE_GUAGUAKA = "GUAGUAKA"

        /** 手写字母 */
        const val TYPE_SHOUXIEZIMU = "SHOUXIEZIMU"

        /** 让卡片飞 */
        const val TYPE_RANGKAPIANFEI = "RANGKAPIANFEI"

        /** 匹配单词 */
        const val TYPE_PIPEIDANCI = "PIPEIDANCI"
    }
}
