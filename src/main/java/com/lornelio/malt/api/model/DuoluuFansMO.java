/*
 * Holds a list of FansInfo entries together with nextUserId, both read-only through getters. The
 * outer class and its entries implement Serializable.
 */
package com.lornelio.malt.api.model;

import java.io.Serializable;
import java.util.List;

public class DuoluuFansMO extends BaseReqModel implements Serializable {
    private List<FansInfo> list;
    private String nextUserId;

    public List<FansInfo> getList() {
        return list;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    /**
     * FansInfo is a non-static inner class, so each instance belongs to an enclosing DuoluuFansMO.
     * dooluuId is a String here, while DoluNmMO keeps its id as a long. Only dooluuId, nickName,
     * avatar and userId have getters.
     */
    public class FansInfo extends BaseReqModel implements Serializable {
        //嘟噜牛id
        private String dooluuId;
        //嘟噜牛昵称
        private String nickName;
        /**
         * 嘟噜牛头像
         */
        private String avatar;
        /**
         * 是否关注
         */
        private boolean isFollow;
        /**
         * 是否互相关注
         */
        private boolean isFollowDouble;
        /**
         * 嘟噜牛被关注数
         */
        private String followCount;
        /**
         * 嘟噜牛用户id
         */
        private String userId;


        public String getDooluuId() {
            return dooluuId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserId() {
            return userId;
        }
    }


}
