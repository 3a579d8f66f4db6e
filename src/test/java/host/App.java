package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import dkgm.fsquare.ChatDiplayView;
import dkgm.fsquare.FSquare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import zy.gameUtil.ReadUpdata;

/**
 * Host side (Robolectric): runs FSquare as its users run it, on a 480x800 portrait screen in real time,
 * and acts and looks as a user does: touches and keys go to the top window, text to its focused field;
 * screenshots, toasts and dialog texts are what the user sees. Activities the app starts are created here
 * and their results go back to the one that asked. Call it on the Robolectric test thread only.
 */
public class App {
	public static final String LOBBY = "vio.intent.action.dkgmbd";

	/** An activity started, with the request code it was started for (-1: none). */
	static class Started {
		ActivityController<? extends Activity> ctl;
		Intent intent;
		int request;
	}

	final List<Started> stack = new ArrayList<>();
	/** Every toast ("toast: ...") and dialog text ("dialog: ...") seen, in order. */
	public final List<String> seen = new ArrayList<>();
	List<String> dialogs = new ArrayList<>();
	int toasts;
	long last = System.nanoTime();
	View touched;	// the window of the touch going on
	/** Sent to the background (HOME): no window of the app is seen. */
	public boolean away;

	/** Starts FSquare; lobby serves the lobby app's action, null: no lobby app is installed. */
	public App(IBinder lobby) {
		this(lobby, new Intent(Intent.ACTION_MAIN));
	}

