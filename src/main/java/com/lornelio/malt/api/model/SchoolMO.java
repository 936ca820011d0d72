/*
 * A Parcelable school record that can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. Fields outside that sequence
 * (bgImage, bgImageDraft, groupChatId, modifyStatus, role, mySchoolList, gradeNum, teacherNum and
 * praiseCount) are not carried across a parcel. Two more constructors build a minimal record from
 * a release-school DTO or an OrgInfoMO.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class SchoolMO extends BaseReqModel implements Parcelable {

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public final static Parcelable.Creator<SchoolMO> CREATOR = new Parcelable.Creator<SchoolMO>() {
        @Override
        public SchoolMO createFromParcel(Parcel parcel) {
            return new SchoolMO(parcel);
        }

        @Override
        public SchoolMO[] newArray(int size) {
            return new SchoolMO[size];
        }
    };

    public String id;
    public String schoolId;
    public String avatar;
    public String name;
    public String province;
    public String city;
    public String area;
    public String address;
    public double longitude;
    private double latitude;
    public String telephone;
    public String relation;
    public String relationName;

    public String type;
    public String subType;

    /**
     * Returns all three parts joined only when province, city and area are all non-empty. If any
     * part is missing, the result is an empty string, not a partial region.
     */
    public String getRegion() {

        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
            return province + city + area;
        }

        return "";
    }

    public boolean chat;

    public Long institutionId;
    public String source;
    public String sourceId;
    public String bgImage;
    public String bgImageDraft;
    public String groupChatId; // 群聊id

    public String modifyStatus; // 学校信息审核状态
    public String role;
    public List<SchoolItemMO> mySchoolList;
    public int gradeNum; // 学校年级数
    public int teacherNum; // 学校教职工数
    public long praiseCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here must match the Parcel constructor exactly, so a new field must be added
        // at the same position in both.
        dest.writeString(id);
        dest.writeString(schoolId);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(telephone);
        dest.writeString(relation);
        dest.writeString(relationName);
        // The boolean is packed as a byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(chat ? (byte) 1 : (byte) 0);
        // writeValue keeps the Long boxed so that a null institutionId survives the parcel.
        // readValue with Long's class loader restores it.
        dest.writeValue(institutionId);
        dest.writeString(source);
        dest.writeString(sourceId);
        dest.writeString(type);
        dest.writeString(subType);

    }

    public SchoolMO() {}

    public SchoolMO(String id) {
        this.id = id;
    }

    /**
     * Copies the DTO's schoolId into id, not into schoolId, as text. The other location fields are
     * copied directly, and the coordinates stay 0.
     */
    public SchoolMO(OrganizationMO.ReleaseSchoolListDTO dto) {
        this.id = String.valueOf(dto.schoolId);
        this.avatar = dto.avatar;
        this.name = dto.name;
        this.province = dto.province;
        this.city = dto.city;
        this.area = dto.area;
        this.address = dto.address;
    }

    public SchoolMO(OrgInfoMO mo) {
        // A null argument produces an empty record instead of throwing.
        if (mo == null) return;
        this.id = String.valueOf(mo.id);
        this.avatar = mo.avatar;
        this.name = mo.name;
        this.relation = mo.relation;
        this.relationName = mo.relationName;
    }

    protected SchoolMO(Parcel in) {
        id = in.readString();
        schoolId = in.readString();
        avatar = in.readString();
        name = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        telephone = in.readString();
        relation = in.readString();
        relationName = in.readString();
        chat = in.readByte() != 0;
        institutionId = (Long) in.readValue(Long.class.getClassLoader());
        source = in.readString();
        sourceId = in.readString();
        type = in.readString();
        subType = in.readString();
    }

    /**
     * Unlike getRegion, this skips empty parts instead of returning nothing, and it keeps repeated
     * parts. For example, province A, an empty city, area B and address C give "ABC".
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, area, address}) {
            if (!TextUtils.isEmpty(part)) sb.append(part);
        }
        return sb.toString();
    }
}
