package com.lornelio.malt.updatepluginlib.c;

import com.lornelio.malt.updatepluginlib.model.UpdateInfo;

/**
 * One version-check answer: the new version, where to download it and how to treat it. The parser
 * of the check (a.m) fills it through the setters.
 */
public class b extends UpdateInfo {

    private String updateUrl;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private double size;
    private boolean forced;
    private boolean hasUpdate;
    private String md5;

    /** Whether the update is forced: the user cannot close its dialogs. */
    public boolean a() {
        return forced;
    }

    public String b() {
        return updateUrl;
    }

    public String c() {
        return updateContent == null ? "" : updateContent;
    }

    public int d() {
        return versionCode;
    }

    public boolean e() {
        return hasUpdate;
    }

    public String f() {
        return versionName;
    }

    /** Size of the apk as the server gives it (MB, one decimal). */
    public double g() {
        return size;
    }

    public String h() {
        return md5;
    }

    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    public void a(String updateContent) {
        this.updateContent = updateContent;
    }

    public void a(double size) {
        this.size = size;
    }

    public void b(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void b(boolean forced) {
        this.forced = forced;
    }

    public void c(String versionName) {
        this.versionName = versionName;
    }

    public void c(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void c(int status) {
        this.type = status;
    }

    public void d(String md5) {
        this.md5 = md5;
    }
}
