package zy.gameUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import game.login.LoginActivity;
import host.App;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	StandIn servers;

	@Before
	public void start() throws Exception {
		servers = StandIn.start();
	}

	@After
	public void stop() throws Exception {
		servers.stop();
		App.drain();
		System.clearProperty("standin.gamesurl");
	}

	// The online version is the app's: the login button works (an empty account gets the code's own check).
	@Test
	public void sameVersionEnablesLogin() {
		App app = new App(null);
		assertTrue(app.seen.toString(), app.waitFor(() -> app.seen.contains("toast: FSquare版本号(1.0)"), 30000));
		app.tap(290, 492);
		assertTrue(app.seen.toString(), app.dialogTexts().toString().contains("密码或者用户名不能为空!"));
	}

	// A newer version online: the APK is downloaded with its progress shown, then the installer is started with it.
	// The app then exits (its activities finish), so the looper is run here without the driver, which would destroy
	// FSquare, and FSquare.onDestroy ends the JVM.
	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		System.setProperty("standin.gamesurl", "gamesurl-new.xml");
		App app = new App(null);
		assertTrue(app.seen.toString(), app.waitFor(() -> app.activity() instanceof LoginActivity, 30000));
		Activity login = app.activity();
		for (long end = System.currentTimeMillis() + 30000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(16))
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		assertTrue(ShadowToast.showedToast("启动下载"));
		ArrayList<View> v = new ArrayList<>();
		login.getWindow().getDecorView().findViewsWithText(v, "FSquare更新数据:100%", View.FIND_VIEWS_WITH_TEXT);
		assertFalse(v.isEmpty());
		Intent install = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/www/fsquare.apk").toPath()),
			Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	// A newer version whose APK can't be had: the code's own alert says the check failed.
	@Test
	public void failedDownloadShowsTheAlert() throws Exception {
		File list = File.createTempFile("gamesurl", ".xml");
		list.deleteOnExit();
		Files.writeString(list.toPath(), Files.readString(new File("stubs/www/gamesurl-new.xml").toPath())
			.replace("fsquare.apk\" help", "none.apk\" help"));
		System.setProperty("standin.gamesurl", list.getPath());
		App app = new App(null);
		assertTrue(app.seen.toString(), app.waitFor(() -> app.dialogTexts().toString().contains("版本检测失败"), 30000));
	}
}
