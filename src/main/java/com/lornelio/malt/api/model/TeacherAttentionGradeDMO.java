/*
 * A teacher's attention record (unid, user id, role and relation) that can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle fields
 * in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherAttentionGradeDMO extends BaseReqModel implements Parcelable {
    private long unid;
    private Long userId;
    private String role;
    private String relation;
    private String relationName;

    public long getUnid() {
        return unid;
    }

    public void setUnid(long unid) {
        this.unid = unid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: a long, a nullable Long, then three strings. The
        // Parcel constructor reads them back in exactly this order, so reordering either side
        // corrupts restored objects.
        dest.writeLong(this.unid);
        // writeValue is used because userId is a boxed Long that may be null, which writeLong
        // cannot carry.
        dest.writeValue(this.userId);
        dest.writeString(this.role);
        dest.writeString(this.relation);
        dest.writeString(this.relationName);
    }

    public TeacherAttentionGradeDMO() {
    }

    protected TeacherAttentionGradeDMO(Parcel in) {
        this.unid = in.readLong();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.role = in.readString();
        this.relation = in.readString();
        this.relationName = in.readString();
    }

    /**
     * Android looks up this static field to unparcel instances and to create typed arrays.
     */
    public static final Parcelable.Creator<TeacherAttentionGradeDMO> CREATOR = new Parcelable.Creator<TeacherAttentionGradeDMO>() {
        @Override
        public TeacherAttentionGradeDMO createFromParcel(Parcel source) {
            return new TeacherAttentionGradeDMO(source);
        }

        @Override
        public TeacherAttentionGradeDMO[] newArray(int size) {
            return new TeacherAttentionGradeDMO[size];
        }
    };
}
