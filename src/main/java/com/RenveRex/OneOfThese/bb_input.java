/*
 * Holds input as static tables that Android's callbacks write and the game polls during its tick.
 * Keys are stored by the codes from bb_input__KeyCode, touches by pointer id, and typed characters
 * in a queue that GetChar drains oldest first. Stick and accelerometer values are kept as last
 * reported. The mouse calls read finger 0, and the gamepad button calls read key slots from 256
 * up.
 */
package com.RenveRex.OneOfThese;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Input as the game reads it, fed by the game view and the Activity: touches by pointer id
 * (finger 0 is the mouse), keys in Monkey's key codes, typed characters, the gamepad and the
 * accelerometer in g.
 */
class bb_input{
	/**
	 * 512 slots hold every code KeyCode returns; the highest is 263.
	 */
	static int[] bb_input__keyDown=new int[512];
	/**
	 * One slot per pointer id; ids of 10 and above are dropped.
	 */
	static int[] bb_input__touchDown=new int[10];
	static float[] bb_input__touchX=new float[10];
	static float[] bb_input__touchY=new float[10];
	/**
	 * Counted by OnTouch and cleared by the game view after each tick.
	 */
	static int bb_input__mouseHit=0;
	static ArrayDeque<Integer> bb_input__chars=new ArrayDeque<Integer>();
	static float bb_input__joyX=.0f;
	static float bb_input__joyY=.0f;
	static float bb_input__accelX=.0f;
	static float bb_input__accelY=.0f;
	/**
	 * Called by the Activity when it starts: no key or touch down, the stick centred, nothing
	 * typed.
	 */
	static int bb_input__Start(){
		// The accelerometer values are left alone, since the sensor rewrites them.
		Arrays.fill(bb_input__keyDown,0);
		Arrays.fill(bb_input__touchDown,0);
		bb_input__joyX=.0f;
		bb_input__joyY=.0f;
		bb_input__mouseHit=0;
		bb_input__chars.clear();
		return 0;
	}
	/**
	 * Android's key code in Monkey's: 8 backspace, 13 enter, 16 shift, 17 ctrl, 27 escape and
	 * Back, 32 space, 37-40 the arrows, 46 delete, 65-90 letters, 256+n gamepad button n (A, B,
	 * X, Y are 0-3, Start 7). 0 for the keys the game has no code for.
	 */
	static int bb_input__KeyCode(int t_key){
		if(t_key>=KeyEvent.KEYCODE_A && t_key<=KeyEvent.KEYCODE_Z){
			// Letters run in the same order in both: KEYCODE_C gives 65+2 = 67.
			return 65+t_key-KeyEvent.KEYCODE_A;
		}
		switch(t_key){
		case KeyEvent.KEYCODE_DEL: return 8;
		case KeyEvent.KEYCODE_ENTER: return 13;
		case KeyEvent.KEYCODE_SHIFT_LEFT: case KeyEvent.KEYCODE_SHIFT_RIGHT: return 16;
		case KeyEvent.KEYCODE_CTRL_LEFT: case KeyEvent.KEYCODE_CTRL_RIGHT: return 17;
		case KeyEvent.KEYCODE_BACK: case KeyEvent.KEYCODE_ESCAPE: return 27;
		case KeyEvent.KEYCODE_SPACE: return 32;
		case KeyEvent.KEYCODE_DPAD_LEFT: return 37;
		case KeyEvent.KEYCODE_DPAD_UP: return 38;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return 39;
		case KeyEvent.KEYCODE_DPAD_DOWN: return 40;
		case KeyEvent.KEYCODE_FORWARD_DEL: return 46;
		case KeyEvent.KEYCODE_BUTTON_A: return 256;
		case KeyEvent.KEYCODE_BUTTON_B: return 257;
		case KeyEvent.KEYCODE_BUTTON_X: return 258;
		case KeyEvent.KEYCODE_BUTTON_Y: return 259;
		case KeyEvent.KEYCODE_BUTTON_START: return 263;
		}
		return 0;
	}
	/**
	 * A key going down or up; a key going down also queues the character it types.
	 */
	static int bb_input__OnKey(KeyEvent t_event){
		int t_down=t_event.getAction()==KeyEvent.ACTION_DOWN ? 1 : 0;
		int t_code=bb_input__KeyCode(t_event.getKeyCode());
		if(t_code!=0){
			// The slot is the mapped code, so Back and Escape share slot 27.
			bb_input__keyDown[t_code]=t_down;
		}
		// getUnicodeChar is 0 for keys that type nothing, such as the arrows. The A key queues 97,
		// while its key code is 65.
		if(t_down==1 && t_event.getUnicodeChar()>0){
			bb_input__chars.add(t_event.getUnicodeChar());
		}
		return 0;
	}
	static int bb_input__OnTouch(MotionEvent t_event){
		int t_action=t_event.getActionMasked();
		// Every pointer's position is refreshed on each event, so moves update all fingers. Only
		// the action's own pointer changes to up or down.
		for(int t_i=0;t_i<t_event.getPointerCount();t_i=t_i+1){
			int t_id=t_event.getPointerId(t_i);
			if(t_id<10){
				bb_input__touchX[t_id]=t_event.getX(t_i);
				bb_input__touchY[t_id]=t_event.getY(t_i);
			}
		}
		int t_id=t_event.getPointerId(t_event.getActionIndex());
		if(t_id<10){
			if(t_action==MotionEvent.ACTION_DOWN || t_action==MotionEvent.ACTION_POINTER_DOWN){
				bb_input__touchDown[t_id]=1;
				if(t_id==0){
					// Only finger 0's presses count as mouse hits; a second finger adds nothing.
					bb_input__mouseHit=bb_input__mouseHit+1;
				}
			}
			if(t_action==MotionEvent.ACTION_UP || t_action==MotionEvent.ACTION_POINTER_UP || t_action==MotionEvent.ACTION_CANCEL){
				bb_input__touchDown[t_id]=0;
			}
		}
		if(t_action==MotionEvent.ACTION_CANCEL){
			// A cancel ends every touch, not only the action's pointer.
			Arrays.fill(bb_input__touchDown,0);
		}
		return 0;
	}
	static int bb_input_TouchDown(int t_index){
		return bb_input__touchDown[t_index];
	}
	static float bb_input_TouchX(int t_index){
		return bb_input__touchX[t_index];
	}
	static float bb_input_TouchY(int t_index){
		return bb_input__touchY[t_index];
	}
	/**
	 * The button is ignored; only finger 0 counts.
	 */
	static int bb_input_MouseDown(int t_button){
		return bb_input__touchDown[0];
	}
	/**
	 * Presses of finger 0 since the last update.
	 */
	static int bb_input_MouseHit(int t_button){
		return bb_input__mouseHit;
	}
	static float bb_input_MouseX(){
		return bb_input__touchX[0];
	}
	static float bb_input_MouseY(){
		return bb_input__touchY[0];
	}
	static int bb_input_KeyDown(int t_key){
		return bb_input__keyDown[t_key];
	}
	static int bb_input_JoyDown(int t_button,int t_unit){
		// Button n is key slot 256+n, so JoyDown(0) reads A and JoyDown(7) reads Start.
		return bb_input_KeyDown(256+t_button);
	}
	static float bb_input_JoyX(int t_index,int t_unit){
		// Index and unit are ignored: there is one stick, with values -1..1.
		return bb_input__joyX;
	}
	static float bb_input_JoyY(int t_index,int t_unit){
		return bb_input__joyY;
	}
	static int bb_input_GetChar(){
		Integer t_char=bb_input__chars.poll();
		// 0 when nothing is queued.
		return t_char!=null ? t_char : 0;
	}
	static int bb_input_EnableKeyboard(){
		GameView t_view=GameView.f_current;
		// The soft keyboard serves the focused view, so focus comes first. f_current is set when
		// the Activity creates the view.
		t_view.requestFocus();
		((InputMethodManager)t_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(t_view,0);
		return 0;
	}
	static int bb_input_DisableKeyboard(){
		GameView t_view=GameView.f_current;
		((InputMethodManager)t_view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(t_view.getWindowToken(),0);
		return 0;
	}
	static float bb_input_AccelX(){
		return bb_input__accelX;
	}
	static float bb_input_AccelY(){
		return bb_input__accelY;
	}
}
