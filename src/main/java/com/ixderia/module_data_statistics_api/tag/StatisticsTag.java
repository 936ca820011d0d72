/*
 * Wraps a single public, mutable string value given at construction.
 */
package com.ixderia.module_data_statistics_api.tag;

public class StatisticsTag {
    public  String  value;
    public StatisticsTag(String str){
        value = str;
    }
}
