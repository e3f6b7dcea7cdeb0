/*
 * Bridges the Egret native game shell to the MasterSDK2 platform SDK. The constructor sets the
 * channel name and runs _sdkInit, which binds the SDK singleton to the activity and registers the
 * logout callback. Every later call relies on masterSDK being set there. Activity lifecycle and
 * system callbacks are passed unchanged to the SDK, with the activity as context. Login results
 * and account switches go back to the game through mSdkEventListener as numbered events with JSON
 * payloads, while JSON strings from the game are parsed into SDK builders for role reports and
 * payments, both of which reuse the user name stored at login.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.game.master.callback.MasterCallBack;
import com.game.master.callback.MasterQuitCallBack;
import com.game.master.contacts.MasterGameAction;
import com.game.master.entity.MasterErrorInfo;
import com.game.master.entity.pay.MasterCpPayInfo;
import com.game.master.entity.user.MasterCpUserInfo;
import com.game.master.entity.user.MasterGotUserInfo;
import com.game.master.entity.user.MasterPlatformSubUserInfo;
import com.lib.master.sdk.MasterSDK2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends BasePlatformSDK {
	/**
	 * Set once in _sdkInit during construction; every forwarding method dereferences it.
	 */
	private MasterSDK2 masterSDK;
	/**
	 * Filled by the login success callback and copied into both role reports and payment user
	 * info; it is null until a login succeeds and again after a logout.
	 */
	private String username;
	/**
	 * Age the SDK returns at login, passed on to the game in the login result.
	 */
	private int age;

    public PlatformSDK(Activity context, EgretNativeAndroid nativeAndroid) {
        super(context, nativeAndroid);
        channelName = "9377_yy";
        // Called from the constructor, so the SDK is bound before any lifecycle method below can
        // be forwarded.
        _sdkInit();
    }

    @Override
    protected void _sdkInit() {
        masterSDK = MasterSDK2.getInstance();
        masterSDK.initGameActivity(mContext);
        masterSDK.onCreate(mContext);
        // Registers switchCallback, so account switches or logouts from the platform side reach
        // the game as event 3, or as event 4 for one error code.
        masterSDK.setLogoutCallback(switchCallback);
    }

    /**
     * Each hook from here through onWindowFocusChanged hands the call straight to the SDK with the
     * hosting activity and adds no logic of its own.
     */
    @Override
    protected void onStart() {
        masterSDK.onStart(mContext);
    }

    @Override
    protected void onRestart() {
        masterSDK.onRestart(mContext);
    }

    @Override
    protected void onResume() {
        masterSDK.onResume(mContext);
    }

    @Override
    protected void onPause() {
        masterSDK.onPause(mContext);
    }

    @Override
    protected void onStop() {
        masterSDK.onStop(mContext);
    }

    @Override
    protected void onDestroy() {
        masterSDK.onDestroy(mContext);
    }

    @Override
    public void onNewIntent(Intent intent) {
        masterSDK.onNewIntent(mContext,intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        masterSDK.onSaveInstanceState(mContext,outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        masterSDK.onActivityResult(mContext,requestCode,resultCode,data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        masterSDK.onConfigurationChanged(mContext,newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        masterSDK.onRequestPermissionsResult(mContext,requestCode,permissions,grantResults);
    }

    @Override
    protected void onWindowFocusChanged(boolean hasFocus) {
        masterSDK.onWindowFocusChanged(hasFocus);
    }

    /**
     * Does not close the activity; it only sends an action of ROLE_LOGOUT to the game through the
     * noticeSubUserInfo external interface.
     */
    @Override
    public void finish() {
        try {
            JSONObject json = new JSONObject();
            json.put("action", MasterGameAction.ROLE_LOGOUT);
            mNativeAndroid.callExternalInterface("noticeSubUserInfo", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroySDK() {
        masterSDK.destroySDK(mContext);
    }

    @Override
    public void onBackPressed() {
        // When the platform has its own quit UI, that UI decides. Quitting destroys the SDK before
        // finishing the activity, and cancel leaves the game running.
        if (masterSDK.hadPlatformQuitUI()){
            masterSDK.quit(mContext, new MasterQuitCallBack() {
                @Override
                public void quit() {
                    masterSDK.destroySDK(mContext);
                    mContext.finish();
                }

                @Override
                public void cancel() {
                }
            });
        }else{
            // Otherwise the game shows its own confirm dialog, with the same destroy-then-finish
            // order on confirm.
            Toast.makeText(mContext,"使用游戏的退出UI",Toast.LENGTH_LONG).show();
            new AlertDialog.Builder(mContext).setTitle("确认退出游戏？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            masterSDK.destroySDK(mContext);
                            mContext.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //取消按钮事件
                        }
                    }).show();
        }
    }

    /**
     * Parses the role JSON from the game and submits it to the platform. Every key read below is
     * required: a missing key or a wrong type throws JSONException, which is caught and logged, and
     * the whole report is dropped.
     */
    @Override
	public void subUserInfo(String roleInfo) {
		try {
			
			JSONObject info = new JSONObject(roleInfo);
			int power = info.getInt("power");
			int professionId = info.getInt("professionId");
			String profession = info.getString("profession");
			String guildName = info.getString("guildName");	
			int guildId = info.getInt("guildId");		
			int guildTitleId = info.getInt("guildTitleId");		
			String guildTitleName = info.getString("guildTitleName");	
			String gender = info.getString("gender");	
			String roleName = info.getString("roleName");
			String roleId = info.getString("roleId");
			int gameLevel = info.getInt("gameLv");
			String zoneId = info.getString("zoneId");
			String zoneName = info.getString("zoneName");
			int roleCTime = info.getInt("roleCTime");

			int vipLevel = info.getInt("vipLv");			//vip 等级 
			int action = info.getInt("action");
			info.getInt("firstRechargeAmount");
			info.getInt("totalRechargeAmount");
			// Each friend entry, an id string or number, becomes a map with the id as text as roleid
			// and fixed intimacy 0, nexusid 6 and nexusname.
			ArrayList<Map<String, Object>> nexus_list = new ArrayList<>();
			JSONArray friends = info.getJSONArray("friendRoleIDList");
			for (int i=0;i<friends.length();i++) {
				String roleid = friends.getString(i);
				Map<String,Object> sub_map = new HashMap<>();
				sub_map.put("roleid", roleid);
				sub_map.put("intimacy", 0);
				sub_map.put("nexusid",6);
				sub_map.put("nexusname","爱慕");
				nexus_list.add(sub_map);
			}
			MasterPlatformSubUserInfo.Builder subUserInfo = new MasterPlatformSubUserInfo.Builder();

			// Numeric fields that the builder takes as strings are turned into text by
			// concatenation, so a professionId of 12 becomes "12". The user name comes from the
			// last login, not from roleInfo.
			subUserInfo.setPower(power)
					.setProfessionId(professionId+"")
					.setProfession(profession)
					.setGuildName(guildName)
					.setGuildId(guildId+"")
					.setGuildTitleId(guildTitleId+"")
					.setGuildTitleName(guildTitleName)
					.setGender(gender)
					.setUserName(username)
					.setRoleName(roleName)
					.setRoleId(roleId)
					.setGameLevel(gameLevel+"")
					.setZoneId(zoneId)
					.setZoneName(zoneName)
					.setRoleCTime(roleCTime)
					.setVipLevel(vipLevel+"");


			subUserInfo.setFriendsList(nexus_list);

			// action is an ordinal into MasterGameAction, the same form the login event sends with
			// LOGIN.ordinal(). For example, 0 picks the first constant, so the value must lie
			// between 0 and values().length - 1.
			MasterGameAction gameAction = MasterGameAction.values()[action];
			masterSDK.submitUserInfo(mContext,gameAction,subUserInfo.build());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
		
    @Override
    public void sdkLogin() {
        masterSDK.login(mContext,loginCallBack);
    }

    @Override
    public void sdkPay(String payInfo) {
		// Refuses payment with a toast until loginCallBack has set isLogin.
		if(!isLogin){
			Toast.makeText(mContext, "请先登录", Toast.LENGTH_LONG).show();
			return;
		}
		
		try {
			JSONObject info = new JSONObject(payInfo);
			MasterCpPayInfo cpPayInfo = new MasterCpPayInfo();
			MasterCpUserInfo.Builder cpUserInfo = new MasterCpUserInfo.Builder();
			
			String roleName = info.getString("roleName");
			String roleId = info.getString("roleId");
			String gameLevel = info.getString("gameLevel");
			String vipLevel = info.getString("vipLevel");
			String zoneId = info.getString("zoneId");
			String zoneName = info.getString("zoneName");
			String amount = info.getString("amount");
			int ratio = info.getInt("ratio");
			int count = info.getInt("count");
			String productName = info.getString("productName");
			String productId = info.getString("productId");
			String productNameNoCount = info.getString("productNameNoCount");
			String extraData = info.getString("extraData");
			// The terminal id comes from DeviceInfo, not from the pay JSON.
			String terminalId = DeviceInfo.getIMEI();
			// Balance is always sent as "0". Level fields arrive here as strings, unlike
			// subUserInfo, which reads them as ints.
			cpUserInfo
			.setRoleName(roleName)
			.setRoleId(roleId)
			.setUserName(username)
			.setGameLevel(gameLevel)
			.setVipLevel(vipLevel)
			.setZoneId(zoneId)
			.setZoneName(zoneName)
			.setBalance("0");
			cpPayInfo.setCpUserInfo(cpUserInfo.build());
			cpPayInfo.setAmount(amount);
	        cpPayInfo.setRatio(ratio);
	        cpPayInfo.setProductName(productName);
	        cpPayInfo.setProductId(productId);
	        cpPayInfo.setAppName("爱琳诗篇");
	        cpPayInfo.setZoneId(zoneId);
	        cpPayInfo.setZoneName(zoneName);
	        cpPayInfo.setTerminalId(terminalId);
	        cpPayInfo.setExtraData(extraData);//extraData
			cpPayInfo.setProductNameNoCount(productNameNoCount); //纯道具名称
			cpPayInfo.setCount(count);
	        cpPayInfo.setDeveloperUrl("https://game-server.example/yy9377/payment");
			// The outcome is only shown as a toast; neither branch calls mSdkEventListener, so the
			// game gets no event from this callback.
			masterSDK.doPayBySDK(mContext, cpPayInfo, new MasterCallBack<Bundle>() {
				@Override
				public void onFailed(MasterErrorInfo masterErrorInfo) {
					Toast.makeText(mContext, "支付失败:"+masterErrorInfo.getErrorMsg(), Toast.LENGTH_LONG).show();
				}

				@Override
				public void onSuccess(Bundle bundle) {
					// The order id is read from the result bundle under key_order_id.
					Toast.makeText(mContext, "支付成功:" + bundle.get("key_order_id"), Toast.LENGTH_LONG).show();
				}
			});
			
		} catch (JSONException e) {
			Toast.makeText(mContext, "支付失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}


    //切换账号或登出回调
    private MasterCallBack<String> switchCallback = new MasterCallBack<String>() {
        // Any successful switch or logout ends the login and is reported as event 3 with no payload.
        @Override
        public void onSuccess(String s) {
            isLogin = false;
            username = null;
            if(mSdkEventListener != null){
                mSdkEventListener.onSdkEvent(3,null);
            }

        }

        @Override
        public void onFailed(MasterErrorInfo masterErrorInfo) {
        	int code = masterErrorInfo.getErrorCode();
        	// Only error code -1000103 becomes event 4; every other failure is ignored here.
        	if(code == -1000103 && mSdkEventListener != null){
        		mSdkEventListener.onSdkEvent(4,null);
        	}
        }
    };

	/**
	 * Login results reach the game as event 0 with an isOk flag. A success is followed by event 2,
	 * which carries the LOGIN action ordinal in the same form subUserInfo expects.
	 */
	private MasterCallBack<MasterGotUserInfo> loginCallBack = new MasterCallBack<MasterGotUserInfo>() {
        @Override
        public void onSuccess(MasterGotUserInfo userInfo) {
			// Set before the listener check, so payment is unlocked even when no listener is
			// attached.
			isLogin = true;
			username = userInfo.getUserName();
			String token = userInfo.getToken();
			String channel = masterSDK.getChannelName();
			age = userInfo.getAge();
            if(mSdkEventListener != null){
                try {
                    JSONObject result = new JSONObject();
                    result.put("isOk",true);
                    result.put("channelName",channel);
                    result.put("token",token);
                    result.put("userName",username);
                    result.put("age",age);
                    // Event 0 goes out before event 2, so a listener sees the token and user name
                    // before the login action.
                    mSdkEventListener.onSdkEvent(0,result);

                    JSONObject loginEvent = new JSONObject();
                    loginEvent.put("action", MasterGameAction.LOGIN.ordinal());
                    mSdkEventListener.onSdkEvent(2,loginEvent);
                } catch (JSONException e) {
                }


            }
        }

        @Override
        public void onFailed(MasterErrorInfo masterErrorInfo) {
			// A failure can raise two events: event 4 for code -1000103, then always event 0 with
			// isOk false and the code as errcode, after a toast of the SDK's message.
			int code = masterErrorInfo.getErrorCode();
			if(code == -1000103 && mSdkEventListener != null){
				mSdkEventListener.onSdkEvent(4,null);
			}
			Toast.makeText(mContext,masterErrorInfo.getErrorMsg(),Toast.LENGTH_LONG).show();
            isLogin = false;
			if(mSdkEventListener != null){
				JSONObject result = new JSONObject();
				try {
					String channel = masterSDK.getChannelName();
					result.put("isOk",false);
					result.put("channelName",channel);
					result.put("errcode",code);
					mSdkEventListener.onSdkEvent(0,result);
				} catch (JSONException e) {
				}
			}
        }
    };

    @Override
    public void sdkLogout() {
        masterSDK.logout(mContext);
    }

    /**
     * Replaces any earlier listener. Events raised while it is null are dropped by the null checks
     * in the callbacks.
     */
    public void setSdkCompletionListener(BasePlatformSDK.OnSdkEventListener sdkCompletionListener) {
        mSdkEventListener = sdkCompletionListener;
    }

	/**
	 * Gift codes and online-time reports go straight to the SDK without checking isLogin.
	 */
	@Override
	public void submitGiftCode(String code) {
		masterSDK.submitGiftCode(mContext,code);
	}

	@Override
	public void submitUserOnlineTime(int type, int time) {
		masterSDK.submitUserOnlineTime(mContext,type,time);
	}
}
