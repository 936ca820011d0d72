/*
 * Plain response holder for a speech-to-text call, carrying a status string and the text.
 */
package com.lornelio.malt.api.model.im;

import com.lornelio.malt.api.model.BaseReqModel;

public class SpeechToTextResp extends BaseReqModel {

    public String status;
    public String text;
}
