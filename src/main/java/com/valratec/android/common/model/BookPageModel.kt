/*
 * A serializable picture-book page whose sentence pieces two getters join into plain and
 * HTML-styled English text.
 */
package com.valratec.android.common.model

import java.io.Serializable

data class BookPageModel(
    val audio_url:String,
    val cover:String,
    val translate:String,
    val sentence:ArrayList<BookSentence>
):Serializable{
    /**
     * Rebuilt on each read. Every piece gets a trailing space, so the text ends with one.
     */
    val engStr:String
        get() {
            val sb = StringBuilder()
            for (data in sentence) {
                sb.append(data.content).append(" ")
            }

            return sb.toString()
        }
    val engHtmlStr:String
        get() {
            val sb = StringBuilder()
            for (data in sentence) {
                val item = data.content
                // KEYWORD pieces get an orange font tag. A piece made of the literal characters
                // \r\n becomes <br> with no space after it.
                if (data.type == "KEYWORD") {
                    sb.append("<font color=\"#FF8F46\">")
                        .append(item)
                        .append("</font>")
                        .append(" ")
                } else if (item == "\\r\\n") {
                    sb.append("<br>")
                } else sb.append(item).append(" ")
            }

            return sb.toString()
        }

}
