/*
 * Shrinks and optionally trims a video before upload with the Aliyun crop SDK, for two callers:
 * feed or homework publishing, and IM chat media. Each entry point checks the input, then does one
 * of three things: returns the file unchanged, hands it to VideoCompressor, or builds a CropParam
 * from the parsed VideoDetail and remote config. In the last case it starts the crop and blocks on
 * a per-call lock until a crop callback or a watchdog timer notifies it. Crop progress goes out as
 * EventBus events, scaled by 18 before the progress helpers map it. The crop instance, the stall
 * timer and the progress bookkeeping live in static fields, so release() at the start of each run
 * disposes whatever an earlier run left. When the crop ends without output, a fallback compressor
 * may run instead.
 */
package com.lornelio.malt.ui.videoedit.crop;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;
import com.aliyun.svideosdk.crop.impl.AliyunCropCreator;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishStatistics;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.events.ChatMediaUploadEvent;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.ForeUploadEvent;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.tasks.UploadChatMediaTask;
import com.lornelio.malt.tasks.taskimpl.ForeUploadTask;
import com.lornelio.malt.tasks.taskimpl.FeedUploadTask;
import com.lornelio.malt.tasks.taskimpl.PublishTraceReporter;
import com.lornelio.malt.tasks.taskimpl.UploadUtil;
import com.lornelio.malt.ui.video.model.VideoDetail;
import com.lornelio.malt.ui.videoedit.VideoCompressor;
import com.lornelio.malt.ui.videoedit.VideoProcessor;
import com.lornelio.malt.upload.media.MediaInfoUtils;
import com.solnorio.android.common.Logger2;
import com.ixderia.module_im.client.message.Message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stateless apart from its static fields; every method is static, and both entry points share the
 * same crop instance, stall timer and progress fields.
 */
public class VideoCropper {
	/**
	 * The crop job now running; it is set before startCrop, read by the watchdog tasks to cancel
	 * it, and disposed and cleared after the wait or by release().
	 */
	private static AliyunICrop cropInstance;
	/**
	 * Polls for stalled progress every 10 seconds; it is static so that release() can stop a
	 * poller left by an earlier run.
	 */
	private static Timer stuckTimer;
	/**
	 * Overload without FeedInfo, so no PublishStatistics are updated and no trace reporter is
	 * used.
	 */
	public static String compressFeedVideo(Context context, MaltMediaMO media, String input, long beginTime, long endTime,
										   String tips, boolean isCompress, int type) throws Exception{
		return compressFeedVideo(context,null,media,input,beginTime,endTime,tips,isCompress,type);
	}

	/**
	 * Adds FeedInfo, so statistics are recorded, but still passes no trace reporter.
	 */
	public static String compressFeedVideo(Context context,FeedInfo feedInfo, MaltMediaMO media, String input, long beginTime, long endTime,
										   String tips, boolean isCompress, int type) throws Exception{
		return compressFeedVideo(context,feedInfo,media,input,beginTime,endTime,tips,isCompress,type,null);
	}

	/**
	 * Fixes the output bound at 1280x1280; larger sources are scaled down to fit inside that box.
	 */
	public static String compressFeedVideo(Context context,FeedInfo feedInfo, MaltMediaMO media, String input, long beginTime, long endTime,
										   String tips, boolean isCompress, int type, PublishTraceReporter pTrace) throws Exception{
		return compressFeedVideo(context, feedInfo, media, input, beginTime, endTime,
				1280,1280, tips, isCompress, type,pTrace);
	}
	/**
	 * Records a failure in whichever sinks are present: the trace gets "traceType_traceContent",
	 * and the statistics get errorType paired with traceType. Either argument may be null.
	 */
	private static void reportCompress(PublishTraceReporter pTrace, PublishStatistics statistics, String errorType,
									   String traceType, String traceContent) {
		if (pTrace != null) {
			pTrace.appendTrace(traceType + "_" + traceContent);
		}
		if (statistics != null) {
			statistics.setErrorTypes(errorType,traceType);
		}
	}

	/**
	 * Appends a plain trace line only when a reporter was given.
	 */
	private static void logCompress(PublishTraceReporter pTrace, String trace) {
		if (pTrace != null) {
			pTrace.appendTrace(trace);
		}
	}

