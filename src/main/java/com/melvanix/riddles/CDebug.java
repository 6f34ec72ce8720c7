/*
 * Holds one static boolean flag, false unless set elsewhere.
 */
package com.melvanix.riddles;

public abstract class CDebug
{
	static boolean d = false;
}
