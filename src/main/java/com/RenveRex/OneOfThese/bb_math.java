/*
 * Absolute values for int and float, found by testing the sign.
 */
package com.RenveRex.OneOfThese;

class bb_math{
	static int bb_math_Abs(int t_x){
		return t_x<0 ? -t_x : t_x;
	}
	static float bb_math_Abs2(float t_x){
		return t_x<0.0f ? -t_x : t_x;
	}
}
