/*
 * Checks which image set and frame size a 480x320 or 1024x768 screen gets, that a configuration
 * change reloads images for the new size, and how LoadImage2 cuts a sheet into frames and where it
 * puts the handle.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;

import android.graphics.Rect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GraphicsTest{
	@Test
	public void aSmallScreenLoadsThePlainImagesAndAResizeReloadsThemForTheNewSize(){
		GameHost t_host=GameHost.menu();
		bb__MyApp t_app=t_host.f_app;
		assertEquals(1,t_app.f_J_Retina);
		assertEquals(32,t_app.f_img[97].f_width);
		// Frame width 32 on a 128-pixel-wide bitmap: the frame size is smaller than the whole
		// image.
		assertEquals(128,t_app.f_img[97].f_bitmap.getWidth());
		assertEquals(480.0f,bb_.bb__jscrw,1e-3f);
		assertEquals(320.0f,bb_.bb__jscrh,1e-3f);
		// Switching to a 1024x768 landscape screen must restart the loader, so f_J_Loader is
		// checked above zero before waiting for it to reach zero.
		RuntimeEnvironment.setQualifiers("w1024dp-h768dp-land");
		t_host.f_controller.configurationChange();
		t_host.run(50);
		assertTrue(t_app.f_J_Loader>0);
		t_host.until(()->t_app.f_J_Loader==0);
		assertEquals(2,t_app.f_J_Retina);
		assertEquals(64,t_app.f_img[97].f_width);
	}
	@Test
	@Config(qualifiers="w1024dp-h768dp-land")
	public void aScreenAbove630PixelsLoadsTheHdImagesWithFramesOfTwiceTheSize(){
		bb__MyApp t_app=GameHost.menu().f_app;
		assertEquals(2,t_app.f_J_Retina);
		assertEquals(64,t_app.f_img[97].f_width);
		assertEquals(256,t_app.f_img[97].f_bitmap.getWidth());
		assertEquals(128,t_app.f_img[95].f_height);
		// The logical width is 1024/2.4, about 426.67, while the logical height stays 320.
		assertEquals(1024.0f/2.4f,bb_.bb__jscrw,1e-3f);
		assertEquals(320.0f,bb_.bb__jscrh,1e-3f);
	}
	@Test
	public void framesAreCutLeftToRightThenDownWithTheHandleInTheMiddle(){
		GameHost.start();
		bb_graphics_Image t_image=bb_graphics.bb_graphics_LoadImage2("common/icons.png",32,32,16,1);
		assertEquals(16,t_image.f_frames);
		// Frame 3 ends the first row and frame 5 is second in the next, so four 32-pixel frames
		// fit per row; f_tx of 16 is half a frame.
		assertEquals(new Rect(96,0,128,32),t_image.m_FrameRect(3));
		assertEquals(new Rect(32,32,64,64),t_image.m_FrameRect(5));
		assertEquals(16.0f,t_image.f_tx,0.0f);
		assertNull(bb_graphics.bb_graphics_LoadImage2("common/none.png",32,32,16,1));
	}
}
