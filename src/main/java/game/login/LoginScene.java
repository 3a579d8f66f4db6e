/*
 * Drives the login screen: on creation it builds the layout and starts the DownLoadApk worker,
 * whose callbacks report update progress, install a downloaded package or show the login button.
 * onLogin opens a GameSocket whose events arrive in ProcessXY, which sends a ReqAuthPlayer when
 * the socket signals it and handles the reply. A successful reply is handed back to the caller as
 * the activity result. Failures and disconnects are logged and shown in an Alert whose OK
 * re-enables the login button. The credentials saved by onLogin are read later by ProcessXY, so
 * onLogin must run before any socket event.
 */
package game.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import game.GameDef.SessionID;
import game.GameDev.GameConnectEvent;
import game.GameDev.GameSocket;
import game.GameDev.IProtocalImpl;
import game.Protocol.AG40.AuthSvr.ReqAuthPlayer;
import game.Protocol.AG40.AuthSvr.RespAuthPlayer;
import game.Protocol.SocketConnect;
import game.vtool.bistream;

import zalsatra.systemRes;

import java.io.File;

import zy.gameUtil.Alert;
import zy.gameUtil.DownLoadApk;
import zy.gameUtil.GameData;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.IDownLoad;
import zy.gameUtil.myApplication;

/** 手机登陆处理场景类 */
public class LoginScene extends Scene implements IProtocalImpl,IAlerImpl, IDownLoad {

    /**
     * Created in onLogin, then closed and set to null when the authentication reply arrives.
     */
    public GameSocket connectLogin = null;
    String errStr = "";
    String userName = "user1", userPwd = "123";
    LoginLayout layout = null;

    private DownLoadApk downLoad = null;
    /**
     * Overwritten by each onLogin call; these are the values before the first one.
     */
    private String mSrvId = "10.0.2.2";
    private int mPort = 4017;

    @Override
    protected void onCreateScene() {

        if (layout == null) {
            layout = new LoginLayout(loginAct);
        }

        if (downLoad == null) {
            downLoad = new DownLoadApk(loginAct);
        }

        // The login button, hidden by onShowScene, is shown again only from onRunGame once the
        // worker is done.
        updataslef();
    }

    public boolean bAlive() {
        return downLoad.isAlive();
    }

    public void onCloseLoadThread() {
        if (downLoad != null) {
            downLoad.stop();
            downLoad.clear();
        }
    }

    public void onShowScene(int from) {
        if (layout == null) {
            layout = new LoginLayout(loginAct);
        }
        layout.setFocusable(true);
        loginAct.setContentView(layout);
        layout.setVisualLoginBtn(false);
    }

    /**
     * If the worker thread is alive, returns true and does nothing. Otherwise it configures the
     * worker with the app name, loginAct.alone and this listener (only when the worker is not
     * running), starts it and returns false.
     */
    private boolean updataslef() {
        if (!downLoad.isAlive()) {

            if (!downLoad.isRuning()) {
                downLoad.setBRunToo(true);
                int n = systemRes.getStringId("appname");
                downLoad.setGameFlag(loginAct.getString(n), loginAct.alone);
                downLoad.setOnLisenterGame(this);
            }
            downLoad.start();
        } else {
            return true;
        }
        return false;
    }

    /** 客户端登录事件处理 */
    public void onLogin(String username, String pwd, String srvId, int Port) {
        userName = username;
        userPwd = pwd;

        mSrvId = srvId;
        mPort = Port;

        connectLogin = new GameSocket(this);
        // The connection outcome comes back later through ProcessXY, so no request is sent here.
        connectLogin.connect(mSrvId, mPort, 1);
        layout.writeLog("服务器连接中...");
    }

