/*
 * Keeps a table of 32 channels over one SoundPool. Each index holds the live stream id (0 when
 * quiet) and the rate, volume and pan that the next play uses. The setters store the value and
 * apply it to the live stream if there is one. Every channel argument is an array index, 0..31.
 */
package com.RenveRex.OneOfThese;

import android.media.AudioAttributes;
import android.media.SoundPool;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 32 channels on a SoundPool. Each channel keeps its rate, volume (0..1) and pan (-1..1) for
 * what it plays now and what it plays next.
 */
class bb_audio{
	static SoundPool bb_audio__pool;
	/**
	 * 0 means quiet. SoundPool.play also returns 0 when it fails, which leaves the channel quiet.
	 */
	static int[] bb_audio__stream=new int[32];
	static float[] bb_audio__rate=new float[32];
	static float[] bb_audio__volume=new float[32];
	static float[] bb_audio__pan=new float[32];
	/**
	 * Called by the Activity when it starts: a new pool, every channel quiet at rate 1, volume 1
	 * and centred.
	 */
	static int bb_audio__Start(){
		bb_audio__pool=new SoundPool.Builder().setMaxStreams(32).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
		for(int t_n=0;t_n<32;t_n=t_n+1){
			bb_audio__stream[t_n]=0;
			bb_audio__rate[t_n]=1.0f;
			bb_audio__volume[t_n]=1.0f;
			bb_audio__pan[t_n]=.0f;
		}
		return 0;
	}
	/**
	 * The pool loads from a file, so the asset is copied to the cache first. Null when the asset
	 * is missing.
	 */
	static bb_audio_Sound bb_audio_LoadSound(String t_path){
		// The file mirrors the asset path under the cache directory, for example sfx/001.wav, so
		// mkdirs makes the sfx folder first.
		File t_file=new File(bb_app.bb_app__context.getCacheDir(),t_path);
		try(InputStream t_in=bb_app.bb_app__context.getAssets().open(t_path)){
			t_file.getParentFile().mkdirs();
			try(OutputStream t_out=new FileOutputStream(t_file)){
				bb_app.bb_app__Copy(t_in,t_out);
			}
		}catch(IOException t_e){
			return null;
		}
		return new bb_audio_Sound().g_new(bb_audio__pool.load(t_file.getPath(),1));
	}
	/**
	 * The channel's volume on the left (t_side -1) or right (t_side 1) side after its pan.
	 */
	static float bb_audio__Side(int t_channel,float t_side){
		// Panning only cuts the far side. Volume 0.5 at pan 0.5 gives left 0.5*min(1,0.5) = 0.25
		// and right 0.5*min(1,1.5) = 0.5, and pan -1 silences the right.
		return bb_audio__volume[t_channel]*Math.min(1.0f,1.0f+t_side*bb_audio__pan[t_channel]);
	}
	static int bb_audio__Volume(int t_channel){
		// On a quiet channel, volume and pan changes are only stored, for its next PlaySound.
		if(bb_audio__stream[t_channel]!=0){
			bb_audio__pool.setVolume(bb_audio__stream[t_channel],bb_audio__Side(t_channel,-1.0f),bb_audio__Side(t_channel,1.0f));
		}
		return 0;
	}
	/**
	 * Stops what the channel plays and plays the sound there with the channel's rate, volume and
	 * pan; flags 1 loops it.
	 */
	static int bb_audio_PlaySound(bb_audio_Sound t_sound,int t_channel,int t_flags){
		// One sound per channel: the old stream is stopped first, so replaying a channel restarts
		// it.
		bb_audio_StopChannel(t_channel);
		// Priority 1. Loop -1 repeats until stopped, and 0 plays once.
		bb_audio__stream[t_channel]=bb_audio__pool.play(t_sound.f_id,bb_audio__Side(t_channel,-1.0f),bb_audio__Side(t_channel,1.0f),1,(t_flags&1)!=0 ? -1 : 0,bb_audio__rate[t_channel]);
		return 0;
	}
	static int bb_audio_StopChannel(int t_channel){
		if(bb_audio__stream[t_channel]!=0){
			bb_audio__pool.stop(bb_audio__stream[t_channel]);
			bb_audio__stream[t_channel]=0;
		}
		return 0;
	}
	static int bb_audio_SetChannelRate(int t_channel,float t_rate){
		bb_audio__rate[t_channel]=t_rate;
		if(bb_audio__stream[t_channel]!=0){
			bb_audio__pool.setRate(bb_audio__stream[t_channel],t_rate);
		}
		return 0;
	}
	static int bb_audio_SetChannelVolume(int t_channel,float t_volume){
		bb_audio__volume[t_channel]=t_volume;
		return bb_audio__Volume(t_channel);
	}
	static int bb_audio_SetChannelPan(int t_channel,float t_pan){
		bb_audio__pan[t_channel]=t_pan;
		return bb_audio__Volume(t_channel);
	}
}
