/*
 * Holds one plugin's description as a serializable value. It stores a part key, plugin and manager
 * URLs, a launcher, a version, and two lists: scheme-to-activity mappings and launcher parameters.
 * Both lists start as null. The add methods create a list on first use, while the setters replace
 * it outright. As a result, callers reading the lists through the getters must handle null.
 */
package com.jalriza.shadow.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginModel implements Serializable {

    private String partKey;
    private String pluginUrl;
    private String managerUrl;
    private String launcher;
    private String version;
    /**
     * Stays null until setSchemes or addScheme runs, so getSchemes can return null on a fresh
     * instance.
     */
    private List<SchemeModel> schemes;
    private List<SchemeParamModel> launcherParams;

    public PluginModel() {
    }

    /**
     * Fills only the scalar fields; both lists are left null.
     */
    public PluginModel(String partKey, String pluginUrl, String managerUrl, String launcher, String version) {
        this.partKey = partKey;
        this.pluginUrl = pluginUrl;
        this.managerUrl = managerUrl;
        this.launcher = launcher;
        this.version = version;
    }

    public List<SchemeModel> getSchemes() {
        return schemes;
    }

    /**
     * Keeps the caller's list object itself, so a later addScheme appends to that same list.
     */
    public void setSchemes(List<SchemeModel> schemes) {
        this.schemes = schemes;
    }

    public List<SchemeParamModel> getLauncherParams() {
        return launcherParams;
    }

    public void setLauncherParams(List<SchemeParamModel> launcherParams) {
        this.launcherParams = launcherParams;
    }

    /**
     * Returns false both when no list exists and when it is empty; it returns true only with at
     * least one parameter.
     */
    public boolean hasParam() {
        return launcherParams != null && launcherParams.size() > 0;
    }

    /**
     * Creates the list on first add, so adding never needs a prior setSchemes call.
     */
    public void addScheme(SchemeModel model) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(model);
    }

    public void addLauncherParam(SchemeParamModel model) {
        if (launcherParams == null) {
            launcherParams = new ArrayList<>();
        }
        launcherParams.add(model);
    }

    public String getManagerUrl() {
        return managerUrl;
    }

    public void setManagerUrl(String managerUrl) {
        this.managerUrl = managerUrl;
    }

    public String getLauncher() {
        return launcher;
    }

    public void setLauncher(String launcher) {
        this.launcher = launcher;
    }

    public String getPartKey() {
        return partKey;
    }

    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    public String getPluginUrl() {
        return pluginUrl;
    }

    public void setPluginUrl(String pluginUrl) {
        this.pluginUrl = pluginUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints the lists through their own toString, so scheme entries appear in SchemeModel's form
     * and an unset list shows as null.
     */
    @Override
    public String toString() {
        return "PluginModel{" +
                "partKey='" + partKey + '\'' +
                ", pluginUrl='" + pluginUrl + '\'' +
                ", managerUrl='" + managerUrl + '\'' +
                ", launcher='" + launcher + '\'' +
                ", launcherParams=" + launcherParams +
                ", version='" + version + '\'' +
                ", schemes=" + schemes +
                '}';
    }
}
