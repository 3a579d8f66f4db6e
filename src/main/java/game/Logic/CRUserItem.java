/*
 * Holds four package-visible ints and sorts the state value: 4, 6, 7 and 8 count as player states,
 * and 3 and 5 count as watcher states.
 */
package game.Logic;

public class CRUserItem
{
    int m_st;
    int m_ruid;
    int m_deskid;
    int m_state;

    boolean isPlayer()
    {
        return m_state == 6 || m_state == 7 
            || m_state == 8 || m_state == 4;
    }

    boolean isSeeer()
    {
        return m_state == 5 || m_state == 3;
    }
}
