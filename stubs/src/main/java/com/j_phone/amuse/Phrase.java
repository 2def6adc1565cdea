/*
 * Stand-in for the phone's sound API com.j_phone.amuse (a sound device, not rebuilt):
 * it keeps the "resource:" name it is given, reads no file and makes no sound.
 */
package com.j_phone.amuse;

import java.io.IOException;

public class Phrase {
	private String name;

	public Phrase(String name) throws IOException {
		this.name = name;
	}
}
