/*
 * Wraps the sound id that bb_audio_LoadSound gets from SoundPool.load.
 */
package com.RenveRex.OneOfThese;

/**
 * A sound loaded into the SoundPool; f_id is the pool's sound id.
 */
class bb_audio_Sound{
	int f_id=0;
	public bb_audio_Sound g_new(int t_id){
		f_id=t_id;
		return this;
	}
}
