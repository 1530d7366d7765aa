/*
 * Small helpers the game calls: error throws RuntimeError, split and slice cut strings, and
 * debugLog writes to Android's log.
 */
package com.RenveRex.OneOfThese;

import android.util.Log;
import java.util.ArrayList;

/**
 * The language runtime the translated code calls.
 */
class bb_std_lang{
	/**
	 * Degrees to radians: 180*D2R is pi.
	 */
	static final float D2R=(float)(Math.PI/180.0);
	/**
	 * Monkey's runtime error. The game view's loop ends the app when the message is "" (how a
	 * program quits); any other message is a crash.
	 */
	static class RuntimeError extends RuntimeException{
		RuntimeError(String t_msg){
			super(t_msg);
		}
	}
	static int error(String t_err){
		throw new RuntimeError(t_err);
	}
	static int debugLog(String t_str){
		Log.i("OneOfThese",t_str);
		return 0;
	}
	static int arrayLength(Object[] t_arr){
		// A null array counts as length 0.
		return t_arr!=null ? t_arr.length : 0;
	}
	/**
	 * Splits on every t_sep and keeps empty fields, the last one too: "1|2|" gives "1","2","".
	 */
	static String[] split(String t_str,String t_sep){
		ArrayList<String> t_bits=new ArrayList<String>();
		int t_i=0;
		// When the separator never occurs, the whole string is one field, so "" gives one empty
		// field.
		for(int t_j=t_str.indexOf(t_sep);t_j>=0;t_j=t_str.indexOf(t_sep,t_i)){
			t_bits.add(t_str.substring(t_i,t_j));
			t_i=t_j+t_sep.length();
		}
		t_bits.add(t_str.substring(t_i));
		return t_bits.toArray(new String[0]);
	}
	/**
	 * The string from t_from to its end; a negative t_from counts from the end.
	 */
	static String slice(String t_str,int t_from){
		if(t_from<0){
			// slice("abcdef",-2) gives "ef", and a start past the end gives "".
			t_from=Math.max(0,t_str.length()+t_from);
		}
		return t_str.substring(Math.min(t_from,t_str.length()));
	}
}
