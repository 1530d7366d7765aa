/*
 * Runs the game for a chosen span of game time and prints which screen it reached. It also writes
 * the view's back buffer to a PNG so a run can be inspected without a device.
 */
package com.RenveRex.OneOfThese;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the game's Activity under Robolectric at 480x320
 * (robolectric.properties), runs it for -Dseconds of game time, says which screen it reached and
 * writes the back buffer to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame{
	@Test
	public void run() throws Exception{
		// -Dseconds may be fractional: 2.5 becomes 2500 ms, and 3 s is used when the property is
		// unset.
		GameHost t_host=GameHost.start().run((int)(Double.parseDouble(System.getProperty("seconds","3"))*1000));
		bb__MyApp t_app=t_host.f_app;
		// Checked in order: a finishing Activity wins, then a running loader. Mode 1 splits into
		// menu or credits, and otherwise the pause flag decides.
		String t_screen=t_host.f_activity.isFinishing() ? "ended" : t_app.f_J_Loader>0 ? "loading" : t_app.f_GameMode==1 ? (t_app.f_CreditsOn==1 ? "credits" : "menu") : t_app.f_Paused==1 ? "pause menu" : "game";
		String t_png=System.getProperty("png","target/screen.png");
		try(FileOutputStream t_out=new FileOutputStream(t_png)){
			// PNG is lossless, so the quality of 100 has no effect; the file's directory must
			// already exist.
			t_host.f_activity.f_view.f_buffer.compress(Bitmap.CompressFormat.PNG,100,t_out);
		}
		System.out.println("Screen reached: "+t_screen+" ("+t_host.f_activity.f_view.getWidth()+"x"+t_host.f_activity.f_view.getHeight()+" px); back buffer written to "+t_png);
	}
}
