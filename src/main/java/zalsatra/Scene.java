/*
 * Base for screens: a subclass builds itself in onCreateScene and displays itself through
 * onShowScene, using gameAct to reach the activity.
 */
package zalsatra;

public abstract class Scene
{
	public Scene(){}
	GameActivity gameAct=null;
	protected abstract void onCreateScene();
	public abstract void onShowScene(int roomid);
}
