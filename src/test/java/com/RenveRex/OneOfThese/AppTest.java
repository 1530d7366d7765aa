package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest{
	@Test
	public void startLoadsTheAssetsThenShowsTheMenu(){
		GameHost t_host=GameHost.start().run(100);
		assertTrue(t_host.f_app.f_J_Loader>0);
		t_host.run(1000);
		assertEquals(0,t_host.f_app.f_J_Loader);
		assertEquals(1,t_host.f_app.f_GameMode);
		assertNotNull(t_host.f_app.f_img[1]);
		assertNotNull(t_host.f_app.f_sfx[98]);
		assertEquals(0,t_host.f_app.f_MenuIn);
	}
	@Test
	public void backOnTheMenuEndsTheApp(){
		GameHost t_host=GameHost.menu();
		assertFalse(t_host.f_activity.isFinishing());
		t_host.press(KeyEvent.KEYCODE_BACK);
		assertTrue(t_host.f_activity.isFinishing());
	}
}
