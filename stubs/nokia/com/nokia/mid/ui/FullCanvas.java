/*
 * Stand-in for Nokia's UI API class, which no registry serves: a Canvas that switches itself to
 * full-screen mode, and no more than the game's canvas uses.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's class, this stub leaves out its soft-key constants and does not make addCommand
 * throw.
 */
public abstract class FullCanvas extends Canvas
{
	protected FullCanvas()
	{
		this.setFullScreenMode(true);
	}
}
