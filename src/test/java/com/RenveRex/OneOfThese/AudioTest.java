/*
 * Checks sound under Robolectric's SoundPool shadow: a menu touch plays on the next channel at
 * half volume, and a channel's stored rate, volume and pan reach play. It also checks that the
 * sound button's mode decides whether effects and music play.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;
import static com.RenveRex.OneOfThese.GameHost.plays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class AudioTest{
	@Test
	public void aMenuTouchPlaysItsEffectOnTheNextChannelWithItsVolume(){
		GameHost t_host=GameHost.menu();
		int t_channel=t_host.f_app.f_LChan+1;
		t_host.tap(bb_.bb__jscrw*0.2f,bb_.bb__jscrh*0.7f);
		assertEquals(1,plays("sfx/098.wav").size());
		assertEquals(t_channel,t_host.f_app.f_LChan);
		assertEquals(1,bb_audio.bb_audio__stream[t_channel]);
		assertEquals(1.0f,bb_audio.bb_audio__rate[t_channel],0.0f);
		assertEquals(0.5f,bb_audio.bb_audio__volume[t_channel],0.0f);
		assertEquals(0.0f,bb_audio.bb_audio__pan[t_channel],0.0f);
	}
	@Test
	public void aChannelPlaysItsNextSoundWithItsRateVolumeAndPan(){
		GameHost.start();
		bb_audio_Sound t_sound=bb_audio.bb_audio_LoadSound("sfx/001.wav");
		bb_audio.bb_audio_SetChannelRate(5,1.5f);
		bb_audio.bb_audio_SetChannelVolume(5,0.5f);
		bb_audio.bb_audio_SetChannelPan(5,0.5f);
		bb_audio.bb_audio_PlaySound(t_sound,5,1);
		ShadowSoundPool.Playback t_play=plays("sfx/001.wav").get(0);
		assertEquals(1.5f,t_play.rate,0.0f);
		// Volume 0.5 at pan 0.5 gives left 0.5*min(1,0.5) = 0.25 and right 0.5*min(1,1.5) = 0.5.
		// Flags 1 gives loop -1.
		assertEquals(0.25f,t_play.leftVolume,0.0f);
		assertEquals(0.5f,t_play.rightVolume,0.0f);
		assertEquals(-1,t_play.loop);
		// A missing asset gives null.
		assertNull(bb_audio.bb_audio_LoadSound("sfx/none.wav"));
	}
	@Test
	public void theSoundButtonCyclesTheModeAndEffectsAndMusicObeyIt(){
		GameHost t_host=GameHost.menu();
		// Each tap moves the mode on one, wrapping from 3 to 0. The effect is heard on the taps
		// that land on modes 2, 1 and 2.
		int[] t_modes={2,3,0,1,2};
		int[] t_played={1,1,1,2,3};
		for(int t_i=0;t_i<5;t_i=t_i+1){
			t_host.tap(32.0f,bb_.bb__jscrh/2.0f);
			assertEquals(t_modes[t_i],t_host.f_app.f_Set[5]);
			assertEquals(t_played[t_i],plays("sfx/098.wav").size());
		}
		t_host.game(1);
		// After the five taps the mode is 2, and a game starts its tune at row 0, tick 0.
		assertEquals(1,t_host.f_app.f_MusicPlayer.f_playing);
		assertEquals(0,t_host.f_app.f_MusicPlayer.f_row);
		assertEquals(0,t_host.f_app.f_MusicPlayer.f_tick);
	}
}
