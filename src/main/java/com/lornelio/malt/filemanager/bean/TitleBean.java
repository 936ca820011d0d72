package com.lornelio.malt.filemanager.bean;

/** One step of the folder path shown above the file list: its label and the folder it opens. */
public class TitleBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
