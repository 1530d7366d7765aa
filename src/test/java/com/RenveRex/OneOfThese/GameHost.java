package com.RenveRex.OneOfThese;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game's Activity under Robolectric and drives it as a player would: game time,
 * touches at logical (480x320 layout) coordinates, and keys.
 */
class GameHost{
	ActivityController<GameActivity> f_controller;
	GameActivity f_activity;
	bb__MyApp f_app;
	static GameHost start(){
		GameHost t_host=new GameHost();
		bb_.bb__iCadeControls=0;
		t_host.f_controller=Robolectric.buildActivity(GameActivity.class).setup();
		t_host.f_activity=t_host.f_controller.get();
		t_host.f_app=(bb__MyApp)bb_app.bb_app__app;
		return t_host;
	}
	/** Started, with the loader done and the menu slid in. */
	static GameHost menu(){
		return start().run(1500);
	}
	GameHost run(int t_ms){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t_ms));
		return this;
	}
	GameHost touch(int t_action,float t_x,float t_y){
		long t_now=SystemClock.uptimeMillis();
		MotionEvent t_event=MotionEvent.obtain(t_now,t_now,t_action,t_x*f_app.f_scaleX,t_y*f_app.f_scaleY,0);
		f_activity.dispatchTouchEvent(t_event);
		return this;
	}
	/** A touch held for 50 ms at logical (x,y), then 50 ms with none. */
	GameHost tap(float t_x,float t_y){
		return touch(MotionEvent.ACTION_DOWN,t_x,t_y).run(50).touch(MotionEvent.ACTION_UP,t_x,t_y).run(50);
	}
	GameHost key(int t_action,int t_code){
		f_activity.dispatchKeyEvent(new KeyEvent(t_action,t_code));
		return this;
	}
	/** A key held for 50 ms, then 50 ms with none. */
	GameHost press(int t_code){
		return key(KeyEvent.ACTION_DOWN,t_code).run(50).key(KeyEvent.ACTION_UP,t_code).run(50);
	}
}
