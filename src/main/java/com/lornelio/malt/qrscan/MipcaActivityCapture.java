/*
 * Runs a QR-only camera scanner screen. Once a code is read it beeps and vibrates, hands the raw
 * text to the "/qrcode/scanResult" route and closes itself. onInit sets up the scanner view and
 * decides whether to beep before preparing the sound. The lifecycle callbacks forward resume and
 * pause to the scanner and release the player on destroy.
 */
package com.lornelio.malt.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.Result;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;

import java.io.IOException;

/**
 * QR code scan page; opens the scan result route when a code is read.
 */
public class MipcaActivityCapture extends BaseEnjoyActivity implements OnScannerCompletionListener{
	
	//Beep volume
	private static final float BEEP_VOLUME = 0.80f;
	//vibration time
	private static final long VIBRATE_DURATION = 200L;
	private static final String TAG = "MipcaActivityCapture";
	private ScannerView mScannerView;

	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * Registered on the player but does nothing, so a finished beep leaves the player prepared for
	 * reuse.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
		}
	};

	/**
	 * Starts the scanner screen from any activity.
	 */
	public static void openScan(Activity activity){
		activity.startActivity(new Intent(activity, MipcaActivityCapture.class));
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		// From KitKat on, the status bar is made translucent, and fitsSystemWindows keeps the
		// content laid out below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setFitsSystemWindows(true);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		setContentView(R.layout.act_scan_capture);

		mScannerView = findViewById(R.id.scanner_view);
		//设置回调
		mScannerView.setOnScannerCompletionListener(this);
		//设置参数
		ScannerOptions.Builder builder = new ScannerOptions.Builder();
		// The laser line and frame corners share one colour, and only QR_CODE is decoded, so other
		// barcode types are ignored.
		ScannerOptions options =
				builder.setLaserLineColor(0xFFFFBD29)
						.setLaserLineHeight(1.5f)
						.setFrameCornerColor(0xFFFFBD29)
						.setFrameCornerInside(true)
						.setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.qr_code_scan_line)
						.setViewfinderCallback(new ScannerOptions.ViewfinderCallback() {
							// Draws nothing extra over the viewfinder.
							@Override
							public void onDraw(View view, Canvas canvas, Rect framingRect) {

							}
						})
						.setScanMode(new BarcodeFormat[]{BarcodeFormat.QR_CODE})//可扫识别的码制
						.setTipText(getString(R.string.scan_text)) //扫描区下方提示文字
						.setTipTextSize(13)	//提示文字大小
						.setTipTextColor(getResources().getColor(R.color.white))//提示文字颜色
						.build();

		mScannerView.setScannerOptions(options);

		// The beep is turned off in silent or vibrate ringer mode. This check must come before
		// initBeepSound, which prepares a player only when playBeep is true.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		// Vibration is always on, whatever the ringer mode.
		vibrate = true;
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.scan_qr_code);
	}

	@Override
	public void onResume() {
		// The scanner is resumed before super.onResume() and paused before super.onPause(), so the
		// camera follows the activity's visible state.
		mScannerView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mScannerView.onPause();
		super.onPause();
	}

	@Override
	public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap bitmap) {
		// The feedback runs first, then the raw text is routed and this screen finishes, so the
		// back button does not return to the scanner.
		playBeepSoundAndVibrate();
		ARouter.getInstance().build("/qrcode/scanResult").withString("scanResult", rawResult.getText()).navigation();
		finish();
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_DURATION);
	}

	/**
	 * The beep is skipped if it is disabled or its player failed to prepare. Vibration depends
	 * only on the vibrate flag.
	 */
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Prepares the beep sound on the music stream when beeping is enabled.
	 */
	private void initBeepSound() {
		// The mediaPlayer null check means calling this again never creates a second player.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			mediaPlayer.setLooping(false);

			// The beep comes from a raw resource, played on the music stream at 0.8 volume. If
			// setup throws IOException, mediaPlayer is set to null, so later scans simply play no
			// sound.
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	@Override
	public void onDestroy() {
		// Frees the prepared player so its audio resources are not held after the screen is gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
