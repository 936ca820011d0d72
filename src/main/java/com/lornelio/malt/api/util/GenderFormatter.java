/*
 * Maps gender codes 1 and 2 to display labels; any other code gets the fallback label.
 */
package com.lornelio.malt.api.util;

public class GenderFormatter {


    public static String genderName(int gender) {

        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
        }

        return "未知";

    }


}
