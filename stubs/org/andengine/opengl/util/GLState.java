// Stand-in for AndEngine (not served by any registry here): the GL state handed to drawing; there is no GL here.
package org.andengine.opengl.util;

public class GLState {
}