	/**
	 * Returns the path to upload, which is one of: the input itself when no crop is needed, the
	 * crop output on success, the VideoCompressor result on the alternate or fallback path, or
	 * null when the crop ends without output and isCompress is false. Throws when the input is
	 * missing. The calling thread stays blocked until the crop finishes or a watchdog gives up.
	 */
	private static String compressFeedVideo(Context context, FeedInfo feedInfo,MaltMediaMO media, final String input, long beginTime, long endTime, int maxWidth, int maxHeight, String tips, boolean isCompress, final int type, final PublishTraceReporter pTrace) throws Exception{
		final PublishStatistics mPublishStatistics= (feedInfo!=null? feedInfo.mPublishStatistics : null);

		// Resets the static stall baseline so that a value left by an earlier run is not compared
		// with this run's progress.
		progress=0;
		// Disposes any crop instance and stall timer left from an earlier call before this one
		// replaces them.
		VideoCropper.release();
		// fileExists also returns false for null, so null, empty and missing paths all fail with
		// the same trace key.
		if (TextUtils.isEmpty(input) || !VideoCropper.fileExists(input)) {
			reportCompress(pTrace, mPublishStatistics,  "client","aliyun_compressFeed_file_not_exists",input);
			throw new Exception("aliyun_compressFeed_file_not_exists");
		}

		// Media flagged original is uploaded as-is; progress jumps straight to the 18 mark that a
		// finished crop reports. A type of 0 drives the feed bar; any other type drives the
		// homework and foreground events.
		if (media.isOriginal()){
			if (type == 0){
				EventBus.getDefault().postSticky(new FeedBarEvent(1,FeedUploadTask.calcProgressPercentFloat(18)).growthAlbum(feedInfo));
			} else {
				EventBus.getDefault().postSticky(new HomeworkEvent(MediaUploadTask.getProgressWithOffset(18)));
				EventBus.getDefault().post(new ForeUploadEvent(ForeUploadTask.getProgressAt(18)));
			}
			logCompress(pTrace,"aliyun_compressFeed_hasCompressed4Feed: source=" + type + ", file=" + input);
			return input;
		}

		// Tags the media with the crop tool, and the statistics with the compress type, before the
		// path branches.
		media.compressTool = "aliyun_video_crop";
		if (mPublishStatistics!=null) {
			mPublishStatistics.setCompressType("aliyun");
		}

		// Single-element arrays let the anonymous callbacks write values back. state[1] holds the
		// latest crop fraction read by the stall poller, and lastProgress holds the last value
		// that was published.
		final float[] state = new float[]{0,0};
		final float [] lastProgress=new float[]{0};
		String tempOutput = "";
		// Crop outputs go into the back_compress directory, each named by
		// System.currentTimeMillis() with an .mp4 suffix.
		final String outputDir = UploadUtil.getDirPath(context, "back_compress") + "/";
		String resultFile = "";

		// Per-call monitor: the caller waits on it, and each callback or watchdog notifies it.
		// This thread holds it from here through startCrop, so a callback that finishes early
		// blocks at its synchronized block until wait() releases the monitor, and its notify
		// cannot be lost.
		final Object lockInstance = new Object();
		final String[] finalPath = new String[1];
		synchronized (lockInstance) {
			// When UploadUtil.isOppoPdcm00() is true or config selects SDK type 1, the whole job
			// goes to VideoCompressor. It receives media.cropBeginTime and media.cropEndTime
			// rather than the beginTime and endTime parameters.
			if( UploadUtil.isOppoPdcm00() || AppUtils.getVideoCompressSdkType() == 1) {
				resultFile = VideoCompressor.compressVideo(context, feedInfo,media, input, media.cropBeginTime, media.cropEndTime, tips, false, type);
				logCompress(pTrace,"aliyun_compressFeed_isOPPOReno3_CompressSdkType1: resultFile=" + resultFile);
				return resultFile;
			}

			VideoDetail videoDetail ;
			// When the input is the media's own path, its info comes from
			// getOrParseVideoInfo(media); any other file is parsed from its path and then passed
			// through swapWidthHeight().
			if (TextUtils.equals(media.path,input)){
				videoDetail = MediaInfoUtils.getOrParseVideoInfo(media);
			} else {
				videoDetail = MediaInfoUtils.parseVideoInfo(input);
				if (videoDetail!=null) {
					videoDetail.swapWidthHeight();
				}
			}

			// Source dimensions are stored on the media here; onComplete later replaces them with
			// the output's.
			if (videoDetail != null){
				media.width = videoDetail.getWidth();
				media.height = videoDetail.getHeight();
			}
			// Crops unless shouldSkipCrop lets the input through unchanged.
			if (!shouldSkipCrop(beginTime, endTime, videoDetail)){
				lastProgress[0]=0;
				tempOutput = outputDir + System.currentTimeMillis() + ".mp4";
				// Without parsed info, the crop targets 720x1280.
				int outputWidth = videoDetail != null ? videoDetail.getWidth() : 720;
				int outputHeight = videoDetail != null ? videoDetail.getHeight() : 1280;
				// Scales by the larger of the two overshoot ratios so both sides fit while keeping
				// the aspect ratio, then rounds each side down to a multiple of 4. For 1920x1080
				// the ratios are 1.5 and 0.84, so the scale is 1.5 and the output is 1280x720. For
				// 1000x1500 the scale is 1.171875, the width ceil(853.3)=854 is trimmed to 852,
				// and the height is 1280.
				if (outputWidth > maxWidth || outputHeight > maxHeight) {
					float mWidth = 1.0f * outputWidth / maxWidth;
					float mHeight = 1.0f * outputHeight / maxHeight;
					float scale = Math.max(mWidth, mHeight);
					int sWidth = (int) Math.ceil(outputWidth / scale);
					int sHeight = (int) Math.ceil(outputHeight / scale);
					sHeight = sHeight % 4 != 0 ? sHeight - sHeight % 4 : sHeight;
					sWidth = sWidth % 4 != 0 ? sWidth - sWidth % 4 : sWidth;
					outputWidth = sWidth;
					outputHeight = sHeight;
				}
				// Local timeout timer. onProgress cancels it on the first published progress, so
				// the 12-minute limit only applies to a crop that never reports progress.
				final Timer mTimer = new Timer();
				stuckTimer = new Timer();
				final long start = System.currentTimeMillis();
				final String output = tempOutput;
				final String mReadPath = input;
				final VideoDetail detail = videoDetail;
				final int mOutputWidth = outputWidth;
				final int mOutputHeight = outputHeight;

				cropInstance = AliyunCropCreator.createCropInstance(context);
				cropInstance.setCropCallback(new CropCallback() {
					@Override
					public void onProgress(int i) {
						// i is a percentage: i=45 becomes 0.45 and is published as 18*0.45=8.1
						// before the helpers map it. An event fires when i is 1, or when the
						// fraction has risen by at least 0.01 since the last published value.
						float curProgress = 1.0f * i / 100;
						if (i == 1 || curProgress - lastProgress[0] >= 0.01) {
							state[1] = curProgress;
							Logger2.log("UploadPhotoTask", "aliyun crop progress -> " + curProgress);
							if (type == 0) {
								EventBus.getDefault().postSticky(new FeedBarEvent(1, FeedUploadTask.calcProgressPercentFloat(18 * curProgress)).growthAlbum(feedInfo));
							} else {
								EventBus.getDefault().postSticky(new HomeworkEvent(MediaUploadTask.getProgressWithFraction(18 * curProgress)));
								EventBus.getDefault().post(new ForeUploadEvent(ForeUploadTask.getProgressWithOffset(18 * curProgress)));
							}
							lastProgress[0] = curProgress;
							// Timer.cancel has no effect after the first call, so cancelling on
							// every published step is harmless.
							mTimer.cancel();
						}
					}

					@Override
					public void onError(final int errorStatus) {
						// The video duration is reported as 0 when the source could not be parsed.
						long videoDuration = detail != null ? detail.getDurationMs() : 0;
						long operateDuration = System.currentTimeMillis() - start;
						// Adds the error to the trace and statistics first, so the report map
						// below includes it in the trace collected so far.
						reportCompress(pTrace, mPublishStatistics, "compress", "aliyun_compress_error_" + errorStatus,
								"(cost=" + operateDuration + ")" + ", file=" + input + ", exists=" + VideoCropper.fileExists(input));

						// 上报到阿里服务器
						HashMap<String, String> appChainMap = new HashMap<>();
						appChainMap.put("operateDuration", "" + operateDuration);
						appChainMap.put("videoDuration", "" + videoDuration);
						appChainMap.put("type", "compress");
						appChainMap.put("mediatype", "VIDEO");
						appChainMap.put("mediaSize", "" + media.size);
						appChainMap.put("trace",  pTrace != null ? pTrace.traceLog.toString() : "null");
						ApiApplication.getInstance().getAliReporter().report("FEED_MEDIA_PUBLISH",
								ApiApplication.getUserIdString(), "aliyun_crop_error: \r\n" +
										"errorStatus=" + errorStatus + "\n"+
										mReadPath + "(" + fileExists(mReadPath) + ")\n" +
										output + "(" + fileExists(output) + ")", false, appChainMap);

						// Leaves finalPath[0] null, so after waking the caller falls through to
						// the fallback check.
						media.processStatus= 80;
						synchronized (lockInstance) {
							lockInstance.notify();
						}
					}

					@Override
					public void onComplete(long code) {
						Logger2.log("UploadPhotoTask", "aliyun crop onComplete");
						if (type == 0){
							EventBus.getDefault().postSticky(new FeedBarEvent(1, FeedUploadTask.calcProgressPercentFloat(18)).growthAlbum(feedInfo));
						} else {
							EventBus.getDefault().postSticky(new HomeworkEvent(MediaUploadTask.getProgressWithOffset(18)));
							EventBus.getDefault().post(new ForeUploadEvent(ForeUploadTask.getProgressAt(18)));
						}
						// Reads the real dimensions from the output file. If that fails, it uses
						// the requested size, swapped for rotated sources: a requested 720x1280
						// from a rotated source is stored as width 1280, height 720.
						VideoDetail videoParser = MediaInfoUtils.parseVideoInfo(output,false);
						if (videoParser != null) {
							media.width = videoParser.getWidth();
							media.height = videoParser.getHeight();
						}else {
							if (detail != null && detail.isRotated()) {
								media.width = mOutputHeight;
								media.height = mOutputWidth;
							} else {
								media.width = mOutputWidth;
								media.height = mOutputHeight;
							}
						}
						// The waiting caller tells success from failure by whether finalPath[0] is
						// set, so it must be assigned before the notify below.
						finalPath[0] = output;

						String message = "aliyun_compressFeed_onComplete: code=" + code +
								", source=" + type + ", resultFile=" +finalPath[0] + ", exists=" +VideoCropper.fileExists(finalPath[0]);
						logCompress(pTrace,message);

						synchronized (lockInstance) {
							lockInstance.notify();
						}
					}

					@Override
					public void onCancelComplete() {
						// A cancel also leaves finalPath[0] null; this covers cancels issued by
						// the watchdogs too.
						media.processStatus= 80;
						long opDuration = System.currentTimeMillis() - start;

						String message = "aliyun_compress_onCancelComplete_" + "(cost=" +opDuration + ")" +", file=" + input
								+ ", exists=" + VideoCropper.fileExists(input);
						logCompress(pTrace,message);

						synchronized (lockInstance) {
							lockInstance.notify();
						}
					}
				});

				CropParam param = new CropParam();
				param.setInputPath(input);
				param.setOutputPath(output);
				param.setOutputWidth(outputWidth);
				param.setOutputHeight(outputHeight);
				// Trimming applies only when endTime is positive and after beginTime, the same
				// test that shouldSkipCrop negates, so any trim request forces a crop. Both bounds
				// are multiplied by 1000, so 2500 becomes 2500000.
				if (endTime > 0 && endTime > beginTime) {
					param.setStartTime(beginTime * 1000);
					param.setEndTime(endTime * 1000);
				}
				param.setScaleMode(VideoDisplayMode.FILL);
				// These helpers also write the chosen frame rate and bitrate onto the media.
				applyFrameRate(media, videoDetail, param);
				applyBitrate(media, videoDetail, param);
				applyQuality(param);
				applyVideoCodec(param);
				param.setFillColor(0xFF000000);
				param.setCrf(0);
				param.setGop(150);

				cropInstance.setCropParam(param);

				// The statistics receive a compact summary of the final parameters, built after
				// every setter has run.
				if(mPublishStatistics != null){
					mPublishStatistics.setCompressParam(describeParam(param));
				}
				logCompress(pTrace,"aliyun_compressFeed_startCrop: cropParam" + GsonUtils.toJson(param));

				// The crop runs on its own. The timers are armed after the start, and any callback
				// that arrives before the wait still blocks on the monitor this thread holds.
				cropInstance.startCrop();

				// Fires once after 12*60*1000 = 720000 ms unless it is cancelled. It reports a
				// timeout, cancels and disposes the crop, sets processStatus to 70, and wakes the
				// caller with finalPath[0] still null.
				TimerTask mTaskTimeout = new TimerTask() {
					@Override
					public void run() {
						long videoDuration = detail != null ? detail.getDurationMs() : 0;
						long operateDuration = System.currentTimeMillis() - start;

						HashMap<String, String> appChainMap = new HashMap<>();
						appChainMap.put("operateDuration", "" + operateDuration);
						appChainMap.put("videoDuration", "" + videoDuration);
						appChainMap.put("type", "compress");
						appChainMap.put("mediatype", "VIDEO");
						appChainMap.put("mediaSize", "" + media.size);
						appChainMap.put("trace",  pTrace != null ? pTrace.traceLog.toString() : "null");

						String message = "(cost=" +operateDuration + ")" +", file=" + input
								+ ", exists=" + VideoCropper.fileExists(input);
						reportCompress(pTrace,mPublishStatistics, "compress","aliyun_crop_timeout",message);

						ApiApplication.getInstance().getAliReporter().report("FEED_MEDIA_PUBLISH",
								ApiApplication.getUserIdString(),
								"aliyun_crop_timeout: " +
										mReadPath + "(" + fileExists(mReadPath) + ")\n" +
										output + "(" + fileExists(output) + ")"
								, false, appChainMap);

						if (cropInstance != null) {
							cropInstance.cancel();
							cropInstance.dispose();
						}

						media.processStatus= 70;
						synchronized (lockInstance) {
							lockInstance.notifyAll();
						}
					}
				};
				// If an early onProgress has already cancelled mTimer, schedule throws
				// IllegalStateException; it is ignored because progress has already arrived.
				try {
				mTimer.schedule(mTaskTimeout, 12 * 60 * 1000);
				} catch (IllegalStateException ignored) {
				}

				//record progress
				lastProgressTime = System.currentTimeMillis();
				// Polls every 10 seconds, starting at once. The crop counts as stalled when the
				// shared progress has not changed for at least 50 seconds; this is detected at the
				// first poll 50 or more seconds after the last change the poller saw. The first
				// poll cannot fire, because lastProgressTime was just set.
				stuckTimer.schedule(new TimerTask(){

					@Override
					public void run() {
						Logger2.print("TAG","mTimerStuck="+progress);
						// A stall is reported, cancelled and disposed like a timeout, using the
						// same processStatus of 70 and notifyAll.
						if((System.currentTimeMillis() - lastProgressTime) >= 50*1000){
							if (progress == state[1]) {
								long videoDuration = detail != null ? detail.getDurationMs() : 0;
								long operateDuration = System.currentTimeMillis() - start;

								HashMap<String, String> appChainMap = new HashMap<>();
								appChainMap.put("operateDuration", "" + operateDuration);
								appChainMap.put("videoDuration", "" + videoDuration);
								appChainMap.put("type", "compress");
								appChainMap.put("mediatype", "VIDEO");
								appChainMap.put("mediaSize", "" + media.size);
								appChainMap.put("trace", pTrace != null ? pTrace.traceLog.toString() : "null");
								String content = "progress=" + progress + ", map=" + GsonUtils.toJson(appChainMap);
								reportCompress(pTrace, mPublishStatistics, "compress", "aliyun_crop_stuck", content);

								ApiApplication.getInstance().getAliReporter().report("FEED_MEDIA_PUBLISH",
										ApiApplication.getUserIdString(),
										"aliyun_crop_stuck: " +
												mReadPath + "(" + fileExists(mReadPath) + ")\n" +
												output + "(" + fileExists(output) + ")"
										, false, appChainMap);

								if (cropInstance != null) {
									cropInstance.cancel();
								}
								if (cropInstance != null) {
									cropInstance.dispose();
								}

								media.processStatus= 70;
								synchronized (lockInstance) {
									lockInstance.notifyAll();
								}
							}
						}
						// Any change since the last poll refreshes the baseline. This runs after
						// the stall check, so each check compares against the value from the
						// previous poll.
						if(progress!=state[1]){
							progress=state[1];
							lastProgressTime = System.currentTimeMillis();
						}
					}
				}, 0L, 10*1000L);

				// wait() releases the monitor so callbacks and watchdogs can enter and notify;
				// after waking, both timers are stopped so neither fires into a finished job.
				try {
					logCompress(pTrace,"aliyun_compressFeed_wait");
					lockInstance.wait();
					mTimer.cancel();
					if(stuckTimer != null){
						stuckTimer.cancel();
					}
				} catch (Exception e) {
					e.printStackTrace();
					logCompress(pTrace,"aliyun_compressFeed_exception: " + e.getMessage());
				}

				// Reached on every crop outcome; the static field is cleared so a later release()
				// does not dispose this instance again.
				if (cropInstance != null) {
					logCompress(pTrace,"aliyun_compressFeed_dispose_last");
					cropInstance.dispose();
					cropInstance = null;
				}

			}else {
				// In the skip case, progress jumps to the 18 mark and the untouched input is
				// returned.
				if (type == 0){
					EventBus.getDefault().postSticky(new FeedBarEvent(1,FeedUploadTask.calcProgressPercentFloat(18)).growthAlbum(feedInfo));
				} else {
					EventBus.getDefault().postSticky(new HomeworkEvent(MediaUploadTask.getProgressWithOffset(18)));
					EventBus.getDefault().post(new ForeUploadEvent(ForeUploadTask.getProgressAt(18)));
				}

				logCompress(pTrace,"aliyun_compressFeed_not_need_crop: source=" + type + ", file=" + input);
				return input;
			}

			// With isCompress set, a crop that ended without output is redone through
			// VideoCompressor; otherwise null goes back to the caller.
			if(isCompress && finalPath[0] == null){
				logCompress(pTrace,"aliyun_compressFeed_isCompensate_and_null");
				finalPath[0] = VideoCompressor.compressVideo(context, feedInfo,media, input, media.cropBeginTime, media.cropEndTime, tips, false, type,pTrace);
			}


			logCompress(pTrace,"aliyun_compressFeed_final=" + finalPath[0] + ", exists=" + fileExists(finalPath[0]));

			resultFile = finalPath[0];
		}
		return resultFile;
	}

