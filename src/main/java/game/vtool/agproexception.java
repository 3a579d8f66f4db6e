/*
 * Maps a protocol error cause to a fixed message text: causes 1 and 2 each have one, and any other
 * cause gives an empty string.
 */
package game.vtool;

public class agproexception {
    public String getString(int cause)
    {
        String result = "";

        switch(cause)
        {
            case 1:
                result = "VToolClassLibrary.agproexception: 非法的协议。";
                break;
            case 2:
                result = "VToolClassLibrary.agproexception: 超过指定范围的协议。";
                break;
        }
        return result;
    }
}
