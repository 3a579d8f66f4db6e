/*
 * Defines int codes for a game outcome, with -1 meaning no result.
 */
package game.Logic;

public   class GAMERESAULT
{
	static public final int	win = 0;
	static public final int	lost = 1;
	static public final int	peace = 2;
	static public final int	escape = 3;
	static public final int	noresault = -1;
}
