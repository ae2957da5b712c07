/*
 * Declares a size and a mapping from a given position to its real position.
 */
package com.dalnotro.xb.adpater;

public interface PositionSource {
	public int getSize();
	public int getRealPosition(int pos);
}