	/**
	 * Last crop fraction seen by the stall poller; it is shared between runs and reset only by the
	 * feed entry point.
	 */
	private static float progress;
	/**
	 * Time at which the poller last saw the progress change.
	 */
	private static long lastProgressTime;
	/**
	 * Maps the integer config value (default 0) directly to a codec; only the feed path calls
	 * this.
	 */
	private static void applyVideoCodec(CropParam param) {
		int codec = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_video_compress_codec", 0);
		param.setVideoCodec(VideoCodecs.getInstanceByValue(codec));
	}

	/**
	 * Quality comes from a config string; unrecognised names fall back to LD, which is also the
	 * default.
	 */
	private static void applyQuality(CropParam param) {
		String quality = ApiApplication.getAppGlobalConfig().getStringInGroup("feed_upload", "upload_video_compress_quality", "LD");
		switch (quality) {
			case "LD":
				param.setQuality(VideoQuality.LD);
				break;
			case "SD":
				param.setQuality(VideoQuality.SD);
				break;
			case "HD":
				param.setQuality(VideoQuality.HD);
				break;
			case "SSD":
				param.setQuality(VideoQuality.SSD);
				break;
			case "PD":
				param.setQuality(VideoQuality.PD);
				break;
			case "EPD":
				param.setQuality(VideoQuality.EPD);
				break;
			default:
				param.setQuality(VideoQuality.LD);
				break;
		}
	}

