/*
 * Hosts the Cocos2d-x game activity and wires its lifecycle into the shared FatherSDK statics.
 * onCreate installs MyUMeng as FatherSDK.count, turns on Umeng push and stores the Facebook app
 * id. It then posts creation of a MySDK through handler, but only when none exists yet. The later
 * pause, resume, destroy and activity-result callbacks forward to those statics.
 */
package com.dalravo.aimacau;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.dalravo.aimacau.uc.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.yoyoumobile.carsino.star.sdk.FatherSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		FatherSDK.instance.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		FatherSDK.count.onResume();
	} 
	@Override
	protected void onPause() {
		super.onPause();
		FatherSDK.count.onPause();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getApplication();
		// count must be set here, before the onResume that follows onCreate forwards to it.
		FatherSDK.count = new MyUMeng();
		FatherSDK.count.init();

		// umeng push
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		String device_token = UmengRegistrar.getRegistrationId(this);
		PushAgent.getInstance(this).onAppStart();

		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		// Facebook
		FatherSDK.FacebookAppId = this.getString(R.string.app_id);
		if (FatherSDK.instance == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					FatherSDK.instance = new MySDK();
					FatherSDK.instance.init(Cocos2dxActivity.instance);
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The null check covers results that arrive before the posted Runnable has created the
		// SDK.
		if (FatherSDK.instance != null) {
			FatherSDK.instance.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
