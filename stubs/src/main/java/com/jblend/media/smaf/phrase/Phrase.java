/*
 * Stand-in for the phone's sound API com.jblend.media.smaf.phrase (a sound device, not rebuilt):
 * it keeps the "resource:" name it is given, reads no file and makes no sound.
 */
package com.jblend.media.smaf.phrase;

import java.io.IOException;

public class Phrase {
	private String name;

	public Phrase(String name) throws IOException {
		this.name = name;
	}
}
