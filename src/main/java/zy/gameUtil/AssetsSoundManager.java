/*
 * Keeps one lazily created, process-wide SoundPool, with up to eight streams on the music stream,
 * plus a map from asset path to sample id. The first playSound of a path only starts loading it,
 * and the load listener plays it when ready; later calls play the stored id.
 */
package zy.gameUtil;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays short sounds from the assets, each loaded once; pause(true) mutes them all.
 */
public class AssetsSoundManager {

	private static AssetsSoundManager instance = null;

	private SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private HashMap<String, Integer> sounds = new HashMap<String, Integer>();
	private boolean paused = false;

	private AssetsSoundManager()
	{
		// A sound plays once its first load is done.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Status 0 means the load succeeded; paused is checked again because sound may
				// have been muted while the load was running.
				if (status == 0 && !paused)
					pool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
			}
		});
	}

	public static synchronized AssetsSoundManager getInstance()
	{
		if (instance == null)
			instance = new AssetsSoundManager();
		return instance;
	}

	public void playSound(String path, int priority, Context ctx)
	{
		if (paused)
			return;
		Integer id = sounds.get(path);
		if (id != null)
		{
			soundPool.play(id, 1.0f, 1.0f, priority, 0, 1.0f);
			return;
		}
		try
		{
			// A missing or unreadable asset only prints the exception and stores nothing, so the
			// next call tries again.
			AssetFileDescriptor fd = ctx.getAssets().openFd(path);
			sounds.put(path, soundPool.load(fd, priority));
			fd.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean Bpaused()
	{
		return paused;
	}

	public void pause(boolean b)
	{
		paused = b;
		// autoPause and autoResume act on every active stream of the pool.
		if (b)
			soundPool.autoPause();
		else
			soundPool.autoResume();
	}
}
