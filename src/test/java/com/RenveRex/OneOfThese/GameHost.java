/*
 * Drives a live GameActivity under Robolectric for the tests, and every step returns the host so
 * steps chain. start builds the Activity and caches it with the game's bb__MyApp. Game time moves
 * only through run, which idles the main looper. tap, press, game and pick pair each event with
 * run or until so the game has frames to react.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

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
		// bb__iCadeControls is static and a test can switch it on, so it is cleared before each
		// Activity is built.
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
	/** Leaves the app: pause, stop, destroy. */
	GameHost leave(){
		f_controller.pause().stop().destroy();
		return this;
	}
	/** What the SoundPool has played of the asset t_sfx. */
	static List<ShadowSoundPool.Playback> plays(String t_sfx){
		// The pool shadow keys plays by file path, so the asset is looked up as that name under
		// the app's cache directory; an empty list means it never played.
		return shadowOf(bb_audio.bb_audio__pool).getPathPlaybacks(new File(bb_app.bb_app__context.getCacheDir(),t_sfx).getPath());
	}
	GameHost run(int t_ms){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t_ms));
		return this;
	}
	GameHost until(BooleanSupplier t_done){
		// Polls in 16 ms steps, at most 2000 of them (about 32 s of game time), then asserts, so a
		// condition that never holds fails the test instead of hanging.
		for(int t_n=0;t_n<2000 && !t_done.getAsBoolean();t_n=t_n+1){
			run(16);
		}
		assertTrue(t_done.getAsBoolean());
		return this;
	}
	GameHost touch(int t_action,float t_x,float t_y){
		long t_now=SystemClock.uptimeMillis();
		// Logical coordinates are multiplied by f_scaleX and f_scaleY into view pixels.
		f_activity.dispatchTouchEvent(MotionEvent.obtain(t_now,t_now,t_action,t_x*f_app.f_scaleX,t_y*f_app.f_scaleY,0));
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
	boolean picking(){
		return f_app.f_GameMode==10 && f_app.f_GameStep==1 && f_app.f_Moving==0 && f_app.f_Paused==0;
	}
	/** From the menu, touches the button of game type t_type and waits for the first pick. */
	GameHost game(int t_type){
		// Buttons sit at fifths of the logical width, 70% down: at 480x320, type 3 is touched at
		// (288,224).
		return tap(bb_.bb__jscrw*0.2f*t_type,bb_.bb__jscrh*0.7f).until(this::picking);
	}
	/** The first face-down cell holding t_content (1 win, 2 bad, 3 bonus), as {x,y}. */
	int[] find(int t_content){
		for(int t_i=0;t_i<16;t_i=t_i+1){
			// Cell i is column i%4, row i/4, with a block of f_Grid starting at (row*10+col)*10.
			// For example i=6 gives 120, content at 128 and flag at 125, and returns {2,1}.
			int t_id=((t_i/4)*10+t_i%4)*10;
			if(f_app.f_Grid[t_id+8]==t_content && f_app.f_Grid[t_id+5]==0){
				return new int[]{t_i%4,t_i/4};
			}
		}
		return null;
	}
	/** Touches the tile at cell {x,y} where m_Game draws it. */
	GameHost tapTile(int[] t_cell){
		// At 480x320 this is min(416/256, 256/256)=1, so cell {x,y} is touched at (138+68x,
		// 38+68y); {0,3} lands at (138,242).
		float t_fz=Math.min((bb_.bb__jscrw-64.0f)/256.0f,(bb_.bb__jscrh-64.0f)/256.0f);
		return tap(t_cell[0]*68.0f*t_fz+bb_.bb__jscrw/2.0f-3*34.0f*t_fz,t_cell[1]*68.0f*t_fz+t_fz*38.0f);
	}
	/** Touches the tile at cell {x,y}, then waits for the next pick or the menu. */
	GameHost pick(int[] t_cell){
		return tapTile(t_cell).until(()->picking() || f_app.f_GameMode==1);
	}
}
