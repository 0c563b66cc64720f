/*
 * A process-wide singleton that downloads an APK on a new background thread and then opens it with
 * the package installer through an ACTION_VIEW intent. Failures are printed and otherwise dropped,
 * so the caller receives no result.
 */
package com.jallatro.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class DownLoadUtil {
	private static DownLoadUtil dlu = new DownLoadUtil();
	public static DownLoadUtil getInstance() {
		return dlu;
	}
	public void downLoadAPK(final TgGameBean gb, final Context context) {
		new Thread() {
			@Override
			public void run() {
				try {
					File file = HttpClientManager.download(gb.getApkUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// Starting an activity from a non-Activity context or a background thread
					// requires FLAG_ACTIVITY_NEW_TASK.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