	/**
	 * Caps the video bitrate at the config value (default 2500 kbps) and records the chosen value
	 * on the media as a string. A source at 8000 kbps is set to 2500, one at 1200 keeps 1200, and
	 * an unparsed source gets 2500.
	 */
	private static void applyBitrate(MaltMediaMO media, VideoDetail videoDetail, CropParam param) {
		int configBitrate = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_video_compress_bitrate", 2500);
		if (videoDetail == null || videoDetail.getBitrateKbps() > configBitrate) {
			param.setVideoBitrate(configBitrate);
			if(media != null){
				media.bitrate = String.valueOf(configBitrate);
			}
		} else {
			param.setVideoBitrate(videoDetail.getBitrateKbps());
			if(media != null){
				media.bitrate = String.valueOf(videoDetail.getBitrateKbps());
			}
		}
	}

	/**
	 * Keeps the source frame rate, clamped to the config ceiling (default 60), but uses 25 for
	 * sources below 20 or unparsed ones. So 120 becomes 60, 30 stays 30, and 15 becomes 25. The
	 * value stored on the media is read back from param, so it matches what was set.
	 */
	private static void applyFrameRate(MaltMediaMO media, VideoDetail videoDetail, CropParam param) {
		int frameRate = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_video_compress_frame", 60);
		if (videoDetail != null) {
			if (videoDetail.getFrameRate() >= frameRate) {
				param.setFrameRate(frameRate);
			} else if (videoDetail.getFrameRate() >= 20 && videoDetail.getFrameRate() < frameRate) {
				param.setFrameRate(videoDetail.getFrameRate());
			} else {
				param.setFrameRate(25);
			}
		} else {
			param.setFrameRate(25);
		}
		if(media != null) {
			media.frame = String.valueOf(param.getFrameRate());
		}
	}

