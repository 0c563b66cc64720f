/*
 * Runs on a worker thread: it loads the promotion lists and then sends message 1 to the handler.
 * On any failure it only prints the stack trace and sends no message.
 */
package com.jallatro.ad;

import android.os.Handler;

import com.jallatro.client.HttpClientManager;

public class Mythread implements Runnable {
	private Handler handler;
	public Mythread(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void run() {
		try {
			HttpClientManager.load();
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
