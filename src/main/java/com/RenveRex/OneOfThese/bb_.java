/*
 * Holds game-wide static settings and Main, which only constructs the app; the loop and the
 * Activity reach it afterwards through bb_app.bb_app__app.
 */
package com.RenveRex.OneOfThese;

/**
 * The game's main module: the globals bb__MyApp reads and Main, which the Activity calls.
 */
class bb_{
	// The logical screen the game is laid out for; m_OnRender scales it to the device.
	static float bb__rawscrw=480.0f;
	static float bb__rawscrh=320.0f;
	static float bb__jscrw=.0f;
	static float bb__jscrh=.0f;
	/**
	 * These flags are ints, 0 for off and 1 for on.
	 */
	static int bb__DebugMode=0;
	static int bb__HasMusic=1;
	static int bb__OnScreenControls=1;
	static int bb__AccelerometerControls=1;
	static int bb__iCadeControls=0;
	static int bbMain(){
		new bb__MyApp().g_new();
		return 0;
	}
}
