/*
 * Gives robot logic a fixed profile for a robot seat. The seat is copied from the RobotAction at
 * construction, the state is read live from it, and each name is 陪玩 followed by the seat number.
 * The id, scores and game counts are all 0.
 */
package game.Logic;

public class Robot extends IRobotUser
{
    private RobotAction game = null;
    private int nSeat = 0;
    public Robot(RobotAction _game)
    {
        game = _game;
        // The seat is copied once, so a later change to the action's nseat is not seen here,
        // unlike GetState.
        nSeat = game.nseat;
    }

    protected int AddRef() { return 0; }

    protected void Release() { }

    //是否参与者
    protected boolean isPlayer() { return true; }

    //是否观察者
    protected boolean isSeeer() { return false; }

    protected int GetState()
    {
        // Reads usState on every call; RobotAction starts it at 6.
        int nstate = game.usState;

        return  nstate;
    }

    protected int GetSitorder()
    {
        return nSeat;
    }

    protected long Cuid()
    {
        return 0;
    }

    protected String UserName()
    {
        return "陪玩" + nSeat;
    }

    protected String NikeName()
    {
        return "陪玩" + nSeat;
    }

    protected String UserNameA() { return "陪玩" + nSeat; }
    protected String NikeNameA() { return "陪玩" + nSeat; }
    //玩家积分
    protected long getSR() { return 0; }

    //总积分
    protected long getJF() { return 0; }

    protected int getWin() { return 0; }

    protected int getLost() { return 0; }

    protected int getPeace() { return 0; }

    protected int getEscape() { return 0; }

    //经验积分
    protected int getJY() { return 0; }
    //逃跑率
    protected float getEscapeRate() { return 0; }
}
