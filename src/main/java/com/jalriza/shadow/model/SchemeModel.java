/*
 * Serializable pair of a scheme string and the activity name it maps to, used as an element of a
 * plugin's scheme list and printable through toString.
 */
package com.jalriza.shadow.model;

import java.io.Serializable;

public class SchemeModel implements Serializable {

    private String scheme;
    private String activityName;

    /**
     * Leaves both fields null for filling through the setters.
     */
    public SchemeModel() {

    }

    public SchemeModel(String scheme, String activityName) {
        this.scheme = scheme;
        this.activityName = activityName;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public String toString() {
        return "SchemeModel{" +
                "scheme='" + scheme + '\'' +
                ", activityName='" + activityName + '\'' +
                '}';
    }
}
