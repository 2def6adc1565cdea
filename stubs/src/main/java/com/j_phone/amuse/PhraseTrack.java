/*
 * Stand-in for the phone's sound API com.j_phone.amuse (a sound device, not rebuilt):
 * it holds its phrase and plays nothing.
 */
package com.j_phone.amuse;

public class PhraseTrack {
	private Phrase phrase;

	public void setPhrase(Phrase phrase) {
		this.phrase = phrase;
	}

	/** loops: how many times to play, 0 for ever. Makes no sound. */
	public void play(int loops) {
	}

	public void stop() {
	}
}
