// Stand-in for the cocos2d-android engine (no registry serves it): an origin and a size.
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin = CGPoint.ccp(0, 0);
    public CGSize size = CGSize.make(0, 0);

    public static CGRect make(float x, float y, float width, float height) {
        CGRect r = new CGRect();
        r.origin = CGPoint.ccp(x, y);
        r.size = CGSize.make(width, height);
        return r;
    }
}
