/*
 * Holds a move message: type, position and game size strings, an integer operation, and uId.
 */
package com.valratec.android.classroom.model;

public class GameStudentMoveModel {

    public String type;
    public String position;
    public String gameSize;
    public int operation;
    public String uId;
}
