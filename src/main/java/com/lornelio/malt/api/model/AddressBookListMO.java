/*
 * Groups the address book into six lists: chats, babies, grades, schools, institutions and
 * friends, each a nested entry type. Every field is private with a getter and no setter, and
 * nothing in these classes assigns them. The grade, school and institution entries share one shape
 * (id, name, avatar, member count) but stay separate types, so changing one leaves the others
 * untouched.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AddressBookListMO extends BaseReqModel {
    /**
     * Each getter returns the field itself, so a list the source never set is null rather than
     * empty, and every caller gets the same list object.
     */
    private List<ChatListBean> chatList;
    private List<BabyListBean> babyList;
    private List<GradeListBean> gradeList;
    private List<SchoolListBean> schoolList;
    private List<InstitutionListBean> institutionList;
    private List<FriendListBean> friendList;

    public List<ChatListBean> getChatList() {
        return chatList;
    }

    public List<BabyListBean> getBabyList() {
        return babyList;
    }

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public List<InstitutionListBean> getInstitutionList() {
        return institutionList;
    }

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    /**
     * One chat entry: id, name, chat type, business type and id, member count and avatar.
     */
    public static class ChatListBean extends BaseReqModel {
        private String chatId;         //chatId
        private String chatName;     //名称
        private String type;           //会话类型
        private String bizType;          //业务类型
        private String bizId;
        /**
         * Stays 0 when the source gives no count.
         */
        private int memberCount;  //人数
        private String chatAvatar;      //头像

        /**
         * Starts at 0, the same as Java's default, and only has a getter.
         */
        private long oldestMessage = 0;

        public long getOldestMessage() {
            return oldestMessage;
        }

        public String getChatId() {
            return chatId;
        }

        public String getChatName() {
            return chatName;
        }

        public String getType() {
            return type;
        }

        public String getBizType(){
            return bizType;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getChatAvatar() {
            return chatAvatar;
        }
    }

    /**
     * name is stored, but only nickName has a getter, so callers see the nickname.
     */
    public static class BabyListBean extends BaseReqModel {
        private long babyId;        //宝宝ID
        private String name;
        private String nickName;        //宝宝昵称
        private int memberCount;  //成员数
        private String avatar;

        public long getBabyId() {
            return babyId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }

    /**
     * Grade, school and institution entries below all carry a long id, a name, an avatar and an
     * int member count.
     */
    public static class GradeListBean extends BaseReqModel {
        private long gradeId;	//id
        private String name;		//年级名
        private String avatar;		//年级头像
        private int memberCount;	//成员数

        public long getGradeId() {
            return gradeId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }

    public static class SchoolListBean extends BaseReqModel {
        private long schoolId;	//id
        private String name;		//学校名
        private String avatar;		//学校头像
        private int memberCount;	//成员数

        public long getSchoolId() {
            return schoolId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }

    public static class InstitutionListBean extends BaseReqModel {
        private long institutionId;	//id
        private String name;		//机构名
        private String avatar;		//机构头像
        private int memberCount;	//成员数

        public long getInstitutionId() {
            return institutionId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }

    /**
     * One friend: long user id, nickname, avatar and mobile; name is stored without a getter.
     */
    public static class FriendListBean extends BaseReqModel {

        private long userId;    //uid
        private String name;
        private String nickName;    //昵称
        private String avatar;      //头像
        private String mobile;      //手机

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }
    }

}
