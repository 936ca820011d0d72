package com.lornelio.malt.filemanager.bean;

/**
 * The kind of a file in the file manager, as FormatUtils.getFileType tells it from the name's extension.
 */
public enum FileType {
    directory, txt, zip, rar, video, music, image, apk, pdf, word, excel, ppt, other
}
