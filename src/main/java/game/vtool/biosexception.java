/*
 * Turns a stream error cause into a message; codes 1 to 4 each have a text, and any other code
 * gives an empty string.
 */
package game.vtool;

public class biosexception {
    private int m_cause;

    public biosexception(int cause)
    {
        this.m_cause = cause;
    }

    public String getnString(int cause)
    {
        // The argument replaces the cause given to the constructor, so only the argument decides
        // the text.
        m_cause = cause;
        String result = "";

        switch(m_cause)
        {
            case 1:
                result = "VToolClassLibrary.biosexception: 读数据时读到流的缓冲区末尾。";
                break;
            case 2:
                result = "VToolClassLibrary.biosexception: 超出流的缓冲区。";
                break;
            case 3:
                result = "VToolClassLibrary.biosexception: 字符串超长。";
                break;
            case 4:
                result = "VToolClassLibrary.biosexception: 流没有初始化。";
                break;
        }
        return result;
    }
}
