/*
 * Adapts the FatherSDK hooks to MyUC and MyShareSDK, mostly by passing each call straight to ucSDK
 * or shareSDK. init wires things up: it initialises sharing, fills the channel settings in cfg and
 * initialises ucSDK with the activity. Activity results with request code 1008 come from the QR
 * scanner that scanCode starts and are answered to Lua. Results with every other request code go
 * to ucSDK.
 */
package com.dalravo.aimacau;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.CaptureActivity;
import com.yoyoumobile.carsino.star.sdk.FatherSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MySDK extends FatherSDK {
	static final int RC_REQUEST = 10001;
	Activity act;
	int callBack = -1;
	public MyUC ucSDK = new MyUC();
	public MyShareSDK shareSDK = new MyShareSDK();

	@Override
	public void scanCode() {
		Intent intent = new Intent(Cocos2dxActivity.instance, CaptureActivity.class);
		// The result comes back through onActivityResult, which sends code 1008 to the Lua scan
		// callback instead of forwarding it to ucSDK.
		Cocos2dxActivity.instance.startActivityForResult(intent, 1008);
	}

	@Override
	public void sdkLogin(String data) {
		// The data argument is ignored, and login goes through ucSDK alone.
		ucSDK.initLogin();
	}

	@Override
	public void shareDialog(String file) {
		// Goes to the direct Moments share in shareOne, not to MyShareSDK.shareDialog.
		shareSDK.shareOne(file);
	}

	@Override
	public void sendSubmitExtendData(String data) {
		JsonParser jp = new JsonParser();
		// data must be a JSON object; anything else throws before ucSDK is called.
		JsonObject jo = jp.parse(data).getAsJsonObject();
		ucSDK.ucSdkSubmitExtendData(jo);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ucSDK.onDestroy();
	}

	public void login(Activity act) {
	}

	@Override
	public boolean exitMine() {
		ucSDK.ucSdkExit();
		return true;
	}

	@Override
	public void onResume() {
		count.onResume();

	}

	@Override
	public void onPause() {
		count.onPause();

	}

	/**
	 * Reads an asset as text and joins its lines without their line breaks, so a file with lines
	 * "a" and "b" yields "ab". Any read failure is printed and null is returned.
	 */
	public String getFromAssets(String fileName) {
		try (InputStreamReader inputReader = new InputStreamReader(Cocos2dxActivity.instance.getResources()
				.getAssets().open(fileName));
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
				Result += line;
			return Result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void init(Activity act) {
		super.init(act);
		shareSDK.initSDK(act);
		cfg.channelName = "uc";
		cfg.cpId = 1011;
		cfg.snsType = 10;
		cfg.autoLogin = 0;
		cfg.sdkLogin = 1;
		cfg.setDeviceId = 2;
		this.act = act;
		ucSDK.init(act);
		cfg.buyChannelId = 1;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1008 is the request code used by scanCode()
		if(requestCode == 1008)
		{
			// Only RESULT_OK and RESULT_CANCELED reach Lua; any other result code for the scan
			// returns without calling scanCodeCallBack.
			if (resultCode == Activity.RESULT_OK){
                final String result = data.getStringExtra("scan_result");
                System.out.println(result);
                // The Lua call is queued onto the GL thread, where the Cocos2d-x Lua state runs,
                // and result is held in a final local so the Runnable can use it.
                Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(scanCodeCallBack, result);
                    }
                });
            } else if (resultCode == Activity.RESULT_CANCELED)
            {
            	System.out.println("没有扫描出结果");
                Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled scan sends the literal string "null", not a Java null, so
                        // Lua must compare against that text.
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(scanCodeCallBack, "null");
                    }
                });
            }
			
		}else{
			ucSDK.onActivityResult(requestCode, resultCode, data);
		}
		// super sees every result, scans included, and the method always reports false.
		super.onActivityResult(requestCode, resultCode, data);
		return false;
	}

	@Override
	public void consume() {
		ucSDK.consume();
	}

	@Override
	public void pay(JsonObject obj, int callBack) {
		ucSDK.pay(obj, callBack);
	}

}
