/*
 * Mutable holder for a single public string set at construction.
 */
package com.ixderia.qiyu_service_api.event;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
