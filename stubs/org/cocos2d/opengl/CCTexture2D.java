// Stand-in for the cocos2d-android engine (no registry serves it): an image's pixel size; no GL
// texture is made.
package org.cocos2d.opengl;

public class CCTexture2D {
    private final int width, height;

    public CCTexture2D(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
