/*
 * Base factory whose onCreateService returns false, so GameSvr runs init only when a subclass
 * returns true.
 */
package game.Logic;

public  class InterfaceHandler
{
	//释放不在构造函数中处理，把需要分配的资源放在init
	public boolean onCreateService(int playerCount)
	{
		return false;
	}
	public IGameInterface gameImpl;
	public IRobotInterface[] robotImpl;
}
