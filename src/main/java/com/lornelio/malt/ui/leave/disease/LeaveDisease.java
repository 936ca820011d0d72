/*
 * Disease option: a display name plus the selected flag that LeaveDiseaseAdapter renders.
 */
package com.lornelio.malt.ui.leave.disease;

public class LeaveDisease {
    public LeaveDisease(){

    }

    public String name;
    public boolean selected;
}
