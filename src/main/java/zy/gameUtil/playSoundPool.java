/*
 * Plays short sound effects through one static SoundPool. InitSounds must run first: it creates
 * the pool and the id map, and records the current music-stream volume. LoadSfx then maps a
 * caller-chosen id to a loaded sample, and play looks that id up.
 */
package zy.gameUtil;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class playSoundPool {

	private static int streamVolume = 0;
	private static SoundPool soundPool = null;  
	private static HashMap<Integer, Integer> soundPoolMap = null;
	private static Context context = null;
	
	public static void InitSounds(Context _context )
	{
		context = _context;
		soundPool = new SoundPool(100,AudioManager.STREAM_MUSIC,100); 
		soundPoolMap = new HashMap<Integer,Integer>(); 
		AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public static void LoadSfx( int raw, int id )
	{
		soundPoolMap.put(id, soundPool.load(context, raw, id)); 
	}
	
	public static void play( int sound, int uLoop )
	{
		// The volume recorded at init is used for both channels. uLoop follows SoundPool's loop
		// count: 0 plays once and -1 repeats until stopped.
		soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, uLoop, 1f);
	}
}
