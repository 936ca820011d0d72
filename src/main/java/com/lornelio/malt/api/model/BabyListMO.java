/*
 * Carries the current user's baby list with two totals, and moves it between Android components
 * through Parcel. The outer writeToParcel writes both counts and then the list, and each
 * MybabyBean element writes its own fields. The protected Parcel constructors read the same values
 * back in the same order, and each class's CREATOR is how the platform calls those constructors.
 * Apart from setCanRemind, neither class has setters.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BabyListMO extends BaseReqModel implements Parcelable {

    private int attentionbabytotal;
    private int mybabytotal;
    private List<MybabyBean> mybaby;

    /**
     * Exposes attentionbabytotal under a camel-cased name; mybabytotal has no getter here.
     */
    public int getAttentionBabyTotal() {
        return attentionbabytotal;
    }

    public List<MybabyBean> getMyBaby() {
        return mybaby;
    }

    /**
     * One baby entry in the list, Serializable through BaseReqModel and also Parcelable so it can
     * travel inside the outer list's Parcel.
     */
    public static class MybabyBean extends BaseReqModel implements Parcelable{

        private String userId;
        private long id;
        private long babyId;
        private String avatar;
        private String name;
        private String nickName;
        private String role;
        private int birth;
        private String birthday;
        private String relation;
        private String relationName;
        private int likeds;
        private int relatives;
        private String birthYearDay;
        private String viewRelation;
        private String viewRelationName;
        private String taskId;
        private boolean canRemind;

        public String getTaskId() {
            return taskId;
        }

        public boolean isCanRemind() {
            return canRemind;
        }

        public void setCanRemind(boolean canRemind) {
            this.canRemind = canRemind;
        }

        public long getBabyId() {
            return babyId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public int getLikeds() {
            return likeds;
        }

        public int getRelatives() {
            return relatives;
        }

        public String getBirthYearDay(){
            return birthYearDay;
        }

        /**
         * True when viewRelation is neither null nor empty, since TextUtils.isEmpty treats both
         * alike.
         */
        public boolean hasViewRelation() {
            return !TextUtils.isEmpty(viewRelation);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format: the Parcel constructor below must read the same
         * types in exactly this order, or every later field is read from the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeLong(this.id);
            dest.writeLong(this.babyId);
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeString(this.nickName);
            dest.writeString(this.role);
            dest.writeInt(this.birth);
            dest.writeString(this.birthday);
            dest.writeString(this.relation);
            dest.writeString(this.relationName);
            dest.writeInt(this.likeds);
            dest.writeInt(this.relatives);
            dest.writeString(this.birthYearDay);
        }

        /**
         * The no-argument constructor sits alongside the Parcel one so instances can be built
         * without a Parcel.
         */
        public MybabyBean() {
        }

        /**
         * Reads values in the order writeToParcel wrote them, so a new field must be added at the
         * same position in both methods.
         */
        protected MybabyBean(Parcel in) {
            this.userId = in.readString();
            this.id = in.readLong();
            this.babyId = in.readLong();
            this.avatar = in.readString();
            this.name = in.readString();
            this.nickName = in.readString();
            this.role = in.readString();
            this.birth = in.readInt();
            this.birthday = in.readString();
            this.relation = in.readString();
            this.relationName = in.readString();
            this.likeds = in.readInt();
            this.relatives = in.readInt();
            this.birthYearDay = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR; the platform uses it to rebuild beans,
         * including the ones nested in the outer list.
         */
        public static final Parcelable.Creator<MybabyBean> CREATOR = new Parcelable.Creator<MybabyBean>() {
            @Override
            public MybabyBean createFromParcel(Parcel source) {
                return new MybabyBean(source);
            }

            @Override
            public MybabyBean[] newArray(int size) {
                return new MybabyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two counts before the list; the Parcel constructor reads them back in that
        // same order.
        dest.writeInt(this.attentionbabytotal);
        dest.writeInt(this.mybabytotal);
        // writeList stores each bean through its own writeToParcel together with its class name,
        // so reading it back needs a class loader that can find MybabyBean.
        dest.writeList(this.mybaby);
    }

    public BabyListMO() {
    }

    protected BabyListMO(Parcel in) {
        this.attentionbabytotal = in.readInt();
        this.mybabytotal = in.readInt();
        // readList fills an existing list rather than creating one, so an empty ArrayList is made
        // first.
        this.mybaby = new ArrayList<MybabyBean>();
        // Passing MybabyBean's class loader lets the Parcel resolve the stored class name of each
        // element.
        in.readList(this.mybaby, MybabyBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BabyListMO> CREATOR = new Parcelable.Creator<BabyListMO>() {
        @Override
        public BabyListMO createFromParcel(Parcel source) {
            return new BabyListMO(source);
        }

        @Override
        public BabyListMO[] newArray(int size) {
            return new BabyListMO[size];
        }
    };
}
