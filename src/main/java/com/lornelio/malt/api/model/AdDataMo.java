/*
 * Models one ad entry: basic info, brand, jump targets, a media list and display flags, plus a
 * media path on the device. Helpers read or rewrite the first media entry. getCacheKey joins adId
 * with an upper-case MD5 hex of that first media url to name cached media. Apart from localPath
 * and the first media's url, the fields have no setters and are not assigned in this class.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;

public class AdDataMo extends BaseReqModel {
    /** Where the ad's media was cached on this device; set by the splash screen, not sent by the server. */
    private transient String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImageType() {
        return imageType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isRenderAdInBrowser() {
        return renderAdInBrowser;
    }

    public long getMaxDuration() {
        return maxDuration;
    }


    private String adId;                    //基础信息
    private String imageType;               //基础信息
    private int showType;                   //基础信息
    private String materialType;            //基础信息
    private String title;                   //基础信息
    private String tags;                    //基础信息
    private long maxDuration;               //基础信息
    private String brandNme;                //品牌信息
    private String companyNme;              //品牌信息
    private String brandIcon;               //品牌信息
    private String jumpUrl;                 //跳转信息
    private String downloadUrl;             //跳转信息
    private String buttonText;              //跳转信息
    private List<MaltMediaMO> mediaList;     //媒体信息
    private boolean renderAdInBrowser;      //其他信息
    private int showButton;                 //其他信息

    public List<MaltMediaMO> getMediaList() {
        return mediaList;
    }

    /**
     * TextUtils.equals is null-safe, so a missing materialType gives false; the match is
     * case-sensitive.
     */
    public boolean isVideoMaterial(){
        return TextUtils.equals("VIDEO",materialType);
    }

    /**
     * Returns the first entry's url, or "" when the list is null or empty; a null url in the first
     * entry comes back as null.
     */
    public String getFirstMediaKey(){
        if (mediaList != null && mediaList.size() != 0){
            return mediaList.get(0).getUrl();
        }
        return "";
    }

    /**
     * Rewrites the first entry's url in place; with a null or empty list it does nothing.
     */
    public void setFirstMediaKey(String key){
        if (mediaList != null && mediaList.size() != 0){
            mediaList.get(0).setUrl(key);
        }
    }

    public String getFirstMediaCover(){
        if (mediaList != null && mediaList.size() != 0){
            return mediaList.get(0).cover;
        }
        return "";
    }

    /**
     * Example: adId "42" and first url u give "42_" followed by the 32 hex digits of MD5(u); a
     * null adId prints as "null".
     */
    public String getCacheKey(){
        return adId+"_"+md5Hex(getFirstMediaKey());
    }

    public String md5Hex(String text) {
        char hexDigits[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        try
        {
            // Hashes the UTF-8 bytes; a null text throws here, is caught below, and the method
            // returns null.
            byte[] btInput = text.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();

            //把摘要转换成十六进制的字符串形式
            int j = md.length;
            // Two hex characters per digest byte; MD5 gives 16 bytes, so the result has 32
            // characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++)
            {
                byte byte0 = md[i];
                // The byte widens to a sign-extended int, but the shift and mask keep only the
                // high nibble: byte 0xAB gives index 10 ('A'), then the next line adds 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0x0f];
                str[k++] = hexDigits[byte0 & 0x0f];
            }
            return new String(str);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
