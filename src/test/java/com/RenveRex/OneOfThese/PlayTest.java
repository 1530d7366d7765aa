/*
 * Plays whole rounds through GameHost and checks dealing, scoring, the next round, game over, the
 * top-ten and last-ten lists and the saved state.
 */
package com.RenveRex.OneOfThese;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest{
	static int count(bb__MyApp t_app,int t_content){
		int t_n=0;
		for(int t_i=0;t_i<16;t_i=t_i+1){
			// Same cell layout as GameHost.find, but it counts every cell with that content,
			// turned or not.
			if(t_app.f_Grid[((t_i/4)*10+t_i%4)*10+8]==t_content){
				t_n=t_n+1;
			}
		}
		return t_n;
	}
	@Test
	public void fivePicksScoreAndDealTheNextRoundThenABadTileEndsTheGame(){
		GameHost t_host=GameHost.menu().game(1);
		bb__MyApp t_app=t_host.f_app;
		assertEquals(1,t_app.f_Round);
		assertEquals(1,count(t_app,2));
		assertEquals(2,count(t_app,3));
		t_host.pick(t_host.find(1));
		assertEquals(10,t_app.f_Score);
		t_host.pick(t_host.find(3));
		// The bonus tile as the second pick adds 2*25=50, for a total of 60.
		assertEquals(10+2*25,t_app.f_Score);
		t_host.pick(t_host.find(1)).pick(t_host.find(1)).pick(t_host.find(1));
		// Wins as picks 3, 4 and 5 add 30, 40 and 50, giving 180. The fifth pick deals round 2
		// with three bad tiles.
		assertEquals(60+(3+4+5)*10,t_app.f_Score);
		assertEquals(2,t_app.f_Round);
		assertEquals(3,count(t_app,2));
		t_host.pick(t_host.find(1));
		// The first pick of round 2 adds 20.
		assertEquals(180+2*10,t_app.f_Score);
		t_host.pick(t_host.find(2));
		assertEquals(1,t_app.f_GameMode);
		assertEquals(200,t_app.f_High[0]);
	}
	@Test
	public void everyRoundDealsItsBadTilesAndTwoBonusTilesOnSeparateCells(){
		bb__MyApp t_app=GameHost.menu().game(1).f_app;
		for(t_app.f_Round=1;t_app.f_Round<=6;t_app.f_Round=t_app.f_Round+1){
			t_app.m_NewRound();
			// Round r deals 2r-1 bad tiles. By round 6 that is 11 bad plus 2 bonus on 13 of the 16
			// cells, all on different cells since each cell holds one content.
			assertEquals(t_app.f_Round*2-1,t_app.f_Bads);
			assertEquals(t_app.f_Bads,count(t_app,2));
			assertEquals(2,count(t_app,3));
		}
	}
	@Test
	public void gameOverRanksTheScoreInTheTopTenAndLastTenAndSavesIt(){
		GameHost t_host=GameHost.menu();
		bb__MyApp t_app=t_host.f_app;
		t_app.f_High[0]=500;
		t_app.f_High[1]=100;
		t_app.f_High[2]=10;
		t_app.f_High[30]=7;
		t_host.game(1).pick(t_host.find(1));
		t_host.tapTile(t_host.find(2)).until(()->t_app.f_Ending>0);
		// The score of 10 ties the third entry and is announced as "3rd", but it is stored after
		// the existing 10.
		assertEquals("3rd",t_app.m_MyNth());
		t_host.until(()->t_app.f_GameMode==1);
		assertArrayEquals(new int[]{500,100,10,10,0},java.util.Arrays.copyOfRange(t_app.f_High,0,5));
		// In the last-ten list the new 10 goes first and the old 7 moves down one.
		assertArrayEquals(new int[]{10,7,0},java.util.Arrays.copyOfRange(t_app.f_High,30,33));
		// The saved state splits on "|"; the fields at 36, 39 and 41 all hold the new score.
		String[] t_saved=bb_std_lang.split(bb_app.bb_app_LoadState(),"|");
		assertEquals("10",t_saved[35+2*2]);
		assertEquals("10",t_saved[35+2*3]);
		assertEquals("10",t_saved[35+1]);
	}
}
