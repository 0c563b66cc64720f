/*
 * Shows a dialog that lists every entry of HttpClientManager.getaloneList() as an enlarged icon
 * button with its title underneath. Tapping a button dismisses the dialog, finds the matching
 * entry again, starts its APK download and logs it. The button's view id carries the entry's adid,
 * and that id is the only link between a button and its entry. The constructor records tgid in
 * LogDB before the dialog is ever shown.
 */
package com.jallatro.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.listenertest.R;
import com.jallatro.client.DownLoadUtil;
import com.jallatro.client.HttpClientManager;
import com.jallatro.client.LogDB;
import com.jallatro.client.TgGameBean;

import java.util.List;

public class ALoneAdDialog extends Dialog{
	private LinearLayout linearLayout;
	private Context context;
	private String tgid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alonetggame);
		setTitle("精品推荐");
		linearLayout = findViewById(R.id.category_layout2);
		// Clears the layout so that only the entries from the current list are shown.
		linearLayout.removeAllViews();
		List<TgGameBean> list = HttpClientManager.getaloneList();
		for(TgGameBean gb:list){
			String iconpath = gb.getIconPath();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// Decodes the full icon bitmap from its local file; the same bitmap is used for sizing
			// and as the button image.
			Bitmap bitmap = BitmapFactory.decodeFile(iconpath, options);
			int hei = bitmap.getHeight();
			int width = bitmap.getWidth();
			LinearLayout ly2 = new LinearLayout(getContext());
			ly2.removeAllViews();
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ly2.setVerticalGravity(Gravity.BOTTOM);
			ly2.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			ly2.setOrientation(LinearLayout.VERTICAL);
			ly2.setLayoutParams(params);
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(gb.getTitle());
			ImageButton bt = new ImageButton(getContext());
			bt.setAdjustViewBounds(false);
			bt.setBackgroundColor(Color.TRANSPARENT);
			// The min and max are both set to three times the icon's pixel size, so a 48x48 icon
			// gives a fixed 144x144 button, and FIT_XY stretches the image to fill it.
			bt.setMaxHeight(hei*3);
			bt.setMaxWidth(width*3);
			bt.setMinimumHeight(hei*3);
			bt.setMinimumWidth(width*3);
			bt.setScaleType(ImageView.ScaleType.FIT_XY);
			// adid must parse as an int; the click listener compares this id with each entry's
			// parsed adid.
			bt.setId(Integer.parseInt(gb.getAdid()));
			bt.setImageBitmap(bitmap);
			bt.setOnClickListener(new DownLoadListener());
			ly2.addView(bt);
			ly2.addView(tv);		
			linearLayout.addView(ly2);
			// Logs one record with code "3" for each entry that gets a button.
			LogDB.getInstance().addTgLog(bt.getId()+"", "3", gb.getApkUrl());
		}
		
	}
	public ALoneAdDialog(Context context, String tgid) {
		super(context);
		this.context = context;
		this.tgid = tgid;
		// Runs on every construction, before show(), using the tgid passed in.
		LogDB.getInstance().putCtcs(tgid);
	}
	class DownLoadListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ALoneAdDialog.this.dismiss();
			Toast.makeText(v.getContext(), "开始下载", Toast.LENGTH_SHORT).show();
			int id = v.getId();
			List<TgGameBean> list = HttpClientManager.getaloneList();
			// Fresh bean filled with fields copied from the first entry whose adid matches; if
			// none matches, it keeps the defaults of a new TgGameBean.
			TgGameBean copy = new TgGameBean();
			for(TgGameBean gb:list){
				if(Integer.parseInt(gb.getAdid())==(id)){
					copy.setApkUrl(gb.getApkUrl());
					copy.setTitle(gb.getTitle());
					copy.setContent(gb.getContent());
					copy.setId(gb.getId());
					copy.setAdid(gb.getAdid());
					break;
				}
			}
			// Uses the context given to the constructor, not the clicked view's context.
			DownLoadUtil.getInstance().downLoadAPK(copy, ALoneAdDialog.this.context);
			LogDB.getInstance().addTgLog(copy.getAdid(), "0", copy.getApkUrl());
		}
		
	}
	
}