    public void ProcessXY(GameConnectEvent evt) {
        // Each event's payload is wrapped in a bistream; only the 30000 and 16005 branches read
        // it.
        bistream bios = new bistream();
        bios.attach(evt.xydata);
        // Id 30000 carries a SocketConnect result: a non-zero error is logged and alerted, while
        // zero only logs progress.
        if (evt.xyid == 30000) {
            SocketConnect ccc = new SocketConnect();
            ccc.OnRead(bios);
            if (ccc.error != 0) {
                errStr = "服务器连接失败";
                layout.writeLog(errStr);
                Alert.show(errStr, loginAct, this);

            } else {
                errStr = "连接成功,正在登陆...";
                layout.writeLog(errStr);
            }

        } else if (evt.xyid == 30001) {

            // Id 30001 sends the authentication request built from the credentials saved by
            // onLogin; the password goes into both m_encdata and m_pwd.
            ReqAuthPlayer login = new ReqAuthPlayer();
            login.m_bAnonymous = false;
            login.m_clientype = 6;
            login.m_areaid = 9;
            login.m_customerid = userName;
            login.m_encdata = userPwd;
            login.m_pwd = userPwd;
            login.m_loginmode = 1;
            connectLogin.Send(login);
            layout.writeLog("发送登陆信息!");

        } else if (evt.xyid == 30003) {
            errStr = "与游戏服务器的断开连接";
            layout.writeLog(errStr);
            Alert.show(errStr, loginAct, this);

        } else if (evt.xyid == 16005) {

            // The socket is closed and dropped before parsing, since bios already holds the
            // payload; a later login opens a new socket.
            connectLogin.close();
            connectLogin = null;

            RespAuthPlayer resp = new RespAuthPlayer();
            resp.OnRead(bios);
            if (resp.m_flag != 0) {
                // For example, flag 2, flag2 0 and message x give "登陆失败(2,0,x)登陆".
                errStr = "登陆失败(" + resp.m_flag + "," + resp.m_flag2 + "," + resp.m_errmsg + ")登陆";
                layout.writeLog(errStr);
                Alert.show(errStr, loginAct, this);
            } else {
                goToGame(resp);
            }
        }
    }

    public void showStartBtn(boolean _b) {
        // Does nothing until the layout, its drawView and the button all exist.
        if (layout != null && layout.drawView != null && layout.drawView.loginBtn != null)
            layout.drawView.loginBtn.setEnabled(_b);
    }

    /** 真正接入游戏 */
    private void goToGame(RespAuthPlayer resp) {
        // The session id is stored on the activity and also sent back, as a string, in the result
        // extras.
        loginAct.ssid = resp.m_sessionid;

        SessionID sid = resp.m_sessionid;
        layout.writeShareData(userName, userPwd);

        Intent apk = new Intent();
        // The launching intent's extras are reused, so what the caller sent (including act, the
        // result's action) goes back with ssid, ruid 0, usern and an empty apkType. With no
        // extras, no result is set and the activity stays open.
        Bundle bundle = loginAct.getIntent().getExtras();
        if (bundle != null) {
            bundle.putString("ssid", sid.toString());
            bundle.putLong("ruid", 0);
            bundle.putString("usern", userName);
            bundle.putString("apkType", "");
            String act = bundle.getString("act");

            Intent intent = apk.setAction(act);
            intent.putExtras(bundle);
            loginAct.setResult(Activity.RESULT_OK, intent);
            loginAct.finish();

        }
    }

    @Override
    public void onDownLoad(int size) {

    }

    @Override
    public void onProgressApkData(GameData gdata, int data) {
        if (downLoad != null && downLoad.isRuning()) {
            String msg = gdata.name + "更新数据:" + data + "%";
            layout.writeLog(msg);
        }
    }

    @Override
    public void onSetupGame(GameData data, boolean self) {
        if (downLoad.isRuning()) {
            downLoad.stop();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The path is the external storage root plus data.game, e.g. "<root>/a.apk".
            String strPath = Environment.getExternalStorageDirectory().getPath()
                    + "/"
                    + data.game;
            File f = new File(strPath);

            intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
            this.loginAct.startActivity(intent);
            // After handing the package to the installer, the whole application exits.
            myApplication.getInstance().exit();
        }
    }

    @Override
    public void onRunGame(GameData data, boolean self) {
        // Only a completion for this app itself (self true) while the worker runs reveals the
        // login button.
        if (self && downLoad.isRuning()) {
            downLoad.stop();
            layout.setTextLgBtn("登    陆");
            layout.setVisualLoginBtn(true);
        }
    }

    @Override
    public void onError(GameData data, String msg, int ncate) {
        if (data != null) {
            // Category 4 for a game being updated only relabels the button, and only while the
            // worker runs.
            if (data.bUpdate && ncate == 4) {
                if (downLoad.isRuning()) {
                    layout.setTextLgBtn("游戏更新中...");
                }
            }

        }

        // Category -2, or -1 once a layout exists, shows a dialog: OK reruns the update check,
        // Cancel defers to the activity's onExit.
        if (ncate == -2
                || (ncate == -1 && layout != null)) {
            Alert.show("登陆错误提示", "版本检测失败，请检查您的网络，并重新启动游戏!", layout.getContext(),
                    1, new IAlerImpl() {
                        public boolean onOk() {

                            updataslef();
                            return true;
                        }

                        public boolean onCancle() {
                            return loginAct.onExit();
                        }
                    }, true);
        }
    }

    /**
     * Listener for the login and connection alerts: confirming re-enables the login button for
     * another try.
     */
    public boolean onOk() {
        showStartBtn(true);
        return false;
    }

    public boolean onCancle() {
        return false;
    }
}
