/*
 * Models one notice for display and editing: status, publish type and scope, counters, permissions
 * and attachments. Attachments arrive as a JSON string in medias. getMediaItems parses that string
 * once into mediaCache, and every add, remove, filter and count method works on that cached list.
 * getMediaJson writes the cache back to JSON. The type and scope strings are set directly or
 * through setPublishTypeList and setOrganization, and they decide which branch text builders such
 * as getScopeDetailText take. Nested classes model one attachment item, the receiver selection and
 * a receiving grade keyed by its id.
 */
package com.ixderia.notice_api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.DateUtils2;
import com.google.gson.reflect.TypeToken;
import com.ixderia.publish_api.model.BaseEnclosureModel;
import com.ixderia.publish_api.model.EnclosureFileModel;
import com.ixderia.publish_api.model.EnclosureLinkModel;
import com.ixderia.publish_api.model.EnclosureVoiceModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class NoticeDetailMo extends BaseReqModel {
    /**
     * These values are compared with TextUtils.equals against status, type, scope and
     * mPublishTypeList.
     */
    public static final String DEPLOYED = "DEPLOYED";
    public static final String CREATE = "CREATE";
    public static final String SCHOOL = "SCHOOL";
    public static final String GRADE = "GRADE";

    public static final String BABY = "BABY";
    public static final String TEACHER = "TEACHER";

    private String noticeId;
    private String title;
    private String content;
    private String medias;
    private String status;
    private String type;
    /**
     * Starts as SCHOOL, and no method in this class changes it.
     */
    private String topOrgType = SCHOOL;
    private String topOrgId;
    /**
     * Starts as BABY, so isBabyScope is true and getScopeText picks the parent label until
     * setScope changes it.
     */
    private String scope = BABY;
    private String templateId;
    /**
     * Creation time in epoch milliseconds; getPublishInfo builds a Date from it.
     */
    private long gmtCreate;
    /**
     * Execute time kept as a string of epoch milliseconds and parsed by getFormattedExecuteTime.
     */
    private String gmtExecute;
    private boolean timingSw;
    private boolean manageable;
    private int version;
    private String topWarn;

    public String getNoticeReceiverId() {
        return noticeReceiverId;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public boolean isManageable() {
        return manageable;
    }

    public int getVersion() {
        return version;
    }

    public String getTopWarn() {
        return topWarn;
    }

    /**
     * Concatenates the first one, two or three grade names, chosen by noticeGradeCount, but only
     * when the list really holds that many. Count 2 with two names gives both. Count 5 with three
     * names gives the first three. Count 5 with two names, or a zero count, gives an empty string.
     */
    public String getNoticeGradeText() {
        String noticeGrade = "";
        if (noticeGradeCount != 0 && noticeGradeList != null) {
            if (noticeGradeCount == 1 && noticeGradeList.size() > 0)
                noticeGrade += noticeGradeList.get(0);
            else if (noticeGradeCount == 2 && noticeGradeList.size() > 1) {
                noticeGrade += noticeGradeList.get(0) + "" + noticeGradeList.get(1);
            } else if (noticeGradeCount > 2 && noticeGradeList.size() > 2) {
                noticeGrade += noticeGradeList.get(0) + "" + noticeGradeList.get(1) + "" + noticeGradeList.get(2);
            }
        }
        return noticeGrade;
    }

    /**
     * Gives noticeGradeCount as text only when it exceeds 2 and the list has at least two names;
     * for example, count 7 with three names gives "7". Anything else gives an empty string.
     */
    public String getNoticeGradeCountText() {
        String noticeGradeCountStr = "";
        if (noticeGradeCount != 0 && noticeGradeList != null) {
            if (noticeGradeCount > 2 && noticeGradeList.size() > 1) noticeGradeCountStr += noticeGradeCount + "";
        }
        return noticeGradeCountStr;
    }

    /**
     * Maps scope to a fixed label for parents (BABY) or teachers (TEACHER). Any other scope,
     * including null, gives an empty string.
     */
    public String getScopeText() {
        String scopeText = "";
        if (TextUtils.equals(scope, BABY)) scopeText = "通知对象：家长";
        else if (TextUtils.equals(scope, TEACHER)) scopeText = "通知对象：老师";
        return scopeText;
    }

    public boolean isPublishTypeEmpty() {
        return FormatUtils.isListEmpty(mPublishTypeList);
    }

    /**
     * Stores the list as given and copies its entry into type only when there is exactly one. With
     * zero or several entries (say SCHOOL and GRADE), type keeps its earlier value, and only
     * isSchoolAndGradeType reveals the mixed case.
     */
    public void setPublishTypeList(List<String> publishTypeList) {
        this.mPublishTypeList = publishTypeList;
        if (!FormatUtils.isListEmpty(publishTypeList) && publishTypeList.size() == 1) {
            type = publishTypeList.get(0);
        }
    }

    public List<GradeMO> getSpreadGradeList() {
        return spreadGradeList;
    }

    public int getConfirmedCount() {
        return confirmedCount;
    }

    /**
     * Puts the publisher nickname first when there is one, then the weekday from getWeekDay and
     * the date from DateUtils2, both taken from gmtCreate.
     */
    public String getPublishInfo() {
        Date date = new Date(gmtCreate);
        if (TextUtils.isEmpty(publisherNickName)) {
            return  " " + NoticeDetailMo.getWeekDay(date) + " " + DateUtils2.formatWithPattern(date, "");
        } else {
            return publisherNickName + " " + NoticeDetailMo.getWeekDay(date) + " " + DateUtils2.formatWithPattern(date, "");
        }
    }

    public boolean isDeployed() {
        return TextUtils.equals(status, DEPLOYED);
    }

    /**
     * Calendar numbers days from Sunday = 1 to Saturday = 7, so subtracting one indexes the
     * seven-entry array with Sunday at 0. The clamp keeps the index from going negative.
     */
    public static String getWeekDay(Date date) {
        String[] weekDays = {"", "", "", "", "", "", ""};
        Calendar cal = Calendar.getInstance( );
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) w = 0;
        return weekDays[w];
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Needs the REMIND permission and at least one unconfirmed receiver. Total 30 with 30
     * confirmed gives false, and 30 with 28 confirmed gives true. A null permission list gives
     * false.
     */
    public boolean isRemindable() {
        return permissionList != null && permissionList.contains("REMIND") && getTotalCount() - getConfirmedCount() > 0;
    }

    public String getNoticeId() {
        return noticeId;
    }

    /**
     * Receiver selection, read by getScopeDetailText and filled by setOrganization for grade
     * organizations.
     */
    private PublishScopeDetailMo scopeDetail;

    public PublishScopeDetailMo getScopeDetail() {
        return scopeDetail;
    }

    public void setScopeDetail(PublishScopeDetailMo scopeDetail) {
        this.scopeDetail = scopeDetail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses gmtExecute as milliseconds and formats it as year, month, day, hour and minute. A
     * null or empty value gives an empty string.
     */
    public String getFormattedExecuteTime() {
        if (!TextUtils.isEmpty(gmtExecute)) return FormatUtils.formatDate(new Date(FormatUtils.parseLong(gmtExecute)), "yyyy年MM月dd日 HH:mm");
        return "";
    }

    public boolean hasNoticeId() {
        return !TextUtils.isEmpty(noticeId);
    }

    /**
     * A notice without an id is always editable. Once it has an id, it stays editable only while
     * it is timed and not yet deployed.
     */
    public boolean isEditable() {
        return hasNoticeId() ? isTimingSw() && !isDeployed() : true;
    }

    /**
     * Parses medias only while mediaCache is null and replaces a null parse result with an empty
     * list, so the result is never null. The returned list is the cache itself, so removals made
     * through it change what getMediaJson writes later.
     */
    public List<MediaItemMo> getMediaItems() {
        if (mediaCache == null)
            mediaCache = GsonUtils.fromJson(medias, new TypeToken<List<MediaItemMo>>(){}.getType());
        if (mediaCache == null)
            mediaCache = new ArrayList<>();
        return mediaCache;
    }

    /**
     * Wraps an image or video as an item and appends it to mediaCache. The item is stored only
     * when the cache already exists, that is, after getMediaItems has run and before clearMedia.
     * Otherwise the call has no effect.
     */
    public void addMaltMedia(MaltMediaMO media) {
        MediaItemMo mediaItem = null;
        if (media.isImage()) {
            mediaItem = new MediaItemMo(MediaItemMo.TYPE_IMAGE);
            mediaItem.media = media;
        } else if (media.isVideo()) {
            mediaItem = new MediaItemMo(MediaItemMo.TYPE_VIDEO);
            mediaItem.media = media;
        }
        if (mediaCache != null) mediaCache.add(mediaItem);
    }

    /**
     * Finds the first item whose kind matches the enclosure's class and whose payload equals the
     * enclosure, removes it and stops. Of two equal attachments, only one goes. An enclosure of
     * any other class removes nothing.
     */
    public void removeEnclosure(BaseEnclosureModel enclosure) {
        List<MediaItemMo> mediaItems = getMediaItems();
        if (FormatUtils.isListEmpty(mediaItems)) return;
        Iterator<MediaItemMo> iterator = mediaItems.iterator();
        while(iterator.hasNext()) {
            MediaItemMo item = iterator.next();
            if (item == null) continue;
            if (item.isFile() && enclosure instanceof EnclosureFileModel) {
                if (((EnclosureFileModel) enclosure).equals(item.getFile())) {
                    iterator.remove();
                    break;
                }
            } else if (item.isLink() && enclosure instanceof EnclosureLinkModel) {
                if (((EnclosureLinkModel) enclosure).equals(item.getLink())) {
                    iterator.remove();
                    break;
                }
            } else if (item.isVoice() && enclosure instanceof EnclosureVoiceModel) {
                if (((EnclosureVoiceModel) enclosure).equals(item.getVoice())){
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Removes the first image or video item whose media equals the given one; file, link and voice
     * items are passed over.
     */
    public void removeMaltMedia(MaltMediaMO media) {
        List<MediaItemMo> mediaItems = getMediaItems();
        if (FormatUtils.isListEmpty(mediaItems)) return;
        Iterator<MediaItemMo> iterator = mediaItems.iterator();
        while(iterator.hasNext()) {
            MediaItemMo item = iterator.next();
            if (item != null && isImageOrVideoItem(item) && media.equals(item.getMedia())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Picks the item tag from the enclosure's runtime class and stores the enclosure in the
     * matching field. Like addMaltMedia, it appends only when mediaCache has been built.
     */
    public void addEnclosure(BaseEnclosureModel enclosure) {
        MediaItemMo mediaItem = null;
        if (enclosure instanceof EnclosureFileModel) {
            mediaItem = new MediaItemMo(MediaItemMo.TYPE_FILE);
            mediaItem.file = (EnclosureFileModel) enclosure;
        } else if (enclosure instanceof EnclosureVoiceModel) {
            mediaItem = new MediaItemMo(MediaItemMo.TYPE_VOICE);
            mediaItem.voice = (EnclosureVoiceModel) enclosure;
        } else if (enclosure instanceof EnclosureLinkModel) {
            mediaItem = new MediaItemMo(MediaItemMo.TYPE_LINK);
            mediaItem.link = (EnclosureLinkModel) enclosure;
        }
        if (mediaCache != null) mediaCache.add(mediaItem);
    }

    /**
     * Collects the media of image and video items in list order, skipping nulls and other kinds.
     * The result is a new list, so changing it leaves the cache untouched.
     */
    public List<MaltMediaMO> getMaltMedias() {
        List<MediaItemMo> mediaItems = getMediaItems();
        List<MaltMediaMO> medias = new ArrayList<>();
        if (!FormatUtils.isListEmpty(mediaItems))
            for (MediaItemMo item : mediaItems) {
                if (item == null || !isImageOrVideoItem(item)) continue;
                medias.add(item.getMedia());
            }
        return medias;
    }

    /**
     * Filters on the media object's own isImage, not on the item's tag.
     */
    public List<MaltMediaMO> getImageMedias() {
        List<MaltMediaMO> medias = getMaltMedias();
        List<MaltMediaMO> images = new ArrayList<>();
        if (!FormatUtils.isListEmpty(medias))
            for (MaltMediaMO media : medias) {
                if (media == null || !media.isImage()) continue;
                images.add(media);
            }
        return images;
    }

    /**
     * Filters on the media object's own isVideo, not on the item's tag.
     */
    public List<MaltMediaMO> getVideoMedias() {
        List<MaltMediaMO> medias = getMaltMedias();
        List<MaltMediaMO> videos = new ArrayList<>();
        if (!FormatUtils.isListEmpty(medias))
            for (MaltMediaMO media : medias) {
                if (media == null || !media.isVideo()) continue;
                videos.add(media);
            }
        return videos;
    }

    private boolean isImageOrVideoItem(MediaItemMo mediaItem) {
        return mediaItem.isImage() || mediaItem.isVideo();
    }

    /**
     * Returns each file, link and voice payload in list order as BaseEnclosureModel, in a new
     * list.
     */
    public List<BaseEnclosureModel> getEnclosures() {
        List<MediaItemMo> mediaItems = getMediaItems();
        List<BaseEnclosureModel> enclosures = new ArrayList<>();
        if (!FormatUtils.isListEmpty(mediaItems))
            for (MediaItemMo item : mediaItems) {
                if (item == null || !isEnclosureItem(item)) continue;
                if (item.isFile()) enclosures.add(item.getFile());
                else if (item.isLink()) enclosures.add(item.getLink());
                else if (item.isVoice()) enclosures.add(item.getVoice());
            }
        return enclosures;
    }

    private boolean isEnclosureItem(MediaItemMo mediaItem) {
        return mediaItem.isFile() || mediaItem.isLink() || mediaItem.isVoice();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopOrgType() {
        return topOrgType;
    }

    public String getTopOrgId() {
        return topOrgId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Serializes the current cache, not the medias string. An empty cache gives an empty string
     * rather than an empty JSON array.
     */
    public String getMediaJson() {
        List<MediaItemMo> mediaItems = getMediaItems();
        return !FormatUtils.isListEmpty(mediaItems) ? GsonUtils.toJson(mediaItems) : "";
    }

    public boolean isTimingSw() {
        return timingSw;
    }

    public void setTimingSw(boolean sw) {
        this.timingSw = sw;
    }

    public String getGmtExecute() {
        return gmtExecute;
    }

    public void setGmtExecute(String gmtExecute) {
        this.gmtExecute = gmtExecute;
    }

    /**
     * Goes through getMaltMedias, so the first call also parses medias.
     */
    public int countImages() {
        int count = 0;
        List<MaltMediaMO> medias = getMaltMedias();
        if (!FormatUtils.isListEmpty(medias)) {
            for (MaltMediaMO media : medias) {
                if (media == null || !media.isImage()) continue;
                ++count;
            }
        }
        return count;
    }

    public int countVideos() {
        int count = 0;
        List<MaltMediaMO> medias = getMaltMedias();
        if (!FormatUtils.isListEmpty(medias)) {
            for (MaltMediaMO media : medias) {
                if (media == null || !media.isVideo()) continue;
                ++count;
            }
        }
        return count;
    }

    /**
     * Walks getEnclosures and counts the entries whose isVoice() is true.
     */
    public int countFiles() {
        int count = 0;
        List<BaseEnclosureModel> enclosures = getEnclosures();
        if (!FormatUtils.isListEmpty(enclosures)) {
            for (BaseEnclosureModel enclosure : enclosures) {
                if (enclosure == null || !enclosure.isVoice()) continue;
                ++count;
            }
        }
        return count;
    }

    /**
     * Walks getEnclosures and counts the entries whose isFile() is true.
     */
    public int countLinks() {
        int count = 0;
        List<BaseEnclosureModel> enclosures = getEnclosures();
        if (!FormatUtils.isListEmpty(enclosures)) {
            for (BaseEnclosureModel enclosure : enclosures) {
                if (enclosure == null || !enclosure.isFile()) continue;
                ++count;
            }
        }
        return count;
    }

    public boolean isGradeType() {
        return TextUtils.equals(type, GRADE);
    }

    /**
     * True only when mPublishTypeList holds both SCHOOL and GRADE. type alone can't show this,
     * because setPublishTypeList leaves type unchanged when there are two entries.
     */
    public boolean isSchoolAndGradeType() {
        return !FormatUtils.isListEmpty(mPublishTypeList) && mPublishTypeList.contains(SCHOOL) && mPublishTypeList.contains(GRADE);
    }

    public boolean isSchoolType() {
        return TextUtils.equals(type, SCHOOL);
    }

    public boolean isBabyScope() {
        return TextUtils.equals(scope, BABY);
    }

    public boolean isTeacherScope() {
        return TextUtils.equals(scope, TEACHER);
    }

    /**
     * For GRADE type, lists every grade name and adds the baby count when that grade has a baby
     * list. For SCHOOL type, returns a whole-school label when the matching list is empty: grades
     * for BABY scope, teachers for TEACHER scope. Otherwise it returns that list's size. A missing
     * scopeDetail, an empty grade list under GRADE, or any other type gives an empty string.
     */
    public String getScopeDetailText() {
        if (scopeDetail == null) return "";
        if (isGradeType()) {
            if (FormatUtils.isListEmpty(scopeDetail.gradeBabyList)) return "";
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < scopeDetail.gradeBabyList.size(); ++i) {
                VisibleGradeMo grade = scopeDetail.gradeBabyList.get(i);
                if (FormatUtils.isListEmpty(grade.babyIdList)) {
                    s.append(grade.gradeName);
                } else {
                    s.append(grade.gradeName);
                    s.append("");
                    s.append(grade.babyIdList.size());
                    s.append("");
                }
                if (i != scopeDetail.gradeBabyList.size() - 1) s.append("");
            }
            return s.toString();
        } else if (isSchoolType()) {
            if (isBabyScope()) {
                if (FormatUtils.isListEmpty(scopeDetail.gradeBabyList)) {
                    return "学校所有班级";
                } else {
                    return "" + scopeDetail.gradeBabyList.size() + "";
                }
            } else if (isTeacherScope()) {
                if (FormatUtils.isListEmpty(scopeDetail.teacherList)) {
                    return "学校所有老师";
                } else {
                    return "" + scopeDetail.teacherList.size() + "";
                }
            }
        }
        return "";
    }

    /**
     * Empties the JSON and drops the cache. The next getMediaItems then re-parses, and until that
     * happens the add methods store nothing.
     */
    public void clearMedia() {
        medias = "";
        mediaCache = null;
    }

    /**
     * A GRADE organization with a parent sets topOrgId to the parent's id and makes GRADE the only
     * publish type. It also appends the grade to scopeDetail.gradeBabyList, creating both as
     * needed. Any other organization, including a grade without a parent, becomes a SCHOOL publish
     * under its own id. A null org changes nothing.
     */
    public void setOrganization(OrganizationDTO org) {
        if (org == null) return;
        if (TextUtils.equals(org.organizationType, OrganizationDTO.ORG_TYPE.GRADE.type) && org.orgBelongTo != null) {
            topOrgId = String.valueOf(org.orgBelongTo.id);
            mPublishTypeList = new ArrayList<>();
            mPublishTypeList.add(GRADE);
            type = GRADE;
            if (scopeDetail == null) scopeDetail = new PublishScopeDetailMo();
            // An empty list is replaced just as a null one is. Calling again appends another
            // entry.
            if (FormatUtils.isListEmpty(scopeDetail.gradeBabyList)) scopeDetail.gradeBabyList = new ArrayList<>();
            scopeDetail.gradeBabyList.add(new VisibleGradeMo(String.valueOf(org.id), org.name));
        } else {
            topOrgId = String.valueOf(org.id);
            mPublishTypeList = new ArrayList<>();
            mPublishTypeList.add(SCHOOL);
            type = SCHOOL;
        }
    }

    /**
     * Copies only title, content and template id; media, type and scope stay as they were. A null
     * template is ignored.
     */
    public void applyTemplate(NoticeTemplateMo temp) {
        if (temp == null) return;
        title = temp.title;
        content = temp.content;
        templateId = temp.templateId;
    }

    /**
     * One attachment. type holds one of the tag values, and the is methods read it to tell which
     * of media, link, file or voice carries the payload. getMediaItems parses these items from
     * JSON and getMediaJson writes them back, so the tag strings travel with the data.
     */
    public static class MediaItemMo extends BaseReqModel {
        private static final String TYPE_IMAGE = "image";
        private static final String TYPE_VIDEO = "video";
        private static final String TYPE_FILE = "file";
        private static final String TYPE_LINK = "link";
        private static final String TYPE_VOICE = "voice";

        private String type;
        private MaltMediaMO media;
        private EnclosureLinkModel link;
        private EnclosureFileModel file;
        private EnclosureVoiceModel voice;

        public MediaItemMo() {}
        public MediaItemMo(String type) {
            this.type = type;
        }

        public boolean isImage() {
            return TextUtils.equals(TYPE_IMAGE, type);
        }

        public boolean isVideo() {
            return TextUtils.equals(TYPE_VIDEO, type);
        }

        public boolean isFile() {
            return TextUtils.equals(TYPE_FILE, type);
        }

        public boolean isLink() {
            return TextUtils.equals(TYPE_LINK, type);
        }

        public boolean isVoice() {
            return TextUtils.equals(TYPE_VOICE, type);
        }

        public String getType() {
            return type;
        }

        public MaltMediaMO getMedia() {
            return media;
        }

        public EnclosureLinkModel getLink() {
            return link;
        }

        public EnclosureFileModel getFile() {
            return file;
        }

        public EnclosureVoiceModel getVoice() {
            return voice;
        }
    }

    /**
     * gradeBabyList holds the chosen grades, each with optional baby ids, and teacherList holds
     * the chosen teacher entries. getScopeDetailText reads both lists through the outer class.
     */
    public static class PublishScopeDetailMo extends BaseReqModel {
        public List<VisibleGradeMo> gradeBabyListForSchool;
        public List<VisibleGradeMo> gradeBabyListForGrade;
        private List<String> teacherList;
        private List<VisibleGradeMo> gradeBabyList;

        public List<VisibleGradeMo> getGradeBabyList() {
            return gradeBabyList;
        }

        public void setGradeBabyList(List<VisibleGradeMo> gradeBabyList) {
            this.gradeBabyList = gradeBabyList;
        }

        public List<String> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<String> teacherList) {
            this.teacherList = teacherList;
        }
    }

    public static class VisibleGradeMo extends BaseReqModel {
        private String gradeId;
        private String gradeName;
        private List<String> babyIdList;

        public VisibleGradeMo() {}

        public VisibleGradeMo(String gradeId) {
            this.gradeId = gradeId;
        }

        public VisibleGradeMo(String gradeId, String gradeName) {
            this.gradeId = gradeId;
            this.gradeName = gradeName;
        }

        /**
         * Copies id and name from a NoticeVisibleGradeMo; a null argument leaves both null.
         */
        public VisibleGradeMo(NoticeVisibleGradeMo grade) {
            if (grade == null) return;
            this.gradeId = grade.getGradeId();
            this.gradeName = grade.getGradeName();
        }

        public String getGradeId() {
            return gradeId;
        }

        public List<String> getBabyIdList() {
            return babyIdList;
        }

        public void setBabyIdList(List<String> babyIdList) {
            this.babyIdList = babyIdList;
        }

        /**
         * Equality and hash use gradeId only. So contains, remove and hash sets treat two entries
         * with the same id as one, whatever their names or baby lists.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            VisibleGradeMo that = (VisibleGradeMo) o;
            return TextUtils.equals(gradeId, that.gradeId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(gradeId);
        }
    }

    /**
     * Chosen publish types, written by setPublishTypeList and setOrganization and read by
     * isPublishTypeEmpty and isSchoolAndGradeType.
     */
    public List<String> mPublishTypeList;

    private List<GradeMO> spreadGradeList;
    private List<String> permissionList;
    private String creator;
    private String creatorNickName;
    private String noticeReceiverId;
    private String confirmStatus;
    /**
     * This count and totalCount feed the unconfirmed check in isRemindable.
     */
    private int confirmedCount;
    private int totalCount;
    private String publisherNickName;
    /** 已缓存的媒体对象集合 */
    private List<MediaItemMo> mediaCache;
    /** 通知的年级列表 */
    private List<String> noticeGradeList;
    /** 通知年级的个数 */
    private int noticeGradeCount;

    /**
     * What the current user may do with this notice (e.g. EDIT, DELETE, REMIND); the list's more menu
     * offers exactly these. May be null.
     */
    public List<String> getPermissionList() {
        return permissionList;
    }
}
