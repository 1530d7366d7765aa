/*
 * Runs the app under Robolectric through GameHost and checks start-up, quitting on Back, saving
 * and loading the state string, and pausing on leaving. The save tests finish with one host and
 * then read the values back through a fresh GameHost.start.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest{
	@Test
	public void startLoadsTheAssetsThenShowsTheMenu(){
		GameHost t_host=GameHost.start().run(100);
		// After 100 ticks loading is still under way; after 1000 more the loader is done and the
		// menu shows.
		assertTrue(t_host.f_app.f_J_Loader>0);
		t_host.run(1000);
		assertEquals(0,t_host.f_app.f_J_Loader);
		assertEquals(1,t_host.f_app.f_GameMode);
		assertNotNull(t_host.f_app.f_img[1]);
		assertNotNull(t_host.f_app.f_sfx[98]);
		assertEquals(0,t_host.f_app.f_MenuIn);
	}
	@Test
	public void backOnTheMenuEndsTheApp(){
		GameHost t_host=GameHost.menu();
		assertFalse(t_host.f_activity.isFinishing());
		t_host.press(KeyEvent.KEYCODE_BACK);
		assertTrue(t_host.f_activity.isFinishing());
	}
	@Test
	public void aFinishedGameIsSavedAndReadBackByTheNextStart(){
		GameHost t_host=GameHost.menu();
		t_host.f_app.f_Badge[63]=true;
		// Plays mode 1 through the host's pick and find helpers, then leaves. The next start
		// should read a score of 10 into slots 0 and 30 and keep badge 63.
		t_host.game(1).pick(t_host.find(1)).pick(t_host.find(2)).leave();
		bb__MyApp t_app=GameHost.start().run(50).f_app;
		assertEquals(10,t_app.f_High[0]);
		assertEquals(10,t_app.f_High[30]);
		assertTrue(t_app.f_Badge[63]);
		assertFalse(t_app.f_Badge[62]);
	}
	@Test
	public void aSettingsSectionThatFailsItsChecksumIsResetAloneOnLoad(){
		GameHost t_host=GameHost.menu();
		t_host.f_app.f_Set[5]=2;
		t_host.f_app.f_High[10]=123;
		t_host.f_app.m_Save();
		t_host.leave();
		String[] t_bits=bb_std_lang.split(bb_app.bb_app_LoadState(),"|");
		// Field 10 of the "|" separated state is overwritten. The test expects only the settings
		// it covers back at 1 and 64, while the high score, held elsewhere, keeps 123.
		t_bits[10]="200";
		bb_app.bb_app_SaveState(String.join("|",t_bits));
		bb__MyApp t_app=GameHost.start().run(50).f_app;
		assertEquals(1,t_app.f_Set[5]);
		assertEquals(64,t_app.f_Set[10]);
		assertEquals(123,t_app.f_High[10]);
	}
	@Test
	public void leavingMidGameSavesAndPausesItAndComingBackShowsThePauseMenu(){
		GameHost t_host=GameHost.menu().game(2);
		// Nothing is saved while the game runs, until the Activity pauses.
		assertEquals("",bb_app.bb_app_LoadState());
		t_host.f_controller.pause();
		assertEquals(1,t_host.f_app.f_Paused);
		// The saved state string has 99 fields.
		assertEquals(99,bb_std_lang.split(bb_app.bb_app_LoadState(),"|").length);
		t_host.f_controller.resume();
		t_host.run(500);
		assertEquals(1,t_host.f_app.f_Paused);
		// After resuming, the game stays paused with its pause menu shown, and the tick rate is
		// still 60 a second.
		assertEquals(160,t_host.f_app.f_PausedIn);
		assertEquals(10,t_host.f_app.f_GameMode);
		assertEquals(1000/60,bb_app.bb_app__tickms);
	}
}
