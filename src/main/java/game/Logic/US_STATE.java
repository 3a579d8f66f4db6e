/*
 * User state codes; their values do not follow declaration order, since US_PLAY_STARTUP is 4,
 * between see-startup 3 and seeing 5.
 */
package game.Logic;

class US_STATE
{
    public static final int US_STAND = 0;
    public static final int US_SEE_STARTUP = 3;//	立即请求加入围观
    public static final int US_SEEING = 5;//	围观状态
    public static final int US_PLAY_STATIC = 6;
    public static final int US_PLAY_READY = 7;
    public static final int US_PLAY_STARTUP = 4;
    public static final int US_PLAYING = 8;
}
