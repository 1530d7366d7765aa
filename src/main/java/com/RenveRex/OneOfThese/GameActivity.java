/*
 * Sets up the runtime and starts the game when the Activity is created, then keeps the game view's
 * tick loop in step with the Activity's life: onResume starts it and onPause stops it. onCreate
 * must fill the context, the audio pool and the input tables before Main builds the app, because
 * later asset loads read that context. The key, gamepad-stick and sensor callbacks only write
 * bb_input's static fields, and the game reads them on its next tick.
 */
package com.RenveRex.OneOfThese;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The start: shows the game view and runs Main, which creates and registers the app. Pause and
 * resume suspend and resume the app; keys, the gamepad stick and the accelerometer go to
 * bb_input. Back goes to the game too, which decides what it does.
 */
public class GameActivity extends Activity implements SensorEventListener{
	GameView f_view;
	SoundPool f_pool;
	/**
	 * True from onPause until the next onResume. The first onResume after onCreate sees false, so
	 * m_OnResume only follows a real suspend.
	 */
	boolean f_paused=false;
	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		// Set first, because bb_app_LoadString, bb_audio_LoadSound and bb_graphics_LoadImage2 all
		// open assets through this context.
		bb_app.bb_app__context=this;
		bb_app.bb_app_SetUpdateRate(60);
		bb_audio.bb_audio__Start();
		f_pool=bb_audio.bb_audio__pool;
		bb_input.bb_input__Start();
		// Creating the view also sets GameView.f_current, which the soft-keyboard calls use. The
		// loop does not run until onResume calls m_Start, so Main below has already built the app
		// before the first tick.
		f_view=new GameView(this);
		setContentView(f_view);
		bb_.bbMain();
	}
	@Override
	protected void onResume(){
		super.onResume();
		SensorManager t_sensors=(SensorManager)getSystemService(SENSOR_SERVICE);
		Sensor t_accel=t_sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(t_accel!=null){
			t_sensors.registerListener(this,t_accel,SensorManager.SENSOR_DELAY_GAME);
		}
		// f_created is set on the loop's first sized tick, so m_OnSuspend and m_OnResume are
		// skipped until m_OnCreate has run.
		if(f_paused && f_view.f_created){
			bb_app.bb_app__app.m_OnResume();
		}
		f_paused=false;
		f_view.m_Start();
	}
	@Override
	protected void onPause(){
		super.onPause();
		((SensorManager)getSystemService(SENSOR_SERVICE)).unregisterListener(this);
		f_paused=true;
		f_view.m_Stop();
		if(f_view.f_created){
			bb_app.bb_app__app.m_OnSuspend();
		}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The pool this Activity made: a new start may have made another already.
		f_pool.release();
	}
	@Override
	public boolean onKeyDown(int t_code,KeyEvent t_event){
		bb_input.bb_input__OnKey(t_event);
		// True for every key bb_input maps, Back included, so the system does nothing further with
		// those keys. Unmapped keys, such as volume, fall through to the default handling.
		return bb_input.bb_input__KeyCode(t_code)!=0 || super.onKeyDown(t_code,t_event);
	}
	@Override
	public boolean onKeyUp(int t_code,KeyEvent t_event){
		bb_input.bb_input__OnKey(t_event);
		return bb_input.bb_input__KeyCode(t_code)!=0 || super.onKeyUp(t_code,t_event);
	}
	@Override
	public void onBackPressed(){
	}
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent t_event){
		// SOURCE_JOYSTICK has class bits as well, so the whole mask is compared. Axis values lie
		// in -1..1 and are overwritten, not queued.
		if((t_event.getSource()&InputDevice.SOURCE_JOYSTICK)==InputDevice.SOURCE_JOYSTICK){
			bb_input.bb_input__joyX=t_event.getAxisValue(MotionEvent.AXIS_X);
			bb_input.bb_input__joyY=t_event.getAxisValue(MotionEvent.AXIS_Y);
			return true;
		}
		return super.dispatchGenericMotionEvent(t_event);
	}
	@Override
	public void onSensorChanged(SensorEvent t_event){
		// Divided by standard gravity, so a still device reads about 1 on the axis pointing up,
		// and 4.9 m/s² on x reads as 0.5.
		bb_input.bb_input__accelX=t_event.values[0]/SensorManager.GRAVITY_EARTH;
		bb_input.bb_input__accelY=t_event.values[1]/SensorManager.GRAVITY_EARTH;
	}
	@Override
	public void onAccuracyChanged(Sensor t_sensor,int t_accuracy){
	}
}
