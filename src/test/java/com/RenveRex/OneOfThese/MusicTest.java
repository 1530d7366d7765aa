/*
 * Tests the tracker player directly and inside a game. It checks which samples play on each
 * update, their playback rates, pausing and switching off, fading after a stop, and that a game's
 * tune plays and stops at game over.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;
import static com.RenveRex.OneOfThese.GameHost.plays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MusicTest{
	static ShadowSoundPool.Playback last(String t_sfx){
		java.util.List<ShadowSoundPool.Playback> t_list=plays(t_sfx);
		// Returns the latest playback of that sample, or null if it never played.
		return t_list.isEmpty() ? null : t_list.get(t_list.size()-1);
	}
	static int played(){
		int t_n=0;
		// Counts plays of all four samples together, so a test sees how many notes were played so
		// far.
		for(String t_sfx:new String[]{"sfx/001.wav","sfx/002.wav","sfx/003.wav","sfx/004.wav"}){
			t_n=t_n+plays(t_sfx).size();
		}
		return t_n;
	}
	static void updates(bb_JMTrackr_JMPlayer t_player,int t_n,int t_paused,int t_on){
		for(int t_i=0;t_i<t_n;t_i=t_i+1){
			// Each call is one player update with the given paused and on flags.
			t_player.m_JM_Alive_U(t_paused,t_on);
		}
	}
	@Test
	public void aTunePlaysRowByRowAtItsSpeedAndPitchesHoldsWhilePausedAndFadesOut(){
		GameHost.start().run(50);
		bb_JMTrackr_JMPlayer t_player=new bb_JMTrackr_JMPlayer().g_new();
		t_player.m_JM_Init(32,4,3,3,4);
		t_player.m_JM_StartTune("Test",1,100);
		updates(t_player,3,0,1);
		assertEquals(2,played());
		assertEquals(1.0f,last("sfx/001.wav").rate,1e-4f);
		// The third sample plays four semitones up, at a rate of 2^(4/12), about 1.26.
		assertEquals(Math.pow(2,4/12.0),last("sfx/003.wav").rate,1e-4f);
		assertEquals(1.0f,bb_audio.bb_audio__rate[28],1e-4f);
		assertEquals(1,bb_audio.bb_audio__stream[30]);
		// Four paused updates and four updates with on=0 add no plays, and channel 30's stream
		// goes back to 0.
		updates(t_player,4,1,1);
		updates(t_player,4,0,0);
		assertEquals(2,played());
		assertEquals(0,bb_audio.bb_audio__stream[30]);
		updates(t_player,1,0,1);
		assertEquals(4,played());
		// Three semitones down is a rate of 2^(-3/12), about 0.84.
		assertEquals(Math.pow(2,-3/12.0),last("sfx/002.wav").rate,1e-4f);
		assertEquals(2.0f,bb_audio.bb_audio__rate[31],1e-4f);
		t_player.m_JM_Stop(1);
		t_player.m_JM_Alive_R();
		assertEquals(1.0f,bb_audio.bb_audio__volume[29],1e-4f);
		updates(t_player,3,0,1);
		t_player.m_JM_Stop(1);
		t_player.m_JM_Alive_R();
		// Right after a stop, volume is still 1. After three more updates it is 0.75, so each
		// update lowers it by steps.
		assertEquals(0.75f,bb_audio.bb_audio__volume[29],1e-4f);
		// Once the fade ends, f_playing is 0, and later updates play nothing more.
		updates(t_player,9,0,1);
		assertEquals(0,t_player.f_playing);
		int t_played=played();
		updates(t_player,6,0,1);
		assertEquals(t_played,played());
	}
	@Test
	public void eachGameTypeStartsItsTuneWhichFadesAtGameOver(){
		GameHost t_host=GameHost.menu().game(1);
		bb_JMTrackr_JMPlayer t_player=t_host.f_app.f_MusicPlayer;
		assertEquals(1,t_player.f_playing);
		assertEquals(1,t_player.f_patterns.length);
		assertNotNull(t_player.f_inst[3]);
		// Touching a bad tile ends the game; the wait holds until the menu is back and the tune
		// has stopped.
		t_host.tapTile(t_host.find(2)).until(()->t_host.f_app.f_GameMode==1 && t_player.f_playing==0);
	}
}
