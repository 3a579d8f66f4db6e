package host;

import android.content.Intent;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Lobby;
import standin.StandIn;

/**
 * Host side: starts FSquare under Robolectric as its users run it, with the stand-in servers, and drives
 * it by commands read from standard input, one a line:
 * tap X Y | drag X1 Y1 X2 Y2 | swipe X1 Y1 X2 Y2 | long X Y | key BACK|MENU|... | text TEXT | wait MS | shot [NAME] |
 * home | resume | notice TEXT | svclose | quit (so does the end of the input).
 * The screen goes to shots/screen.png after each command and every 2 s (shot NAME: also shots/NAME.png);
 * toasts and dialog texts are printed as they appear.
 * Options: --lobby serves the lobby app's service, --ssid SESSION starts FSquare with that session as a lobby app
 * does, --no-servers starts no stand-in servers.
 * The app's shared preferences are kept in prefs/, as on a device they outlast the process: its shared_prefs
 * folder is that folder, so they are read at the start and stay written when the app ends.
 */
public class Launcher {

	public static void main(String[] args) {
		System.setProperty("host.args", String.join(" ", args));
		Result r = JUnitCore.runClasses(Run.class);
		for (Failure f : r.getFailures())
			System.out.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {

		@Test
		public void run() throws Exception {
			List<String> args = Arrays.asList(System.getProperty("host.args").trim().split("\\s+"));
			StandIn servers = args.contains("--no-servers") ? null : StandIn.start();
			File prefs = new File("prefs").getAbsoluteFile();
			File dir = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
			prefs.mkdirs();
			dir.getParentFile().mkdirs();
			Files.createSymbolicLink(dir.toPath(), prefs.toPath());
			Intent launch = new Intent(Intent.ACTION_MAIN);
			int ssid = args.indexOf("--ssid") + 1;
			if (ssid > 0 && ssid < args.size())
				launch.putExtra("ssid", args.get(ssid));
			App app = new App(args.contains("--lobby") ? new Lobby(servers) : null, launch);
			BlockingQueue<String> in = new LinkedBlockingQueue<>();
			Thread reader = new Thread(() -> {
				try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
					for (String l; (l = r.readLine()) != null; )
						in.add(l.trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				in.add("quit");
			});
			reader.setDaemon(true);
			reader.start();
			File screen = new File("shots/screen.png");
			screen.getParentFile().mkdirs();
			long shot = 0;
			for (;;) {
				String c = in.poll();
				if (c == null) {
					app.frame();
					if (System.currentTimeMillis() - shot < 2000)
						continue;
				} else if (!c.isEmpty()) {
					System.out.println("> " + c);
					try {
						command(app, servers, c);
					} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
						System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 | swipe X1 Y1 X2 Y2 | long X Y | key BACK|MENU|... | text TEXT | wait MS | shot [NAME] | home | resume | notice TEXT | svclose | quit");
					}
				}
				app.screenshot(screen);
				shot = System.currentTimeMillis();
			}
		}

		static void command(App app, StandIn servers, String c) throws Exception {
			String[] w = c.split("\\s+");
			String rest = c.substring(w[0].length()).trim();
			if (servers == null && (w[0].equals("notice") || w[0].equals("svclose"))) {
				System.out.println("no servers: started with --no-servers");
				return;
			}
			if (app.away != w[0].equals("resume") && Arrays.asList("tap", "drag", "swipe", "long", "key", "text", "home", "resume").contains(w[0])) {
				System.out.println(app.away ? "the app is in the background: resume" : "the app is not in the background");
				return;
			}
			switch (w[0]) {
			case "tap":
				app.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "drag":	// rests the finger before lifting it, as in placing a piece
			case "swipe":	// lifts it on the move: a fling
				app.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), 10,
					w[0].equals("drag") ? 15 : 0);
				break;
			case "long":
				app.longPress(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "key":
				app.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1].toUpperCase()));
				break;
			case "text":
				if (!app.type(rest))
					System.out.println("no text field has the focus");
				break;
			case "wait":
				app.waitMs(Long.parseLong(w[1]));
				break;
			case "shot":
				if (w.length > 1) {
					app.screenshot(new File("shots/" + w[1] + ".png"));
					System.out.println("shot: shots/" + w[1] + ".png");
				}
				break;
			case "home":
				app.home();
				break;
			case "resume":
				app.resume();
				break;
			case "notice":
				servers.notice(rest);
				break;
			case "svclose":
				servers.serverClosing();
				break;
			case "quit":
				if (servers != null)
					servers.stop();
				System.exit(0);
			default:
				throw new IllegalArgumentException(w[0]);
			}
		}
	}
}
