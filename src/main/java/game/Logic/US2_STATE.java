/*
 * Integer codes for a user's second state set: 0 standing, 5 watching, and 6 to 8 the play states.
 */
package game.Logic;

class US2_STATE
{
    public static final int US2_STAND = 0;
    public static final int US2_SEEING = 5;//	围观状态
    public static final int US2_PLAY_STATIC = 6;
    public static final int US2_PLAY_READY = 7;
    public static final int US2_PLAYING = 8;
}
