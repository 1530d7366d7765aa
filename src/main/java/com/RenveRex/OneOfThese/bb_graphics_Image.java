/*
 * Describes a sprite sheet: one Bitmap cut into equal frames, which bb_graphics_DrawImage2 draws
 * around a handle point.
 */
package com.RenveRex.OneOfThese;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * An image of f_frames frames of f_width x f_height, cut from the bitmap left to right, then
 * down. The handle (f_tx,f_ty) is the point drawn at the position given; flags 1 puts it in the
 * middle of the frame.
 */
class bb_graphics_Image{
	Bitmap f_bitmap;
	int f_width=0;
	int f_height=0;
	int f_frames=0;
	float f_tx=.0f;
	float f_ty=.0f;
	public bb_graphics_Image g_new(Bitmap t_bitmap,int t_width,int t_height,int t_frames,int t_flags){
		f_bitmap=t_bitmap;
		f_width=t_width;
		f_height=t_height;
		f_frames=t_frames;
		// Without flag 1 the handle stays at 0,0, the frame's top left.
		if((t_flags&1)!=0){
			f_tx=t_width/2.0f;
			f_ty=t_height/2.0f;
		}
		return this;
	}
	/**
	 * Where frame t_frame lies in the bitmap.
	 */
	public Rect m_FrameRect(int t_frame){
		// Frames across is the bitmap's width divided by the frame width, at least 1. A 128-wide
		// sheet of 32-wide frames has 4 across, so frame 5 sits at x 32, one frame height down.
		int t_across=Math.max(1,f_bitmap.getWidth()/f_width);
		int t_x=(t_frame%t_across)*f_width;
		int t_y=(t_frame/t_across)*f_height;
		return new Rect(t_x,t_y,t_x+f_width,t_y+f_height);
	}
}
