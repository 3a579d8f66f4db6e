/*
 * Package-private base for a user iterator. Its methods do nothing or return null, false or 0, and
 * GameUserIt extends it.
 */
package game.Logic;

class IGameUserIt
{
    //！返回迭代器当前对应的用户
    public IGameUser User() { return null; }
    //! 到下一用户
    public void Next() { }
    //! 到上一个用户
    public void Prev() { }
    //! 判断两个迭代器是否是同一对象
    public boolean Equal(IGameUserIt x) { return false; }
    //增加引用计数
    public int AddRef() { return 0; }
    //! 释放本对象
    public void Release() { }
}