	/**
	 * Builds the one-line summary stored on the publish statistics; a null param yields "none".
	 */
	private static String describeParam(CropParam param) {
		if (param != null) {
			return "scaleMode=" + param.getScaleMode() + "_fRate=" + param.getFrameRate() + "_bitrate=" + param.getvideobitrate()
					+ "_quality=" + param.getQuality() + "_fillColor=" + param.getFillColor() + "_crf=" + param.getCrf() + "_gop=" + param.getGop();
		} else {
			return "none";
		}
	}

	/**
	 * Skips only when all of these hold: the source was parsed, it is H.264, no trim range was
	 * given, and its bitrate is at or below the config cap. An H.264 file at 2000 kbps with
	 * endTime 0 is skipped; the same file at 3000 kbps, or with a range of 0 to 5000, is cropped.
	 */
	private static boolean shouldSkipCrop(long beginTime, long endTime, VideoDetail videoDetail) {
		int configBitrate = ApiApplication.getAppGlobalConfig().getIntInGroup("feed_upload", "upload_video_compress_bitrate", 2500);

		return videoDetail != null && videoDetail.isH264() &&
				(endTime > 0 && endTime > beginTime) == false &&
				videoDetail.getBitrateKbps() <= configBitrate;
	}

	/**
	 * IM entry point with the same 1280x1280 bound; progress and failures are posted as
	 * ChatMediaUploadEvent tied to the message.
	 */
	public static String compressImMedia(Context context, MaltMediaMO media, String input, long beginTime, long endTime, Message message) throws Exception{
		return compressImMediaInternal(context, media, input, beginTime, endTime, 1280,1280, message);
	}

