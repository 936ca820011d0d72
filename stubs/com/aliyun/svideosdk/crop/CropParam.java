// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// what to crop: input, output, size, time range (microseconds) and encoder settings.
package com.aliyun.svideosdk.crop;

public class CropParam {
    private String inputPath;
    private String outputPath;
    private int outputWidth;
    private int outputHeight;
    private long startTime;
    private long endTime;
    private com.aliyun.svideosdk.common.struct.common.VideoDisplayMode scaleMode;
    private int frameRate;
    private int videoBitrate;
    private com.aliyun.svideosdk.common.struct.common.VideoQuality quality;
    private com.aliyun.svideosdk.common.struct.encoder.VideoCodecs videoCodec;
    private int fillColor;
    private int crf;
    private int gop;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public com.aliyun.svideosdk.common.struct.common.VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(com.aliyun.svideosdk.common.struct.common.VideoDisplayMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getvideobitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public com.aliyun.svideosdk.common.struct.common.VideoQuality getQuality() {
        return quality;
    }

    public void setQuality(com.aliyun.svideosdk.common.struct.common.VideoQuality quality) {
        this.quality = quality;
    }

    public com.aliyun.svideosdk.common.struct.encoder.VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(com.aliyun.svideosdk.common.struct.encoder.VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getCrf() {
        return crf;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }
}
