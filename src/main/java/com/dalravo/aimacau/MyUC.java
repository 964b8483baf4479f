/*
 * Wraps UCGameSDK for a Cocos2d-x Lua game. init stores the Activity and runs SDK setup, which
 * registers a logout listener and configures the game parameters from UCSdkConfig; initLogin then
 * starts login on the UI thread. A successful login creates and shows the float button, reads the
 * session id and hands {"snsId": sid} to the Lua login callback on the GL thread. Status -10 from
 * SDK callbacks re-runs setup and -11 re-runs login, so these flows loop back into each other. pay
 * turns a JSON order into a PaymentInfo, whose result reaches payResultListener.
 */
package com.dalravo.aimacau;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yoyoumobile.carsino.star.sdk.FatherSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class MyUC {
	
	/**
	 * Passed to every SDK call and used for runOnUiThread; it stays null until init, so methods
	 * that use it need init to have run first.
	 */
	private Activity act = null;
	
	public void init(Activity act) {
		this.act = act;
		ucSdkInit();
	}
	
	public void initLogin() {
		ucSdkLogin();
	}
	
	public void onDestroy() {
		ucSdkDestoryFloatButton();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	public void consume() {
		
	} 
	
	/**
	 * Only obj is used; the outcome arrives asynchronously in payResultListener, not through a
	 * return value.
	 */
	public void pay(JsonObject obj, int callBack) {
		ucSdkPay(obj);
	}
	
	private void ucSdkInit() {
		try {
			// The status codes are distinct, so at most one branch runs per notification: -10
			// repeats setup, -11 logs in again, 0 removes the float button and logs in again, and
			// -2 logs out.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
				new UCCallbackListener<String>() {
					public void callback(int statuscode, String msg) {
						String s = "游戏接收到用户退出通知。" + msg + statuscode;
						Log.e("UCGameSDK", s);
						if (statuscode == -10) {
							// 重新初始化
							ucSdkInit();
						} 
						if (statuscode == -11) {
							// 调用登录接口
							ucSdkLogin();
						} 
						if (statuscode == 0) {
							// 销毁用户中心浮点
							ucSdkDestoryFloatButton();
							// 调用登录接口 
							ucSdkLogin(); 
						} 
						if (statuscode == -2) {
							// 注销
							ucSdkLogout();
						}
					}
				});
		} catch (UCCallbackListenerNullException e1) {
		}
		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);
			
			gpi.setFeatureSwitch(new FeatureSwitch(true,false));
			
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			// 初始化SDK
			UCGameSDK.defaultSDK().initSDK(act, UCLogLevel.DEBUG, UCSdkConfig.debugMode,
					gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg+ ",code:" + code+",debug:"+UCSdkConfig.debugMode+"\n" );
						}
					});

		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	private String verifyGameUser(String username, String password) { 
		// 用户名与密码相同时返回固定的SessionID，否则返回空
		if (username.equals(password)) { 
			return "SESSION_ID_PLACEHOLDER"; 
		} else { 
			return ""; 
		}
	} 
	
	private void ucSdkLogin() {
		// The whole login call is posted to the UI thread, so ucSdkLogin may be called from SDK
		// callbacks on any thread.
		act.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// 使用自有账号登录
					boolean gameAccountEnable = false;

					// 自有账号名称
					String gameAccountTitle = "我的澳門";

					// 登录操作结果回调
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
							// Only code 0 leads to the float button and the Lua callback; codes
							// other than 0 and -10 are only logged.
							if (code == 0) {
								// 创建UC浮点
								ucSdkCreateFloatButton();
								// 显示UC浮点
								ucSdkShowFloatButton();
								
								// The session id is read right after a successful login and sent
								// to Lua as the snsId field, for example {"snsId":"abc"}.
								String AuthCode = UCGameSDK.defaultSDK().getSid();
								JsonObject jo = new JsonObject();
								jo.addProperty("snsId", AuthCode);
								
								final Gson gson = new Gson();
								final String res = gson.toJson(jo);
								
								// queueEvent runs the Lua call on the GL surface's render thread
								// instead of the SDK's callback thread.
								Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable(){
									public void run() {
										Cocos2dxLuaJavaBridge.callLuaFunctionWithString(FatherSDK.sdkLoginCallBack,res);
									}
								});
							}
							
							// -10 here means setup is repeated; the user has to trigger login
							// again afterwards.
							if (code == -10) {
								ucSdkInit();
							}
						}
					};

					// gameAccountEnable is set to false just above, so the plain SDK login in the
					// else branch is the one called.
					if (gameAccountEnable) {
						// 自定义账号登录
						IGameUserLogin gameUserLoginHook = new IGameUserLogin() {

							@Override
							public GameUserLoginResult process(String userName,
									String passWord) {
								GameUserLoginResult galr = new GameUserLoginResult();
								String sid = verifyGameUser(userName, passWord);
								if (sid != null && sid != "" && sid.length()>0) {
									galr.setLoginResult(0);
									galr.setSid(sid);
									JsonObject jo = new JsonObject();
									jo.addProperty("snsId", sid);
									
									final Gson gson = new Gson();
									final String res = gson.toJson(jo);
									Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable(){
										public void run() {
											Cocos2dxLuaJavaBridge.callLuaFunctionWithString(FatherSDK.sdkLoginCallBack,res);
										}
									});
								} else {
									// A failed check reports -201 with an empty sid, and the Lua
									// callback is not invoked.
									galr.setLoginResult(-201);
									galr.setSid("");
								}

								return galr;
							}

						};

						// 调用SDK使用游戏自定义账号登录
						UCGameSDK.defaultSDK().login(act, loginCallbackListener,
								gameUserLoginHook, gameAccountTitle);
					} else {
						// 调用SDK普通登录
						UCGameSDK.defaultSDK().login(act, loginCallbackListener);
					}
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} 
			}
		});
	}
    // 退出SDK
	public void ucSdkExit() {
		// The process exits only when the exit dialog reports -702; any other code leaves the game
		// running.
		UCGameSDK.defaultSDK().exitSDK(act, new UCCallbackListener<String>() {
			@Override
			public void callback(int code, String msg) {
				if (-703 != code && -702 == code) {
					// 退出游戏
					System.exit(0);
				}
			}
		});

	}
	/**
	 * Reached from the logout listener on status -2; a null-listener exception from the SDK is
	 * ignored.
	 */
	private void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}

	}

	// 创建UC浮点
	private void ucSdkCreateFloatButton() {
		// Called from the login callback just before ucSdkShowFloatButton; both are posted to the
		// UI thread in that order, so creation runs before showing.
		act.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(act,
							new UCCallbackListener<String>() {
								public void callback(int statuscode, String data) {
									Log.d("SelectServerActivity`floatButton Callback","statusCode == "+ statuscode + "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	// 显示浮点
	private void ucSdkShowFloatButton() {
		act.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(act, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} 
			}
		});
	}

	// 销毁浮点
	private void ucSdkDestoryFloatButton() {
		act.runOnUiThread(new Runnable() { 
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(act); 
			}
		});
	}

	// 进入用户中心
	private void ucSdkEnterUserCenter() {
		try {
			UCGameSDK.defaultSDK().enterUserCenter(act,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							// -11 starts login again and -10 repeats SDK setup; every other code
							// is ignored.
							switch (statuscode) {
							case -11:
								ucSdkLogin();
								break;
							case -10:
								ucSdkInit();
								break;
							default:
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	private void ucSdkPay(JsonObject obj) {
    	// obj must contain orderId, nickname, productPrice and uid; a missing key makes get return
    	// null and getAsString throw a NullPointerException, which nothing here catches.
    	String orderId = obj.get("orderId").getAsString();
    	String name = obj.get("nickname").getAsString();
    	String price = obj.get("productPrice").getAsString();
    	String playerId = obj.get("uid").getAsString();
    	
    	PaymentInfo pInfo = new PaymentInfo();
    	// The same orderId is both the custom info and the CP transaction number, so the payment
    	// result can be matched to the game's own order.
    	pInfo.setCustomInfo(orderId);
    	pInfo.setServerId(0);
    	pInfo.setRoleId(playerId);
    	pInfo.setRoleName(name);
        // productPrice must parse as a float: "6.00" gives 6.0f, and non-numeric text throws
        // NumberFormatException.
        pInfo.setAmount(Float.parseFloat(price)); 
        pInfo.setTransactionNumCP(orderId); 
        try {
        	UCGameSDK.defaultSDK().pay(act, pInfo, payResultListener); 
        } catch (UCCallbackListenerNullException e) {
           
        } 
    }

    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
         public void callback(int statuscode, OrderInfo orderInfo) {
               // Details are only printed on status 0 with a non-null order; failures and
               // cancellations are dropped.
               if(statuscode == 0 && null != orderInfo){
                      String orderId = orderInfo.getOrderId(); // 获取定单id
                      float orderAmount = orderInfo.getOrderAmount(); // 获取定单成功的总金额
                      int payWay =orderInfo.getPayWay(); // 获取支付方式
                      String payWayName =orderInfo.getPayWayName(); // 获取支付方式名称
                      System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
               }
          }
    };
    
    /**
     * Reports the logged-in role under "loginGameRole", reading the uuid, nickname and level keys
     * from obj, with a fixed zone id of "1".
     */
    public void ucSdkSubmitExtendData(JsonObject obj ) {
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", obj.get("uuid").getAsString());
			jsonExData.put("roleName", obj.get("nickname").getAsString());
			jsonExData.put("roleLevel", obj.get("level").getAsString());
			jsonExData.put("zoneId", "1");
			jsonExData.put("zoneName", "大陆服务器");
			
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
				
            // Reached only if nothing above threw; any exception, including a missing key, is
            // swallowed and this log is skipped.
            Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch( Exception e) {
			
		}
	}
}