	/**
	 * Follows the feed flow without trace or statistics, with these differences: there is no
	 * isOriginal shortcut, reports go to IM_MEDIA, the codec config is not applied, and the static
	 * progress is not reset. A crop that ends without output always falls back to VideoProcessor.
	 */
	private static String compressImMediaInternal(Context context, MaltMediaMO media, String input, long beginTime, long endTime, int maxWidth, int maxHeight, Message message) throws Exception{
		release();
		if (TextUtils.isEmpty(input) || !fileExists(input)) {
			throw new Exception("file not exist -> " + input);
		}

		final float[] state = new float[]{0,0};
		final float [] lastProgress=new float[]{0};
		String tempOutput = "";
		final String outputDir = UploadChatMediaTask.getCacheDir(context) + "/";
		String resultFile = "";
		final Object lockInstance = new Object();
		final String[] finalPath1 = new String[1];

		synchronized (lockInstance) {
			// The alternate path passes type 2 and the message to VideoCompressor, with the
			// media's own crop times.
			if( UploadUtil.isOppoPdcm00() || AppUtils.getVideoCompressSdkType() == 1) {
				resultFile = VideoCompressor.compressVideo(context, media, input, media.cropBeginTime, media.cropEndTime, "", false, 2, message);
				finalPath1[0] = resultFile;
				return resultFile;
			}

			VideoDetail videoParser = MediaInfoUtils.parseVideoInfo(input);
			if (videoParser != null){
				// Rotated sources have width and height swapped, so 1920x1080 at rotation 90 is
				// recorded as 1080x1920; the scaling below then works on the swapped size.
				if(videoParser.getRotation() == 90 || videoParser.getRotation() == 270){
					int temp = videoParser.getWidth();
					videoParser.setWidth(videoParser.getHeight());
					videoParser.setHeight(temp);
				}
				media.width = videoParser.getWidth();
				media.height = videoParser.getHeight();
			}

			if(!TextUtils.isEmpty(input)){
				if (!shouldSkipCrop(beginTime, endTime, videoParser)){
					lastProgress[0]=0;
					tempOutput = outputDir + System.currentTimeMillis() + ".mp4";
					final long operateStartTime = System.currentTimeMillis();
					final String mReadPath = input;

					String output = tempOutput;
					int outputWidth = videoParser != null ? videoParser.getWidth() : 720;
					int outputHeight = videoParser != null ? videoParser.getHeight() : 1280;

					// Same fit-and-round-to-4 sizing as the feed path; 1920x1080 becomes 1280x720.
					if (outputWidth > maxWidth || outputHeight > maxHeight) {
						float mWidth = 1.0f * outputWidth / maxWidth;
						float mHeight = 1.0f * outputHeight / maxHeight;
						float scale = Math.max(mWidth, mHeight);

						int sWidth = (int) Math.ceil(outputWidth / scale);
						int sHeight = (int) Math.ceil(outputHeight / scale);
						sHeight = sHeight % 4 != 0 ? sHeight - sHeight % 4 : sHeight;
						sWidth = sWidth % 4 != 0 ? sWidth - sWidth % 4 : sWidth;
						outputWidth = sWidth;
						outputHeight = sHeight;
					}

					final Timer mTimer = new Timer();
					stuckTimer = new Timer();

					final VideoDetail detail = videoParser;
					final int mOutputWidth = outputWidth;
					final int mOutputHeight = outputHeight;
					cropInstance = AliyunCropCreator.createCropInstance(context);
					cropInstance.setCropCallback(new CropCallback() {
						@Override
						public void onProgress(int i) {
							float curProgress = 1.0f * i / 100;
							if (i == 1 || i - lastProgress[0] >= 0.01) {
								state[1] = curProgress;
								Logger2.log("UploadPhotoTask", "aliyun crop progress -> " + curProgress);

								EventBus.getDefault().postSticky(new ChatMediaUploadEvent(UploadChatMediaTask.progressAtFloat(18 * curProgress), message));

								lastProgress[0] = curProgress;
								mTimer.cancel();
							}
						}

						@Override
						public void onError(final int errorStatus) {
							long videoDuration = detail != null ? detail.getDurationMs() : 0;
							long operateDuration = System.currentTimeMillis() - operateStartTime;

							HashMap<String, String> appChainMap = new HashMap<>();
							appChainMap.put("uploadkey", media.uploadkey);
							appChainMap.put("operateDuration", "" + operateDuration);
							appChainMap.put("videoDuration", "" + videoDuration);
							appChainMap.put("type", "compress");
							appChainMap.put("mediatype", "VIDEO");
							appChainMap.put("mediaSize", "" + media.size);
							ApiApplication.getInstance().getAliReporter().report("IM_MEDIA",
									ApiApplication.getUserIdString(),
									"aliyun_crop_error: \r\n" +
											"errorStatus=" + errorStatus + "\n" +
											mReadPath + "(" + fileExists(mReadPath) + ")\n" +
											output + "(" + fileExists(output) + ")"
									, false, appChainMap);
							// The failure reaches the chat UI as a 4444 event with a text;
							// finalPath1 stays null, so the fallback below runs.
							EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444 ,"视频压缩失败～",message));
							synchronized (lockInstance) {
								lockInstance.notify();
							}
						}

						@Override
						public void onComplete(long code) {
							Logger2.log("UploadPhotoTask", "aliyun crop onComplete");
							long videoDuration = detail != null ? detail.getDurationMs() : 0;

							EventBus.getDefault().postSticky(new ChatMediaUploadEvent(UploadChatMediaTask.progressAt(18) ,message));

							// This local hides the outer videoParser. When the output cannot be
							// parsed, the requested size is used, swapped for rotation 90 or 270.
							VideoDetail videoParser = MediaInfoUtils.parseVideoInfo(output);
							if (videoParser != null) {
								media.width = videoParser.getWidth();
								media.height = videoParser.getHeight();
							}else {
								if (detail !=null && (detail.getRotation() == 90 || detail.getRotation() == 270)){
									media.width = mOutputHeight;
									media.height = mOutputWidth;
								}else {
									media.width = mOutputWidth;
									media.height = mOutputHeight;
								}
							}

							// Set before the notify, so the caller skips the fallback.
							finalPath1[0] = output;

							synchronized (lockInstance) {
								lockInstance.notify();
							}
						}

						@Override
						public void onCancelComplete() {
							EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444 ,"视频压缩取消～",message));
							synchronized (lockInstance) {
								lockInstance.notify();
							}
						}
					});

