/*
 * Stand-in for the phone's sound API com.jblend.media.smaf.phrase (a sound device, not rebuilt):
 * it hands out tracks that make no sound.
 */
package com.jblend.media.smaf.phrase;

public class PhrasePlayer {
	private static PhrasePlayer player = new PhrasePlayer();

	public static PhrasePlayer getPlayer() {
		return player;
	}

	public PhraseTrack getTrack() {
		return new PhraseTrack();
	}
}
