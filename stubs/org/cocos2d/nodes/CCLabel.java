// Stand-in for the cocos2d-android engine (no registry serves it): a line of text in a font
// loaded from the app's assets; its size is measured, nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCNode {
    private final Paint paint = new Paint();
    private String string;

    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        return new CCLabel(string, fontName, fontSize);
    }

    protected CCLabel(String string, String fontName, float fontSize) {
        paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName));
        paint.setTextSize(fontSize);
        setAnchorPoint(0.5f, 0.5f);
        setString(string);
    }

    public void setString(String string) {
        this.string = string;
        contentSize = CGSize.make(paint.measureText(string), paint.getTextSize());
    }

    public String getString() {
        return string;
    }
}
