/*
 * Implements the user iterator with no-op methods: User gives null, Equal gives false and AddRef
 * gives 0.
 */
package game.Logic;

public class GameUserIt extends IGameUserIt
{
    public IGameUser User() { return null; }

    public void Next() {}

    public void Prev() {}

    public boolean Equal(IGameUserIt x) { return false; }

    public int AddRef() { return 0; }

    public void Release() {}

}
