package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the phone maker's Nokia UI API class, which no registry serves: a Canvas that
 * turns full-screen mode on, nothing else.
 */
public abstract class FullCanvas extends Canvas {
	/**
	 * Commands stay allowed here, unlike Nokia's class, where adding one throws.
	 */
	protected FullCanvas() {
		this.setFullScreenMode(true);
	}
}
