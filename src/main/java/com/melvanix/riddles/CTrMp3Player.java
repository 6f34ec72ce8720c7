package com.melvanix.riddles;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class CTrMp3Player {

	MediaPlayer m_player = null;
	
	CTrMp3Player() {
		m_player = new MediaPlayer();
	}
	
	void Play(String mp3_filename, Context context) {
		if (null != mp3_filename) {
			// Callers pass the name without its extension; ".m4a" is added here. The descriptor is
			// closed when the block ends, whether or not the sound starts.
			try (AssetFileDescriptor afd = context.getAssets().openFd(mp3_filename + ".m4a")) {

				// stop the current song and start the new one	
				
				m_player.stop();
				// The player is brought back to the idle state before a new source is set. Any
				// failure leaves the player silent with no error shown.
				m_player.reset();				
				m_player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				m_player.prepare();
				m_player.start();
			} catch (Exception e) {
			}
		}		
	}
	
	/**
	 * After release the player cannot play again.
	 */
	void OnStop() {
		m_player.stop();
		m_player.release();		
	}
	
}
