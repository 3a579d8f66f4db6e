package zalsatra;

public class constRes
{

// 所有图片资源的一个通用读取能制
    public enum ResID {
        /**
         * Java assigns ordinals by position, so inserting an entry here shifts the ordinal of
         * every entry after it.
         */
        drawable_bg, //背景
        drawable_bt, //按键
        drawable_icon, //头像图标可更换
        drawable_lbt,//局部按钮
        drawable_lgbg,//局部背景
        drawable_ltop,//局部标题
        drawable_ltxt,//局部标题文字
        drawable_porkbg,//滚动条里的背景
        drawable_smbg,//小背景
        drawable_tp,//提示背景
        drawable_slbg,//登录注册背景
        
        string_debug, //调试模式
        string_ssid, //应用唯一ID
        string_appname, //应用名
        string_gameurl, //游戏地址
        string_srvurl,//用户服务地址
        string_roomurl,//房间服务地址
        string_gamesurl, //游戏服务地址
        string_ip,//可指定的服务器IP
        string_port, //可指定的服务器端口号
        string_rmid,//进入某个房间
        /**
         * This entry stays last, so its ordinal is 21. That counts all 11 drawable entries and all
         * 10 string entries above it, not only the drawables.
         */
        drawable_max
    };
    
    /**
     * 系统资源
     */
    
    public enum SystemResID
    {
        res_header,			// 房间头像
        res_menberHeader, 	//成员头像
        res_ad,				// 广告(+参数：status)
        res_Ready,			// 准备提示
        res_locker,			// 上锁提示
        res_dj,				// 等级恢复增大因子
        res_vip,			// vip图片(+参数：status)
        res_vip1,			// vip图片(+参数：status)
        res_a3,             // 进入房间广告图片
        res_bg,				// 通用的背景图
        res_pwdok,			// 密码界面提交按钮
        res_pwdcle,			// 密码界面清除按钮
        res_pwdbg,			// 密码界面背景
        res_sex,
        res_laba,
        /**
         * This entry stays last, so its ordinal, 15, equals the number of system resources above
         * it.
         */
        res_max
    };
    
    /**
     * This enum has no max entry; its ordinals run from 0 to 16.
     */
    public enum btnEnmu {
        IDC_START,//开始
        IDC_OUT,//弃牌
        IDC_PASS,
        IDC_REFUTE,
        IDC_COMPLAINT,
        IDC_UNO,
        IDC_RED_SHIT,
        IDC_GREEN_SHIT,
        IDC_BLUE_SHIT,
        IDC_YELLOW_SHIT,
        IDC_OK,
        IDC_CANCEL,
        IDC_PROMPT,
        IDC_SHIFT_LEFT,
        IDC_SHIFT_RIGHT,
        IDC_TRUSTEE,
        IDC_NORMAL_PLAY
        };
    
    public enum pixelResID{
    	res_btnqgame,//房间按钮-快速游戏
    	res_btnsz,//房间按钮-设置 
        res_btnHl,//房间按钮-换肤
        res_btnlsHl,//房间按钮-历史
        res_hpbg,//帮记－背景
        res_hpfont,//帮记－字体
        res_logo,//logo
        /**
         * Each table size has an image entry followed by its offset entry, going from 8 seats down
         * to 2.
         */
        res_desk8,//桌子－8人
    	res_desk8py,//桌子－8人偏移定义
    	res_desk7,//桌子－7人
    	res_desk7py,//桌子－7人偏移定义
    	res_desk6,//桌子－6人
    	res_desk6py,//桌子－6人偏移定义
    	res_desk5,//桌子－5人
    	res_desk5py,//桌子－5人偏移定义
    	res_desk4,//桌子－4人
    	res_desk4py,//桌子－4人偏移定义
    	res_desk3,//桌子－3人
    	res_desk3py,//桌子－3人偏移定义
    	res_desk2,//桌子－2人
    	res_desk2py,//桌子－2人偏移定义
        res_altbg,
        res_altcle,
        res_altok,
        res_roombg,
        res_bg,
        res_titlebg,
        res_logobg,
        res_listbg,
        res_gshezhi,
        res_xlc,
        res_menubg,
        res_hecaibtn,
        res_pgbtn,
        res_trbtn,
        res_more,
        res_moveleft,
        res_shopbg,
        res_shopheard,
        res_shopchongzhi,
        res_shopbaoguo,
        res_shop,
        res_shopX,
        /**
         * This entry stays last, so its ordinal is 43. res_bg and res_max here are separate from
         * the same names in SystemResID.
         */
        res_max
        };
}
