/*
 * Carries one teacher entry of a school (ids, avatar, names, role and relation fields), together
 * with the selection state held in isChoose and check and a server-set disabled flag. It can be
 * passed between Android components as a Parcelable. Parcel data is read back by position, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.malt.api.util.NameFormatter;

public class SchoolTeacherMO extends BaseReqModel implements Parcelable {
    private long userId;
    private String avatar;
    private String name;
    private String nickName;
    private String loginSource;
    private long id;
    private String role;
    private boolean isChoose;
    private String userRole;
    /**
     * A nullable Boolean, so besides true and false it can be unset. It is parcelled with
     * writeValue rather than as a byte so that a null survives the round trip.
     */
    private Boolean check;
    private String relation;
    private String relationName;//老师名称
    private String relationKey;

    public Boolean getCheck() {
        return check;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Delegates to NameFormatter.isValidRole, so the result depends only on the current role
     * string.
     */
    public boolean isRoleValid() {
        return NameFormatter.isValidRole(role);
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public long getUserId() {
        return userId;
    }

    public long getId() {
        return id;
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

    public SchoolTeacherMO() {

    }
    @Override public int describeContents() {
        return 0;
    }
    /**
     * Field order here is the wire format. A field added or moved must be read at the same
     * position in the Parcel constructor, or every later field is read from the wrong bytes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        // Primitive booleans travel as a byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeLong(this.userId);
        dest.writeString(this.userRole);
        dest.writeString(this.loginSource);
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.role);
        dest.writeString(this.relation);
        dest.writeString(this.relationName);
        dest.writeString(this.relationKey);
        dest.writeValue(this.check);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
    }
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; CREATOR is the only caller
     * shown.
     */
    protected SchoolTeacherMO(Parcel in) {
        this.isChoose = in.readByte() != 0;
        this.userId = in.readLong();
        this.userRole = in.readString();
        this.loginSource = in.readString();
        this.id = in.readLong();
        this.avatar = in.readString();
        this.name = in.readString();
        this.nickName = in.readString();
        this.role = in.readString();
        this.relation = in.readString();
        this.relationName = in.readString();
        this.relationKey = in.readString();
        // readValue returns null when null was written, which restores the unset state of check.
        this.check = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.disabled = in.readByte() != 0;
    }
    /**
     * Android looks up this static CREATOR to unparcel the type. newArray gives typed arrays of
     * the requested size with every slot null.
     */
    public static final Creator<SchoolTeacherMO> CREATOR = new Creator<SchoolTeacherMO>() {
        @Override
        public SchoolTeacherMO createFromParcel(Parcel source) {
            return new SchoolTeacherMO(source);
        }

        @Override
        public SchoolTeacherMO[] newArray(int size) {
            return new SchoolTeacherMO[size];
        }
    };

    /** Set by the server for a teacher who may not be chosen (the row can't be selected). */
    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }
}
