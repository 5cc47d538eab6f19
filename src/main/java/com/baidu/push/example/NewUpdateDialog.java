/*
 * Shows an update prompt whose size and details come from the launching Intent, and on request
 * downloads the package to external storage and opens the system installer. onCreate reads the
 * extras, the download button starts a background thread running mdownApkRunnable, and that thread
 * reports back only through mHandler messages. Those messages update the progress bar, launch
 * installation, close the screen or show a failure toast. The worker and the UI share the progress
 * field and interceptFlag, which the cancel button sets to stop the read loop.
 */
package com.baidu.push.example;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.push.example.common.Constant;
import com.baidu.push.example.common.HttpUserAgentSetting;
import com.zenvania.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NewUpdateDialog extends Activity implements OnClickListener{
	private Button btn_update_down;
	private Button btn_update_after;
	private Button btn_update_cancel;
	private ProgressBar progressBar;
	private TextView update_tip;
	private TextView update_info;
	private TextView update_progress_text;
	private int progress;
	private Thread downLoadThread;
	/**
	 * Volatile so the download thread sees the cancel button's write; the loop checks it once per
	 * buffer read.
	 */
	private volatile boolean interceptFlag = false;
	private String urlPath = "";
	private String apkSize = "";
	private String version = "";
	private String detail = "";
	/**
	 * Full path of the downloaded package, the update directory plus the software name; the writer
	 * and installApk both use it.
	 */
	private static final String saveFileName = Constant.UPDATE_SAVED_PATH
			+ Constant.SOFTWARE_NAME;
	
	/**
	 * Message codes sent from the download thread to mHandler, so that the UI changes they cause
	 * run on the handler's thread.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_STOP = 3;
	private static final int DOWN_FAIL = 4;

	/**
	 * DOWN_UPDATE reads progress when the message is handled, not when it is sent, so several
	 * queued updates can show the same latest value.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				progressBar.setProgress(progress);
				update_progress_text.setText(Integer.toString(progress)+"%");
				break;
			case DOWN_OVER:
				installApk();
				break;
			case DOWN_STOP:
				finish();
				break;
			case DOWN_FAIL:
				Toast.makeText(NewUpdateDialog.this, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_update_dialog);

		btn_update_down = (Button) findViewById(R.id.new_btn_update_down);
		btn_update_down.setOnClickListener(this);

		btn_update_after = (Button) findViewById(R.id.new_btn_update_after);
		btn_update_after.setOnClickListener(this);

		btn_update_cancel = (Button) findViewById(R.id.new_btn_update_cancel);
		btn_update_cancel.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.new_update_progress);
		update_tip = (TextView) findViewById(R.id.new_update_tip);
		update_info = (TextView) findViewById(R.id.new_update_info);
		update_progress_text = (TextView) findViewById(R.id.new_update_progress_text);
		
		urlPath = getIntent().getStringExtra(Constant.UPDATE_URL);
		apkSize = getIntent().getStringExtra(Constant.UPDATE_FIELD_SIZE);
		version = getIntent().getStringExtra(Constant.UPDATE_VERSION);
		detail = getIntent().getStringExtra(Constant.UPDATE_DETAIL);
		
		// apkSize must be a decimal byte count; a missing or non-numeric extra makes parseLong
		// throw here, inside onCreate.
		update_tip.setText("发现新版本 ,大小:"+Utils.transferBytes(Long.parseLong(apkSize)));
		update_info.setText(detail);
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			FileOutputStream fos = null;
			HttpURLConnection conn = null;
			try {
				File file = new File(Constant.UPDATE_SAVED_PATH);
				URL url;
				int length;
				// Goes on only if the directory exists or can be created; otherwise the thread
				// ends without sending any message.
				if (file.exists() || file.mkdirs()) {
					File apkFile = new File(saveFileName);
					// Opening the stream replaces any earlier download at the same path.
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[1024];
					url = new URL(urlPath);
					conn = (HttpURLConnection) HttpUserAgentSetting
							.getUrlConnection(url);
					conn.connect();
					length = conn.getContentLength();
					int resp_code = conn.getResponseCode();
					// Status codes of 400 and above skip reading and only show a timeout toast; by
					// then the empty file has already been created.
					if(resp_code < 400){
						InputStream is = conn.getInputStream();
						do {
							int numread = is.read(buf);
							count += numread;
							// Percentage of bytes read so far over the content length, for example
							// 512000 of 2048000 bytes gives 25.
							progress = (int) (((float) count / length) * 100);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
							// A non-positive read ends the loop and posts DOWN_OVER, which
							// triggers installation on the handler's thread.
							if (numread <= 0) {
								mHandler.sendEmptyMessage(DOWN_OVER);
								break;
							}
							fos.write(buf, 0, numread);
						} while (!interceptFlag);
						conn.disconnect();
						fos.close();
						is.close();
						// DOWN_STOP is posted only after a cancel; its handler calls finish.
						if (interceptFlag) {
							mHandler.sendEmptyMessage(DOWN_STOP);
						}
					}else{
						// Toasts must be shown from the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(NewUpdateDialog.this, "连接超时", Toast.LENGTH_SHORT).show();
							}
						});
					}
					
				}
			} catch (MalformedURLException e) {
				// Both failure types post DOWN_FAIL so the toast is shown by the handler; the
				// dialog stays open.
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_FAIL);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_FAIL);
			} finally {
				// Also closed here when the server answers an error status or a read or write fails
				if (conn != null) {
					conn.disconnect();
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	/**
	 * Each call starts a new thread; the download button calls it and is hidden in the same click.
	 */
	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * Returns silently if the file is missing; otherwise hands a file URI with the package MIME
	 * type to the system and closes this screen.
	 */
	private void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches to progress mode by hiding the prompt and both choice buttons, leaving only
		// cancel, before the download starts.
		case R.id.new_btn_update_down:
			update_tip.setVisibility(View.GONE);
			update_info.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			btn_update_down.setVisibility(View.GONE);
			btn_update_after.setVisibility(View.GONE);
			btn_update_cancel.setVisibility(View.VISIBLE);
			downloadApk();
			break;
		case R.id.new_btn_update_after:
			finish();
			break;
		case R.id.new_btn_update_cancel:
			// The flag is set before finish so the worker stops after its current buffer; closing
			// the screen alone would not stop the thread.
			interceptFlag = true;
			finish();
			break;
		}
	}
}