	/** Starts FSquare by the launch intent given (e.g. with a lobby's "ssid" extra). */
	public App(IBinder lobby, Intent launch) {
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-port-mdpi");
		Application app = RuntimeEnvironment.getApplication();
		if (lobby == null)
			shadowOf(app).declareActionUnbindable(LOBBY);
		else
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("vio.syworld", "Lobby"), lobby);
		newProcess();
		start(launch.setClass(app, FSquare.class), -1);
		poll();
	}

	/**
	 * On a device each start is a new process; here the tests share one JVM: the windows and the app's
	 * statics that a start sets (the static chat field of the game's view, the game list read once) go.
	 */
	static void newProcess() {
		for (View w : WindowManagerGlobal.getInstance().getWindowViews())
			WindowManagerGlobal.getInstance().removeView(w, true);
		ChatDiplayView.chatGameIn = null;
		try {
			Field f = ReadUpdata.class.getDeclaredField("data");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public Activity activity() {
		return stack.get(stack.size() - 1).ctl.get();
	}

	void start(Intent intent, int request) {
		Started s = new Started();
		try {
			s.ctl = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent);
		} catch (Exception e) {
			System.out.println("not started, no activity here serves " + intent);
			return;
		}
		s.intent = intent;
		s.request = request;
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).ctl.pause().stop();
		stack.add(s);
		s.ctl.setup();
		System.out.println("activity: " + s.ctl.get().getClass().getSimpleName());
	}

	/** Activities started or finished, toasts and dialogs shown since the last call. */
	void poll() {
		ShadowActivity.IntentForResult r;
		while ((r = shadowOf(activity()).getNextStartedActivityForResult()) != null)
			start(r.intent, r.requestCode);
		for (int i = stack.size() - 1; i >= 0; i--) {
			Started f = stack.get(i);
			Activity a = f.ctl.get();
			if (!a.isFinishing())
				continue;
			boolean top = i == stack.size() - 1;
			stack.remove(i);
			if (top)
				f.ctl.pause().stop();
			f.ctl.destroy();
			if (i == 0)
				continue;
			Started p = stack.get(i - 1);
			if (top)
				p.ctl.restart();
			if (f.request >= 0)
				shadowOf(p.ctl.get()).receiveResult(f.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
			if (top) {
				p.ctl.resume();
				System.out.println("activity: " + p.ctl.get().getClass().getSimpleName());
			}
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			say("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<String> now = dialogTexts();
		for (String t : now)
			if (!dialogs.contains(t))
				say("dialog: " + t);
		dialogs = now;
	}

	void say(String s) {
		seen.add(s);
		System.out.println(s);
	}

	/** One frame: runs the main looper up to now, then waits 16 ms. */
	public void frame() {
		long now = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
		last = now;
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		poll();
	}

	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do
			frame();
		while (System.currentTimeMillis() < end);
	}

	/**
	 * After the servers stop: waits until the app's connection threads have seen it and ended (at most
	 * 5 s), so that none of them posts to the next test's main looper.
	 */
	public static void drain() {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end
				&& Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("SocketEx_NoitfyThread")))
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
	}

	/** Runs frames until the condition holds (true) or the time is out (false). */
	public boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() >= end)
				return false;
			frame();
		}
		return true;
	}

	/** HOME, or another app coming up: the top activity paused and stopped. */
	public void home() {
		stack.get(stack.size() - 1).ctl.pause().stop();
		away = true;
		frame();
	}

	/** Back to the app: the top activity restarted and resumed. */
	public void resume() {
		away = false;
		stack.get(stack.size() - 1).ctl.restart().resume();
		frame();
	}

	/** The windows seen, bottom first: the top activity's and those opened over it (dialogs, popups). */
	List<View> windows() {
		if (away)
			return new ArrayList<>();
		List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
		List<View> w = new ArrayList<>(all.subList(Math.max(0, all.indexOf(activity().getWindow().getDecorView())), all.size()));
		for (Started s : stack)
			if (s.ctl.get() != activity())
				w.remove(s.ctl.get().getWindow().peekDecorView());
		w.removeIf(v -> v.getVisibility() != View.VISIBLE);
		return w;
	}

	/** Where the window manager puts a window: by its gravity and offsets on the screen. */
	static Rect frame(View w) {
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
		DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Rect r = new Rect();
		Gravity.apply(p.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, m.widthPixels, m.heightPixels), p.x, p.y, r);
		return r;
	}

	/**
	 * The window a touch at x, y goes to: the top one that holds the point or takes every touch (a dialog);
	 * or, for keys and typing (x < 0), the top one that can have the focus (not a text handle's popup).
	 */
	View window(float x, float y) {
		List<View> w = windows();
		for (int i = w.size() - 1; i > 0; i--) {
			int f = ((WindowManager.LayoutParams) w.get(i).getLayoutParams()).flags;
			if ((f & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | (x < 0 ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL))) == 0
					|| x >= 0 && frame(w.get(i)).contains((int) x, (int) y))
				return w.get(i);
		}
		return w.get(0);
	}

	/** v and every view in it, each before those it holds. */
	public static void views(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), out);
	}

	/** The texts shown in each window over the top activity (its dialogs), joined by " | ". */
	public List<String> dialogTexts() {
		List<String> out = new ArrayList<>();
		for (View w : windows()) {
			if (w == activity().getWindow().getDecorView())
				continue;
			List<View> vs = new ArrayList<>();
			views(w, vs);
			StringBuilder b = new StringBuilder();
			for (View v : vs)
				if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
					b.append(b.length() > 0 ? " | " : "").append(((TextView) v).getText());
			if (b.length() > 0)
				out.add(b.toString());
		}
		return out;
	}

	/** The last frame of the first SurfaceView on screen that has a surface, or null. */
	public Bitmap surface() {
		List<View> vs = new ArrayList<>();
		views(activity().getWindow().getDecorView(), vs);
		for (View v : vs)
			if (v instanceof SurfaceView && v.isShown() && ShadowSurfaceView.front((SurfaceView) v) != null)
				return ShadowSurfaceView.front((SurfaceView) v);
		return null;
	}

	void touch(int action, float x, float y, long down) {
		if (action == MotionEvent.ACTION_DOWN)
			touched = window(x, y);
		View w = touched;
		Rect at = frame(w);
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - at.left, y - at.top, 0);
		e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		w.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(int x, int y) {
		press(x, y, 60);
	}

	public void longPress(int x, int y) {
		press(x, y, 1000);
	}

	/** Puts a finger down at x, y for ms, then lifts it. */
	void press(int x, int y, long ms) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		waitMs(ms);
		touch(MotionEvent.ACTION_UP, x, y, down);
		frame();
	}

	public void drag(int x1, int y1, int x2, int y2, int steps) {
		drag(x1, y1, x2, y2, steps, 0);
	}

	/** Moves in steps, one a frame; then rests the finger there for hold frames before lifting it. */
	public void drag(int x1, int y1, int x2, int y2, int steps, int hold) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		for (int i = 1; i <= steps + hold; i++) {
			frame();
			int k = Math.min(i, steps);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * k / (float) steps, y1 + (y2 - y1) * k / (float) steps, down);
		}
		frame();
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		frame();
	}

	/** Presses and releases a key (KeyEvent.KEYCODE_...) on the focused window, as the device's keys do. */
	public void key(int code) {
		View w = window(-1, -1);
		long down = SystemClock.uptimeMillis();
		w.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0));
		frame();
		w.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
		frame();
	}

	/** Types text into the focused field of the focused window; false when no field has the focus. */
	public boolean type(String text) {
		View f = window(-1, -1).findFocus();
		if (!(f instanceof EditText))
			return false;
		EditText e = (EditText) f;
		int a = Math.max(0, Math.min(e.getSelectionStart(), e.getSelectionEnd()));
		e.getText().replace(a, Math.max(a, Math.max(e.getSelectionStart(), e.getSelectionEnd())), text);
		frame();
		return true;
	}

	/** The screen as the user sees it: the top activity's window, then the windows over it. */
	public Bitmap screen() {
		DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Bitmap b = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.BLACK);
		for (View w : windows()) {
			WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
			if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
				c.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
			c.save();
			c.translate(frame(w).left, frame(w).top);
			w.draw(c);
			c.restore();
		}
		return b;
	}

	public void screenshot(File png) throws IOException {
		try (OutputStream o = new FileOutputStream(png)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
