/*
 * Loads two sound effects into a shared SoundPool and plays them by index. setMr must run first,
 * because init loads the sounds through the stored activity.
 */
package com.tallaro.ThreeCrush;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManage {
	public static  MyActivity mr;
	public static SoundPool sp;
	public static int music0 ;	// 声音
	public static int music1 ;	// 声音
	
	public static void setMr(MyActivity m){
		mr=m;
		init();
	}
	public static void init() {
		sp = new SoundPool(10,AudioManager.STREAM_MUSIC,5);
		music0 = sp.load(mr,R.raw.soucer, 1);
		music1 = sp.load(mr,R.raw.win, 1);
	}
	/**
	 * Index 0 plays music0 and index 1 plays music1, at 0.7 volume on both channels without
	 * looping; any other index plays nothing.
	 */
	public static void playSound(int sound) {                                            
        switch(sound)
        {
 		case 0:
 			sp.play(music0, 0.7f, 0.7f, 1, 0, 1f);
 			break;
 		case 1:
 			sp.play(music1, 0.7f, 0.7f, 2, 0, 1f);
 			break;
 		default:
 			break;
       }
	}
}
