/*
 * Describes a request to preview a list of images and videos, starting at index current.
 * toFeedPhoto converts one entry into a FeedPhotoMO, copying its URL and size into a VideoMO or an
 * ImageMO according to the entry's type string.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.VideoMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;

import java.util.List;

public class OpenMediaPreviewerModel extends BaseReqModel {
    //1、//默认0,起始下标
    /*
    {
    "current": 2,
    "urls": [
        {
            "type": "IMAGE",//类型
            "url": "babyplan/2017080611313346338.jpg",   //资源需要处理上baseurl
            "width": 600,
            "height": 600
        },
        {
            "type": "IMAGE",
            "url": "babyplan/2017080611313346338.jpg",
            "width": 600,
            "height": 600
        },
        {
             "type": "VIDEO",
             "url": "babyplan/2017080611313346338.mp4",  // 封面路径需处理上baseurl
             "width":720,   // 使用视频原始宽高
             "height":1280
   	 }]
    }

    默认点击的是第一张
    */

    public int current;

    public List<Urls> urls;

    /**
     * The size and cover fields have no getters; toFeedPhoto reads them directly because it sits
     * in the enclosing class.
     */
    public static class Urls extends BaseReqModel {
        private String type;
        private String url;
        private int width;
        private int height;
        private String cover;

        public boolean isVideo(){
            // Exact, case-sensitive matches, so a null or lower-case type makes both isVideo and
            // isImage false.
            return "VIDEO".equals(type);
        }

        public boolean isImage(){
            return "IMAGE".equals(type);
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

    }

    public static FeedPhotoMO toFeedPhoto(OpenMediaPreviewerModel.Urls data) {
        FeedPhotoMO mo = new FeedPhotoMO();
        // Video gives mediaType 1 and also copies the cover; image gives mediaType 0. Any other
        // type returns a FeedPhotoMO with neither media object set.
        if(data.isVideo()){
            mo.mediaType = 1;
            mo.video = new VideoMO();
            mo.video.cover = data.cover;
            mo.video.setUrl(data.getUrl());
            mo.video.width = data.width;
            mo.video.height = data.height;
        } else if(data.isImage()){
            mo.mediaType = 0;
            mo.image = new ImageMO();
            mo.image.setUrl(data.getUrl());
            mo.image.width = data.width;
            mo.image.height = data.height;
        }
        return mo;
    }
}
