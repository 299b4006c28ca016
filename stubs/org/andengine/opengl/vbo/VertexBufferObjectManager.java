// Stand-in for AndEngine (not served by any registry here): vertex buffers; there is no GL here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
