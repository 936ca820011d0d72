package com.lornelio.malt.api.model;

/**
 * The signed-in user's page: the user, the counts shown on it, the dooluu account, the promotion
 * area, and whether the user may edit it.
 */
public class UserInfoBean extends BaseReqModel {

    private UserInfoMO userInfo;
    private UserInfoCount userInfoCount;
    private DoluNmMO dooluuDetail;
    private SpreadMo spread;
    private boolean canEdit;

    public UserInfoMO getUserInfo() {
        return userInfo;
    }

    public UserInfoCount getUserInfoCount() {
        return userInfoCount;
    }

    public DoluNmMO getDooluuDetail() {
        return dooluuDetail;
    }

    public SpreadMo getSpread() {
        return spread;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /** The counts of the user's page: praises received, follows, fans and their total. */
    public static class UserInfoCount extends BaseReqModel {
        private int praiseCount;
        private int followCount;
        private int fansCount;
        private int totalCount;
        /** The user's courses and books, shown as tab counts on the trends page. */
        private int courseCount;
        private int bookCount;

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public int getBookCount() {
            return bookCount;
        }
    }
}
