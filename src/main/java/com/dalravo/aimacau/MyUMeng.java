/*
 * Sends analytics to Umeng's MobclickAgent through the StatisticalSDK hooks, always using
 * Cocos2dxActivity.instance as the context, so that activity must exist before any hook runs. init
 * loads the online config, turns on debug mode and prints a device-info JSON. The event methods
 * take JSON object text and turn it into a flat String map for MobclickAgent.
 */
package com.dalravo.aimacau;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.yoyoumobile.carsino.star.sdk.StatisticalSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyUMeng extends StatisticalSDK{
	
	/**
	 * Returns a JSON string with the mac and device_id fields. device_id falls back from the
	 * telephony id to the MAC, then to ANDROID_ID when each earlier value is empty. Any exception,
	 * such as a missing permission, makes it return null.
	 */
	public static String getDeviceInfo(Context context) {  
	    try {  
	      org.json.JSONObject json = new org.json.JSONObject();  
	      android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)  context.getSystemService(Context.TELEPHONY_SERVICE);  
	      String device_id = tm.getDeviceId(); 
	      
	      WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	      String mac = wifi.getConnectionInfo().getMacAddress();
	      json.put("mac", mac);
	      
	      if( TextUtils.isEmpty(device_id) ){
	        device_id = mac;
	      }
	      
	      if( TextUtils.isEmpty(device_id) ){ 
	    	device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);  
	      }
	      
	      json.put("device_id", device_id);   
	      return json.toString();
	    } catch (Exception e) {
	      e.printStackTrace();
	    } 
	    return null;
	}
	@Override
	public void init() {
		MobclickAgent.updateOnlineConfig(Cocos2dxActivity.instance);
		MobclickAgent.setDebugMode( true );

		// Only prints the device info to standard output; it is not sent in any event here.
		System.out.println(getDeviceInfo(Cocos2dxActivity.instance));
	}
	
	@Override
	public void onResume() {
		MobclickAgent.onResume(Cocos2dxActivity.instance);
	}
	
	@Override
	public void onPause() {
		MobclickAgent.onPause(Cocos2dxActivity.instance);
	}
	
	@Override
	public void eventString(String s) {
		MobclickAgent.onEvent(Cocos2dxActivity.instance, s);
	}
	
	@Override
	public void eventTwoString(String one, String two) {
		MobclickAgent.onEvent(Cocos2dxActivity.instance, one, two);
	}

	@Override
	public void eventAllString(String id, String content) {
		Map<String, String> data = new HashMap<String, String>();
		JsonParser jp = new JsonParser();
		// content must be a JSON object whose values are primitives; getAsString turns {"level":3}
		// into "level" → "3" and throws on nested objects or arrays.
		JsonObject jo = jp.parse(content).getAsJsonObject();
		Iterator it = jo.entrySet().iterator();
		while (it.hasNext()) {  
		   Entry<String, JsonElement> entry = (Entry<String, JsonElement>) it.next();   
		   data.put(entry.getKey(), entry.getValue().getAsString());
		}  
		MobclickAgent.onEvent(Cocos2dxActivity.instance, id, data);
	}
	
	@Override
	public void event(String id, String content, int time) {
		Map<String, String> data = new HashMap<String, String>();
		JsonParser jp = new JsonParser();
		JsonObject jo = jp.parse(content).getAsJsonObject();
		Iterator it = jo.entrySet().iterator();
		while (it.hasNext()) {  
		   Entry<String, JsonElement> entry = (Entry<String, JsonElement>) it.next();   
		   data.put(entry.getKey(), entry.getValue().getAsString());
		}  
		// Same conversion as eventAllString, with time passed to onEventValue as the numeric event
		// value.
		MobclickAgent.onEventValue(Cocos2dxActivity.instance, id, data, time);
	}
}
