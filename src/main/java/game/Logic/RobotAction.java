/*
 * Implements IRobot for one robot seat of a GameSvr. It owns a Robot profile for that seat and
 * passes Protocol packets to the server's client link, tagged with the seat number. The
 * byte-buffer sends, the send with a maximum delay, SendGameReady and ExitGame have empty bodies.
 */
package game.Logic;

import game.Protocol.Protocol;

public class RobotAction implements IRobot
{
    private GameSvr game = null;
    private Robot robot = null;
    public int nseat = 0;
    /**
     * 6 is one of the values CRUserItem.isPlayer accepts; Robot.GetState reports this field.
     */
    public int usState = 6;
    public RobotAction(GameSvr _game, int seat)
    {
        nseat = seat;
        game = _game;
        robot = new Robot(this);
    }


    public void SendPackage(byte[] buff, int size)
    {
    }

    public void SendPackage(Protocol xieyi)
    {
        SendPackage(xieyi, 0);
    }

    public void SendPackage(byte[] buff, int size, long minMSecs)
    {
    }

    /**
     * minMSecs is not used. The packet goes straight to GameClt.Send with this seat, and nothing
     * is sent while no client is set on the server.
     */
    public void SendPackage(Protocol xieyi, long minMSecs)
    {
        if (game != null && game.cltCenter != null)
        {
            game.cltCenter.Send(xieyi, nseat);
        }

    }

    public void SendPackage(byte[] buff, int size, long minMSecs, long maxMSecs)
    {
    }

    public void SendPackage(Protocol xieyi, long minMSecs, long maxMSecs)
    {
    }

    //获取自己在游戏服务器中的座位号
    public int GetMyServerSeat()
    {
        return nseat;
    }

    //得到当前机器人信息
    public IRobotUser GetMyInfo()
    {
        return robot;
    }

    //得到/返回网络对应的玩家座位信息
    // @param serverst 网络总对应的座位号
    public IRobotUser GetPlayerAtServerSeat(short serverst)
    {
        IRobotUser it = null;
        if(game != null)
        {
            // Only robot seats are searched; a seat no robot holds, such as the local user's, gives null.
            int n = game.robot.length;
            for(int i = 0; i < n; i++)
            {
                // A serverst of -1 never matches, even if a robot reports that seat.
                if(game.robot[i].robot.GetSitorder() == serverst && serverst != -1)
                {
                    it = game.robot[i].robot;
                    break;
                }
            }
        }
        return it;

    }

    public void SendGameReady()
    {
        
    }
    public void ExitGame()
    {

    }

}
