/*
 * Drives the game from the main thread's Handler: run reposts itself every bb_app__tickms
 * milliseconds while f_running is set, and m_Start and m_Stop turn that on and off. Each tick
 * hands the back buffer to bb_graphics, runs the app, clears the per-tick touch count and
 * invalidates, so onDraw copies the finished frame to the screen. Touches and soft-keyboard keys
 * also come in through this view.
 */
package com.RenveRex.OneOfThese;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The game's view and loop. Each tick, at the app's update rate, runs m_OnUpdate and then
 * m_OnRender into the back buffer, an offscreen bitmap of the view's size that onDraw shows.
 * m_OnCreate runs once, on the first tick at which the view has a size.
 */
class GameView extends View implements Runnable{
	static GameView f_current;
	Handler f_handler=new Handler(Looper.getMainLooper());
	Bitmap f_buffer;
	boolean f_created=false;
	boolean f_running=false;
	GameView(Context t_context){
		super(t_context);
		f_current=this;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	/**
	 * Posts only when not already running, so a repeated start does not double the tick rate.
	 */
	int m_Start(){
		if(!f_running){
			f_running=true;
			f_handler.post(this);
		}
		return 0;
	}
	int m_Stop(){
		f_running=false;
		f_handler.removeCallbacks(this);
		return 0;
	}
	@Override
	public void run(){
		// A run still queued after m_Stop ends here without reposting.
		if(!f_running){
			return;
		}
		// Reposted before the work, so a tick skipped for a zero size still schedules the next
		// one. At rate 60, tickms is 1000/60 = 16 ms.
		f_handler.postDelayed(this,bb_app.bb_app__tickms);
		if(getWidth()==0 || getHeight()==0){
			return;
		}
		// A new bitmap is made only on the first tick or when the view's size changes, and
		// bb_graphics__SetBuffer then builds a new Canvas for it.
		if(f_buffer==null || f_buffer.getWidth()!=getWidth() || f_buffer.getHeight()!=getHeight()){
			f_buffer=Bitmap.createBitmap(getWidth(),getHeight(),Bitmap.Config.ARGB_8888);
		}
		// Each frame starts black; the app draws all of it.
		f_buffer.eraseColor(Color.BLACK);
		bb_graphics.bb_graphics__SetBuffer(f_buffer);
		try{
			if(!f_created){
				f_created=true;
				bb_app.bb_app__app.m_OnCreate();
			}
			bb_app.bb_app__app.m_OnUpdate();
			bb_app.bb_app__app.m_OnRender();
		}catch(bb_std_lang.RuntimeError t_error){
			// An empty message is how the game asks to quit: the loop stops and the Activity
			// finishes. Any other error is rethrown out of the loop.
			if(t_error.getMessage().length()>0){
				throw t_error;
			}
			m_Stop();
			((GameActivity)getContext()).finish();
		}
		// Cleared after m_OnUpdate, so MouseHit counts finger 0's presses since the previous tick.
		bb_input.bb_input__mouseHit=0;
		invalidate();
	}
	@Override
	protected void onDraw(Canvas t_canvas){
		if(f_buffer!=null){
			t_canvas.drawBitmap(f_buffer,0,0,null);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent t_event){
		bb_input.bb_input__OnTouch(t_event);
		return true;
	}
	/**
	 * The soft keyboard sends key events to this view, which bb_input queues as characters.
	 */
	@Override
	public boolean onCheckIsTextEditor(){
		return true;
	}
	@Override
	public InputConnection onCreateInputConnection(EditorInfo t_info){
		t_info.inputType=InputType.TYPE_NULL;
		return new BaseInputConnection(this,false);
	}
}
