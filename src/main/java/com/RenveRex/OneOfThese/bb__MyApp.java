/*
 * Runs a small tile-picking game on a frame-based app framework: m_OnCreate sets defaults and
 * reads the saved state, m_OnUpdate gathers mouse, touch, key and iCade input and runs the screen
 * chosen by f_GameMode, and m_OnRender replays what was queued, scaled to the device. The drawing
 * helpers (m_DrawImg, m_Rect, m_Oval, m_Text, m_Button) do not draw; they append 15-float records
 * to f_sprt, and each screen empties that queue first through m_CLS2D. Many methods reuse the same
 * scratch fields (f_n, f_x, f_y, f_g, f_m, f_s and others) as counters, so a called method may
 * change a value its caller is still using. Settings, badge flags and score tables go to a
 * pipe-separated save string, with a checksum after each block, and are checked when read back.
 */
package com.RenveRex.OneOfThese;

class bb__MyApp extends bb_app_App{
	/**
	 * Screen selector read in m_OnUpdate: 1 menu, 2 record the finished game's score and go back
	 * to 1, 5 click-to-start screen, 10 playing, 11 set up a new game and switch to 10.
	 */
	int f_GameMode=0;
	int f_J_WW=0;
	int f_J_WH=0;
	bb_JMTrackr_JMPlayer f_MusicPlayer=new bb_JMTrackr_JMPlayer().g_new();
	float f_J_AX_Level=0.0f;
	float f_J_AY_Level=0.0f;
	/**
	 * Clear colour and alpha that m_OnRender paints over the whole device before replaying the
	 * queue; m_CLS2D sets them.
	 */
	float f_J_CLS_R=.0f;
	float f_J_CLS_G=.0f;
	float f_J_CLS_B=.0f;
	float f_J_CLS_A=.0f;
	/**
	 * Asset scale chosen from the device size: 1, 2 or 4. f_J_RetinaD is its inverse, used to draw
	 * scaled images back at their virtual size.
	 */
	int f_J_Retina=0;
	float f_J_RetinaD=.0f;
	/**
	 * Image slots are addressed by fixed numbers; f_imgd keeps three ints per slot (width, height,
	 * frame count). For a font slot the first two are the glyph advance and line height in virtual
	 * units instead.
	 */
	bb_graphics_Image[] f_img=new bb_graphics_Image[100];
	int[] f_imgd=new int[300];
	int f_J_Font=0;
	/**
	 * 0 when all assets are loaded; any positive value is the next step of m_Loader, and game
	 * screens are skipped until it returns to 0.
	 */
	int f_J_Loader=0;
	int f_GameType=0;
	int f_MenuIn=0;
	int f_ToSprites=0;
	int f_Paused=0;
	int f_PausedMove=0;
	int f_PausedIn=0;
	int f_n=0;
	/**
	 * Badge popup slots: f_BadgeGet holds the badge number shown in a slot, f_BadgeTick its
	 * animation counter (0 means the slot is idle).
	 */
	int[] f_BadgeGet=new int[15];
	int[] f_BadgeTick=new int[15];
	/**
	 * One flag per badge; m_Save packs them into eight 32-bit words.
	 */
	boolean[] f_Badge=new boolean[256];
	/**
	 * Virtual button states indexed like m_PlayKey codes: 2 is set by an iCade press and held
	 * until its release letter, 1 is set by the on-screen pad and cleared again in the next
	 * m_OnUpdate.
	 */
	int[] f_but=new int[20];
	/**
	 * Saved settings. Index 5 is the sound mode (0 none, 1 sound effects and music, 2 effects
	 * only, 3 music only), 10 and 11 the on-screen pad position, 12 the pad size in tenths.
	 */
	int[] f_Set=new int[25];
	/**
	 * Scores for three game types: indices type*10+rank (0..29) hold the top ten, and the same
	 * index plus 30 holds the ten most recent scores.
	 */
	int[] f_High=new int[150];
	int f_c=0;
	int f_v=0;
	int f_w=0;
	int f_b=0;
	int f_g=0;
	int f_h=0;
	int[] f_chan=new int[33];
	int f_wlb=0;
	int f_y=0;
	int f_x=0;
	int[] f_WordBank=new int[5];
	int f_wlbyte=0;
	int f_DataGrab=0;
	int f_DataGrabImg=0;
	int f_r=0;
	/**
	 * Holds 64×64 grabbed pixels at four ints each (red, green, blue, and a fourth left
	 * untouched).
	 */
	int[] f_DataBuffer=new int[16384];
	/**
	 * Render timing: time of the last frame, frames per second of that frame, and a running
	 * average.
	 */
	int f_lmsr=0;
	int f_fpsr=0;
	int f_fpsra=0;
	float f_scaleX=.0f;
	float f_scaleY=.0f;
	int f_Orientation=0;
	int f_sprtup=0;
	/**
	 * 2500 records of 15 floats; f_sprtup is the index where the next record starts and is reset
	 * to 0 by m_CLS2D.
	 */
	float[] f_sprt=new float[37500];
	int f_a=0;
	int f_lmsu=0;
	int f_fpsu=0;
	int f_fpsua=0;
	/**
	 * Pointer position in virtual coordinates; f_mwx and f_mwy keep the previous frame's position
	 * for drag deltas.
	 */
	int f_mx=0;
	int f_mwx=0;
	int f_my=0;
	int f_mwy=0;
	/**
	 * f_md is the mouse button, f_mdAll is true when the mouse or any touch is down, and f_mdAll2
	 * is a fresh mouse hit this frame.
	 */
	int f_md=0;
	int f_mdAll=0;
	int f_mdAll2=0;
	/**
	 * Ten touch slots rebuilt every update; a slot with no touch has coordinates -3717, far
	 * outside any button.
	 */
	int[] f_td=new int[10];
	int[] f_tx=new int[10];
	int[] f_ty=new int[10];
	/**
	 * Input latches: a handler sets f_mdis or f_kdis when it consumes a press, and m_OnUpdate
	 * clears them only once nothing is held, so one press acts once.
	 */
	int f_mdis=0;
	int f_mdel=0;
	int f_kdis=0;
	int f_CreditsOn=0;
	int f_BadgesOn=0;
	/**
	 * Current drawing state, copied into every queued record at the moment it is queued.
	 */
	float f_J_Scale_X=.0f;
	float f_J_Scale_Y=.0f;
	float f_J_Rot=.0f;
	float f_J_R=.0f;
	float f_J_G=.0f;
	float f_J_B=.0f;
	float f_J_A=.0f;
	float f_BarWide=.0f;
	int f_s=0;
	int f_o=0;
	int f_LChan=0;
	bb_audio_Sound[] f_sfx=new bb_audio_Sound[100];
	float f_BadgesScr=.0f;
	float f_BadgesAimScr=.0f;
	int f_t=0;
	int f_l=0;
	int f_m=0;
	int f_u=0;
	int f_Score=0;
	int f_wr=0;
	int f_gw=0;
	int f_gh=0;
	int f_Moving=0;
	int f_Moved=0;
	int f_GameStep=0;
	/**
	 * Ten ints per cell at (y*10+x)*10. Offsets in use: 1 horizontal shift, 2 vertical shift
	 * (negative while the tile falls in), 5 flip angle from 0 face down to 180 face up, 8 content
	 * (1 win, 2 loss, 3 bonus).
	 */
	int[] f_Grid=new int[1024];
	int f_Picks=0;
	int f_Got=0;
	int f_GameTick=0;
	int f_Round=0;
	int f_EndofGame=0;
	int f_Bads=0;
	int f_ShowScore=0;
	int f_PausedMenu=0;
	int f_Ending=0;
	int f_Lives=0;
	int f_q=0;
	int f_d=0;
	int f_wlx=0;
	int f_wly=0;
	int f_DPadX=0;
	int f_DPadY=0;
	float f_DPadZ=.0f;
	int f_e=0;
	int f_f=0;
	float f_J_AX=.0f;
	float f_J_AY=.0f;
	float f_J_AXU=.0f;
	float f_J_AYU=.0f;
	/**
	 * Follows the framework's two-step construction: run the base initialiser, then return this
	 * for chaining.
	 */
	@Override
	public bb__MyApp g_new(){
		super.g_new();
		return this;
	}
	/**
	 * Adds "-hd" or "-hd2" to the file name for asset scales 2 and 4 and multiplies the cell size
	 * by the same factor. Example: scale 2 and a 64×64 cell load "name-hd.png" with 128×128
	 * frames, and f_imgd records 128, which m_Button multiplies by 0.5 to get back 64 virtual
	 * units.
	 */
	public int m_LoadImg(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_flags){
		if((f_J_Retina)==2){
			t_file=t_file+"-hd";
		}
		if((f_J_Retina)==4){
			t_file=t_file+"-hd2";
		}
		t_file=t_file+".png";
		f_img[t_fi]=null;
		f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,f_J_Retina*t_width,f_J_Retina*t_height,t_frames,t_flags);
		f_imgd[t_fi*3]=f_J_Retina*t_width;
		f_imgd[t_fi*3+1]=f_J_Retina*t_height;
		f_imgd[t_fi*3+2]=t_frames;
		return 0;
	}
	/**
	 * Loads 128 glyph frames of 16×16 times the asset scale, but stores the caller's advance and
	 * line height unscaled, since m_Text spaces glyphs in virtual units. It also makes this slot
	 * the current font.
	 */
	public int m_LoadFont(int t_fi,String t_file,int t_fw,int t_fh){
		if((f_J_Retina)==2){
			t_file=t_file+"-hd";
		}
		if((f_J_Retina)==4){
			t_file=t_file+"-hd2";
		}
		t_file=t_file+".png";
		f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,f_J_Retina*16,f_J_Retina*16,128,1);
		f_imgd[t_fi*3]=t_fw;
		f_imgd[t_fi*3+1]=t_fh;
		f_imgd[t_fi*3+2]=128;
		f_J_Font=t_fi;
		return 0;
	}
	/**
	 * Resets the clear colour to opaque black and picks the asset scale: a side over 630 pixels
	 * gives 2 and over 1230 gives 4, so a 1024×768 device gets 2. Setting f_J_Loader to 1 makes
	 * the next updates reload every asset at that scale.
	 */
	public int m_Reload(){
		f_J_CLS_R=.0f;
		f_J_CLS_G=.0f;
		f_J_CLS_B=.0f;
		f_J_CLS_A=1.0f;
		f_J_Retina=1;
		f_J_RetinaD=1.0f;
		if((bb_graphics.bb_graphics_DeviceWidth())>630 || (bb_graphics.bb_graphics_DeviceHeight())>630){
			f_J_Retina=2;
			f_J_RetinaD=.5f;
		}
		if((bb_graphics.bb_graphics_DeviceWidth())>1230 || (bb_graphics.bb_graphics_DeviceHeight())>1230){
			f_J_Retina=4;
			f_J_RetinaD=.25f;
		}
		m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
		m_LoadFont(90,"fonts/editundo",7,10);
		f_J_Loader=1;
		return 0;
	}
	/**
	 * Reads the save string in three blocks, each followed by its checksum: 25 settings, 8 badge
	 * words, then per game type 10 pairs of top and recent score. f_c is the read cursor. A piece
	 * that is not a number makes Integer.parseInt throw.
	 */
	public int m_Load(){
		String t_out=bb_app.bb_app_LoadState();
		int t_sum=0;
		String[] t_bits=bb_std_lang.split(t_out,"|");
		f_c=0;
		if(bb_.bb__DebugMode==1){
			bb_std_lang.debugLog(t_out);
		}
		// A save shorter than 25 pieces leaves the defaults that m_OnCreate set before calling
		// this method.
		if(((bb_std_lang.arrayLength(t_bits)))>24){
			for(f_n=0;f_n<=24;f_n=f_n+1){
				this.f_Set[f_n]=Integer.parseInt(t_bits[f_n].trim());
				// Settings checksum weights each value by its index, so value 3 at index 5 adds
				// 15.
				t_sum=t_sum+this.f_Set[f_n]*f_n;
			}
			f_c=f_c+25;
			f_v=Integer.parseInt(t_bits[f_c].trim());
			f_c=f_c+1;
			if(t_sum==f_v){
				bb_std_lang.debugLog("Settings Loaded");
			}
			// On a mismatch every setting is cleared and sound mode 1 is restored, the same
			// defaults m_OnCreate uses.
			if(t_sum!=f_v){
				bb_std_lang.debugLog("Settings Checksum Invalid");
				for(f_n=0;f_n<=24;f_n=f_n+1){
					this.f_Set[f_n]=0;
				}
				this.f_Set[5]=1;
			}
			f_v=0;
		}
		// These lower bounds on the pad position and size apply whether or not settings were read;
		// a size below 8 becomes 10.
		if(true){
			if((this.f_Set[10])<64){
				this.f_Set[10]=64;
			}
			if((this.f_Set[11])<64){
				this.f_Set[11]=64;
			}
			if((this.f_Set[12])<8){
				this.f_Set[12]=10;
			}
		}
		if(((bb_std_lang.arrayLength(t_bits)))>(f_c+8)){
			t_sum=0;
			for(f_w=0;f_w<=7;f_w=f_w+1){
				this.f_v=Integer.parseInt(t_bits[f_c+f_w].trim());
				for(f_b=0;f_b<=31;f_b=f_b+1){
					// Bit b of word w becomes badge w*32+b; word 1 with value 5 sets badges 32 and
					// 34.
					this.f_Badge[f_b+f_w*32]=(((f_v>>f_b)&1)!=0);
				}
				// The badge checksum is a plain sum; m_Save builds it the same way, so both wrap
				// identically in int arithmetic.
				t_sum=t_sum+this.f_v;
			}
			f_c=f_c+8;
			f_v=Integer.parseInt(t_bits[f_c].trim());
			f_c=f_c+1;
			if(t_sum==f_v){
				bb_std_lang.debugLog("Badges Loaded");
			}
			if(t_sum!=f_v){
				bb_std_lang.debugLog("Badge Checksum Invalid");
				for(f_b=0;f_b<=255;f_b=f_b+1){
					this.f_Badge[f_b]=false;
				}
			}
		}
		for(f_g=0;f_g<=2;f_g=f_g+1){
			// Each type needs 20 score values plus a checksum. Top scores weigh rank+4 and recent
			// scores type+rank+3, so for type 0, rank 0, top 100 and recent 50 add 100*4+50*3=550.
			if(((bb_std_lang.arrayLength(t_bits)))>(f_c+20)){
				t_sum=0;
				for(f_h=0;f_h<=9;f_h=f_h+1){
					this.f_High[f_g*10+f_h]=Integer.parseInt(t_bits[f_c+f_h*2].trim());
					t_sum=t_sum+this.f_High[f_g*10+f_h]*(f_h+4);
					this.f_High[f_g*10+f_h+30]=Integer.parseInt(t_bits[f_c+f_h*2+1].trim());
					t_sum=t_sum+this.f_High[f_g*10+f_h+30]*(f_g+f_h+3);
				}
				f_c=f_c+20;
				f_v=Integer.parseInt(t_bits[f_c].trim());
				f_c=f_c+1;
				if(t_sum==f_v){
					bb_std_lang.debugLog("Highscore "+String.valueOf(f_g)+" Loaded");
				}
				// A bad checksum clears only this type's 20 values; other types keep what they
				// loaded.
				if(t_sum!=f_v){
					bb_std_lang.debugLog("Highscore "+String.valueOf(f_g)+" Checksum Invalid");
					for(f_h=0;f_h<=9;f_h=f_h+1){
						this.f_High[f_g*10+f_h]=0;
						this.f_High[f_g*10+f_h+30]=0;
					}
				}
			}
		}
		return 0;
	}
	@Override
	public int m_OnCreate(){
		f_GameMode=1;
		bb_app.bb_app_SetUpdateRate(60);
		f_J_WW=bb_graphics.bb_graphics_DeviceWidth();
		f_J_WH=bb_graphics.bb_graphics_DeviceHeight();
		if((bb_.bb__HasMusic)==1){
			f_MusicPlayer.m_JM_Init(32,4,3,3,4);
		}
		if(true){
			f_J_AX_Level=.0f;
			f_J_AY_Level=.0f;
		}
		m_Reload();
		f_GameType=2;
		// Slide-in offset for the menu; m_Menu raises it toward 0 and m_InGame sets it back to
		// -32.
		f_MenuIn=-32;
		f_ToSprites=50;
		f_Paused=0;
		// The pause panel starts hidden above the screen and moving out.
		f_PausedMove=-1;
		f_PausedIn=-64;
		for(f_n=0;f_n<=14;f_n=f_n+1){
			f_BadgeGet[f_n]=0;
			f_BadgeTick[f_n]=0;
		}
		// Only the first 128 flags are cleared here; the rest are still false from the array's
		// creation.
		for(f_n=0;f_n<=127;f_n=f_n+1){
			f_Badge[f_n]=false;
		}
		for(f_n=0;f_n<=19;f_n=f_n+1){
			f_but[f_n]=0;
		}
		for(f_n=0;f_n<=24;f_n=f_n+1){
			f_Set[f_n]=0;
		}
		f_Set[5]=1;
		for(f_n=0;f_n<=30;f_n=f_n+1){
			f_High[f_n]=0;
		}
		m_Load();
		// Identity mapping from rotating channel number to audio channel, used by m_PlaySFX.
		for(f_n=0;f_n<=32;f_n=f_n+1){
			f_chan[f_n]=f_n;
		}
		return 0;
	}
	/**
	 * Draws frame f_wlb-1 of image 85 into the corner, reads back 64×64 pixels and packs each pair
	 * of neighbouring pixels into one word, five bits per colour channel. Each call advances
	 * f_wlb, so repeated calls read successive frames.
	 */
	public int m_Loader_WordList(){
		bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
		int[] t_PixelArray=new int[4096];
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_std_lang.debugLog("Loading WordList "+String.valueOf(f_wlb));
		bb_graphics.bb_graphics_DrawImage(f_img[85],32.0f,32.0f,f_wlb-1);
		f_wlb=f_wlb+1;
		bb_graphics.bb_graphics_ReadPixels(t_PixelArray,0,0,64,64,0,0);
		for(f_y=0;f_y<=63;f_y=f_y+1){
			for(f_x=0;f_x<=31;f_x=f_x+1){
				int t_ba=t_PixelArray[f_y*64+f_x*2];
				int t_bb=t_PixelArray[f_y*64+f_x*2+1];
				f_v=0;
				f_w=0;
				// Each channel is rounded to 1/8 of its value: 100 becomes floor(104/8)=13. The
				// low byte fills bits 0-4, the middle byte 5-9, the third byte 10-14, and the
				// second pixel the same way in bits 15-29.
				f_v=(int)Math.floor((((t_ba&255)>>0)+4)/8.0f);
				f_w+=f_v<<0;
				f_v=(int)Math.floor((((t_ba&65280)>>8)+4)/8.0f);
				f_w+=f_v<<5;
				f_v=(int)Math.floor((((t_ba&16711680)>>16)+4)/8.0f);
				f_w+=f_v<<10;
				f_v=(int)Math.floor((((t_bb&255)>>0)+4)/8.0f);
				f_w+=f_v<<15;
				f_v=(int)Math.floor((((t_bb&65280)>>8)+4)/8.0f);
				f_w+=f_v<<20;
				f_v=(int)Math.floor((((t_bb&16711680)>>16)+4)/8.0f);
				f_w+=f_v<<25;
				this.f_WordBank[f_wlbyte]=f_w;
				f_wlbyte=f_wlbyte+1;
			}
		}
		bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
		return 0;
	}
	/**
	 * Clears the screen, draws frame t_fframe-1 of image t_fimg at the origin, reads back the
	 * 64×64 corner and stores each pixel's red, green and blue rounded to 1/8 into f_DataBuffer at
	 * stride 4 (a channel of 128 becomes 16). f_r, f_g and f_b are shared fields and are left
	 * holding the last pixel's values.
	 */
	public int m_GrabImageData(int t_fimg,int t_fframe){
		int t_y=0;
		bb_std_lang.debugLog("Loading Image Data "+String.valueOf(t_fimg)+":"+String.valueOf(t_fframe));
		bb_graphics.bb_graphics_Cls(1.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		bb_graphics.bb_graphics_SetColor(1.0f,0.0f,0.0f);
		bb_graphics.bb_graphics_DrawRect(0.0f,0.0f,64.0f,64.0f);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_DrawImage(f_img[t_fimg],0.0f,0.0f,t_fframe-1);
		int[] t_PixelArray=new int[4096];
		bb_graphics.bb_graphics_ReadPixels(t_PixelArray,0,0,64,64,0,0);
		for(int t_x=0;t_x<=63;t_x=t_x+1){
			for(t_y=0;t_y<=63;t_y=t_y+1){
				int t_argb=t_PixelArray[t_y*64+t_x];
				f_r=(int)Math.floor((((t_argb&16711680)>>16)+4)/8.0f);
				f_g=(int)Math.floor((((t_argb&65280)>>8)+4)/8.0f);
				f_b=(int)Math.floor(((t_argb&255)+4)/8.0f);
				f_DataBuffer[(t_y*64+t_x)*4]=f_r;
				f_DataBuffer[(t_y*64+t_x)*4+1]=f_g;
				f_DataBuffer[(t_y*64+t_x)*4+2]=f_b;
			}
		}
		bb_graphics.bb_graphics_Cls(1.0f,0.0f,0.0f);
		return 0;
	}
	@Override
	public int m_OnRender(){
		if((bb_.bb__HasMusic)==1){
			f_MusicPlayer.m_JM_Alive_R();
		}
		// A pending grab runs here inside the render pass; zeroing both request fields makes it
		// run once.
		if(f_DataGrab>0){
			m_GrabImageData(f_DataGrabImg,f_DataGrab);
			f_DataGrab=0;
			f_DataGrabImg=0;
		}
		// The guard avoids dividing by zero when two frames share a millisecond. A 16 ms frame
		// gives 62, and the average keeps 9/10 of its old value.
		if((bb_app.bb_app_Millisecs())-f_lmsr>0){
			f_fpsr=1000/(bb_app.bb_app_Millisecs()-f_lmsr);
		}
		f_fpsra=(f_fpsra*9+f_fpsr)/10;
		f_lmsr=bb_app.bb_app_Millisecs();
		bb_graphics.bb_graphics_SetColor(f_J_CLS_R,f_J_CLS_G,f_J_CLS_B);
		bb_graphics.bb_graphics_SetAlpha(f_J_CLS_A);
		bb_graphics.bb_graphics_DrawRect(-1.0f,-1.0f,bb_graphics.bb_graphics_DeviceWidth()+2,bb_graphics.bb_graphics_DeviceHeight()+2);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_SetAlpha(1.0f);
		// A change in device size restarts the loader so assets are reloaded at the matching
		// scale.
		if((f_J_WW)!=(bb_graphics.bb_graphics_DeviceWidth()) || (f_J_WH)!=(bb_graphics.bb_graphics_DeviceHeight())){
			f_J_Loader=1;
			f_J_WW=bb_graphics.bb_graphics_DeviceWidth();
			f_J_WH=bb_graphics.bb_graphics_DeviceHeight();
		}
		// Both axes end up using the larger of the two device/virtual ratios, and jscrw/jscrh
		// become the device size divided by it. Example: virtual 480×320 on a 960×960 device gives
		// ratios 2 and 3, so both use 3 and the virtual screen becomes 320×320. The Abs test only
		// matters when the ratios are equal, and then both branches give the same scale.
		f_scaleX=bb_graphics.bb_graphics_DeviceWidth()/bb_.bb__rawscrw;
		f_scaleY=bb_graphics.bb_graphics_DeviceHeight()/bb_.bb__rawscrh;
		f_r=1;
		if(((bb_math.bb_math_Abs2(f_scaleY-1.0f)))<((bb_math.bb_math_Abs2(f_scaleX-1.0f)))){
			f_r=2;
		}
		if(f_scaleX>f_scaleY){
			f_r=1;
		}
		if(f_scaleY>f_scaleX){
			f_r=2;
		}
		if((f_r)==2){
			f_scaleX=f_scaleY;
			bb_.bb__jscrw=bb_graphics.bb_graphics_DeviceWidth()/f_scaleX;
			bb_.bb__jscrh=bb_graphics.bb_graphics_DeviceHeight()/f_scaleX;
		}
		if((f_r)==1){
			f_scaleY=f_scaleX;
			bb_.bb__jscrw=bb_graphics.bb_graphics_DeviceWidth()/f_scaleX;
			bb_.bb__jscrh=bb_graphics.bb_graphics_DeviceHeight()/f_scaleX;
		}
		// 1 when the virtual screen is at least as wide as it is tall, 0 when it is taller; menus
		// and the pause panel lay out by this.
		f_Orientation=1;
		if((bb_.bb__jscrh)>(bb_.bb__jscrw)){
			f_Orientation=0;
		}
		// Each queued sprite takes 15 floats; slot 0 holds the image index or -3717 (rect), -3716 (oval), -3715 (line).
		if(f_sprtup>0){
			// The bound stops at the last complete record. Only images use the rotation slot 3,
			// and only image sizes are multiplied by f_J_RetinaD, since rects, ovals and lines are
			// queued in virtual units.
			for(f_n=0;f_n<=f_sprtup-15;f_n=f_n+15){
				bb_graphics.bb_graphics_SetAlpha(this.f_sprt[f_n+7]);
				bb_graphics.bb_graphics_SetColor(this.f_sprt[f_n+10],this.f_sprt[f_n+11],this.f_sprt[f_n+12]);
				float t_=this.f_sprt[f_n];
				if(t_==-3717.0f){
					bb_graphics.bb_graphics_DrawRect(this.f_sprt[f_n+1]*f_scaleX,this.f_sprt[f_n+2]*f_scaleY,this.f_sprt[f_n+4]*f_scaleX,this.f_sprt[f_n+5]*f_scaleY);
				}else{
					if(t_==-3716.0f){
						bb_graphics.bb_graphics_DrawEllipse(this.f_sprt[f_n+1]*f_scaleX,this.f_sprt[f_n+2]*f_scaleY,this.f_sprt[f_n+4]*f_scaleX,this.f_sprt[f_n+5]*f_scaleY);
					}else{
						if(t_==-3715.0f){
							bb_graphics.bb_graphics_DrawLine(this.f_sprt[f_n+1]*f_scaleX,this.f_sprt[f_n+2]*f_scaleY,this.f_sprt[f_n+4]*f_scaleX,this.f_sprt[f_n+5]*f_scaleY);
						}else{
							if(this.f_sprt[f_n]>-1.0f){
								if(f_img[(int)this.f_sprt[f_n]]!=null){
									bb_graphics.bb_graphics_DrawImage2(f_img[(int)this.f_sprt[f_n]],this.f_sprt[f_n+1]*f_scaleX,this.f_sprt[f_n+2]*f_scaleY,this.f_sprt[f_n+3],this.f_sprt[f_n+4]*f_scaleX*f_J_RetinaD,this.f_sprt[f_n+5]*f_scaleY*f_J_RetinaD,(int)this.f_sprt[f_n+6]);
								}
							}
						}
					}
				}
			}
		}
		bb_graphics.bb_graphics_SetAlpha(0.5f);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	/**
	 * 1 enables keyboard input and drains any pending characters so old ones are not read as iCade
	 * presses; 0 disables it and clears every virtual button so none stays held.
	 */
	public int m_iCade(int t_fn){
		if((t_fn)==1){
			bb_input.bb_input_EnableKeyboard();
			bb_.bb__iCadeControls=1;
			do{
				f_a=bb_input.bb_input_GetChar();
			}while(!(f_a==0));
		}
		if((t_fn)==0){
			bb_input.bb_input_DisableKeyboard();
			bb_.bb__iCadeControls=0;
			for(f_n=0;f_n<=19;f_n=f_n+1){
				f_but[f_n]=0;
			}
		}
		return 0;
	}
	/**
	 * Writes the exact layout m_Load reads: 25 settings with index-weighted sum, 8 packed badge
	 * words with plain sum, then per type 10 top/recent pairs with weights rank+4 and type+rank+3.
	 * Changing order or weights here without m_Load makes the next load reject the block. The
	 * string ends with "|".
	 */
	public int m_Save(){
		String t_out="";
		int t_sum=0;
		for(f_n=0;f_n<=24;f_n=f_n+1){
			t_out=t_out+String.valueOf(f_Set[f_n])+"|";
			t_sum=t_sum+f_Set[f_n]*f_n;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		for(f_w=0;f_w<=7;f_w=f_w+1){
			f_v=0;
			for(f_b=0;f_b<=31;f_b=f_b+1){
				// Flag w*32+b is added as bit b of word w; the word for flags 32 and 34 is 5.
				f_v=f_v+(((f_Badge[f_w*32+f_b])?1:0)<<f_b);
			}
			t_out=t_out+String.valueOf(f_v)+"|";
			t_sum=t_sum+f_v;
		}
		t_out=t_out+String.valueOf(t_sum)+"|";
		t_sum=0;
		for(f_g=0;f_g<=2;f_g=f_g+1){
			for(f_h=0;f_h<=9;f_h=f_h+1){
				t_out=t_out+String.valueOf(f_High[f_g*10+f_h])+"|";
				t_sum=t_sum+f_High[f_g*10+f_h]*(f_h+4);
				t_out=t_out+String.valueOf(f_High[f_g*10+f_h+30])+"|";
				t_sum=t_sum+f_High[f_g*10+f_h+30]*(f_g+f_h+3);
			}
			t_out=t_out+String.valueOf(t_sum)+"|";
			t_sum=0;
		}
		if((bb_.bb__DebugMode)==1){
			bb_std_lang.debugLog(t_out);
		}
		bb_app.bb_app_SaveState(t_out);
		return 0;
	}
	@Override
	public int m_OnSuspend(){
		m_iCade(0);
		if((f_GameMode)<10){
			f_Paused=0;
			f_PausedMove=0;
			f_PausedIn=0;
		}
		if((f_GameMode)>9){
			f_Paused=1;
			f_PausedMove=1;
			f_PausedIn=(int)((bb_.bb__jscrh)/2.0f);
		}
		bb_app.bb_app_SetUpdateRate(5);
		m_Save();
		return 0;
	}
	@Override
	public int m_OnResume(){
		if((f_GameMode)<10){
			f_Paused=0;
			f_PausedMove=0;
			f_PausedIn=0;
		}
		if((f_GameMode)>9){
			f_Paused=1;
			f_PausedMove=1;
			f_PausedIn=(int)((bb_.bb__jscrh)/2.0f);
		}
		bb_app.bb_app_SetUpdateRate(60);
		m_iCade(0);
		return 0;
	}
	/**
	 * Returns 1 while the logical control t_fn is held by any of its keys, the joystick or its
	 * virtual button. 0, 3, 5 and 8 are directions with a 0.4 joystick dead zone (negative Y for
	 * 0, negative X for 3), 10 to 13 are action buttons, 99 is back. Any other code returns 0.
	 */
	public int m_PlayKey(int t_fn){
		int t_result=0;
		if((bb_.bb__iCadeControls)==0){
			boolean t_held=false;
			if(t_fn==0){
				if(bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(87)!=0 || bb_input.bb_input_KeyDown(265)!=0 || bb_input.bb_input_JoyY(0,0)<-0.4f || ((f_but[0])!=0)){
					t_held=true;
				}else{
					t_held=false;
				}
			}else{
				if(t_fn==3){
					if(bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(65)!=0 || bb_input.bb_input_KeyDown(264)!=0 || bb_input.bb_input_JoyX(0,0)<-0.4f || ((f_but[3])!=0)){
						t_held=true;
					}else{
						t_held=false;
					}
				}else{
					if(t_fn==5){
						if(bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(68)!=0 || bb_input.bb_input_KeyDown(266)!=0 || bb_input.bb_input_JoyX(0,0)>0.4f || ((f_but[5])!=0)){
							t_held=true;
						}else{
							t_held=false;
						}
					}else{
						if(t_fn==8){
							if(bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(83)!=0 || bb_input.bb_input_KeyDown(267)!=0 || bb_input.bb_input_JoyY(0,0)>0.4f || ((f_but[8])!=0)){
								t_held=true;
							}else{
								t_held=false;
							}
						}else{
							if(t_fn==10){
								if(bb_input.bb_input_KeyDown(90)!=0 || bb_input.bb_input_KeyDown(74)!=0 || bb_input.bb_input_KeyDown(32)!=0 || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || ((f_but[10])!=0)){
									t_held=true;
								}else{
									t_held=false;
								}
							}else{
								if(t_fn==11){
									if(bb_input.bb_input_KeyDown(88)!=0 || bb_input.bb_input_KeyDown(75)!=0 || bb_input.bb_input_KeyDown(17)!=0 || bb_input.bb_input_KeyDown(257)!=0 || ((f_but[11])!=0)){
										t_held=true;
									}else{
										t_held=false;
									}
								}else{
									if(t_fn==12){
										if(bb_input.bb_input_KeyDown(67)!=0 || bb_input.bb_input_KeyDown(76)!=0 || bb_input.bb_input_KeyDown(16)!=0 || bb_input.bb_input_KeyDown(258)!=0 || ((f_but[12])!=0)){
											t_held=true;
										}else{
											t_held=false;
										}
									}else{
										if(t_fn==13){
											if(bb_input.bb_input_KeyDown(86)!=0 || bb_input.bb_input_KeyDown(73)!=0 || bb_input.bb_input_KeyDown(259)!=0 || ((f_but[13])!=0)){
												t_held=true;
											}else{
												t_held=false;
											}
										}else{
											if(t_fn==99){
												if(bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0 || bb_input.bb_input_KeyDown(8)!=0 || bb_input.bb_input_JoyDown(7,0)!=0 || ((f_but[16])!=0) || ((f_but[17])!=0)){
													t_held=true;
												}else{
													t_held=false;
												}
											}else{
												t_held=false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if(t_held){
				t_result=1;
			}
		}
		// The iCade branch checks a shorter key list for the same controls and keeps the same
		// virtual buttons, which the iCade character stream sets.
		if((bb_.bb__iCadeControls)==1){
			boolean t_held=false;
			if(t_fn==0){
				if(bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(265)!=0 || bb_input.bb_input_JoyY(0,0)<-0.4f || ((f_but[0])!=0)){
					t_held=true;
				}else{
					t_held=false;
				}
			}else{
				if(t_fn==3){
					if(bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(264)!=0 || bb_input.bb_input_JoyX(0,0)<-0.4f || ((f_but[3])!=0)){
						t_held=true;
					}else{
						t_held=false;
					}
				}else{
					if(t_fn==5){
						if(bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(266)!=0 || bb_input.bb_input_JoyX(0,0)>0.4f || ((f_but[5])!=0)){
							t_held=true;
						}else{
							t_held=false;
						}
					}else{
						if(t_fn==8){
							if(bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(267)!=0 || bb_input.bb_input_JoyY(0,0)>0.4f || ((f_but[8])!=0)){
								t_held=true;
							}else{
								t_held=false;
							}
						}else{
							if(t_fn==10){
								if(bb_input.bb_input_KeyDown(32)!=0 || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || ((f_but[10])!=0)){
									t_held=true;
								}else{
									t_held=false;
								}
							}else{
								if(t_fn==11){
									if(bb_input.bb_input_KeyDown(17)!=0 || bb_input.bb_input_KeyDown(257)!=0 || ((f_but[11])!=0)){
										t_held=true;
									}else{
										t_held=false;
									}
								}else{
									if(t_fn==12){
										if(bb_input.bb_input_KeyDown(16)!=0 || bb_input.bb_input_KeyDown(258)!=0 || ((f_but[12])!=0)){
											t_held=true;
										}else{
											t_held=false;
										}
									}else{
										if(t_fn==13){
											if(bb_input.bb_input_KeyDown(259)!=0 || ((f_but[13])!=0)){
												t_held=true;
											}else{
												t_held=false;
											}
										}else{
											if(t_fn==99){
												if(bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0 || bb_input.bb_input_KeyDown(8)!=0 || bb_input.bb_input_JoyDown(7,0)!=0 || ((f_but[16])!=0) || ((f_but[17])!=0)){
													t_held=true;
												}else{
													t_held=false;
												}
											}else{
												t_held=false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if(t_held){
				t_result=1;
			}
		}
		return t_result;
	}
	/**
	 * Scale 1, no rotation, white, opaque; colour channels run 0-255.
	 */
	public int m_ResetDraw(){
		f_J_Scale_X=1.0f;
		f_J_Scale_Y=1.0f;
		f_J_Rot=.0f;
		f_J_R=255.0f;
		f_J_G=255.0f;
		f_J_B=255.0f;
		f_J_A=1.0f;
		return 0;
	}
	/**
	 * A red value at or below -3717 keeps the current clear colour. Every call resets the draw
	 * state and empties the queue, so a screen must call it once per frame before queuing
	 * anything.
	 */
	public int m_CLS2D(float t_fr,float t_fg,float t_fb,float t_fa){
		if((t_fr)>-3717.0f){
			f_J_CLS_R=t_fr;
			f_J_CLS_G=t_fg;
			f_J_CLS_B=t_fb;
			f_J_CLS_A=t_fa;
		}
		m_ResetDraw();
		f_sprtup=0;
		return 0;
	}
	/**
	 * One argument sets both axes; a second argument at or below -3717 means the same scale for Y.
	 */
	public int m_SetSize(float t_fx,float t_fy){
		f_J_Scale_X=t_fx;
		f_J_Scale_Y=t_fx;
		if(t_fy>-3717.0f){
			f_J_Scale_Y=t_fy;
		}
		return 0;
	}
	public int m_DrawImg(int t_fi,float t_fx,float t_fy,float t_ff){
		// 37485 is the last start index at which a whole 15-float record still fits; once the
		// queue is full, further draws are dropped for that frame.
		if(f_sprtup<37485){
			this.f_sprt[f_sprtup]=t_fi;
			this.f_sprt[f_sprtup+1]=t_fx;
			this.f_sprt[f_sprtup+2]=t_fy;
			this.f_sprt[f_sprtup+6]=t_ff;
			this.f_sprt[f_sprtup+4]=f_J_Scale_X;
			this.f_sprt[f_sprtup+5]=f_J_Scale_Y;
			this.f_sprt[f_sprtup+3]=f_J_Rot;
			this.f_sprt[f_sprtup+7]=f_J_A;
			this.f_sprt[f_sprtup+10]=f_J_R;
			this.f_sprt[f_sprtup+11]=f_J_G;
			this.f_sprt[f_sprtup+12]=f_J_B;
			f_sprtup=f_sprtup+15;
		}
		return 0;
	}
	public int m_Alpha(float t_fa){
		f_J_A=t_fa;
		return 0;
	}
	/**
	 * The alpha argument is optional through the same -3717 marker; colour is always replaced.
	 */
	public int m_SetCol(float t_fr,float t_fg,float t_fb,float t_fa){
		f_J_R=t_fr;
		f_J_G=t_fg;
		f_J_B=t_fb;
		if(t_fa>-3717.0f){
			f_J_A=t_fa;
		}
		return 0;
	}
	/**
	 * Queued with the rect tag, the current rotation and colour, frame 0, and width and height in
	 * the size slots.
	 */
	public int m_Rect(float t_fx,float t_fy,float t_fw,float t_fh){
		if(f_sprtup<37485){
			this.f_sprt[f_sprtup]=-3717.0f;
			this.f_sprt[f_sprtup+1]=t_fx;
			this.f_sprt[f_sprtup+2]=t_fy;
			this.f_sprt[f_sprtup+6]=.0f;
			this.f_sprt[f_sprtup+4]=t_fw;
			this.f_sprt[f_sprtup+5]=t_fh;
			this.f_sprt[f_sprtup+3]=f_J_Rot;
			this.f_sprt[f_sprtup+7]=f_J_A;
			this.f_sprt[f_sprtup+10]=f_J_R;
			this.f_sprt[f_sprtup+11]=f_J_G;
			this.f_sprt[f_sprtup+12]=f_J_B;
			f_sprtup=f_sprtup+15;
		}
		return 0;
	}
	/**
	 * Queues the image, then returns 1 if any of the ten touch slots lies inside a box of the
	 * image size times f_J_RetinaD times the current scale, centred on (t_fx,t_fy), while
	 * something is pressed. Example: icons at asset scale 2 record 64, which times 0.5 and scale 2
	 * gives a 64-unit box, ±32 from the centre. It returns 1 every frame the touch stays, so
	 * callers pair it with f_mdis.
	 */
	public int m_Button(int t_fi,float t_fx,float t_fy,int t_ff){
		m_DrawImg(t_fi,t_fx,t_fy,t_ff);
		f_o=0;
		for(f_n=0;f_n<=9;f_n=f_n+1){
			if(((f_tx[f_n])>t_fx-f_imgd[t_fi*3]*f_J_RetinaD*f_J_Scale_X*0.5f && (f_tx[f_n])<f_imgd[t_fi*3]*f_J_RetinaD*f_J_Scale_X*0.5f+t_fx && (f_ty[f_n])>t_fy-f_imgd[t_fi*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f && (f_ty[f_n])<f_imgd[t_fi*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f+t_fy) && f_mdAll>0){
				f_o=1;
			}
		}
		return f_o;
	}
	/**
	 * Plays only in sound modes 1 and 2. Channels are used round robin over 0..23, so after 23
	 * comes 0, and the channel is stopped first so the new sound replaces whatever was playing
	 * there.
	 */
	public int m_PlaySFX(int t_fs,float t_fpitch,float t_fvol,float t_fpan){
		if((f_Set[5])==1 || (f_Set[5])==2){
			f_LChan=(f_LChan+1)%24;
			if(f_LChan<0){
				f_LChan=0;
			}
			if(f_LChan>31){
				f_LChan=0;
			}
			bb_audio.bb_audio_StopChannel(f_chan[f_LChan]);
			bb_audio.bb_audio_PlaySound(f_sfx[t_fs],f_chan[f_LChan],0);
			bb_audio.bb_audio_SetChannelRate(f_chan[f_LChan],t_fpitch);
			bb_audio.bb_audio_SetChannelVolume(f_chan[f_LChan],t_fvol);
			bb_audio.bb_audio_SetChannelPan(f_chan[f_LChan],t_fpan);
		}
		return 0;
	}
	/**
	 * Right-aligns a number in t_fd characters padded with t_ftxt: t_fd+1 pad copies, then the
	 * number, keeping the last t_fd characters. m_rstr(42,8,"0") gives "00000042"; a number longer
	 * than the width loses its leading digits.
	 */
	public String m_rstr(int t_fn,int t_fd,String t_ftxt){
		String t_fout=t_ftxt;
		for(f_n=1;f_n<=t_fd;f_n=f_n+1){
			t_fout=t_fout+t_ftxt;
		}
		t_fout=t_fout+String.valueOf(t_fn);
		return bb_std_lang.slice(t_fout,-t_fd);
	}
	/**
	 * Queues one font frame per character; frame is the character code minus 32, so a space draws
	 * nothing but still advances. t_fc aligns along the line (0 starts at x, 1 centres, 2 ends on
	 * x) and t_fcy across it (0 puts y at the top, 1 centres). Example: "ab" with advance 7, scale
	 * 2, t_fc 2 puts 'a' 14 units left of x and 'b' on x. Offsets follow f_J_Rot through sin and
	 * cos.
	 */
	public int m_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
		int t_fl=0;
		t_fcy=t_fcy-1.0f;
		float t_ox=t_fx+(float)Math.sin((-f_J_Rot-90.0f)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3]*f_J_Scale_X*(t_ftxt.length()-1))*(t_fc/2.0f);
		float t_oy=t_fy-(float)Math.cos((-f_J_Rot-90.0f)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3]*f_J_Scale_X*(t_ftxt.length()-1))*(t_fc/2.0f);
		float t_px=t_ox+(float)Math.sin((-f_J_Rot)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3+1]*f_J_Scale_Y)*(t_fcy/2.0f);
		float t_py=t_oy-(float)Math.cos((-f_J_Rot)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3+1]*f_J_Scale_Y)*(t_fcy/2.0f);
		float t_fsx=t_px;
		float t_fsy=t_py;
		for(int t_fn=0;t_fn<=t_ftxt.length()-1;t_fn=t_fn+1){
			int t_fv=t_ftxt.charAt(t_fn)-32;
			// A literal backslash followed by 'n' starts a new line.
			if((t_ftxt.charAt(t_fn))==92 && (t_ftxt.charAt(t_fn+1))==110){
				t_fn=t_fn+1;
				t_fv=-32;
				t_fl=t_fl+1;
				t_px=t_fsx+(float)Math.sin((-f_J_Rot+180.0f)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3+1]*f_J_Scale_Y*t_fl);
				t_py=t_fsy-(float)Math.cos((-f_J_Rot+180.0f)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3+1]*f_J_Scale_Y*t_fl);
			}
			if(t_fv>0 && t_fv<128){
				m_DrawImg(f_J_Font,t_px,t_py,t_fv);
			}
			if(t_fv>-32){
				t_px=t_px+(float)Math.sin((-f_J_Rot+90.0f)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3]*f_J_Scale_X);
				t_py=t_py-(float)Math.cos((-f_J_Rot+90.0f)*bb_std_lang.D2R)*(f_imgd[f_J_Font*3]*f_J_Scale_X);
			}
		}
		return 0;
	}
	/**
	 * Draws the main menu, handles the sound, game-type, iCade and credits buttons and the
	 * keyboard equivalents; choosing a type sets mode 11 and both latches so the same press does
	 * nothing on the next screen.
	 */
	public int m_Menu(){
		m_CLS2D(.0f,.0f,80.0f,1.0f);
		// Adding 0.25 and truncating toward zero moves a negative value up by a whole 1 each
		// frame: -32 becomes -31.75, then -31.
		if(f_MenuIn<0){
			f_MenuIn=(int)(f_MenuIn+0.25f);
		}
		f_BarWide=140.0f;
		if(f_kdis==0 && f_mdis==0 && m_PlayKey(99)!=0){
			bb_std_lang.error("");
		}
		m_ResetDraw();
		m_SetSize(3.0f,-3717.0f);
		m_DrawImg(99,(bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f+f_MenuIn*16.0f,.0f);
		m_SetSize(2.0f,-3717.0f);
		m_Alpha(1.0f);
		m_DrawImg(99,(bb_.bb__jscrw)*0.4f+f_MenuIn*20.0f,(bb_.bb__jscrh)*0.5f,2.0f);
		m_SetSize(3.0f,-3717.0f);
		m_Alpha(1.0f);
		m_DrawImg(99,(bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)*0.5f-f_MenuIn*24.0f,1.0f);
		m_SetSize(1.0f,-3717.0f);
		m_DrawImg(98,(bb_.bb__jscrw)*0.4f,(bb_.bb__jscrh)*0.2f+f_MenuIn*12.0f,.0f);
		m_SetCol(.0f,.0f,.0f,0.4f);
		m_Rect((bb_.bb__jscrw)-f_BarWide-f_MenuIn*4.0f,.0f,f_BarWide,(bb_.bb__jscrh));
		m_ResetDraw();
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,250.0f,50.0f,1.0f);
		// The sound button shows frame 4, or frame 5 when sound mode is 0.
		f_s=4;
		if((f_Set[5])==0){
			f_s=5;
		}
		f_x=f_MenuIn*4+32;
		f_y=(int)((bb_.bb__jscrh)/2.0f);
		if((f_Orientation)==0){
			f_x=(int)((bb_.bb__jscrw)/2.0f);
			f_y=f_MenuIn*4+32;
		}
		// With music the mode cycles 0,1,2,3,0; without music it flips between 0 and 1.
		if(m_Button(97,f_x,f_y,f_s)!=0 && f_mdis==0){
			if((bb_.bb__HasMusic)==1){
				f_Set[5]=(f_Set[5]+1)%4;
			}
			if((bb_.bb__HasMusic)==0){
				f_Set[5]=1-f_Set[5];
				if(f_Set[5]<0 || f_Set[5]>1){
					f_Set[5]=0;
				}
			}
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		// A small overlay frame 8, 9 or 10 shows which of the modes 1 to 3 is active.
		if(f_Set[5]>0 && f_Set[5]<4 && (bb_.bb__HasMusic)==1){
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(180.0f,255.0f,255.0f,1.0f);
			m_DrawImg(97,f_x+20,f_y,f_Set[5]+7);
		}
		m_SetCol(255.0f,255.0f,255.0f,0.75f);
		m_SetSize(1.0f,-3717.0f);
		m_SetCol(255.0f,200.0f,100.0f,1.0f);
		m_SetSize(1.5f,-3717.0f);
		// Base index of the selected type's top scores (type 2 gives 10); recent scores sit 30
		// further on.
		f_g=(f_GameType-1)*10;
		// Counts how many score lines fit in the space above the middle: e.g. jscrh 320 with a
		// 10-unit line at scale 1.5 gives 15, space 320-90-160=70, so 4 lines and the heading "Top
		// 4". The count is held between 1 and 10.
		f_t=(int)(f_imgd[f_J_Font*3+1]*f_J_Scale_Y);
		f_s=(int)((bb_.bb__jscrh)-90.0f-(bb_.bb__jscrh)/2.0f);
		f_l=(int)Math.floor(f_s/f_t);
		if(f_l<1){
			f_l=1;
		}
		if(f_l>10){
			f_l=10;
		}
		String t_ftxto="Top "+String.valueOf(f_l);
		if((f_l)==1){
			t_ftxto="Highscore";
		}
		for(f_m=0;f_m<=f_l-1;f_m=f_m+1){
			// The Java literal is a backslash followed by n, which m_Text treats as a line break.
			t_ftxto=t_ftxto+"\\n"+m_rstr(f_High[f_g+f_m],11," ");
		}
		if(f_CreditsOn==0 && f_BadgesOn==0){
			m_Text(20.0f+((bb_.bb__jscrw)-f_BarWide-f_MenuIn*4.0f),60.0f,t_ftxto,.0f,.0f);
		}
		m_SetCol(200.0f,255.0f,100.0f,1.0f);
		m_SetSize(1.5f,-3717.0f);
		f_g=f_g+30;
		t_ftxto="Last "+String.valueOf(f_l);
		if((f_l)==1){
			t_ftxto="Last";
		}
		for(f_m=0;f_m<=f_l-1;f_m=f_m+1){
			t_ftxto=t_ftxto+"\\n"+m_rstr(f_High[f_g+f_m],11," ");
		}
		if(f_CreditsOn==0 && f_BadgesOn==0){
			m_Text(20.0f+((bb_.bb__jscrw)-f_BarWide-f_MenuIn*4.0f),20.0f+(bb_.bb__jscrh)/2.0f,t_ftxto,.0f,.0f);
		}
		// Three game-type buttons; the selected type also gets frame 15 drawn over it at 0.75
		// alpha. Buttons are ignored while credits or badges are open.
		if((f_Orientation)==1){
			m_ResetDraw();
			m_SetSize(1.5f,-3717.0f);
			m_Alpha(1.0f);
			if(m_Button(95,(bb_.bb__jscrw)*0.2f,(bb_.bb__jscrh)*0.7f-(f_MenuIn*8),0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=1;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((f_GameType)==1){
				m_Alpha(0.75f);
				m_DrawImg(95,(bb_.bb__jscrw)*0.2f,(bb_.bb__jscrh)*0.7f-(f_MenuIn*8),15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,(bb_.bb__jscrw)*0.4f,(bb_.bb__jscrh)*0.7f-(f_MenuIn*12),1)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=2;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((f_GameType)==2){
				m_Alpha(0.75f);
				m_DrawImg(95,(bb_.bb__jscrw)*0.4f,(bb_.bb__jscrh)*0.7f-(f_MenuIn*12),15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,(bb_.bb__jscrw)*0.6f,(bb_.bb__jscrh)*0.7f-(f_MenuIn*10),2)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=3;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((f_GameType)==3){
				m_Alpha(0.75f);
				m_DrawImg(95,(bb_.bb__jscrw)*0.6f,(bb_.bb__jscrh)*0.7f-(f_MenuIn*10),15.0f);
			}
			m_ResetDraw();
		}
		if((f_Orientation)==0){
			m_ResetDraw();
			m_SetSize(1.5f,-3717.0f);
			m_Alpha(1.0f);
			if(m_Button(95,(bb_.bb__jscrw)*0.3f-(f_MenuIn*8),(bb_.bb__jscrh)*0.45f,0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=1;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((f_GameType)==1){
				m_Alpha(0.75f);
				m_DrawImg(95,(bb_.bb__jscrw)*0.3f-(f_MenuIn*8),(bb_.bb__jscrh)*0.45f,15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,(bb_.bb__jscrw)*0.3f,(bb_.bb__jscrh)*0.65f-(f_MenuIn*12),1)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=2;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((f_GameType)==2){
				m_Alpha(0.75f);
				m_DrawImg(95,(bb_.bb__jscrw)*0.3f,(bb_.bb__jscrh)*0.65f-(f_MenuIn*12),15.0f);
			}
			m_Alpha(1.0f);
			if(m_Button(95,(bb_.bb__jscrw)*0.3f+(f_MenuIn*8),(bb_.bb__jscrh)*0.85f,2)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
				f_GameMode=11;
				f_mdis=1;
				f_kdis=1;
				f_GameType=3;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((f_GameType)==3){
				m_Alpha(0.75f);
				m_DrawImg(95,(bb_.bb__jscrw)*0.3f+(f_MenuIn*8),(bb_.bb__jscrh)*0.85f,15.0f);
			}
			m_ResetDraw();
		}
		// Directional controls move the selection within types 1 to 3, once per press through
		// f_kdis.
		if((m_PlayKey(0)!=0 || m_PlayKey(3)!=0) && f_GameType>1 && f_kdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_kdis=1;
			f_GameType=f_GameType-1;
			m_PlaySFX(98,0.8f,0.5f,.0f);
		}
		if((m_PlayKey(8)!=0 || m_PlayKey(5)!=0) && f_GameType<3 && f_kdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_kdis=1;
			f_GameType=f_GameType+1;
			m_PlaySFX(98,1.2f,0.5f,.0f);
		}
		if((m_PlayKey(10)!=0 || m_PlayKey(11)!=0 || m_PlayKey(12)!=0 || m_PlayKey(13)!=0 || m_PlayKey(14)!=0 || m_PlayKey(15)!=0 || m_PlayKey(16)!=0 || m_PlayKey(17)!=0) && f_kdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_GameMode=11;
			f_mdis=1;
			f_kdis=1;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		m_ResetDraw();
		// The iCade button shows frame 0 or 1 for the current state. The first branch sets f_mdis,
		// which keeps the second from switching it straight back in the same frame.
		if(m_Button(92,(bb_.bb__jscrw)-38.0f,f_MenuIn*4+38,(bb_.bb__iCadeControls))!=0 && f_CreditsOn==0 && f_BadgesOn==0){
			if(f_mdis==0 && (bb_.bb__iCadeControls)==0){
				f_mdis=1;
				m_iCade(1);
				m_PlaySFX(99,1.0f,1.0f,.0f);
			}
			if(f_mdis==0 && (bb_.bb__iCadeControls)==1){
				f_mdis=1;
				m_iCade(0);
				m_PlaySFX(99,1.0f,1.0f,.0f);
			}
		}
		m_SetSize(0.5f,-3717.0f);
		if(m_Button(93,(bb_.bb__jscrw)-70.0f,(bb_.bb__jscrh)-40.0f-(f_MenuIn*4),0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
			f_mdis=1;
			m_PlaySFX(99,1.0f,1.0f,.0f);
			f_CreditsOn=1;
		}
		return 0;
	}
	public int m_GC_PostScore(int t_fn,int t_fs){
		return 0;
	}
	public int m_GC_Badges(){
		return 0;
	}
	/**
	 * Inserts f_Score into the current type's top ten at the first rank it strictly beats,
	 * shifting lower ranks down and dropping the tenth; with [500,300,100,…] a score of 300 goes
	 * to rank 2. The recent list always shifts and takes the score at its front. Then everything
	 * is saved.
	 */
	public int m_LoadMenu(){
		f_g=(f_GameType-1)*10;
		f_u=-1;
		for(f_n=0;f_n<=9;f_n=f_n+1){
			if((f_Score)>f_High[f_g+f_n] && (f_u)==-1){
				f_u=f_n;
			}
		}
		if(f_u>-1){
			for(f_n=9;f_n>=f_u+1;f_n=f_n-1){
				f_High[f_g+f_n]=f_High[f_g+f_n-1];
			}
			f_High[f_g+f_u]=f_Score;
		}
		m_GC_PostScore(f_GameType,f_High[f_g]);
		m_GC_Badges();
		f_g=f_g+30;
		for(f_n=9;f_n>=1;f_n=f_n-1){
			f_High[f_g+f_n]=f_High[f_g+f_n-1];
		}
		f_High[f_g]=f_Score;
		m_Save();
		return 0;
	}
	/**
	 * Queued like m_Rect but with the oval tag, so m_OnRender passes the same four values to
	 * DrawEllipse.
	 */
	public int m_Oval(float t_fx,float t_fy,float t_fw,float t_fh){
		if(f_sprtup<37485){
			this.f_sprt[f_sprtup]=-3716.0f;
			this.f_sprt[f_sprtup+1]=t_fx;
			this.f_sprt[f_sprtup+2]=t_fy;
			this.f_sprt[f_sprtup+6]=.0f;
			this.f_sprt[f_sprtup+4]=t_fw;
			this.f_sprt[f_sprtup+5]=t_fh;
			this.f_sprt[f_sprtup+3]=f_J_Rot;
			this.f_sprt[f_sprtup+7]=f_J_A;
			this.f_sprt[f_sprtup+10]=f_J_R;
			this.f_sprt[f_sprtup+11]=f_J_G;
			this.f_sprt[f_sprtup+12]=f_J_B;
			f_sprtup=f_sprtup+15;
		}
		return 0;
	}
	/**
	 * With t_fn 1 it is the loader's spinner: two rings of 11 dots 180 degrees apart turn 16
	 * degrees a frame, alpha rising along each ring so the tail fades. With t_fn 0 it shows a
	 * start prompt, and a click in the middle half of the screen returns to the menu and reloads
	 * assets. f_u is the shorter screen side.
	 */
	public int m_WaitStart(int t_fn){
		m_CLS2D(40.0f,40.0f,80.0f,1.0f);
		f_u=(int)(bb_.bb__jscrw);
		if((bb_.bb__jscrh)<(bb_.bb__jscrw)){
			f_u=(int)(bb_.bb__jscrh);
		}
		f_wr=f_wr+16;
		if((t_fn)==1){
			for(f_n=0;f_n<=10;f_n=f_n+1){
				m_SetCol(250.0f,250.0f,250.0f,f_n/10.0f);
				m_Oval((bb_.bb__jscrw)*0.5f+(float)Math.sin((f_wr+180+f_n*16)*bb_std_lang.D2R)*f_u*0.25f,(bb_.bb__jscrh)*0.5f-(float)Math.cos((f_wr+180+f_n*16)*bb_std_lang.D2R)*f_u*0.25f,8.0f,8.0f);
			}
		}
		m_SetCol(255.0f,255.0f,.0f,0.8f);
		m_Oval((bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.5f,f_u*0.3f,f_u*0.3f);
		m_SetCol(250.0f,160.0f,60.0f,0.7f);
		m_Rect(.0f,(bb_.bb__jscrh)*0.4f,(bb_.bb__jscrw),(bb_.bb__jscrh)*0.2f);
		m_ResetDraw();
		m_DrawImg(93,(bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.48f,.0f);
		if((t_fn)==1){
			for(f_n=0;f_n<=10;f_n=f_n+1){
				m_SetCol(50.0f,50.0f,50.0f,f_n/10.0f);
				m_Oval((bb_.bb__jscrw)*0.5f+(float)Math.sin((f_wr+f_n*16)*bb_std_lang.D2R)*f_u*0.25f,(bb_.bb__jscrh)*0.5f-(float)Math.cos((f_wr+f_n*16)*bb_std_lang.D2R)*f_u*0.25f,8.0f,8.0f);
			}
		}
		if((t_fn)==0){
			m_SetSize(1.0f,-3717.0f);
			m_SetCol(.0f,.0f,.0f,0.2f);
			m_Oval((bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.7f,136.0f,24.0f);
			m_Oval((bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.7f,132.0f,20.0f);
			m_Oval((bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.7f,128.0f,16.0f);
			m_SetSize(2.0f,-3717.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_Text((bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.7f," Click to Start",1.0f,0.8f);
		}
		if((t_fn)==0 && f_mdAll2>0 && (f_mx)>(bb_.bb__jscrw)*0.25f && (f_my)>(bb_.bb__jscrh)*0.25f && (f_mx)<(bb_.bb__jscrw)*0.75f && (f_my)<(bb_.bb__jscrh)*0.75f){
			f_mdis=1;
			f_GameMode=1;
			m_Reload();
			bb_app.bb_app_SetUpdateRate(60);
		}
		return 0;
	}
	/**
	 * Floors a random float between t_fa and t_fb+0.99, so m_Rand(0,3) yields whole numbers 0 to 3
	 * inclusive.
	 */
	public int m_Rand(float t_fa,float t_fb){
		return (int)Math.floor(bb_random.bb_random_Rnd2(t_fa,0.99f+t_fb));
	}
	/**
	 * Returns 1 if any active touch slot lies inside a t_fw×t_fh box centred on (t_fx,t_fy);
	 * unlike m_Button it takes the size directly and checks f_td.
	 */
	public int m_MouseIn_Centered(float t_fx,float t_fy,float t_fw,float t_fh){
		int t_fo=0;
		for(f_n=0;f_n<=9;f_n=f_n+1){
			if(f_td[f_n]!=0 && (f_tx[f_n])>t_fx-t_fw*0.5f && (f_ty[f_n])>t_fy-t_fh*0.5f && (f_tx[f_n])<t_fw*0.5f+t_fx && (f_ty[f_n])<t_fh*0.5f+t_fy){
				t_fo=1;
			}
		}
		return t_fo;
	}
	/**
	 * Sets the content of a random cell within 0..gw, 0..gh that still holds a win tile (1) to
	 * t_fn.
	 */
	public int m_Place(int t_fn){
		// The loop only ends on a cell still holding 1, so a caller must leave at least one such
		// cell in the 0..f_gw × 0..f_gh area.
		do{
			f_x=m_Rand(.0f,f_gw);
			f_y=m_Rand(.0f,f_gh);
		}while(!(this.f_Grid[(f_y*10+f_x)*10+8]==1));
		this.f_Grid[(f_y*10+f_x)*10+8]=t_fn;
		return 0;
	}
	public int m_NewRound(){
		// Types 1 and 2 seed from round and type, so a given round always deals the same board
		// (round 1 of type 2 uses 7017); type 3 seeds from the clock. The ten throwaway draws move
		// the generator on before dealing.
		bb_random.bb_random_Seed=f_Round*3717+f_GameType*1650;
		if((f_GameType)==3){
			bb_random.bb_random_Seed=bb_app.bb_app_Millisecs();
		}
		for(f_n=1;f_n<=10;f_n=f_n+1){
			f_m=m_Rand(0.0f,1.0f);
		}
		for(f_x=0;f_x<=f_gw;f_x=f_x+1){
			for(f_y=0;f_y<=f_gh;f_y=f_y+1){
				for(f_n=0;f_n<=9;f_n=f_n+1){
					this.f_Grid[(f_y*10+f_x)*10+f_n]=0;
				}
				// Every tile starts 640 to 768 units above its place and falls in; all other slots
				// start at 0.
				this.f_Grid[(f_y*10+f_x)*10+2]=0-(640+m_Rand(.0f,128.0f));
				this.f_Grid[(f_y*10+f_x)*10+8]=1;
			}
		}
		// Two bonus tiles are placed first, then the loss tiles, each on a cell still holding a
		// win.
		m_Place(3);
		m_Place(3);
		// Loss tiles number 2*round-1 (round 3 gives 5); from round 9 on the count is 8.
		f_r=f_Round*2-1;
		if(f_Round>8){
			f_r=8;
		}
		f_Bads=f_r;
		for(f_n=1;f_n<=f_r;f_n=f_n+1){
			m_Place(2);
		}
		f_GameStep=0;
		f_GameTick=0;
		f_Picks=5;
		return 0;
	}
	/**
	 * Steps in f_GameStep: 0 shows the round banner while tiles fall in, 1 waits for a pick, 2
	 * shows the result, 3 reveals all tiles after the last pick, 4 drops tiles away and 5 starts
	 * the next round. Step 99 holds after a loss while m_GameOver runs. While the pause menu is
	 * open the board is drawn but no tile, tick or step moves.
	 */
	public int m_Game(){
		m_CLS2D(.0f,.0f,80.0f,1.0f);
		// Tile scale fits the grid of 64-unit tiles plus a 64-unit margin on both axes and takes
		// the smaller fit: 480×320 with a 4×4 grid gives 1.625 and 1.0, so 1.0.
		float t_fz=((bb_.bb__jscrw)-64.0f)/(64.0f*(f_gw+1));
		float t_dy=((bb_.bb__jscrh)-64.0f)/(64.0f*(f_gh+1));
		if(t_dy<t_fz){
			t_fz=t_dy;
		}
		m_SetSize(t_fz,-3717.0f);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		// Tiles are 68*scale apart; offsetting the first by f_gw*34*scale puts the grid's centre
		// on the screen centre.
		float t_cx=(bb_.bb__jscrw)/2.0f-f_gw*(34.0f*t_fz);
		float t_cy=t_fz*38.0f;
		// f_Moved is the previous frame's f_Moving, forced to 1 in steps 0 and 2, so a pick needs
		// a frame in which nothing moved before it.
		f_Moved=f_Moving;
		if((f_GameStep)==0 || (f_GameStep)==2){
			f_Moved=1;
		}
		f_Moving=0;
		for(f_x=0;f_x<=f_gw;f_x=f_x+1){
			for(f_y=0;f_y<=f_gh;f_y=f_y+1){
				int t_ID=(f_y*10+f_x)*10;
				// A falling tile moves down 12 to 24 units per frame; when it passes its place it
				// snaps to 0 and plays a landing sound.
				if(this.f_Grid[t_ID+2]<0 && f_Paused==0){
					f_Moving=1;
					this.f_Grid[t_ID+2]=this.f_Grid[t_ID+2]+m_Rand(12.0f,24.0f);
					if(this.f_Grid[t_ID+2]>0){
						this.f_Grid[t_ID+2]=0;
						m_PlaySFX(5,bb_random.bb_random_Rnd2(0.8f,1.2f),1.0f,.0f);
					}
				}
				// Step 4 pushes every tile further down with no limit, moving the board off
				// screen.
				if((f_GameStep)==4 && f_Paused==0){
					this.f_Grid[t_ID+2]=this.f_Grid[t_ID+2]+m_Rand(12.0f,24.0f);
				}
				// Any angle between 1 and 179 means a flip in progress; it grows 8 to 12 degrees a
				// frame and stops at 180 with a sound.
				if(this.f_Grid[t_ID+5]>0 && this.f_Grid[t_ID+5]<180 && f_Paused==0){
					f_Moving=1;
					this.f_Grid[t_ID+5]=this.f_Grid[t_ID+5]+m_Rand(8.0f,12.0f);
					if(this.f_Grid[t_ID+5]>180){
						this.f_Grid[t_ID+5]=180;
						m_PlaySFX(5,bb_random.bb_random_Rnd2(1.2f,1.5f),1.0f,.0f);
					}
				}
				// Horizontal scale |cos(angle)| gives the flip: full width at 0, zero at 90, full
				// again at 180.
				m_SetSize(bb_math.bb_math_Abs2((float)Math.cos(this.f_Grid[t_ID+5]*bb_std_lang.D2R))*t_fz,t_fz);
				float t_dx=f_x*(68.0f*t_fz)+t_cx+this.f_Grid[t_ID+1];
				t_dy=f_y*(68.0f*t_fz)+t_cy+this.f_Grid[t_ID+2];
				f_s=0;
				// The content frame appears only past 90 degrees, once the tile has turned
				// halfway; before that frame 0 is drawn.
				if(this.f_Grid[t_ID+5]>89){
					f_s=this.f_Grid[t_ID+8];
				}
				m_DrawImg(1,t_dx,t_dy,f_s);
				// A pick needs step 1, no pause menu, a face-down tile, a still board and a fresh
				// unlatched press.
				if(m_MouseIn_Centered(t_dx,t_dy,52.0f*t_fz,52.0f*t_fz)!=0 && f_mdis==0 && f_mdAll>0 && f_Moved==0 && this.f_Grid[t_ID+5]==0 && (f_GameStep)==1 && f_Paused==0){
					// Starting the angle at 8 to 12 makes the tile count as turning on the next
					// frame.
					this.f_Grid[t_ID+5]=m_Rand(8.0f,12.0f);
					f_mdis=1;
					f_Picks=f_Picks-1;
					m_PlaySFX(99,bb_random.bb_random_Rnd2(0.8f,1.2f),1.0f,.0f);
					f_GameStep=2;
					f_Got=this.f_Grid[t_ID+8];
				}
			}
		}
		// Banner timing over 60 ticks: r=tick-15 brings it up from below for 15 ticks (tick 5 is
		// 240 units below centre), it holds at centre until tick 45, then leaves upward.
		if((f_GameStep)==0 && f_Moving==0 && f_Paused==0){
			f_GameTick=f_GameTick+1;
			m_ResetDraw();
			m_SetSize(3.0f,-3717.0f);
			f_r=f_GameTick-15;
			if(f_GameTick>15){
				f_r=0;
			}
			if(f_GameTick>45){
				f_r=f_GameTick-45;
			}
			m_SetCol(.0f,.0f,80.0f,0.5f);
			m_Oval((bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f-(f_r*24),140.0f,52.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_Text((bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f-(f_r*24)," Round "+String.valueOf(f_Round),1.0f,1.0f);
			if(f_GameTick>60){
				f_GameTick=0;
				f_GameStep=1;
			}
		}
		if((f_GameStep)==2 && f_Moving==0 && f_Paused==0){
			f_GameTick=f_GameTick+1;
			m_ResetDraw();
			m_SetSize(3.0f,-3717.0f);
			f_r=f_GameTick-15;
			if(f_GameTick>15){
				f_r=0;
			}
			if(f_GameTick>45){
				f_r=f_GameTick-45;
			}
			// Points are (5-picks)*round*10, or *25 for a bonus. Example: third pick of round 2
			// leaves 2 picks, so 3*2*10=60, or 150 for a bonus.
			f_s=0;
			f_m=10;
			if((f_Got)==3){
				f_m=25;
			}
			if((f_Got)==1 || (f_Got)==3){
				f_s=(5-f_Picks)*f_Round*f_m;
			}
			m_SetCol(.0f,.0f,80.0f,0.5f);
			m_Oval((bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f-(f_r*24),140.0f,52.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			if((f_Got)==1){
				m_Text((bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f-(f_r*24)-22.0f," WIN",1.0f,1.0f);
				m_Text((bb_.bb__jscrw)/2.0f,22.0f+((bb_.bb__jscrh)/2.0f-(f_r*24))," "+String.valueOf(f_s),1.0f,1.0f);
			}
			if((f_Got)==3){
				m_Text((bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f-(f_r*24)-22.0f," BONUS!",1.0f,1.0f);
				m_Text((bb_.bb__jscrw)/2.0f,22.0f+((bb_.bb__jscrh)/2.0f-(f_r*24))," "+String.valueOf(f_s),1.0f,1.0f);
			}
			if((f_Got)==2){
				m_Text((bb_.bb__jscrw)/2.0f,(bb_.bb__jscrh)/2.0f-(f_r*24)-22.0f," YOU",1.0f,1.0f);
				m_Text((bb_.bb__jscrw)/2.0f,22.0f+((bb_.bb__jscrh)/2.0f-(f_r*24))," LOSE",1.0f,1.0f);
				if(f_Moving!=0){
					f_GameTick=0;
				}
				// Once the board is still, every tile not yet face up is nudged past 0, which the
				// loop above then turns fully over on the following frames.
				if(f_Moving==0){
					for(f_x=0;f_x<=f_gw;f_x=f_x+1){
						for(f_y=0;f_y<=f_gh;f_y=f_y+1){
							int t_ID2=(f_y*10+f_x)*10;
							if(this.f_Grid[t_ID2+5]<180){
								this.f_Grid[t_ID2+5]=this.f_Grid[t_ID2+5]+m_Rand(3.0f,8.0f);
							}
						}
					}
				}
			}
			// The result sound plays at tick 15, when the banner reaches the centre.
			if(f_GameTick==15){
				if((f_Got)==1){
					m_PlaySFX(2,1.0f,1.0f,.0f);
				}
				if((f_Got)==3){
					m_PlaySFX(3,1.0f,1.0f,.0f);
				}
				if((f_Got)==2){
					m_PlaySFX(4,1.0f,1.0f,.0f);
				}
			}
			// A loss sets step 99, which no step block handles, so the board stays as it is while
			// m_GameOver plays; the last pick without a loss moves to the reveal.
			if(f_GameTick>60){
				f_GameTick=0;
				f_GameStep=1;
				if((f_Got)==1){
					f_Score=f_Score+f_s;
				}
				if((f_Got)==3){
					f_Score=f_Score+f_s;
				}
				if((f_Got)==2){
					f_EndofGame=1;
					f_GameStep=99;
				}
				if((f_Got)!=2 && f_Picks==0){
					f_GameStep=3;
				}
			}
		}
		// Step 3 flips every remaining tile up; the tick restarts while anything moves, so 60
		// still frames follow the last flip.
		if((f_GameStep)==3 && f_Paused==0){
			f_GameTick=f_GameTick+1;
			if(f_GameTick>60){
				f_GameTick=0;
				f_GameStep=4;
			}
			if(f_Moving!=0){
				f_GameTick=0;
			}
			if(f_Moving==0){
				for(f_x=0;f_x<=f_gw;f_x=f_x+1){
					for(f_y=0;f_y<=f_gh;f_y=f_y+1){
						int t_ID3=(f_y*10+f_x)*10;
						if(this.f_Grid[t_ID3+5]<180){
							this.f_Grid[t_ID3+5]=this.f_Grid[t_ID3+5]+m_Rand(3.0f,8.0f);
						}
					}
				}
			}
		}
		if((f_GameStep)==4 && f_Paused==0){
			f_GameTick=f_GameTick+1;
			if(f_GameTick>60){
				f_GameTick=0;
				f_GameStep=5;
			}
		}
		// Step 5 lasts one frame: next round number, new board, back to the banner.
		if((f_GameStep)==5){
			f_Round=f_Round+1;
			f_GameTick=0;
			m_NewRound();
			f_GameStep=0;
		}
		m_ResetDraw();
		m_SetSize(2.0f,-3717.0f);
		m_Text(24.0f,(bb_.bb__jscrh)-18.0f,"Pick "+String.valueOf(f_Picks)+" Tiles",.0f,.0f);
		m_Alpha(0.8f);
		m_Text(24.0f,(bb_.bb__jscrh)-36.0f,String.valueOf(f_Bads)+" of them will kill you!",.0f,.0f);
		if(true){
			// The shown score closes a sixth of the gap each frame (a gap of 60 closes by 10) and
			// snaps to the real score within 6.
			f_ShowScore=f_ShowScore-(f_ShowScore-f_Score)/6;
			if(bb_math.bb_math_Abs(f_ShowScore-f_Score)<6){
				f_ShowScore=f_Score;
			}
		}
		m_SetCol(100.0f,255.0f,100.0f,0.8f);
		m_SetSize(2.0f,-3717.0f);
		f_h=18;
		if((f_Orientation)==0){
			f_h=54;
		}
		// Right-aligned on its last digit and zero-padded to 8 digits.
		m_Text((bb_.bb__jscrw)-32.0f,(bb_.bb__jscrh)-f_h,m_rstr(f_ShowScore,8,"0"),2.0f,.0f);
		return 0;
	}
	/**
	 * Draws the sliding pause panel with resume, quit and sound buttons. f_PausedMenu is the
	 * keyboard focus (-1 quit, 0 resume, 1 sound) and the focused button gets frame 6 drawn over
	 * it. The backdrop darkens in proportion to how far the panel has come in.
	 */
	public int m_PauseMenu(){
		m_ResetDraw();
		m_SetCol(.0f,.0f,.0f,bb_math.bb_math_Abs(f_PausedIn)/((bb_.bb__jscrh)*0.8f));
		m_Rect(.0f,.0f,(bb_.bb__jscrw),(bb_.bb__jscrh));
		// Moving in, the panel rises 24 units a frame until it reaches half the screen height:
		// from -64 on a 320 screen it stops at 176. Moving out, it goes up to -64, and f_Paused
		// clears once it is above -32.
		if((f_PausedMove)==1 && f_PausedIn<(bb_.bb__jscrh)/2.0f){
			f_PausedIn=f_PausedIn+24;
		}
		if((f_PausedMove)==-1 && f_PausedIn>-64){
			f_PausedIn=f_PausedIn-24;
		}
		if((f_PausedMove)==-1 && f_PausedIn<-32){
			f_Paused=0;
		}
		m_ResetDraw();
		if((f_Orientation)==1){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect((bb_.bb__jscrw)/2.0f-128.0f,f_PausedIn-64,256.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect((bb_.bb__jscrw)/2.0f-140.0f,f_PausedIn-52,280.0f,104.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect((bb_.bb__jscrw)/2.0f-128.0f,f_PausedIn+56,256.0f,8.0f);
		}
		if((f_Orientation)==0){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect((bb_.bb__jscrw)/2.0f-96.0f,f_PausedIn-92,192.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect((bb_.bb__jscrw)/2.0f-128.0f,f_PausedIn-80,256.0f,160.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect((bb_.bb__jscrw)/2.0f-96.0f,f_PausedIn+84,192.0f,8.0f);
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,50.0f,250.0f,1.0f);
		if(m_Button(97,(bb_.bb__jscrw)/2.0f,f_PausedIn,3)!=0 && f_mdis==0){
			f_Paused=1;
			f_PausedMove=-1;
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		if((f_PausedMenu)==0){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,(bb_.bb__jscrw)/2.0f,f_PausedIn,6.0f);
			if(m_PlayKey(10)!=0 && f_kdis==0){
				f_Paused=1;
				f_PausedMove=-1;
				f_kdis=1;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((m_PlayKey(3)!=0 || m_PlayKey(0)!=0) && f_kdis==0){
				f_PausedMenu=-1;
				f_kdis=1;
				m_PlaySFX(98,0.8f,0.5f,.0f);
			}
			if(m_PlayKey(5)!=0 && f_kdis==0){
				f_PausedMenu=1;
				f_kdis=1;
				m_PlaySFX(98,1.2f,0.5f,.0f);
			}
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(255.0f,50.0f,50.0f,1.0f);
		f_x=(int)((bb_.bb__jscrw)/2.0f-140.0f);
		f_y=f_PausedIn-64;
		if((f_Orientation)==0){
			f_x=(int)((bb_.bb__jscrw)/2.0f-96.0f);
			f_y=f_PausedIn-96;
		}
		// Quit hides the panel at once and sets f_EndofGame, which starts m_GameOver.
		if(m_Button(97,f_x,f_y,1)!=0 && f_mdis==0){
			f_Paused=0;
			f_PausedMove=-1;
			f_PausedIn=-64;
			f_EndofGame=1;
			f_mdis=1;
			m_PlaySFX(98,0.5f,0.5f,.0f);
		}
		if((f_PausedMenu)==-1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,f_x,f_y,6.0f);
			if(m_PlayKey(10)!=0 && f_kdis==0){
				f_Paused=0;
				f_PausedMove=-1;
				f_PausedIn=-64;
				f_EndofGame=1;
				f_mdis=1;
				f_kdis=1;
				m_PlaySFX(98,0.5f,0.5f,.0f);
			}
			if((m_PlayKey(5)!=0 || m_PlayKey(8)!=0) && f_kdis==0){
				f_PausedMenu=0;
				f_kdis=1;
				m_PlaySFX(98,0.8f,0.5f,.0f);
			}
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,250.0f,50.0f,1.0f);
		f_s=4;
		if((f_Set[5])==0){
			f_s=5;
		}
		f_x=(int)((bb_.bb__jscrw)/2.0f+140.0f);
		f_y=f_PausedIn-64;
		if((f_Orientation)==0){
			f_x=(int)((bb_.bb__jscrw)/2.0f+96.0f);
			f_y=f_PausedIn-96;
		}
		if(m_Button(97,f_x,f_y,f_s)!=0 && f_mdis==0){
			if((bb_.bb__HasMusic)==1){
				f_Set[5]=(f_Set[5]+1)%4;
			}
			if((bb_.bb__HasMusic)==0){
				f_Set[5]=1-f_Set[5];
				if(f_Set[5]<0 || f_Set[5]>1){
					f_Set[5]=0;
				}
			}
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		if(f_Set[5]>0 && f_Set[5]<4 && (bb_.bb__HasMusic)==1){
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(180.0f,255.0f,255.0f,1.0f);
			m_DrawImg(97,f_x+20,f_y,f_Set[5]+7);
		}
		if((f_PausedMenu)==1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,f_x,f_y,6.0f);
			if(m_PlayKey(10)!=0 && f_kdis==0){
				// The keyboard steps through the same sound modes as the button: modulo 4 with
				// music, modulo 2 without.
				f_Set[5]=(f_Set[5]+1)%((bb_.bb__HasMusic)==1?4:2);
				f_kdis=1;
				m_PlaySFX(98,1.0f,0.5f,.0f);
			}
			if((m_PlayKey(3)!=0 || m_PlayKey(8)!=0) && f_kdis==0){
				f_PausedMenu=0;
				f_kdis=1;
				m_PlaySFX(98,0.8f,0.5f,.0f);
			}
		}
		if(m_PlayKey(99)!=0 && f_kdis==0){
			f_kdis=1;
			f_Paused=1;
			f_PausedMove=-1;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		return 0;
	}
	/**
	 * Runs after m_Game each playing frame: resets the menu slide-in for later and opens the pause
	 * panel from the back control or the top-left button, focused on resume.
	 */
	public int m_InGame(){
		m_ResetDraw();
		f_MenuIn=-32;
		if(m_PlayKey(99)!=0 && f_Paused==0 && f_kdis==0){
			f_kdis=1;
			f_Paused=1;
			f_PausedMove=1;
			f_PausedMenu=0;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		if(m_Button(97,16.0f,16.0f,0)!=0 && f_mdis==0 && f_Paused==0){
			f_Paused=1;
			f_PausedMove=1;
			f_mdis=1;
			f_PausedMenu=0;
			m_PlaySFX(98,1.0f,0.5f,.0f);
		}
		if(f_Paused==1){
			m_PauseMenu();
		}
		return 0;
	}
	/**
	 * Resets the score and ending state, starts the type's tune and deals round 1 on a 4×4 grid
	 * (f_gw and f_gh are the last column and row indices). f_mdis and the move flags are set so
	 * the press that started the game cannot also pick a tile.
	 */
	public int m_LoadGame(){
		f_Score=0;
		f_EndofGame=0;
		f_Ending=0;
		f_GameMode=10;
		if((f_GameType)==1){
			f_MusicPlayer.m_JM_StartTune("Sheep Goes Left/Tune_12",37171650,100);
		}
		if((f_GameType)==2){
			f_MusicPlayer.m_JM_StartTune("Retro/Manic Miner",37171650,100);
		}
		if((f_GameType)==3){
			f_MusicPlayer.m_JM_StartTune("Retro/MarioEsque",37171650,100);
		}
		f_gw=3;
		f_gh=3;
		f_Round=1;
		m_NewRound();
		f_Lives=3;
		f_mdis=1;
		f_Moved=1;
		f_Moving=1;
		return 0;
	}
	/**
	 * Leaves in f_n the first rank (1 to 10) whose stored score this score reaches or ties, or 0
	 * if none, and returns its ordinal text; the tie rule lets it find the score's own entry after
	 * m_LoadMenu has inserted it.
	 */
	public String m_MyNth(){
		String t_fout="";
		f_n=0;
		for(f_m=0;f_m<=9;f_m=f_m+1){
			if((f_Score)>=f_High[(f_GameType-1)*10+f_m] && (f_n)==0){
				f_n=f_m+1;
			}
		}
		int t_=f_n;
		if(t_==1){
			t_fout="1st!";
		}else{
			if(t_==2){
				t_fout="2nd";
			}else{
				if(t_==3){
					t_fout="3rd";
				}else{
					if(t_==4){
						t_fout="4th";
					}else{
						if(t_==5){
							t_fout="5th";
						}else{
							if(t_==6){
								t_fout="6th";
							}else{
								if(t_==7){
									t_fout="7th";
								}else{
									if(t_==8){
										t_fout="8th";
									}else{
										if(t_==9){
											t_fout="9th";
										}else{
											if(t_==10){
												t_fout="10th";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return t_fout;
	}
	/**
	 * f_Ending counts up each frame in mode 10 and down by 2 in modes below 10, driving the fade
	 * (full 0.7 alpha at 28) and two text bars that slide in 12 units a frame up to 45% of the
	 * height. At 90 it switches to mode 2 to record the score and restarts from 75, so the overlay
	 * fades out over the menu.
	 */
	public int m_GameOver(){
		float t_floaty=.0f;
		if(f_Ending>0){
			t_floaty=f_Ending/40.0f;
			if(t_floaty>0.7f){
				t_floaty=0.7f;
			}
			m_SetCol(.0f,.0f,.0f,t_floaty);
			m_Rect(-1.0f,-1.0f,(bb_.bb__jscrw)+2.0f,(bb_.bb__jscrh)+2.0f);
			f_y=f_Ending*12;
			if(f_y>(bb_.bb__jscrh)*0.45f){
				f_y=(int)((bb_.bb__jscrh)*0.45f);
			}
			m_ResetDraw();
			m_SetCol(255.0f,255.0f,.0f,0.5f);
			m_Rect(-1.0f,(bb_.bb__jscrh)*0.45f-8.0f,f_y*2,16.0f);
			m_SetCol(255.0f,128.0f,.0f,0.5f);
			m_Rect((bb_.bb__jscrw)-(f_y*2),(bb_.bb__jscrh)*0.55f-8.0f,f_y*2+1,16.0f);
			m_ResetDraw();
			m_SetSize(4.0f,-3717.0f);
			m_SetCol(255.0f,180.0f,180.0f,1.0f);
			m_Text(0.35f*(bb_.bb__jscrw),f_y,"GAME",1.0f,1.0f);
			m_Text(0.65f*(bb_.bb__jscrw),(bb_.bb__jscrh)-f_y,"OVER",1.0f,1.0f);
			// This first call only fills f_n for the test below.
			m_MyNth();
			if(f_n>0){
				m_SetSize(1.0f,-3717.0f);
				m_SetCol(.0f,125.0f,255.0f,0.5f);
				m_Rect((bb_.bb__jscrw)*0.35f,(bb_.bb__jscrh)-f_y/1.5f-16.0f,(bb_.bb__jscrw)*0.3f,32.0f);
				m_SetSize(2.0f,-3717.0f);
				m_SetCol(100.0f,255.0f,100.0f,1.0f);
				m_Text((bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)-f_y/1.5f,"New Highscore\\n           "+m_MyNth(),0.5f,2.0f);
			}
		}
		if((f_GameMode)==10){
			f_Ending=f_Ending+1;
			if(f_Ending==90){
				f_GameMode=2;
				f_Ending=75;
				f_MusicPlayer.m_JM_Stop(1);
				if((bb_.bb__HasMusic)==1){
					f_MusicPlayer.m_JM_Stop(1);
				}
			}
		}
		if((f_GameMode)<10){
			f_Ending=f_Ending-2;
			if(f_Ending<0){
				f_Ending=0;
			}
		}
		return 0;
	}
	/**
	 * Draws the credits panel; any fresh press closes it, and f_mdis keeps that press from
	 * reaching the menu.
	 */
	public int m_CreditBox(){
		m_ResetDraw();
		m_SetCol(255.0f,125.0f,.0f,0.8f);
		m_Rect((bb_.bb__jscrw)*0.1f,(bb_.bb__jscrh)*0.2f,(bb_.bb__jscrw)*0.8f,(bb_.bb__jscrh)*0.6f);
		m_SetCol(100.0f,.0f,.0f,0.8f);
		m_Rect((bb_.bb__jscrw)*0.12f,(bb_.bb__jscrh)*0.22f,(bb_.bb__jscrw)*0.76f,(bb_.bb__jscrh)*0.56f);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		f_y=0;
		m_SetSize(1.5f,-3717.0f);
		if((f_Orientation)==0){
			m_SetSize(1.5f,-3717.0f);
		}
		m_Text((bb_.bb__jscrw)*0.5f,f_y+(bb_.bb__jscrh)*0.24f,"A Game By",1.0f,.0f);
		f_y=f_y+20;
		m_Text((bb_.bb__jscrw)*0.5f,f_y+(bb_.bb__jscrh)*0.24f,"Alex Maker",1.0f,.0f);
		f_y=f_y+20;
		m_Text((bb_.bb__jscrw)*0.5f,f_y+(bb_.bb__jscrh)*0.24f,"gamestudio.example",1.0f,.0f);
		f_y=f_y+40;
		m_Text((bb_.bb__jscrw)*0.5f,f_y+(bb_.bb__jscrh)*0.24f,"Created using",1.0f,.0f);
		f_y=f_y+20;
		m_Text((bb_.bb__jscrw)*0.5f,f_y+(bb_.bb__jscrh)*0.24f,"Monkey",1.0f,.0f);
		f_y=f_y+20;
		m_Text((bb_.bb__jscrw)*0.5f,f_y+(bb_.bb__jscrh)*0.24f,"MonkeyCoder.co.nz",1.0f,.0f);
		f_y=f_y+40;
		if(f_mdAll>0 && f_mdis==0){
			f_mdis=1;
			f_CreditsOn=0;
			m_PlaySFX(99,1.0f,1.0f,.0f);
		}
		return 0;
	}
	public String m_BadgeID(int t_fn){
		String t_fout="";
		if(t_fn==0){
			t_fout="Test Badge|This is a Test Badge which has no purpose.";
		}
		return t_fout;
	}
	public String m_BadgeName(int t_fn){
		// Splits the badge text at "|": the name is the part before it and the detail the part
		// after.
		return bb_std_lang.split(m_BadgeID(t_fn),"|")[0];
	}
	public String m_BadgeDetail(int t_fn){
		return bb_std_lang.split(m_BadgeID(t_fn),"|")[1];
	}
	/**
	 * Draws the badge panel and eases its scroll toward a target: up and down controls move the
	 * target 16 units, a drag right of the panel edge moves it 1.5 times the pointer motion, and
	 * the target never goes above 0.
	 */
	public int m_BadgesBox(){
		m_ResetDraw();
		m_SetCol(255.0f,125.0f,.0f,0.8f);
		m_Rect((bb_.bb__jscrw)*0.1f,-1.0f,(bb_.bb__jscrw)*0.8f,(bb_.bb__jscrh)+2.0f);
		m_SetCol(100.0f,.0f,.0f,0.8f);
		m_Rect((bb_.bb__jscrw)*0.12f,-1.0f,(bb_.bb__jscrw)*0.76f,(bb_.bb__jscrh)+2.0f);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		f_y=(int)(f_BadgesScr);
		f_q=-1;
		if(m_PlayKey(0)!=0){
			f_BadgesAimScr=f_BadgesAimScr-16.0f;
		}
		if(m_PlayKey(8)!=0){
			f_BadgesAimScr=f_BadgesAimScr+16.0f;
		}
		if(f_BadgesAimScr>0.0f){
			f_BadgesAimScr=0.0f;
		}
		if(f_md>0 && f_mx>(bb_.bb__jscrw)*0.12f){
			f_d=f_mwy-f_my;
			f_BadgesAimScr=f_BadgesAimScr-f_d*1.5f;
		}
		if(true){
			f_BadgesScr=f_BadgesScr-(f_BadgesScr-f_BadgesAimScr)/6.0f;
			if(bb_math.bb_math_Abs2(f_BadgesScr-f_BadgesAimScr)<6.0f){
				f_BadgesScr=f_BadgesAimScr;
			}
		}
		for(f_b=0;f_b<=-1;f_b=f_b+1){
			if(f_y>-72 && f_y<(bb_.bb__jscrh)+72.0f){
				m_SetSize(2.0f,-3717.0f);
				m_Alpha(0.5f);
				if(f_Badge[f_b]){
					m_Alpha(1.0f);
				}
				m_Text(0.18f*(bb_.bb__jscrw),f_y+16,m_BadgeName(f_b),.0f,.0f);
				if(f_Badge[f_b]){
					m_SetSize(1.0f,-3717.0f);
					if(m_Button(80,(bb_.bb__jscrw)*0.8f,f_y+32,f_b)!=0){
						f_q=f_b;
					}
				}
			}
			f_y=f_y+72;
		}
		if(f_q>-1){
			m_SetCol(.0f,40.0f,80.0f,0.7f);
			m_Rect(-1.0f,(bb_.bb__jscrh)*0.5f-120.0f,(bb_.bb__jscrw)+2.0f,320.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_SetSize(3.0f,-3717.0f);
			m_DrawImg(80,(bb_.bb__jscrw)*0.5f,(bb_.bb__jscrh)*0.5f,f_q);
			m_SetSize(1.5f,-3717.0f);
			m_Text(0.15f*(bb_.bb__jscrw),120.0f+(bb_.bb__jscrh)*0.5f,m_BadgeDetail(f_q),.0f,.0f);
		}
		return 0;
	}
	/**
	 * Loads without resolution suffix or size scaling, so f_imgd holds the given size unchanged.
	 */
	public int m_LoadImgRaw(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_flags){
		String t_path=t_file+".png";
		f_img[t_fi]=null;
		f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_path,t_width,t_height,t_frames,t_flags);
		f_imgd[t_fi*3]=t_width;
		f_imgd[t_fi*3+1]=t_height;
		f_imgd[t_fi*3+2]=t_frames;
		return 0;
	}
	/**
	 * Sound files use three-digit zero-padded names: 5 loads "sfx/005.wav", 98 loads
	 * "sfx/098.wav".
	 */
	public int m_LoadSFX(int t_fs){
		if(t_fs<10){
			f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>9 && t_fs<100){
			f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");
		}
		if(t_fs>99){
			f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");
		}
		return 0;
	}
	public int m_Loader(){
		// Asset scale is worked out again here because a change in screen size can restart the
		// loader without going through m_Reload.
		f_J_Retina=1;
		f_J_RetinaD=1.0f;
		if((bb_graphics.bb_graphics_DeviceWidth())>630 || (bb_graphics.bb_graphics_DeviceHeight())>630){
			f_J_Retina=2;
			f_J_RetinaD=.5f;
		}
		if((bb_graphics.bb_graphics_DeviceWidth())>1230 || (bb_graphics.bb_graphics_DeviceHeight())>1230){
			f_J_Retina=4;
			f_J_RetinaD=.25f;
		}
		// Loads one asset per frame; f_J_Loader is the step counter.
		int t_=f_J_Loader;
		if(t_==1){
			m_LoadImg(97,"common/icons",32,32,16,1);
		}else{
			if(t_==2){
				m_LoadImg(95,"common/Buttons",64,64,16,1);
			}else{
				if(t_==3){
					m_LoadImg(94,"common/dpad",32,32,16,1);
				}else{
					if(t_==4){
						m_LoadImg(92,"common/icade",64,64,2,1);
					}else{
						if(t_==5){
							m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
						}else{
							if(t_==6){
								m_LoadFont(90,"fonts/editundo",7,10);
							}else{
								if(t_==7){
									m_LoadSFX(1);
								}else{
									if(t_==8){
										m_LoadSFX(95);
									}else{
										if(t_==9){
											m_LoadSFX(98);
										}else{
											if(t_==10){
												m_LoadSFX(99);
											}else{
												if(t_==11){
													m_LoadImg(99,"menu",256,256,4,1);
												}else{
													if(t_==12){
														m_LoadImg(98,"logo",256,128,1,1);
													}else{
														if(t_==13){
															m_LoadImg(96,"parts",8,8,16,1);
														}else{
															if(t_==14){
																m_LoadImg(80,"BadgesA",64,64,64,1);
															}else{
																if(t_==15){
																	m_LoadImg(1,"gfx",64,64,4,1);
																}else{
																	if(t_==16){
																		m_LoadSFX(2);
																	}else{
																		if(t_==17){
																			m_LoadSFX(3);
																		}else{
																			if(t_==18){
																				m_LoadSFX(4);
																			}else{
																				if(t_==19){
																					m_LoadSFX(5);
																				}else{
																					f_J_Loader=0;
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Each frame advances one step; after step 19 the default branch sets 0, so this increment
		// stops and game screens resume on the next update.
		if(f_J_Loader>0){
			f_J_Loader=f_J_Loader+1;
		}
		m_WaitStart(1);
		return 0;
	}
	/**
	 * Like m_Button but tests only the first touch slot; it also sets the shared f_n to 0.
	 */
	public int m_Button0(int t_fi,float t_fx,float t_fy,int t_ff){
		m_DrawImg(t_fi,t_fx,t_fy,t_ff);
		f_n=0;
		return (((f_tx[f_n])>t_fx-f_imgd[t_fi*3]*f_J_RetinaD*f_J_Scale_X*0.5f && (f_tx[f_n])<f_imgd[t_fi*3]*f_J_RetinaD*f_J_Scale_X*0.5f+t_fx && (f_ty[f_n])>t_fy-f_imgd[t_fi*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f && (f_ty[f_n])<f_imgd[t_fi*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f+t_fy) && f_mdAll>0)?1:0;
	}
	/**
	 * Each active popup slides in from the left 16 units a tick, holds at 0 and slides back out,
	 * freeing its slot after 240 ticks. With width 160, tick 5 puts it at -80, it rests from tick
	 * 10, and tick 235 puts it at -80 again.
	 */
	public int m_ShowBadges(){
		m_ResetDraw();
		f_w=160;
		for(f_b=0;f_b<=12;f_b=f_b+1){
			if(f_BadgeTick[f_b]>0){
				f_BadgeTick[f_b]=f_BadgeTick[f_b]+1;
				f_x=-f_w+f_BadgeTick[f_b]*16;
				if(f_BadgeTick[f_b]>240-f_w/16){
					f_x=-f_w+(240-f_BadgeTick[f_b])*16;
				}
				if(f_x>0){
					f_x=0;
				}
				if(f_BadgeTick[f_b]>240){
					f_BadgeTick[f_b]=0;
				}
				m_SetCol(.0f,.0f,80.0f,0.8f);
				m_Rect(f_x,(bb_.bb__jscrh)-(f_b+1)*34,160.0f,32.0f);
				m_SetCol(255.0f,255.0f,255.0f,1.0f);
				m_Text(f_x+16,4+((bb_.bb__jscrh)-(f_b+1)*34),m_BadgeName(f_BadgeGet[f_b]),.0f,.0f);
				if(f_BadgeGet[f_b]<64){
					m_SetSize(0.5f,-3717.0f);
					m_DrawImg(80,f_x+(f_w-16),(bb_.bb__jscrh)-(f_b+1)*34+16,f_BadgeGet[f_b]);
					m_SetSize(1.0f,-3717.0f);
				}
			}
		}
		return 0;
	}
	@Override
	public int m_OnUpdate(){
		if((bb_app.bb_app_Millisecs())-f_lmsu>0){
			f_fpsu=1000/(bb_app.bb_app_Millisecs()-f_lmsu);
		}
		f_fpsua=(f_fpsua*9+f_fpsu)/10;
		f_lmsu=bb_app.bb_app_Millisecs();
		if((bb_.bb__HasMusic)==1){
			// Music runs in sound modes 1 and 3, and the pause flag is passed along.
			f_MusicPlayer.m_JM_Alive_U(f_Paused,!(f_Set[5]==1 || (f_Set[5])==3)?0:1);
		}
		f_mwx=f_mx;
		f_mwy=f_my;
		// Pointer and touch positions are divided by the scale from the last render to give
		// virtual coordinates.
		f_mx=(int)(bb_input.bb_input_MouseX()/f_scaleX);
		f_my=(int)(bb_input.bb_input_MouseY()/f_scaleY);
		// On a fresh mouse press the previous position is set to the current one, so a drag starts
		// with zero movement.
		if(f_md==0 && bb_input.bb_input_MouseDown(0)!=0){
			f_mwx=f_mx;
			f_mwy=f_my;
		}
		f_mdAll=bb_input.bb_input_MouseDown(0);
		f_mdAll2=bb_input.bb_input_MouseHit(0);
		// Touch slots are rebuilt every frame, so a lifted finger leaves -3717 and matches no
		// button; any touch counts as pressed.
		for(f_n=0;f_n<=9;f_n=f_n+1){
			f_td[f_n]=0;
			f_tx[f_n]=-3717;
			f_ty[f_n]=-3717;
			if(bb_input.bb_input_TouchDown(f_n)!=0){
				f_td[f_n]=1;
				f_tx[f_n]=(int)(bb_input.bb_input_TouchX(f_n)/f_scaleX);
				f_ty[f_n]=(int)(bb_input.bb_input_TouchY(f_n)/f_scaleY);
				f_mdAll=1;
			}
		}
		f_md=bb_input.bb_input_MouseDown(0);
		if(f_mdAll==0){
			f_mdis=0;
		}
		if(f_mdel>0){
			f_mdel=f_mdel-1;
		}
		// The key latch clears only when none of the listed controls is held.
		if(m_PlayKey(0)==0 && m_PlayKey(3)==0 && m_PlayKey(5)==0 && m_PlayKey(8)==0 && m_PlayKey(10)==0 && m_PlayKey(11)==0 && m_PlayKey(12)==0 && m_PlayKey(13)==0 && m_PlayKey(14)==0 && m_PlayKey(15)==0 && m_PlayKey(16)==0 && m_PlayKey(17)==0 && m_PlayKey(99)==0){
			f_kdis=0;
		}
		// On the menu, the back control closes credits or badges and sets both latches so the menu
		// does not also act on it.
		if(f_kdis==0 && f_mdis==0 && m_PlayKey(99)!=0 && (f_GameMode)==1 && ((f_CreditsOn)==1 || (f_BadgesOn)==1)){
			f_CreditsOn=0;
			f_BadgesOn=0;
			f_kdis=1;
			f_mdis=1;
		}
		if((f_J_Loader)==0){
			int t_=f_GameMode;
			if(t_==1){
				m_Menu();
			}else{
				if(t_==2){
					m_LoadMenu();
					f_GameMode=1;
				}else{
					if(t_==5){
						m_WaitStart(0);
					}else{
						if(t_==10){
							m_Game();
							m_InGame();
						}else{
							if(t_==11){
								m_LoadGame();
							}
						}
					}
				}
			}
			// m_GameOver runs in play once a loss or quit has set f_EndofGame, and in modes 1 and
			// 2 to play the fade-out.
			if((f_GameMode)==10 && f_EndofGame>0){
				m_GameOver();
			}
			if((f_GameMode)==1 || (f_GameMode)==2){
				m_GameOver();
			}
			if((f_GameMode)==1 && (f_CreditsOn)==1){
				m_CreditBox();
			}
			if((f_GameMode)==1 && (f_BadgesOn)==1){
				m_BadgesBox();
			}
		}
		if(f_J_Loader>0){
			m_Loader();
		}
		// iCade sends one letter on button press and another on release.
		if((bb_.bb__iCadeControls)==1){
			// Drains all pending characters; each letter either presses (2) or releases (0) one
			// virtual button.
			do{
				f_a=bb_input.bb_input_GetChar();
				if(f_a>0){
					String t_2=String.valueOf((char)(f_a));
					if(t_2.compareTo("W")==0 || t_2.compareTo("w")==0){
						f_but[0]=2;
					}else{
						if(t_2.compareTo("E")==0 || t_2.compareTo("e")==0){
							f_but[0]=0;
						}else{
							if(t_2.compareTo("X")==0 || t_2.compareTo("x")==0){
								f_but[8]=2;
							}else{
								if(t_2.compareTo("Z")==0 || t_2.compareTo("z")==0){
									f_but[8]=0;
								}else{
									if(t_2.compareTo("A")==0 || t_2.compareTo("a")==0){
										f_but[3]=2;
									}else{
										if(t_2.compareTo("Q")==0 || t_2.compareTo("q")==0){
											f_but[3]=0;
										}else{
											if(t_2.compareTo("D")==0 || t_2.compareTo("d")==0){
												f_but[5]=2;
											}else{
												if(t_2.compareTo("C")==0 || t_2.compareTo("c")==0){
													f_but[5]=0;
												}else{
													if(t_2.compareTo("Y")==0 || t_2.compareTo("y")==0){
														f_but[13]=2;
													}else{
														if(t_2.compareTo("T")==0 || t_2.compareTo("t")==0){
															f_but[13]=0;
														}else{
															if(t_2.compareTo("U")==0 || t_2.compareTo("u")==0){
																f_but[14]=2;
															}else{
																if(t_2.compareTo("F")==0 || t_2.compareTo("f")==0){
																	f_but[14]=0;
																}else{
																	if(t_2.compareTo("I")==0 || t_2.compareTo("i")==0){
																		f_but[15]=2;
																	}else{
																		if(t_2.compareTo("M")==0 || t_2.compareTo("m")==0){
																			f_but[15]=0;
																		}else{
																			if(t_2.compareTo("O")==0 || t_2.compareTo("o")==0){
																				f_but[16]=2;
																			}else{
																				if(t_2.compareTo("G")==0 || t_2.compareTo("g")==0){
																					f_but[16]=0;
																				}else{
																					if(t_2.compareTo("H")==0 || t_2.compareTo("h")==0){
																						f_but[10]=2;
																					}else{
																						if(t_2.compareTo("R")==0 || t_2.compareTo("r")==0){
																							f_but[10]=0;
																						}else{
																							if(t_2.compareTo("J")==0 || t_2.compareTo("j")==0){
																								f_but[11]=2;
																							}else{
																								if(t_2.compareTo("N")==0 || t_2.compareTo("n")==0){
																									f_but[11]=0;
																								}else{
																									if(t_2.compareTo("K")==0 || t_2.compareTo("k")==0){
																										f_but[12]=2;
																									}else{
																										if(t_2.compareTo("P")==0 || t_2.compareTo("p")==0){
																											f_but[12]=0;
																										}else{
																											if(t_2.compareTo("L")==0 || t_2.compareTo("l")==0){
																												f_but[17]=2;
																											}else{
																												if(t_2.compareTo("V")==0 || t_2.compareTo("v")==0){
																													f_but[17]=0;
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}while(!(f_a==0));
		}
		// Buttons at 1 come from the on-screen pad; clearing them here and setting them again
		// below means the screen logic of the next update sees them only while the pad is still
		// held.
		for(f_n=0;f_n<=19;f_n=f_n+1){
			if((f_but[f_n])==1){
				f_but[f_n]=0;
			}
		}
		// The pad is shown only with on-screen controls, in play and without iCade. Its position
		// is kept 32 units inside the screen and its size between 8 and 25 tenths; the saved Y is
		// measured from the bottom.
		if(((bb_.bb__OnScreenControls)==1) && (f_GameMode)>5 && (bb_.bb__iCadeControls)==0){
			if((f_Set[10])<32){
				f_Set[10]=32;
			}
			if(f_Set[10]>(bb_.bb__jscrw)-32.0f){
				f_Set[10]=(int)((bb_.bb__jscrw)-32.0f);
			}
			if((f_Set[11])<32){
				f_Set[11]=32;
			}
			if(f_Set[11]>(bb_.bb__jscrh)-32.0f){
				f_Set[11]=(int)((bb_.bb__jscrh)-32.0f);
			}
			if((f_Set[12])<8){
				f_Set[12]=8;
			}
			if(f_Set[12]>25){
				f_Set[12]=25;
			}
			f_DPadX=f_Set[10];
			f_DPadY=(int)((bb_.bb__jscrh)-f_Set[11]);
			f_DPadZ=f_Set[12]/10.0f;
			m_ResetDraw();
			m_SetCol(255.0f,255.0f,255.0f,0.6f);
			m_SetSize(f_DPadZ,-3717.0f);
			// The four arrows sit 32*size from the pad centre and are ignored while paused.
			if(m_Button(94,f_DPadX-32.0f*f_DPadZ,f_DPadY,4)!=0 && f_Paused==0){
				f_but[3]=1;
			}
			if(m_Button(94,f_DPadX,f_DPadY-32.0f*f_DPadZ,1)!=0 && f_Paused==0){
				f_but[0]=1;
			}
			if(m_Button(94,f_DPadX,f_DPadY+32.0f*f_DPadZ,9)!=0 && f_Paused==0){
				f_but[8]=1;
			}
			if(m_Button(94,f_DPadX+32.0f*f_DPadZ,f_DPadY,6)!=0 && f_Paused==0){
				f_but[5]=1;
			}
			m_DrawImg(94,f_DPadX,f_DPadY,5.0f);
			// While paused the pad can be dragged, and pinched with two touches to resize it.
			if(f_Paused>0){
				m_SetSize(3.0f,-3717.0f);
				// A single touch on the enlarged pad moves it to that touch.
				if(m_Button0(94,f_DPadX,f_DPadY,0)!=0 && f_td[1]==0){
					f_Set[10]=f_tx[0];
					f_Set[11]=(int)((bb_.bb__jscrh)-f_ty[0]);
				}
				if(f_td[1]==0){
					f_e=0;
					f_f=0;
				}
				// The pinch value is minus the horizontal finger gap over 16, so spreading makes
				// it smaller and raises the size: a gap going from 160 to 192 changes it from -10
				// to -12 and adds 2. f_e marks that f_f holds last frame's value, so the first
				// frame of a pinch changes nothing.
				if(f_td[0]!=0 && f_td[1]!=0){
					f_d=f_tx[0]-f_tx[1];
					if(f_tx[1]<f_tx[0]){
						f_d=f_tx[1]-f_tx[0];
					}
					f_d=f_d/16;
					if((f_e)==1){
						f_Set[12]=f_Set[12]-(f_d-f_f);
					}
					f_f=f_d;
					f_e=1;
				}
			}
			m_SetSize(1.5f*f_DPadZ,-3717.0f);
			// The two action buttons mirror the pad's position on the right side of the screen.
			if(m_Button(94,(bb_.bb__jscrw)-(f_DPadX-24.0f*f_DPadZ),f_DPadY-24.0f*f_DPadZ,0)!=0){
				f_but[10]=1;
			}
			if(m_Button(94,(bb_.bb__jscrw)-(f_DPadX+24.0f*f_DPadZ),f_DPadY+24.0f*f_DPadZ,0)!=0){
				f_but[11]=1;
			}
		}
		// Tilt is measured from the saved level, smoothed a quarter of the way each frame and
		// snapped within 0.005; the button stores the current reading as the new level, and a dot
		// shows the tilt.
		if((bb_.bb__AccelerometerControls)==1 && (bb_.bb__iCadeControls)==0){
			m_ResetDraw();
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,255.0f,0.8f);
			f_J_AX=-(f_J_AX_Level-bb_input.bb_input_AccelX());
			f_J_AY=-(f_J_AY_Level-bb_input.bb_input_AccelY());
			f_J_AXU=f_J_AXU-(f_J_AXU-f_J_AX)/4.0f;
			f_J_AYU=f_J_AYU-(f_J_AYU-f_J_AY)/4.0f;
			if(bb_math.bb_math_Abs2(f_J_AXU-f_J_AX)<0.005f){
				f_J_AXU=f_J_AX;
			}
			if(bb_math.bb_math_Abs2(f_J_AYU-f_J_AY)<0.005f){
				f_J_AYU=f_J_AY;
			}
			if(m_Button(97,24.0f,(bb_.bb__jscrh)-24.0f,7)!=0){
				f_J_AX_Level=bb_input.bb_input_AccelX();
				f_J_AY_Level=bb_input.bb_input_AccelY();
			}
			m_SetCol(100.0f,255.0f,100.0f,0.6f);
			m_SetSize(1.0f,-3717.0f);
			m_Oval(24.0f+f_J_AXU*20.0f,(bb_.bb__jscrh)-24.0f+f_J_AYU*20.0f,4.0f,4.0f);
		}
		if((bb_.bb__iCadeControls)==1){
			f_J_AX=.0f;
			f_J_AXU=.0f;
			f_J_AY=.0f;
			f_J_AYU=.0f;
		}
		// In debug mode shows average update rate and scale, placed higher when the tilt display
		// uses the bottom corner.
		if((bb_.bb__DebugMode)==1 && (f_GameMode)!=5){
			m_ResetDraw();
			if((bb_.bb__AccelerometerControls)==1 && (bb_.bb__iCadeControls)==0){
				m_Text(16.0f,0.5f*(bb_.bb__jscrh),String.valueOf(f_fpsra)+":"+String.valueOf(f_scaleX)+","+String.valueOf(f_scaleY),.0f,.0f);
			}
			if((bb_.bb__AccelerometerControls)==0 || (bb_.bb__iCadeControls)==1){
				m_Text(16.0f,(bb_.bb__jscrh)-16.0f,String.valueOf(f_fpsra)+":"+String.valueOf(f_scaleX)+","+String.valueOf(f_scaleY),.0f,.0f);
			}
		}
		m_ShowBadges();
		return 0;
	}
}
