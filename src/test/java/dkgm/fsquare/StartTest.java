package dkgm.fsquare;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import host.App;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	// No server answers: the load screen is drawn, then the app says there is no network.
	@Test
	public void startsAndFindsNoNetwork() {
		App app = new App(null);
		assertTrue(app.seen.toString(), app.waitFor(() -> app.dialogTexts().toString().contains("没有可用的网络"), 30000));
		Bitmap load = app.surface();
		int[] px = new int[load.getWidth() * load.getHeight()];
		load.getPixels(px, 0, load.getWidth(), 0, 0, load.getWidth(), load.getHeight());
		assertTrue("load screen blank", Arrays.stream(px).distinct().count() > 1);
	}
}
