/*
 * Handler that shows the alone-ad dialog with the context given at construction when a message's
 * what is 1, and ignores all other messages.
 */
package com.jallatro.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler {
	private Context mcontext;
	public MyHandler(Context context){
		mcontext = context;
	}
	public MyHandler() {
		super();
	}
	@Override
	public void handleMessage (Message message){
		switch(message.what){
		case 1:
			ShowAloneAdDialog sadd = new ShowAloneAdDialog();
			sadd.showAloneDialog(mcontext);
			break;
		default:
			break;
		}
	}
}
