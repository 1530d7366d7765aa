/*
 * Feeds touches, keys, gamepad events and accelerometer readings through the Activity and checks
 * what the game records. The checks cover menu choices, the credits, iCade letters, the pause
 * menu, moving the on-screen pad and tilt calibration.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class InputTest{
	@Test
	public void touchingAGameTypeButtonStartsThatType(){
		GameHost t_host=GameHost.menu().game(3);
		assertEquals(3,t_host.f_app.f_GameType);
		assertEquals(10,t_host.f_app.f_GameMode);
	}
	@Test
	public void arrowKeysChooseTheGameTypeAndFireStartsIt(){
		// From the menu's starting choice, Up gives type 1, and Down then Right give type 3. The
		// mode stays 1 until Space starts the game in mode 10.
		GameHost t_host=GameHost.menu().press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(1,t_host.f_app.f_GameType);
		t_host.press(KeyEvent.KEYCODE_DPAD_DOWN).press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(3,t_host.f_app.f_GameType);
		assertEquals(1,t_host.f_app.f_GameMode);
		t_host.press(KeyEvent.KEYCODE_SPACE);
		assertEquals(10,t_host.f_app.f_GameMode);
		assertEquals(3,t_host.f_app.f_GameType);
	}
	@Test
	public void touchingTheLogoOpensTheCreditsAndBackClosesThem(){
		// At 480x320 this touches (410,280). Back then closes the credits without finishing the
		// Activity.
		GameHost t_host=GameHost.menu().tap(bb_.bb__jscrw-70.0f,bb_.bb__jscrh-40.0f);
		assertEquals(1,t_host.f_app.f_CreditsOn);
		t_host.press(KeyEvent.KEYCODE_BACK);
		assertEquals(0,t_host.f_app.f_CreditsOn);
		assertFalse(t_host.f_activity.isFinishing());
	}
	@Test
	public void inICadeModeTypedLettersPressAndReleaseTheButtons(){
		// The touch at the top right, (442,38) at 480x320, turns iCade mode on. After that,
		// letters act as buttons: H holds button 10 even after its key is released, and only R
		// lets it go.
		GameHost t_host=GameHost.menu().tap(bb_.bb__jscrw-38.0f,38.0f);
		assertEquals(1,bb_.bb__iCadeControls);
		t_host.press(KeyEvent.KEYCODE_H);
		assertEquals(2,t_host.f_app.f_but[10]);
		assertEquals(1,t_host.f_app.m_PlayKey(10));
		t_host.press(KeyEvent.KEYCODE_R);
		assertEquals(0,t_host.f_app.f_but[10]);
	}
	@Test
	public void thePauseIconPausesResumeClosesAndQuitEndsTheGameWithItsScore(){
		GameHost t_host=GameHost.menu().game(1);
		bb__MyApp t_app=t_host.f_app;
		// The icon at (16,16) pauses. A tile touched while paused is ignored, so f_Picks stays 5.
		t_host.tap(16.0f,16.0f).run(300);
		assertEquals(1,t_app.f_Paused);
		t_host.tapTile(new int[]{0,3}).run(300);
		assertEquals(5,t_app.f_Picks);
		t_host.tap(bb_.bb__jscrw/2.0f,t_app.f_PausedIn).run(300);
		assertEquals(0,t_app.f_Paused);
		// A winning tile is touched and Back pauses at once. The pick is held at GameStep 2 with
		// the score still 0, and resuming lets it finish with 10.
		t_host.tapTile(t_host.find(1)).press(KeyEvent.KEYCODE_BACK).run(2000);
		assertEquals(2,t_app.f_GameStep);
		assertEquals(0,t_app.f_Score);
		t_host.tap(bb_.bb__jscrw/2.0f,t_app.f_PausedIn).until(t_host::picking);
		assertEquals(10,t_app.f_Score);
		t_app.f_Score=370;
		// The quit button sits 140 left of centre and 64 above f_PausedIn. It ends the game with
		// the forced score of 370, which lands in both f_High[0] and f_High[30].
		t_host.tap(16.0f,16.0f).run(300).tap(bb_.bb__jscrw/2.0f-140.0f,t_app.f_PausedIn-64.0f);
		assertEquals(1,t_app.f_EndofGame);
		t_host.until(()->t_app.f_GameMode==1);
		assertEquals(370,t_app.f_High[0]);
		assertEquals(370,t_app.f_High[30]);
	}
	@Test
	public void thePadsRightArrowIsTheRightKeyAndDraggingItWhilePausedMovesAndSavesIt(){
		GameHost t_host=GameHost.menu().game(1);
		bb__MyApp t_app=t_host.f_app;
		// A touch at (96, h-64) holds the pad's right arrow, which is PlayKey(5), and letting go
		// clears it.
		t_host.touch(MotionEvent.ACTION_DOWN,96.0f,bb_.bb__jscrh-64.0f).run(50);
		assertEquals(1,t_app.m_PlayKey(5));
		t_host.touch(MotionEvent.ACTION_UP,96.0f,bb_.bb__jscrh-64.0f).run(50);
		assertEquals(0,t_app.m_PlayKey(5));
		t_host.press(KeyEvent.KEYCODE_BACK).run(300);
		// While paused, a drag from (64, h-64) to (120, h-90) moves the pad. It stores x as 120
		// and the height above the bottom edge as 90.
		t_host.touch(MotionEvent.ACTION_DOWN,64.0f,bb_.bb__jscrh-64.0f).run(50).touch(MotionEvent.ACTION_MOVE,92.0f,bb_.bb__jscrh-77.0f).run(50).touch(MotionEvent.ACTION_MOVE,120.0f,bb_.bb__jscrh-90.0f).run(50).touch(MotionEvent.ACTION_UP,120.0f,bb_.bb__jscrh-90.0f);
		assertEquals(120,t_app.f_Set[10]);
		assertEquals(90,t_app.f_Set[11]);
		t_host.leave();
		// A new Activity reads the stored position back, so the drag survives leaving the app.
		assertEquals(120,GameHost.start().run(50).f_app.f_Set[10]);
	}
	@Test
	public void afterCalibratingTheDotShowsTheTiltFromTheStoredLevel(){
		SensorManager t_sensors=(SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must exist before the game starts, or the game has no sensor to listen
		// to.
		shadowOf(t_sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GameHost t_host=GameHost.menu();
		Sensor t_accel=t_sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(t_sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(t_accel).setTimestamp(1).setValues(new float[]{0.1f*SensorManager.GRAVITY_EARTH,0.2f*SensorManager.GRAVITY_EARTH,SensorManager.GRAVITY_EARTH}).build());
		// The calibrate touch takes the current reading as level. Readings are in units of
		// gravity, so x becomes 0.1.
		t_host.tap(24.0f,bb_.bb__jscrh-24.0f);
		assertEquals(0.1f,t_host.f_app.f_J_AX_Level,1e-4f);
		shadowOf(t_sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(t_accel).setTimestamp(2).setValues(new float[]{0.6f*SensorManager.GRAVITY_EARTH,0.2f*SensorManager.GRAVITY_EARTH,SensorManager.GRAVITY_EARTH}).build());
		t_host.run(500);
		// The next reading of x=0.6 and y=0.2 gives offsets of 0.6-0.1=0.5 and 0.2-0.2=0.
		assertEquals(0.5f,t_host.f_app.f_J_AXU,1e-4f);
		assertEquals(0.0f,t_host.f_app.f_J_AYU,1e-4f);
	}
	@Test
	public void gamepadButtonsTheStickAndArrowKeysReachPlayKey(){
		GameHost t_host=GameHost.menu().game(1);
		bb__MyApp t_app=t_host.f_app;
		// Keys stay down between these calls: button A is PlayKey(10) and DPAD left is PlayKey(3),
		// while PlayKey(5) stays 0.
		t_host.key(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BUTTON_A).key(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(1,t_app.m_PlayKey(10));
		assertEquals(1,t_app.m_PlayKey(3));
		assertEquals(0,t_app.m_PlayKey(5));
		t_host.key(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BUTTON_A).key(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0,t_app.m_PlayKey(10));
		MotionEvent.PointerProperties t_pointer=new MotionEvent.PointerProperties();
		MotionEvent.PointerCoords t_stick=new MotionEvent.PointerCoords();
		t_stick.setAxisValue(MotionEvent.AXIS_X,0.8f);
		long t_now=SystemClock.uptimeMillis();
		// A one-pointer joystick event with axis X at 0.8 turns on PlayKey(5) and not PlayKey(8).
		t_host.f_activity.dispatchGenericMotionEvent(MotionEvent.obtain(t_now,t_now,MotionEvent.ACTION_MOVE,1,new MotionEvent.PointerProperties[]{t_pointer},new MotionEvent.PointerCoords[]{t_stick},0,0,1,1,0,0,InputDevice.SOURCE_JOYSTICK,0));
		assertEquals(1,t_app.m_PlayKey(5));
		assertEquals(0,t_app.m_PlayKey(8));
	}
}