					CropParam param = new CropParam();
					param.setInputPath(input);
					param.setOutputPath(output);
					param.setOutputWidth(outputWidth);
					param.setOutputHeight(outputHeight);
					if (endTime > 0 && endTime > beginTime) {
						param.setStartTime(beginTime * 1000);
						param.setEndTime(endTime * 1000);
					}
					param.setScaleMode(VideoDisplayMode.FILL);
					applyFrameRate(media, videoParser, param);
					applyBitrate(media, videoParser, param);
					applyQuality(param);
					param.setFillColor(0xFF000000);
					param.setGop(150);
					param.setCrf(0);
					cropInstance.setCropParam(param);
					cropInstance.startCrop();

					// The IM timeout only cancels the crop; disposal happens after the caller
					// wakes.
					TimerTask mTaskTimeout = new TimerTask() {
						@Override
						public void run() {
							long videoDuration = detail != null ? detail.getDurationMs() : 0;
							long operateDuration = System.currentTimeMillis() - operateStartTime;

							HashMap<String, String> appChainMap = new HashMap<>();
							appChainMap.put("uploadkey", media.uploadkey);
							appChainMap.put("operateDuration", "" + operateDuration);
							appChainMap.put("videoDuration", "" + videoDuration);
							appChainMap.put("type", "compress");
							appChainMap.put("mediatype", "VIDEO");
							appChainMap.put("mediaSize", "" + media.size);
							ApiApplication.getInstance().getAliReporter().report("IM_MEDIA",
									ApiApplication.getUserIdString(),
									"aliyun_crop_timeout: " +
											mReadPath + "(" + fileExists(mReadPath) + ") \n" +
											output + "(" + fileExists(output) + ")"
									, false, appChainMap);

							if (cropInstance != null) {
								cropInstance.cancel();
							}

							EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444 ,"视频压缩超时～",message));

