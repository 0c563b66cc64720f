/*
 * Builds a scrollable dialog that lists every promoted game from HttpClientManager.getList(),
 * followed by two buttons supplied by the caller. Each row shows the title, the content and the
 * icon file that was saved during parsing. Building the dialog logs a type "3" entry for each row.
 * Tapping a row closes the dialog, shows a toast, starts a background APK download that ends in
 * the installer, and logs a type "0" entry. The list field stays null until
 * HttpClientManager.load() has run, so the list must be loaded before this dialog is built.
 */
package com.jallatro.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatro.client.DownLoadUtil;
import com.jallatro.client.HttpClientManager;
import com.jallatro.client.LogDB;
import com.jallatro.client.TgGameBean;

public class AdDialog extends Dialog {
	private LinearLayout column;
	public AdDialog(final Context context, String leftText, View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
		super(context);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		for (final TgGameBean gb : HttpClientManager.getList()) {
			TextView row = new TextView(context);
			row.setText(gb.getTitle() + "\n" + gb.getContent());
			// If the saved icon file cannot be decoded, createFromPath returns null and the row
			// shows no icon.
			row.setCompoundDrawablesWithIntrinsicBounds(Drawable.createFromPath(gb.getIconPath()), null, null, null);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					Toast.makeText(v.getContext(), "开始下载", Toast.LENGTH_SHORT).show();
					DownLoadUtil.getInstance().downLoadAPK(gb, context);
					LogDB.getInstance().addTgLog(gb.getAdid(), "0", gb.getApkUrl());
				}
			});
			column.addView(row);
			// This entry is written while the dialog is being built, once for each row, whether or
			// not the dialog is ever shown.
			LogDB.getInstance().addTgLog(gb.getAdid(), "3", gb.getApkUrl());
		}
		// The buttons go into the same column after the rows, so they scroll with the list; with
		// two games the column holds four children.
		addButton(leftText, leftListener);
		addButton(rightText, rightListener);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(column);
		setContentView(scroll);
	}
	/**
	 * The button always closes the dialog first; a null listener makes it a plain close button.
	 */
	private void addButton(String text, final View.OnClickListener listener) {
		Button bt = new Button(getContext());
		bt.setText(text);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		column.addView(bt);
	}
}
