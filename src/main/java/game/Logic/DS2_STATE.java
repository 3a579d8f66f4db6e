/*
 * Defines three int desk-state constants, 0, 1 and 3. No constant has the value 2.
 */
package game.Logic;

class	DS2_STATE
{
	public static final int	DS2_CLOSE = 0;			//!< 未开始
	public static final int DS2_STATIC = 1;			//!< 等待开始、下注中	
	public static final int DS2_PLAY = 3;
}
