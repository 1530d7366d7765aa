/*
 * Plays tracker tunes on the top f_tracks of f_chans sound channels; with 32 channels and 4 tracks
 * that is channels 28..31. m_JM_Init fixes layout, speed and octave, and m_JM_StartTune parses a
 * tune and loads its instruments. After that, m_JM_Alive_U runs once per update, plays a row every
 * f_speed updates and draws the next pattern at random. m_JM_Alive_R runs once per frame and sets
 * the volume from f_vol and any fade. m_JM_Stop ends play at once or starts a fade that
 * m_JM_Alive_U counts down row by row.
 */
package com.RenveRex.OneOfThese;

import java.util.Arrays;

/**
 * A small tracker. A tune is the asset music/<name>.txt: its first line names each track's
 * instrument (a sound path), "|" between tracks; then rows, one a line, a cell a track, "|"
 * between: a note such as C-3, C#3 ... B-5, or --- for none. A blank line ends a pattern.
 * Track t plays on channel f_chans-f_tracks+t.
 */
class bb_JMTrackr_JMPlayer{
	int f_chans=0;
	int f_tracks=0;
	int f_speed=1;
	int f_octave=0;
	int f_fade=0;
	bb_audio_Sound[] f_inst=new bb_audio_Sound[0];
	/**
	 * The tune's rows after the instrument line, trimmed; "" between patterns. f_patterns holds
	 * the first row of each pattern.
	 */
	String[] f_rows=new String[0];
	int[] f_patterns=new int[0];
	/**
	 * 1 while a tune plays. While it is 0, both Alive methods return at once.
	 */
	int f_playing=0;
	int f_pattern=0;
	/**
	 * Index in f_rows of the next row to play; f_tick counts updates within the current row.
	 */
	int f_row=0;
	int f_tick=0;
	/**
	 * The player's own generator state between pattern draws. It is swapped into bb_random_Seed
	 * only for the draw itself.
	 */
	int f_seed=0;
	int f_vol=100;
	/**
	 * Rows left of a fade out, 0 when not fading.
	 */
	int f_fading=0;
	public bb_JMTrackr_JMPlayer g_new(){
		return this;
	}
	/**
	 * Music plays on the t_tracks channels below t_chans; a row lasts t_speed updates; C- in
	 * octave t_octave plays an instrument at its own rate; m_JM_Stop(1) fades over t_fade rows.
	 */
	public int m_JM_Init(int t_chans,int t_tracks,int t_speed,int t_octave,int t_fade){
		f_chans=t_chans;
		f_tracks=t_tracks;
		f_speed=t_speed;
		f_octave=t_octave;
		f_fade=t_fade;
		return 0;
	}
	/**
	 * Stops the tune playing, reads the new one and loads its instruments. The first pattern
	 * plays first; the next ones are drawn from the player's own seed, started at t_seed, so a
	 * tune runs the same way every time and the game's random numbers are left alone. t_vol is
	 * the volume in percent.
	 */
	public int m_JM_StartTune(String t_tune,int t_seed,int t_vol){
		m_JM_Stop(0);
		// A missing tune loads as "", which splits to one empty line: no rows, no patterns, so the
		// tune never starts.
		String[] t_lines=bb_std_lang.split(bb_app.bb_app_LoadString("music/"+t_tune+".txt"),"\n");
		String[] t_names=bb_std_lang.split(t_lines[0].trim(),"|");
		// A slot stays null when its name is blank or missing, or when the sound fails to load,
		// and that track then plays nothing.
		f_inst=new bb_audio_Sound[f_tracks];
		for(int t_t=0;t_t<f_tracks && t_t<t_names.length;t_t=t_t+1){
			if(t_names[t_t].trim().length()>0){
				f_inst[t_t]=bb_audio.bb_audio_LoadSound(t_names[t_t].trim());
			}
		}
		f_rows=new String[t_lines.length-1];
		int[] t_starts=new int[f_rows.length];
		int t_count=0;
		for(int t_r=0;t_r<f_rows.length;t_r=t_r+1){
			f_rows[t_r]=t_lines[t_r+1].trim();
			// A pattern starts at a non-blank row that is first or follows a blank row, so rows A,
			// B, "", C give starts 0 and 3. Extra blank lines start nothing.
			if(f_rows[t_r].length()>0 && (t_r==0 || f_rows[t_r-1].length()==0)){
				t_starts[t_count]=t_r;
				t_count=t_count+1;
			}
		}
		f_patterns=Arrays.copyOf(t_starts,t_count);
		// With no pattern the player stays stopped from m_JM_Stop above, and the seed and volume
		// keep their old values.
		if(t_count>0){
			f_playing=1;
			f_pattern=0;
			f_row=f_patterns[0];
			f_tick=0;
			f_seed=t_seed;
			f_vol=t_vol;
		}
		return 0;
	}
	/**
	 * Once an update. Playing, it plays the next row every f_speed updates; paused or off, it
	 * stops the music channels and keeps its place.
	 */
	public int m_JM_Alive_U(int t_paused,int t_on){
		if(f_playing==0){
			return 0;
		}
		// Notes are cut, but f_row and f_tick are kept, so once unpaused play goes on from the
		// next row.
		if(t_paused!=0 || t_on==0){
			for(int t_t=0;t_t<f_tracks;t_t=t_t+1){
				bb_audio.bb_audio_StopChannel(f_chans-f_tracks+t_t);
			}
			return 0;
		}
		if(f_tick==0){
			String[] t_cells=bb_std_lang.split(f_rows[f_row],"|");
			for(int t_t=0;t_t<f_tracks && t_t<t_cells.length;t_t=t_t+1){
				String t_note=t_cells[t_t].trim();
				// The semitone is half the note's place in this list: C- is 0, C# 1 ... B- 11.
				int t_key=t_note.length()>2 ? "C-C#D-D#E-F-F#G-G#A-A#B-".indexOf(t_note.substring(0,2)) : -1;
				// An odd index is a match across two names, for example "-C" matches at 1, so only
				// even indexes are notes. "---" and any other text give -1 or an odd index and act
				// as rests.
				if(t_key>=0 && t_key%2==0 && f_inst[t_t]!=null){
					int t_chan=f_chans-f_tracks+t_t;
					// The rate is 2 raised to the semitones above C- in octave f_octave, divided
					// by 12. With f_octave 4, G-4 is 7 semitones and plays at about 1.50, and C-3
					// is -12 and plays at 0.5.
					bb_audio.bb_audio_SetChannelRate(t_chan,(float)Math.pow(2.0,((t_note.charAt(2)-'0'-f_octave)*12+t_key/2)/12.0));
					bb_audio.bb_audio_PlaySound(f_inst[t_t],t_chan,0);
				}
			}
			f_row=f_row+1;
			// The end of the rows and a blank line both end the pattern. The next pattern is drawn
			// from all of them, including the one just played.
			if(f_row>=f_rows.length || f_rows[f_row].length()==0){
				// The game's seed is saved and put back, so the music's draws never shift the
				// game's random sequence.
				int t_seed=bb_random.bb_random_Seed;
				bb_random.bb_random_Seed=f_seed;
				f_pattern=(int)bb_random.bb_random_Rnd2(.0f,f_patterns.length);
				f_seed=bb_random.bb_random_Seed;
				bb_random.bb_random_Seed=t_seed;
				f_row=f_patterns[f_pattern];
			}
			// The fade counts rows, not updates, so it lasts f_fade times f_speed updates.
			if(f_fading>0){
				f_fading=f_fading-1;
				if(f_fading==0){
					return m_JM_Stop(0);
				}
			}
		}
		// With f_speed 3, rows play on updates 0, 3, 6 and so on.
		f_tick=(f_tick+1)%f_speed;
		return 0;
	}
	/**
	 * Once a rendered frame: the music channels' volume is f_vol percent times what is left of a
	 * fade.
	 */
	public int m_JM_Alive_R(){
		if(f_playing==0){
			return 0;
		}
		float t_volume=f_vol/100.0f;
		if(f_fading>0){
			// Float arithmetic: f_vol 80, f_fade 8 and 4 rows left give 0.8*4/8 = 0.4.
			t_volume=t_volume*f_fading/f_fade;
		}
		for(int t_t=0;t_t<f_tracks;t_t=t_t+1){
			bb_audio.bb_audio_SetChannelVolume(f_chans-f_tracks+t_t,t_volume);
		}
		return 0;
	}
	/**
	 * t_fade 1 fades the tune out over f_fade rows, then stops it; 0 stops it at once. A call
	 * while already fading changes nothing.
	 */
	public int m_JM_Stop(int t_fade){
		// A fade needs a tune playing and f_fade above 0; otherwise t_fade 1 stops at once, as 0
		// does.
		if(t_fade==1 && f_playing==1 && f_fade>0){
			if(f_fading==0){
				f_fading=f_fade;
			}
			return 0;
		}
		// Runs even when nothing plays, so m_JM_StartTune can call it first.
		for(int t_t=0;t_t<f_tracks;t_t=t_t+1){
			bb_audio.bb_audio_StopChannel(f_chans-f_tracks+t_t);
		}
		f_playing=0;
		f_fading=0;
		return 0;
	}
}
