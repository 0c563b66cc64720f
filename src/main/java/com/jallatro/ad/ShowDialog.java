/*
 * Singleton entry point for the two ad dialogs, both gated on HttpClientManager.xzflag. When the
 * flag is set, each dialog opens directly. When it is not, the alone dialog is handed to a
 * MyHandler bound to the caller's context and a new Mythread, and the list dialog only shows a
 * toast.
 */
package com.jallatro.ad;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.jallatro.client.HttpClientManager;

public class ShowDialog {
	private static ShowDialog sd = new ShowDialog();
	public static ShowDialog getInstance(){
		return sd;
	}
	public void showAloneDia(Context context){
		
		if(HttpClientManager.xzflag){
			ShowAloneAdDialog sadd = new ShowAloneAdDialog();
			sadd.showAloneDialog(context);
		}else{
			// MyHandler shows the dialog only when it gets a message whose what is 1.
			Handler handler = new MyHandler(context);
			Thread thread = new Thread(new Mythread(handler));
			thread.start();
		}
	
	}
	public void showMoreDia(Context context){
		if(HttpClientManager.xzflag){
			// The list dialog opens only when getList() is non-null and non-empty; otherwise a
			// toast is shown.
			if(HttpClientManager.getList()!=null&&HttpClientManager.getList().size()>0){
			AdDialog ad = new AdDialog(context, "返回", null, "关闭", null);
			ad.show();
			WindowManager.LayoutParams params = ad.getWindow().getAttributes();
			params.width = 600;
			ad.getWindow().setAttributes(params);
			}else{
				Toast.makeText(context, "没有需要推广的游戏", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context, "推广列表正在初始化，请稍后重试...", Toast.LENGTH_SHORT).show();
		}
		
	
	}
}
