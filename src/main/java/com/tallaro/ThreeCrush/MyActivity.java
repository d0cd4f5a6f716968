/*
 * Hosts the Cocos2d-x game and offers static entry points for payment, more-games and exit. On
 * creation it loads the sounds, publishes itself through static fields, and reads the SIM's
 * MCC+MNC string to pick a carrier code. EgamePay is initialised only when one of the listed codes
 * matches. moreGames and gameExit hop to the UI thread before calling CheckTool, and CTOrder
 * launches CTPay.
 */
package com.tallaro.ThreeCrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyActivity extends Cocos2dxActivity{
    public static Activity actInstance;
	public static Cocos2dxActivity cocosactInstance;
	public static int mobileName=0;
	private static Context context;
	static  Activity My_Activity=null;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
         SoundManage.setMr(this);

        actInstance = this;
		cocosactInstance =this;
		My_Activity = this;
        context = MyActivity.this;
        // Stays 10000 when the SIM operator is null or matches none of the codes below;
        // getMobileName returns whatever value is left here.
        mobileName=10000;
        TelephonyManager telephonyManager = (TelephonyManager) this
        .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator =telephonyManager.getSimOperator();
			if (null != simOperator) {
				if (simOperator.equals("46000")||simOperator.equals("46002")||simOperator.equals("46007")) { 
					mobileName=46000;
					EgamePay.init(this); 
				} else if (simOperator.equals("46001")) {
					mobileName=46001;
					EgamePay.init(this); 
				} else if (simOperator.equals("46003")) {
					mobileName=46003;
					EgamePay.init(this); 
				} 
			}
        	
       	}
       public static int getMobileName(){
       		return mobileName;
       	}
 	public static Object rtnActivity(){
        return  actInstance;
    }
 	public static void moreGames()
 	{
 		My_Activity.runOnUiThread(new Runnable() {
 			public void run() {
 				CheckTool.more(context);		
 			}
 			
 			}
 		);
 	}
 	public void CTOrder(){
             Intent intent = new Intent();
             intent.setClass(context, CTPay.class);
             // The request code passed is -1.
             startActivityForResult(intent, -1);
    	    	}
   public static void gameExit(){
     My_Activity.runOnUiThread(new Runnable() {
 			public void run() {
 				// Confirming exit finishes the activity; cancel does nothing, so the game keeps
 				// running.
 				CheckTool.exit(My_Activity, new ExitCallBack() {
					@Override
					public void exit() {
						My_Activity.finish();
					}
					@Override
					public void cancel() {
					}
				});		
 			}
 			
 			}
 		);	
	}
}
