/*
 * Receives a clicked offline push as a Umeng notification activity and parses its JSON body; it
 * then shows the text and moves to the app's start activity. Parsing runs on a single background
 * thread and stores the result in bodyModel. A message to the WeakHandler built in initView then
 * logs the text, shows it in a toast and navigates.
 */
package com.obnolia.common.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.umeng.message.UmengNotifyClickActivity;
import com.obnolia.common.R;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.OffLinePushBodyModel;
import com.obnolia.common.handler.WeakHandler;
import com.obnolia.common.handler.WeakListener;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.thread.ThreadUtils;

import spa.lyh.cn.statusbarlightmode.ImmersionMode;

public class MipushTestActivity extends UmengNotifyClickActivity {
	private WeakHandler handler ;
	private OffLinePushBodyModel bodyModel;

	
	@Override  
	protected void onCreate(Bundle bundle) {
		// Must run before any content is set, so it comes before super.onCreate and
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);	
		setContentView(getLayoutId());
		initView();
		ImmersionMode.getInstance().execImmersionMode(this);

	}
	
	private int getLayoutId(){
		return R.layout.activity_mipush;
	}
	
	private void initView(){
		handler = new WeakHandler(this, new WeakListener() {
			@Override
			public void dealMessage(Object msg) {
				MLog.i(bodyModel.getBody().getText());
				Toast.makeText(MipushTestActivity.this,
							bodyModel.getBody().getText(),
							Toast.LENGTH_SHORT).show();
				ControllerFactory.getAppController().goToStartActivity();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onMessage(Intent intent) {
		final String contentBody = intent.getStringExtra("body");
		// An empty or missing body skips parsing and navigation entirely.
		if (!BaseUtils.isEmptyStr(contentBody)) {
			ThreadUtils.getInstance().getSingleThreadRun(new ThreadUtils.DealWithRunnable() {
				@Override
				public void dealWithCallBack() {
					bodyModel = BaseUtils.getGsonObject(contentBody, OffLinePushBodyModel.class);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The handler is created here if it does not exist yet, so the message
							// always has somewhere to go.
							if (BaseUtils.isEmptyObj(handler)) {
								initView();
							}
							handler.sendEmptyMessage(0);
						}
					});
				}
			});
		}
		
		// Called whether or not a body was present, and right after the background work is queued
		// rather than after it ends.
		super.onMessage(intent);
	}
	

}