							synchronized (lockInstance) {
								lockInstance.notifyAll();
							}
						}
					};
					try {
					mTimer.schedule(mTaskTimeout, 12 * 60 * 1000);
					} catch (IllegalStateException ignored) {
					}

					//record progress
					lastProgressTime = System.currentTimeMillis();
					// Same 10-second poll and 50-second stall rule as the feed path, sharing the
					// static progress fields.
					stuckTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							Logger2.print("TAG", "mTimerStuck=" + progress);
							if ((System.currentTimeMillis() - lastProgressTime) >= 50 * 1000) {
								if (progress == state[1]) {
									long videoDuration = detail != null ? detail.getDurationMs() : 0;
									long operateDuration = System.currentTimeMillis() - operateStartTime;

									HashMap<String, String> appChainMap = new HashMap<>();
									appChainMap.put("uploadkey", media.uploadkey);
									appChainMap.put("operateDuration", "" + operateDuration);
									appChainMap.put("videoDuration", "" + videoDuration);
									appChainMap.put("type", "compress");
									appChainMap.put("mediatype", "VIDEO");
									appChainMap.put("mediaSize", "" + media.size);
									ApiApplication.getInstance().getAliReporter().report("IM_MEDIA",
											ApiApplication.getUserIdString(),
											"aliyun_crop_stuck: " +
													mReadPath + "(" + fileExists(mReadPath) + ") \n" +
													output + "(" + fileExists(output) + ")"
											, false, appChainMap);

									if (cropInstance != null) {
										cropInstance.cancel();
									}

									if (cropInstance != null) {
										cropInstance.dispose();
									}

									EventBus.getDefault().postSticky(new ChatMediaUploadEvent(4444, "视频压缩超时～", message));
									synchronized (lockInstance) {
										lockInstance.notifyAll();
									}
								}
							}
							if (progress != state[1]) {
								progress = state[1];
								lastProgressTime = System.currentTimeMillis();
							}
						}
					}, 0L, 10 * 1000L);

					// Blocks until a callback or watchdog notifies, then stops both timers.
					try {
						//wait for the crop operation
						lockInstance.wait();
						//canceled the timeout timer
						mTimer.cancel();
						if(stuckTimer != null){
							stuckTimer.cancel();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Disposed here on every outcome, and the field is cleared so release() skips
					// it.
					if (cropInstance != null) {

						cropInstance.dispose();
						cropInstance = null;
					}

					// Any outcome without output (error, cancel, timeout or stall) falls back to
					// VideoProcessor, using the media's crop times.
					if (finalPath1[0]==null){
						finalPath1[0] = VideoProcessor.compressVideo(context, media, input, media.cropBeginTime, media.cropEndTime);
					}

					resultFile = finalPath1[0];
				} else {
					finalPath1[0] = input;
					return input;
				}
			}
		}
		return resultFile;
	}

	/**
	 * Serialized on the class. Any Throwable from dispose or cancel is swallowed, so a leftover
	 * instance that fails to close does not stop the new run from starting.
	 */
	public static synchronized void release() {
		try {
			if (cropInstance != null) {
				cropInstance.dispose();
				cropInstance = null;
			}
			if (stuckTimer != null) {
				stuckTimer.cancel();
				stuckTimer = null;
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * new File(null) throws NullPointerException, which is caught here so a null path reads as
	 * missing.
	 */
	private static boolean fileExists(String path) {
		try {
			return new File(path).exists();
		} catch (NullPointerException e) {
			return false;
		}
	}
}
