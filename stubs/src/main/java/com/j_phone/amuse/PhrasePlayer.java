/*
 * Stand-in for the phone's sound API com.j_phone.amuse (a sound device, not rebuilt):
 * it hands out tracks that make no sound.
 */
package com.j_phone.amuse;

public class PhrasePlayer {
	private static PhrasePlayer player = new PhrasePlayer();

	public static PhrasePlayer getPlayer() {
		return player;
	}

	public PhraseTrack getTrack() {
		return new PhraseTrack();
	}
}
