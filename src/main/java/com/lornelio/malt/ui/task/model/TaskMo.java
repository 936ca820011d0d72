/*
 * Task request model holding an id, a name and a relation, and made Parcelable so it can be passed
 * between Android components. writeToParcel writes id and then name, and the Parcel constructor
 * reads them back in that same order, so the two must always be changed together. Relation is not
 * written to the parcel, so an unparceled copy has a null relation.
 */
package com.lornelio.malt.ui.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.malt.api.model.BaseReqModel;

public class TaskMo extends BaseReqModel implements Parcelable {

    private String id;
    private String name;

    private String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public TaskMo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would swap id and
     * name.
     */
    protected TaskMo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * The framework uses CREATOR to rebuild instances through the Parcel constructor and to size
     * arrays; fromParcel and newTaskArray only back the two overrides.
     */
    public static final Creator<TaskMo> CREATOR = new Creator() {
        @Override
        public TaskMo createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public TaskMo[] newArray(int size) {
            return newTaskArray(size);
        }

        public TaskMo fromParcel(Parcel in) {
            return new TaskMo(in);
        }

        public TaskMo[] newTaskArray(int size) {
            return new TaskMo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
