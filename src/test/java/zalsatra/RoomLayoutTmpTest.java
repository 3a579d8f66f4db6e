package zalsatra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import dkgm.fsquare.FSquare;
import fendevo.MyDesk;
import fendevo.MySeat;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import zy.gameUtil.rectRoom;

// THROWAWAY: checks RoomLayout's layout and dialogs; deleted after use.
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class RoomLayoutTmpTest {
	GameActivity a;
	void shot(String n) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		View d = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
		d.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/room-run/" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void room() throws Exception {
		a = Robolectric.buildActivity(FSquare.class).create().start().visible().get();
		rectRoom.InintData(a);
		a.roomListSc = new RoomListScene(); a.roomListSc.gameAct = a;
		a.roomScene = new RoomScene(); a.roomScene.gameAct = a; a.roomScene.onCreateScene();
		a.roomScene.onShowScene(0);
		RoomLayout l = a.roomScene.layout;
		a.roomScene.roomCenter.initdeskcount(12);
		fendevo.ProxyDesk.setobject(new fendevo.Desk4(a.mWdType));
		a.roomScene.roomCenter.InitDesks(0, 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(l.view.view.surfaceok);
		User u = new User(); u.info.m_cuid = 7; u.infox.m_ptName = "阿丽丝"; u.gameinfo.m_jf = 120; u.gameinfo.m_sr = 3000;
		u.gameinfo.m_win = 9; u.gameinfo.m_lost = 3; u.gameinfo.m_peace = 1; u.gameinfo.m_escape = 0; u.info.m_mlTotal = 55; u.info.m_0_5_rose = 2;
		MyDesk desk = a.roomScene.roomCenter.Desk(0);
		MySeat seat = new MySeat(desk, 0); seat.setUser(u);
		a.roomScene.onPlay(System.currentTimeMillis());
		System.out.println("view " + l.view.getLeft() + "," + l.view.getTop() + " " + l.view.getWidth() + "x" + l.view.getHeight()
			+ " auto " + l.autoBtn.getLeft() + "," + l.autoBtn.getTop() + " en=" + l.autoBtn.isEnabled());
		l.roomText.setText("新手房"); l.gameText.setText("一区");
		assertFalse(l.isDlgShow()); assertFalse(l.onHiddDlg());
		shot("r0");
		for (int i = 0; i < l.getChildCount(); i++) System.out.println("child " + i + " " + l.getChildAt(i).getClass().getSimpleName() + " vis=" + l.getChildAt(i).getVisibility());
		{ View d = a.getWindow().getDecorView(); Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888); d.draw(new Canvas(b)); System.out.println("decor px " + Integer.toHexString(b.getPixel(150, 30)));
		  b.eraseColor(0); l.draw(new Canvas(b)); System.out.println("layout px " + Integer.toHexString(b.getPixel(150, 30)));
		  b.eraseColor(0); l.bg.setVisibility(View.INVISIBLE); l.draw(new Canvas(b)); System.out.println("nobg px " + Integer.toHexString(b.getPixel(150, 30))); l.bg.setVisibility(View.VISIBLE); }
		System.out.println("title " + l.roomText.getLeft()+","+l.roomText.getTop()+" "+l.roomText.getWidth()+"x"+l.roomText.getHeight()+" vis="+l.roomText.getVisibility()+" bmp="+systemRes.getBitmapEx(constRes.pixelResID.res_titlebg));
		Bitmap tb = Bitmap.createBitmap(277, 54, Bitmap.Config.ARGB_8888); l.roomText.draw(new Canvas(tb)); System.out.println("px " + Integer.toHexString(tb.getPixel(10, 10)) + " src " + Integer.toHexString(systemRes.getBitmapEx(constRes.pixelResID.res_titlebg).getPixel(10,10)));
		l.showRoomMsg("【大】阿丽丝[alice] : 大家好", Color.rgb(249, 172, 6));
		l.autoBtn.setEnabled(true); l.szBtn.setEnabled(true); l.hlBtn.setEnabled(true);
		shot("r1");
		l.addMenuInfo(seat); assertTrue(l.isDlgShow()); shot("r2");
		l.infoDlg.btns[0].performClick(); assertFalse(l.infoDlg.isShown()); assertEquals("道具不足", l.msgText.getText().toString());
		l.addMenuInfo(seat); l.infoDlg.btns[2].performClick(); assertFalse(l.infoDlg.isShown());
		l.addMenuInfo(seat);
		l.visAblePwdView(); shot("r3");
		assertTrue(l.onHiddDlg()); assertTrue(l.infoDlg.isShown()); assertFalse(l.pwdDlg.isShown());
		assertTrue(l.onHiddDlg()); assertFalse(l.isDlgShow());
		l.szBtn.performClick(); assertTrue(l.setDlg.isShown()); shot("r4");
		assertTrue(l.onHiddDlg()); assertFalse(l.isDlgShow());
		java.lang.reflect.Field f = zy.gameUtil.readXml.class.getDeclaredField("urls"); f.setAccessible(true);
		urlData ud = new urlData(); ud.flag = "shop"; ud.url = "http://127.0.0.1:9/shop?s="; ((java.util.Vector<urlData>) f.get(null)).add(ud);
		try { l.hlBtn.performClick(); shot("r5"); System.out.println("shop shown " + l.propView.isShown()); l.addMenuInfo(new MySeat(a.roomScene.roomCenter.Desk(1), 1)); shot("r6"); assertTrue(l.onHiddDlg()); assertTrue(l.propView.isShown()); assertTrue(l.onHiddDlg()); }
		catch (Throwable e) { e.printStackTrace(System.out); }
		assertFalse(l.isDlgShow());
	}
}
