// Stand-in for WiEngine's CharMap: nothing is drawn, so glyph rects are not kept.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

public class CharMap {
	public static CharMap make() {
		return new CharMap();
	}

	public CharMap autoRelease() {
		return this;
	}

	public void mapChar(WYRect rect, char c) {}
}
