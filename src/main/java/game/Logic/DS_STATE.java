/*
 * Defines desk-state constants 0, 1 and 3. GameSvr.init sets gameState to DS_STATIC when it
 * succeeds.
 */
package game.Logic;

class DS_STATE
{
public static final int DS_CLOSE = 0;			//!< 未开始
public static final int	DS_STATIC = 1;			//!< 等待开始中
public static final int	DS_PLAY = 3;			//!< 游戏进行时
}
