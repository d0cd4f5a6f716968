/*
 * Runs one payment through the EgamePay SDK and keeps its outcome in static fields that other code
 * polls. On creation the activity shows a loading layout, waits two seconds, then pays for the
 * item named by myOrderID, so setMyOrderID must be called before the activity starts. Each
 * listener callback sets payResult, shows a result dialog, returns result code 100 and finishes.
 * EgameAgent is told of every pause and resume.
 */
package com.tallaro.ThreeCrush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import java.util.HashMap;
import java.util.Map;

public class CTPay extends Activity {
	
	private static Context context;
	/**
	 * Read through isOrderSucess: 0 before any payment or after setOrderSucess, 2 after
	 * paySuccess, 3 after payFailed or payCancel.
	 */
	private static int payResult = 0;
	private static boolean isPayFail = false;
	private static boolean isCheakSucess = false;
	/**
	 * Sent as toolsAlias and stays "001" until setMyOrderID replaces it.
	 */
	private static String myOrderID = "001";
	public  static void setMyOrderID(String orderID){
    	    	myOrderID = orderID;
    	    	}
	
	public static boolean isOrderFail(){
		return isPayFail;
	}
	public static void setOrderFail(boolean x){
		isPayFail = x;
	}
	
	public static int isOrderSucess(){
		return payResult;	
	}
	/**
	 * Ignores x and resets payResult to 0, so isOrderSucess reports no outcome until the next
	 * callback.
	 */
	public static void setOrderSucess(boolean x){
		payResult = 0;
	}
	
	public static boolean isOrderCheakSucess(){
		return isCheakSucess;
	}
	public static void setOrderCheakSucess(boolean x)
	{
		 isCheakSucess=x;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = CTPay.this;

		setContentView(R.layout.net1798_loading); // 显示过渡画面

		// The two-second delay lets the loading layout show before the SDK's payment screen; the
		// Handler runs Pay on the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", myOrderID);
				payParams.put("toolsDesc", "");
				Pay(payParams);
			}
		}, 2000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EgameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EgameAgent.onResume(this);
	}

	private void Pay(HashMap<String, String> payParams) {
		// Built before paying so each callback can set its own message and show it.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("支付结果：");
		EgamePay.pay(context, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				payResult = 2;
				dialog.setMessage("道具" + params.get("toolsAlias") + "支付成功");
                                dialog.show();
				// All three outcomes return result code 100, so callers tell them apart only
				// through isOrderSucess.
				Intent intent = new Intent();
				intent.setClass(context, MyActivity.class);
				setResult(100, intent);
				finish();
				
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {				
				payResult = 3;
				dialog.setMessage("道具" + params.get("toolsAlias") + "支付失败。错误代码：" + errorInt);
                                dialog.show();
				Intent intent = new Intent();
				intent.setClass(context, MyActivity.class);
				setResult(100, intent);
				finish();
				
			}

			@Override
			public void payCancel(Map<String, String> params) {
				payResult = 3;
				dialog.setMessage("道具" + params.get("toolsAlias") + "支付已取消");
                                dialog.show();
				Intent intent = new Intent();
				intent.setClass(context, MyActivity.class);
				setResult(100, intent);
				finish();
				
			}
		});
	}

}
