/*
 * Maps each custom task kind to a display label and to the integer the web page sends to request
 * it: 5, 6 or 7.
 */
package com.norlemex.lflsdk;

public enum CustomTaskType {
    TAKE_PHOTO("拍照", 5),
    SHARE("分享", 6),
    INVITE("邀请", 7);

    public final String typeName;

    public final int typeVal;


    /**
     * Linear search over the values. Any other number, such as 4, returns null, so callers must
     * handle null.
     */
    public static CustomTaskType getEnumType(int typeVal) {
        for (CustomTaskType e : CustomTaskType.values()) {
            if (e.getTypeVal() == typeVal) return e;
        }
        return null;
    }

    CustomTaskType(String typeName, int typeVal) {
        this.typeName = typeName;
        this.typeVal = typeVal;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeVal() {
        return typeVal;
    }
}
