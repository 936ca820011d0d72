/*
 * A person with id, feed id, uid, name, avatar, relation name and a subject-owner flag. It can be
 * built from fields, from a JSON string or from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same seven fields in the same order and with the same types, or the
 * values read back would shift. getDisplayName hands name and relation to NameFormatter.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;

public class PersonMO extends BaseReqModel implements Parcelable {

    public long id;
    /**
     * 宝宝圈ID
     */
    public String feedId;
    public String uid;
    public String name;
    public String avatar;
    public String relationName;

    /**
     * true:namespace是班级群或老师个人时，代表当前的宝宝。
     * false:namespace是宝宝个人或班级群下的宝宝时
     */
    public boolean subjectOwner;

    /**
     * id stays 0, feedId null and subjectOwner false; the five-argument form below sets
     * subjectOwner as well.
     */
    public PersonMO(String uid, String name, String avatar, String relationName) {
        this.uid = uid;
        this.avatar = avatar;
        this.name = name;
        this.relationName = relationName;
    }

    public PersonMO(String uid, String name, String avatar, String relationName, boolean subjectOwner) {
        this.uid = uid;
        this.avatar = avatar;
        this.name = name;
        this.relationName = relationName;
        this.subjectOwner = subjectOwner;
    }

    public PersonMO() {
    }

    /**
     * A null or empty value, or JSON that parses to null, leaves every field at its default.
     * Otherwise all seven fields are copied from the parsed instance.
     */
    public PersonMO(String value) {
        if (!TextUtils.isEmpty(value)) {
            PersonMO person = GsonUtils.fromJson(value, PersonMO.class);
            if (person != null) {
                this.id = person.id;
                this.feedId = person.feedId;
                this.uid = person.uid;
                this.name = person.name;
                this.avatar = person.avatar;
                this.relationName = person.relationName;
                this.subjectOwner = person.subjectOwner;
            }
        }
    }

    public String getRelationName() {
        // Returns "" in place of null, so callers can concatenate or compare without a null check.
        return TextUtils.isEmpty(relationName) ? "" : relationName;
    }

    public String getDisplayName() {
        return NameFormatter.withRelation(name, relationName);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.feedId);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.relationName);
        // Parcel.writeBoolean and readBoolean are available from Android API level 29.
        dest.writeBoolean(this.subjectOwner);
    }

    /**
     * Must read in exactly the order writeToParcel writes: long, five strings, then the boolean.
     */
    protected PersonMO(Parcel in) {
        this.id = in.readLong();
        this.feedId = in.readString();
        this.uid = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.relationName = in.readString();
        this.subjectOwner = in.readBoolean();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PersonMO> CREATOR = new Parcelable.Creator<PersonMO>() {
        @Override
        public PersonMO createFromParcel(Parcel source) {
            return new PersonMO(source);
        }

        @Override
        public PersonMO[] newArray(int size) {
            return new PersonMO[size];
        }
    };
}
