/*
 * Downloadable resource record with an id, URL, size, MD5 hash and resource id. Each value is
 * reachable both as a public field and through a getter and setter pair, except id, which only the
 * accessors expose.
 */
package com.valratec.android.common.model;

public class LessonResData {
    /**
     * A boxed Long, so it can be null, as it is after the no-argument constructor. It is the only
     * private field.
     */
    private Long id;
    public String url;
    public String res_id;
    public int total_size;
    public String file_md5;

    /**
     * Parameter order differs from field order: res_id comes last, after file_md5. Positional
     * callers must follow this order.
     */
    public LessonResData(Long id, String url, int total_size, String file_md5, String res_id) {
        this.id = id;
        this.url = url;
        this.total_size = total_size;
        this.file_md5 = file_md5;
        this.res_id = res_id;
    }

    public LessonResData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotal_size() {
        return this.total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public String getFile_md5() {
        return this.file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getRes_id() {
        return this.res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }
}
