/*
 * Describes a popup setup: its config id and type, the lesson ids and lesson type it covers, and
 * two SupportImageMo images. All state is private and reached only through final getters and
 * setters, which store and return references as given.
 */
package com.valratec.android.main.model;

import java.util.List;


public final class LessonPopupMo {
   private String popupConfigId;
   /**
    * getLessonIds returns this same list, so any change a caller makes through it shows up here
    * too.
    */
   private List<Long> lessonIds;
   private String popupType;
   private String lessonType;
   /**
    * SupportImageMo also carries its own popupType and popupConfigId, and nothing here keeps those
    * equal to this object's fields.
    */
   private SupportImageMo popupImage;
   private SupportImageMo pointOutImage;

   public final String getPopupConfigId() {
      return this.popupConfigId;
   }

   public final void setPopupConfigId(String popupConfigId) {
      this.popupConfigId = popupConfigId;
   }

   public final List<Long> getLessonIds() {
      return this.lessonIds;
   }

   /**
    * Stores the reference without copying it; passing null makes getLessonIds return null.
    */
   public final void setLessonIds(List<Long> lessonIds) {
      this.lessonIds = lessonIds;
   }

   public final String getPopupType() {
      return this.popupType;
   }

   public final void setPopupType(String popupType) {
      this.popupType = popupType;
   }

   public final String getLessonType() {
      return this.lessonType;
   }

   public final void setLessonType(String lessonType) {
      this.lessonType = lessonType;
   }

   public final SupportImageMo getPopupImage() {
      return this.popupImage;
   }

   public final void setPopupImage(SupportImageMo popupImage) {
      this.popupImage = popupImage;
   }

   public final SupportImageMo getPointOutImage() {
      return this.pointOutImage;
   }

   public final void setPointOutImage(SupportImageMo pointOutImage) {
      this.pointOutImage = pointOutImage;
   }
}
