// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Makes music tracks from asset files; the file must exist. */
public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(pAssetPath);
		in.close();
		final Music music = new Music(pMusicManager);
		pMusicManager.add(music);
		return music;
	}
}
