/*
 * Constants shared across the game: play option keys, odd and even labels, timer and animation
 * values, hint count and text section headings.
 */
package com.telneza.gameofnumbers.utilities;

public interface IFCApplicationLiterals {
	String PLAYOPTION = "PLAYOPTION";
	String SEQUENCE = "SEQUENCE";
	long GAMETIMER = 60000;
	short HINTOPTIONNUMBERCOUNT = 1;
	String ODD = "ODD";
	String EVEN = "EVEN";

	long ANIMATION_DURATION = 500;
	long ANIMATION_WAIT_TIMER = 4000;
	String BIRTH_FAMILY_DETAILS = "Birth and Family Details";
	String DEATH = "Death";
	String PRESIDENCY = "Presidency";
	String AWARDS = "Awards";
	String STUDIES = "Studies";
	String BOOKS = "Books";
	String SAYINGS = "Quotes";
}
