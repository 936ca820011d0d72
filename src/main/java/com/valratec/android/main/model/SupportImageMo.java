/*
 * Describes one image for display: its type, image and download URLs, view and image sizes, an x
 * and y position, a size value, and the popup type and config id it belongs to. Every field is
 * private and reached only through final getters and setters, which store and return values
 * unchanged with no checks. Int fields start at 0 and strings at null, so a getter called before
 * its setter returns those defaults. LessonPopupMo holds two of these objects.
 */
package com.valratec.android.main.model;


public final class SupportImageMo {
   private String imageType;
   private String imageUrl;
   private String downloadUrl;
   /**
    * viewHeight and viewWidth are kept apart from imageWidth and imageHeight, and no setter
    * derives one pair from the other.
    */
   private int viewHeight;
   private int viewWidth;
   private int imageWidth;
   private int imageHeight;
   /**
    * imageX and imageY accept any int, including negatives, because nothing here bounds them.
    */
   private int imageX;
   private int imageY;
   /**
    * A plain int; this class fixes no unit or range for it.
    */
   private int imageSize;
   private String popupType;
   private String popupConfigId;

   public final String getImageType() {
      return this.imageType;
   }

   public final void setImageType(String imageType) {
      this.imageType = imageType;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public final String getDownloadUrl() {
      return this.downloadUrl;
   }

   public final void setDownloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
   }

   public final int getViewHeight() {
      return this.viewHeight;
   }

   public final void setViewHeight(int viewHeight) {
      this.viewHeight = viewHeight;
   }

   public final int getViewWidth() {
      return this.viewWidth;
   }

   public final void setViewWidth(int viewWidth) {
      this.viewWidth = viewWidth;
   }

   public final int getImageWidth() {
      return this.imageWidth;
   }

   public final void setImageWidth(int imageWidth) {
      this.imageWidth = imageWidth;
   }

   public final int getImageHeight() {
      return this.imageHeight;
   }

   public final void setImageHeight(int imageHeight) {
      this.imageHeight = imageHeight;
   }

   public final int getImageX() {
      return this.imageX;
   }

   public final void setImageX(int imageX) {
      this.imageX = imageX;
   }

   public final int getImageY() {
      return this.imageY;
   }

   public final void setImageY(int imageY) {
      this.imageY = imageY;
   }

   public final int getImageSize() {
      return this.imageSize;
   }

   public final void setImageSize(int imageSize) {
      this.imageSize = imageSize;
   }

   public final String getPopupType() {
      return this.popupType;
   }

   public final void setPopupType(String popupType) {
      this.popupType = popupType;
   }

   public final String getPopupConfigId() {
      return this.popupConfigId;
   }

   public final void setPopupConfigId(String popupConfigId) {
      this.popupConfigId = popupConfigId;
   }
}
