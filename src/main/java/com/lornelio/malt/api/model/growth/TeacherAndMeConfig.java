/*
 * Holds a child's message to the teacher for a class growth album: text, template, signature,
 * background, image media and an audio list. setVoice and getVoice convert between
 * GBCommentVoiceMO and the first MaltMediaMO in audioMedias. buildCommentParam copies the album
 * id, text, template id and audio list into a TeacherAndMeCommentParam; sign, background and
 * medias are not copied.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GBCommentDetailMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.MaltMediaMoV2;
import com.lornelio.malt.api.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherAndMeConfig extends BaseReqModel {

    public long growthAlbumId; // 班级成长册相册Id

    // 宝宝给老师的留言数据
    public String text;
    public ArrayList<MaltMediaMO> audioMedias; // 音频, 类型是：TAPE
    public String templateId; // 成长册模板ID
    public String sign; // 签名
    public String background; // 背景图片

   public ArrayList<MaltMediaMoV2> medias; // 表情，图片

    /**
     * Leaves growthAlbumId at 0 and both lists null until setVoice or a caller fills them.
     */
    public TeacherAndMeConfig() {

    }

    public TeacherAndMeConfig(long growthAlbumId) {
        this.growthAlbumId = growthAlbumId;
    }

    /**
     * A non-null voice replaces any existing entries and is retyped to "TAPE", and null clears
     * them all. voice.toMedia() must not return null.
     */
    public void setVoice(GBCommentDetailMO.GBCommentVoiceMO voice) {
        // Creates the list on first use, so setVoice also works on an instance whose audioMedias
        // was never set.
        if (audioMedias == null) {
            audioMedias = new ArrayList<>();
        }
        if (voice != null) {
            MaltMediaMO media = voice.toMedia();
            media.type = "TAPE";
            audioMedias.clear();
            audioMedias.add(media);
        } else {
            audioMedias.clear();
        }

    }

    /**
     * Reads only the first audio entry and returns null when FormatUtils.isListEmpty reports the
     * list empty or that entry is null; each call wraps the entry in a new GBCommentVoiceMO.
     */
    public GBCommentDetailMO.GBCommentVoiceMO getVoice() {
        if (!FormatUtils.isListEmpty(audioMedias)) {
            if (audioMedias.get(0) != null) {
                return new GBCommentDetailMO.GBCommentVoiceMO(audioMedias.get(0));
            }
        }

        return null;
    }

    public TeacherAndMeCommentParam buildCommentParam() {
        TeacherAndMeCommentParam param = new TeacherAndMeCommentParam();
        param.growthAlbumId = this.growthAlbumId;
        param.text = this.text;
        param.templateId = this.templateId;
        // When audioMedias is non-null, the param shares this same list, so a later setVoice also
        // changes the param built here.
        param.audioMedias = audioMedias;
        return param;
    }

    /**
     * Request body built by buildCommentParam; it holds only the four fields sent with a comment.
     */
    public static class TeacherAndMeCommentParam extends BaseReqModel{
        public long growthAlbumId; // 班级成长册相册Id

        // 宝宝给老师的留言数据
        public String text;
        public List<MaltMediaMO> audioMedias; // 音频, 类型是：TAPE
        public String templateId; // 成长册模板ID
    }
}
