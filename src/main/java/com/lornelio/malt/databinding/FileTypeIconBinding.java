/*
 * Picks the icon an ImageView shows for a file name and is used from layouts through the typeIcon
 * binding attribute. The name is tested by case-sensitive suffix, and the first matching group
 * wins.
 */
package com.lornelio.malt.databinding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.lornelio.malt.R;

public class FileTypeIconBinding {
    @BindingAdapter("typeIcon")
    public static void setTypeIcon(ImageView view, String type){

        // This is the default when no suffix matches. For example, "archive.ZIP" keeps this icon
        // because endsWith is case-sensitive. A null type throws NullPointerException at the first
        // test.
        int icon = R.mipmap.file_unknow;
        if (type.endsWith(".doc") || type.endsWith(".docx")){
            icon = R.mipmap.file_icon_word;
        }else if (type.endsWith(".ppt")||type.endsWith(".pptx")||type.endsWith("pps")||type.endsWith("ppsx")||type.endsWith("ppa")||type.endsWith("ppam")||type.endsWith("pot")||type.endsWith("potx")){
            icon = R.mipmap.file_icon_ppt;
        }else if (type.endsWith(".xls")||type.endsWith(".xlsx")||type.endsWith("xlsm")||type.endsWith("xltx")||type.endsWith("xltm")||type.endsWith("xlsa")||type.endsWith("xlsk")){
            icon = R.mipmap.file_icon_excel;
        }

        else if (type.endsWith(".zip") || type.endsWith(".7z")){
            icon = R.mipmap.zip;
        }
        else if (type.endsWith(".rar")){
            icon = R.mipmap.rar;
        }
        else if (type.endsWith(".txt")){
            icon = R.mipmap.file;
        }else if (type.endsWith(".pdf")){
            icon = R.mipmap.file_icon_pdf;
        }

        view.setImageResource(icon);
    }
}
