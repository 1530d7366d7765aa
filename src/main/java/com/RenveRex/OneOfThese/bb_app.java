/*
 * Holds shared runtime state: the registered app, the Android context that every asset and
 * preference read goes through, the tick length and a clock. Saved state is one string under the
 * key "state", and text assets load whole as UTF-8.
 */
package com.RenveRex.OneOfThese;

import android.content.Context;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app module: the running app, its update rate, clock, saved state and text assets.
 */
class bb_app{
	static bb_app_App bb_app__app;
	static Context bb_app__context;
	/**
	 * Whole milliseconds: 1000/60 gives 16, so ticks come a little more often than 60 a second.
	 */
	static int bb_app__tickms=1000/60;
	static long bb_app__start=SystemClock.uptimeMillis();
	static int bb_app_SetUpdateRate(int t_hertz){
		bb_app__tickms=1000/t_hertz;
		return 0;
	}
	static int bb_app_Millisecs(){
		// Counted from when this class loaded. The int cast wraps after about 24.8 days.
		return (int)(SystemClock.uptimeMillis()-bb_app__start);
	}
	static String bb_app_LoadState(){
		// Gives "" when nothing has been saved yet.
		return bb_app__context.getSharedPreferences("state",Context.MODE_PRIVATE).getString("state","");
	}
	static int bb_app_SaveState(String t_state){
		// commit writes before it returns, so a LoadState right after reads the new value.
		bb_app__context.getSharedPreferences("state",Context.MODE_PRIVATE).edit().putString("state",t_state).commit();
		return 0;
	}
	/**
	 * Copies the rest of t_in to t_out.
	 */
	static int bb_app__Copy(InputStream t_in,OutputStream t_out) throws IOException{
		byte[] t_buf=new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for(int t_n=t_in.read(t_buf);t_n>0;t_n=t_in.read(t_buf)){
			t_out.write(t_buf,0,t_n);
		}
		return 0;
	}
	static String bb_app_LoadString(String t_path){
		try(InputStream t_in=bb_app__context.getAssets().open(t_path)){
			ByteArrayOutputStream t_out=new ByteArrayOutputStream();
			bb_app__Copy(t_in,t_out);
			return t_out.toString("UTF-8");
		}catch(IOException t_e){
			// A missing asset gives "" rather than an error.
			return "";
		}
	}
}
