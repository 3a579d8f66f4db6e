package game.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import dkgm.fsquare.FSquare;
import game.reg.regActivity;
import host.App;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Lobby;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	StandIn servers;
	App app;

	@Before
	public void start() throws Exception {
		servers = StandIn.start();
	}

	@After
	public void stop() throws Exception {
		servers.stop();
		App.drain();
	}


	// The login screen once its version check has enabled the login button.
	void loginScreen(App a) {
		app = a;
		assertTrue(app.seen.toString(), app.waitFor(() -> app.seen.contains("toast: FSquare版本号(1.0)"), 30000));
	}

	// Types into the name and password fields and taps login.
	void login(String name, String pwd) {
		app.tap(250, 382);
		app.type(name);
		app.tap(260, 430);
		app.type(pwd);
		app.tap(290, 492);
	}

	boolean roomList() {
		ArrayList<View> v = new ArrayList<>();
		app.activity().getWindow().getDecorView().findViewsWithText(v, "FSquare房间列表", View.FIND_VIEWS_WITH_TEXT);
		// Gives false while another activity is on top or while the title view exists but is
		// hidden, so waitFor keeps running frames until the list is really shown.
		return app.activity() instanceof FSquare && !v.isEmpty() && v.get(0).isShown();
	}

	@Test
	public void loginRemembersAccount() throws Exception {
		loginScreen(new App(null));
		app.tap(190, 529);	// remember password
		login("test", "test");
		assertTrue(app.seen.toString(), app.waitFor(this::roomList, 10000));
		loginScreen(new App(null));	// the next start offers the account
		app.tap(342, 382);
		app.tap(250, 410);
		LoginLayout.myViewGroup v = ((LoginActivity) app.activity()).loginSc.layout.drawView;
		assertEquals("test", v.strName.getText().toString());
		assertEquals("test", v.strPwd.getText().toString());
	}

	@Test
	public void wrongPasswordThenRight() {
		loginScreen(new App(null));
		login("test", "tes");
		assertTrue(app.seen.toString(), app.waitFor(() -> app.dialogTexts().toString().contains("用户名或密码错误"), 10000));
		app.tap(240, 487);	// OK
		// Only the missing last letter is typed, relying on the password field still holding "tes"
		// from the failed attempt.
		app.tap(260, 430);
		app.type("t");
		app.tap(290, 492);
		assertTrue(app.seen.toString(), app.waitFor(this::roomList, 10000));
	}

	@Test
	public void registerPageOpensAndCloses() {
		loginScreen(new App(null));
		app.tap(170, 492);
		assertTrue(app.activity() instanceof regActivity);
		assertEquals("http://127.0.0.1:18080/reg.html", shadowOf(webView(app.activity().getWindow().getDecorView())).getLastLoadedUrl());
		app.tap(357, 268);	// X
		assertTrue(app.activity() instanceof LoginActivity);
	}

	static WebView webView(View v) {
		WebView w = v instanceof WebView ? (WebView) v : null;
		// The search is depth first and stops at the first WebView found, so the loop ends once w
		// is set.
		for (int i = 0; w == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			w = webView(((ViewGroup) v).getChildAt(i));
		return w;
	}

	@Test
	public void lobbySignsIn() {
		app = new App(new Lobby(servers));
		assertTrue(app.seen.toString(), app.waitFor(this::roomList, 30000));
	}

	@Test
	public void sessionHandedIn() {
		app = new App(null, new Intent().putExtra("ssid", "00000000-0000-0000-0000-000000000001"));	// the stand-in's "debug"
		assertTrue(app.seen.toString(), app.waitFor(this::roomList, 30000));
	}
}
