/*
 * Mutable record pairing a user with addjb, game and reserved values, all zero initially.
 */
package game.Logic;

class TALLYJB{
    TALLYJB()
    {
        this.addjb= 0;
        this.game = 0;
        this.pUser = null;
        this.reserved = 0;
    }

    long addjb;
    long game;
    IGameUser pUser;
    int reserved;
}
