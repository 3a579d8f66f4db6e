/*
 * Base for scenes bound to a LoginActivity, created and then shown.
 */
package game.login;

public abstract class Scene {
    LoginActivity loginAct = null;

    /** 创建场景 */
    protected abstract void onCreateScene();

    /** 显示场景 */
    public abstract void onShowScene(int from);

}
