/*
 * Mutable tally record for one user: a result code defaulting to -1, plus jf, game and reserved
 * values.
 */
package game.Logic;

public class TALLY {
    public TALLY()
    {
        resault = -1;
        jf = 0;
        game = 0;
        pUser = null;
        reserved = 0;
    }
    public int resault;
    public int jf;
    public long game;
    public IGameUser pUser;
    public int reserved;
}
