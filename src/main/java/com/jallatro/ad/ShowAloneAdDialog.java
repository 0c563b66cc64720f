/*
 * Shows the alone-ad dialog only when the alone list is non-empty and the first entry's display
 * limit allows it, then sets its window width to 600 pixels.
 */
package com.jallatro.ad;

import android.content.Context;
import android.view.WindowManager;

import com.jallatro.client.HttpClientManager;
import com.jallatro.client.LogDB;
import com.jallatro.client.TgGameBean;

public class ShowAloneAdDialog {

	public void showAloneDialog(Context context) {
		if(HttpClientManager.getaloneList()!=null&&HttpClientManager.getaloneList().size()>0){
			// Only the first entry is checked; for example tgcl 3 with tgcs 2 shows the dialog,
			// while tgcs 3 does not.
			TgGameBean tgb = HttpClientManager.getaloneList().get(0);
			int tgcl = Integer.parseInt(tgb.getTgcl());//设置的营销次数上限
			int tgcs = LogDB.getInstance().getCtcs(tgb.getId()+"");//营销过的次数
			if(tgcl == -1 || tgcs < tgcl){//-1 表示不限制次数
				ALoneAdDialog ad = new ALoneAdDialog(context,tgb.getId()+"");//开启对话框会导致营销次数+1
				ad.show();
				WindowManager.LayoutParams params = ad.getWindow().getAttributes();
				params.width = 600;
				ad.getWindow().setAttributes(params);
			}
		}
	}

}
