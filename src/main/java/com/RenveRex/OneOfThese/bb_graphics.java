/*
 * Draws into the Bitmap that the game view hands over each tick, through one Canvas and one shared
 * Paint. SetColor and SetAlpha only store state, and each draw rebuilds the Paint from it, so
 * state lasts until changed. Images are tinted by a lighting filter, which the shape paint clears
 * again. Until the first tick's SetBuffer there is no Canvas to draw on.
 */
package com.RenveRex.OneOfThese;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

/**
 * Drawing into the game view's back buffer with Android's Canvas. Colours are 0..255 and alpha
 * 0..1, as the game passes them.
 */
class bb_graphics{
	static Bitmap bb_graphics__buffer;
	static Canvas bb_graphics__canvas;
	/**
	 * Anti-aliased edges and filtered bitmap scaling for every draw.
	 */
	static Paint bb_graphics__paint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	static int bb_graphics__color=Color.WHITE;
	static float bb_graphics__alpha=1.0f;
	/**
	 * Called by the game view with the back buffer of its size before each tick.
	 */
	static int bb_graphics__SetBuffer(Bitmap t_buffer){
		// The Canvas is rebuilt only when the bitmap changes, which happens when the view's size
		// changes.
		if(bb_graphics__buffer!=t_buffer){
			bb_graphics__buffer=t_buffer;
			bb_graphics__canvas=new Canvas(t_buffer);
		}
		return 0;
	}
	static int bb_graphics_DeviceWidth(){
		// 0 until the first tick supplies a buffer.
		return bb_graphics__buffer!=null ? bb_graphics__buffer.getWidth() : 0;
	}
	static int bb_graphics_DeviceHeight(){
		return bb_graphics__buffer!=null ? bb_graphics__buffer.getHeight() : 0;
	}
	static bb_graphics_Image bb_graphics_LoadImage2(String t_path,int t_frameWidth,int t_frameHeight,int t_frameCount,int t_flags){
		try(InputStream t_in=bb_app.bb_app__context.getAssets().open(t_path)){
			// decodeStream gives null for data it can't read, and that is returned as null, just
			// like a missing file.
			Bitmap t_bitmap=BitmapFactory.decodeStream(t_in);
			if(t_bitmap==null){
				return null;
			}
			return new bb_graphics_Image().g_new(t_bitmap,t_frameWidth,t_frameHeight,t_frameCount,t_flags);
		}catch(IOException t_e){
			return null;
		}
	}
	static int bb_graphics_Cls(float t_r,float t_g,float t_b){
		// Fills the whole buffer, ignoring alpha and the current colour.
		bb_graphics__canvas.drawColor(Color.rgb((int)t_r,(int)t_g,(int)t_b));
		return 0;
	}
	static int bb_graphics_SetColor(float t_r,float t_g,float t_b){
		// Components are cast, not rounded or clamped, so 127.9 gives 127.
		bb_graphics__color=Color.rgb((int)t_r,(int)t_g,(int)t_b);
		return 0;
	}
	static int bb_graphics_SetAlpha(float t_alpha){
		bb_graphics__alpha=t_alpha;
		return 0;
	}
	static Paint bb_graphics__ShapePaint(){
		bb_graphics__paint.setColorFilter(null);
		bb_graphics__paint.setColor(bb_graphics__color);
		// Clamped to 0..255: alpha 0.5 gives 127, and 1.2 gives 255.
		bb_graphics__paint.setAlpha(Math.max(0,Math.min(255,(int)(bb_graphics__alpha*255.0f))));
		return bb_graphics__paint;
	}
	static int bb_graphics_DrawRect(float t_x,float t_y,float t_w,float t_h){
		bb_graphics__canvas.drawRect(t_x,t_y,t_x+t_w,t_y+t_h,bb_graphics__ShapePaint());
		return 0;
	}
	static int bb_graphics_DrawEllipse(float t_x,float t_y,float t_xr,float t_yr){
		bb_graphics__canvas.drawOval(new RectF(t_x-t_xr,t_y-t_yr,t_x+t_xr,t_y+t_yr),bb_graphics__ShapePaint());
		return 0;
	}
	static int bb_graphics_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		bb_graphics__canvas.drawLine(t_x1,t_y1,t_x2,t_y2,bb_graphics__ShapePaint());
		return 0;
	}
	static int bb_graphics_DrawImage(bb_graphics_Image t_image,float t_x,float t_y,int t_frame){
		return bb_graphics_DrawImage2(t_image,t_x,t_y,.0f,1.0f,1.0f,t_frame);
	}
	/**
	 * Draws the frame with its handle at (x,y), turned t_rotation degrees counter-clockwise and
	 * scaled, tinted by the colour and faded by the alpha.
	 */
	static int bb_graphics_DrawImage2(bb_graphics_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		Paint t_paint=bb_graphics__ShapePaint();
		// LightingColorFilter multiplies each channel by the colour's channel, so orange 255,128,0
		// halves green and removes blue. White would change nothing, so no filter is set for it.
		t_paint.setColorFilter(bb_graphics__color==Color.WHITE ? null : new LightingColorFilter(bb_graphics__color,0));
		Canvas t_canvas=bb_graphics__canvas;
		// The transforms act on the image in reverse order: it is scaled about its handle, then
		// turned, then moved to (x,y). restore keeps them off later draws.
		t_canvas.save();
		t_canvas.translate(t_x,t_y);
		// Canvas turns clockwise for positive degrees on a y-down screen, hence the minus sign.
		t_canvas.rotate(-t_rotation);
		t_canvas.scale(t_scaleX,t_scaleY);
		// The destination puts the handle at the origin, so a 32x32 frame with a centred handle
		// spans -16..16 on both axes.
		t_canvas.drawBitmap(t_image.f_bitmap,t_image.m_FrameRect(t_frame),new RectF(-t_image.f_tx,-t_image.f_ty,t_image.f_width-t_image.f_tx,t_image.f_height-t_image.f_ty),t_paint);
		t_canvas.restore();
		return 0;
	}
	/**
	 * The back buffer's ARGB pixels of the rectangle, t_pitch ints a row (0 means t_width).
	 */
	static int bb_graphics_ReadPixels(int[] t_pixels,int t_x,int t_y,int t_width,int t_height,int t_offset,int t_pitch){
		// A pitch of 0 packs the rows tightly.
		bb_graphics__buffer.getPixels(t_pixels,t_offset,t_pitch!=0 ? t_pitch : t_width,t_x,t_y,t_width,t_height);
		return 0;
	}
}
