/*
 * Base app with empty defaults for the lifecycle hooks that the Activity and game view call; g_new
 * registers it, and a later app replaces an earlier one.
 */
package com.RenveRex.OneOfThese;

/**
 * The app base class. g_new registers the app with the runtime; the game view's loop then calls
 * m_OnCreate once the view has a size, and m_OnUpdate and m_OnRender every tick.
 */
class bb_app_App{
	public bb_app_App g_new(){
		bb_app.bb_app__app=this;
		return this;
	}
	public int m_OnCreate(){
		return 0;
	}
	public int m_OnUpdate(){
		return 0;
	}
	public int m_OnRender(){
		return 0;
	}
	public int m_OnSuspend(){
		return 0;
	}
	public int m_OnResume(){
		return 0;
	}
}
