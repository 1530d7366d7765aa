/*
 * Rnd steps the seed and turns bits 8..31 into a fraction in 0..1, and Rnd2 stretches that
 * fraction over low..high.
 */
package com.RenveRex.OneOfThese;

/**
 * A 32-bit linear congruential generator stepped from bb_random_Seed, so one seed always gives
 * the same numbers.
 */
class bb_random{
	static int bb_random_Seed=1234;
	static float bb_random_Rnd(){
		bb_random_Seed=bb_random_Seed*1664525+1013904223;
		return ((bb_random_Seed>>8)&0xffffff)/16777216.0f;
	}
	static float bb_random_Rnd2(float t_low,float t_high){
		return t_low+(t_high-t_low)*bb_random_Rnd();
	}
}
