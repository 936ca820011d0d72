/*
 * One shop list row, with its counts held as strings and its kind set by type.
 */
package com.valratec.android.main.model;

public class DoobyShopCenterListModel {

    public int type = 0;//0为星星，1为花朵
    public DoobyShopCenterGoodsModel doobyShopCenterGoodsModel; //当type 为1时，这个值可能有值
    public String star_count;//统一字段
    public String flower_count;
    /**
     * Starts false independently of type, so setting type alone does not change it.
     */
    public boolean isFlower = false;

}
