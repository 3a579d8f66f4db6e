package game.login;

public class constRes {

    public enum btnEnmu {
        IDC_START, // 开始
        IDC_OUT, // 不出按钮
        IDC_PASS, // 不质疑
        IDC_REFUTE, // 质疑
        IDC_COMPLAINT, // 重来
        IDC_UNO, // UNO
        IDC_RED_SHIT, // 红色屎
        IDC_GREEN_SHIT, // 绿色屎
        IDC_BLUE_SHIT, // 蓝色屎
        IDC_YELLOW_SHIT, // 黄色屎
        IDC_OK, // 确定
        IDC_CANCEL, // 取消
        IDC_PROMPT, // 提示
        IDC_SHIFT_LEFT,
        IDC_SHIFT_RIGHT,
        IDC_TRUSTEE,// 托管
        IDC_NORMAL_PLAY,// 恢复正常
    };

    public enum pixelResID {
        res_gou,
        res_bg,
        res_bg1,
        res_lgbg,
        res_xl,
        res_btn1,
        res_btn2,
        res_btn3,
        res_zc, // 注册按钮背景
        res_logo, res_jz, // 记住
        res_regbg,
        res_regx,
        res_regtxt,
        res_max
    };

    public enum LoginResID {
        res_max
    };

}
