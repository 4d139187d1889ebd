/*
 * Colour and rectangle helpers: conversion between RGB and HSV using doubles, and the union of two
 * rectangles. Hue is in degrees, while saturation, value and channels share the scale of the
 * inputs. For example, RGB (1, 0.5, 0) maps to h 30, s 1, v 1, and back again.
 */
package com.QUATERIX.nodes;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public  class CCColourUtils {
 /**
  * Plain holders with package-private fields and no constructor; callers set the fields directly.
  */
 public static class  RGBA
    {
        double    r, g, b, a;
    };
    public static class   HSV
    {
        double  h, s, v;
    };

    public static HSV HSVfromRGB( RGBA value )
    {
        HSV out = new HSV();
        
        double      min, max, delta;
        
        min = value.r < value.g ? value.r : value.g;
        min = min  < value.b ? min  : value.b;
        
        max = value.r > value.g ? value.r : value.g;
        max = max  > value.b ? max  : value.b;
        
        // v is the largest channel and s is delta / max; alpha is ignored.
        out.v = max;                                // v
        delta = max - min;
        if( max > 0.0 ) 
        {
            out.s = (delta / max);                  // s
        } 
        else 
        {
            // r = g = b = 0, so s = 0 and h is undefined
            out.s = 0.0;
            out.h = Double.NaN;                            // its now undefined
            return out;
        }
        // The branch picks the 60-degree sector from the dominant channel. A red maximum with blue
        // above green gives a negative hue, e.g. (1, 0, 0.5) gives -30, which is wrapped to 330.
        if( value.r >= max )
            out.h = ( value.g - value.b ) / delta;        // between yellow & magenta
        else
        if( value.g >= max )
            out.h = 2.0 + ( value.b - value.r ) / delta;  // between cyan & yellow
        else
            out.h = 4.0 + ( value.r - value.g ) / delta;  // between magenta & cyan
        
        out.h *= 60.0;                              // degrees
        
        if( out.h < 0.0 )
            out.h += 360.0;
        
        return out;
    }


   /**
    * Alpha is always 1. With no saturation the colour is grey, whether or not the hue is defined.
    */
   public static RGBA RGBfromHSV( HSV value)
    {
        RGBA out = new RGBA();
        double      h,p, q;
    	long        i;
    	double ff;
    	double t;
    	
        out.a=1.0;
        
        if( value.s <= 0.0 )
        {      
            // achromatic: grey of value v, whatever the hue
            out.r = value.v;
            out.g = value.v;
            out.b = value.v;
            
            return out;
        }
        
        h = value.h;
        
        // A hue of 360 or more is treated as 0 rather than taken modulo 360.
        if(h>= 360.0)
            h = 0;
        
        h = h / 60.0;
        
        // i is the 60-degree sector and ff the fraction within it; h 330 gives i 5 and ff 0.5.
        i = (long)h;
        
        ff = h - i;
        
        // p, q and t are the low, falling and rising channel levels at fraction ff; with v 1, s 1
        // and ff 0.5 they are 0, 0.5 and 0.5.
        p = value.v * (1.0 - value.s);
        
        q = value.v * (1.0 - (value.s * ff));
        
        t = value.v * (1.0 - (value.s * (1.0 - ff)));
        
        switch((int)i)
        {
            case 0:
                out.r = value.v;
                out.g = t;
                out.b = p;
                break;
            case 1:
                out.r = q;
                out.g = value.v;
                out.b = p;
                break;
            case 2:
                out.r = p;
                out.g = value.v;
                out.b = t;
                break;
            case 3:
                out.r = p;
                out.g = q;
                out.b = value.v;
                break;
            case 4:
                out.r = t;
                out.g = p;
                out.b = value.v;
                break;
            // Sector 5 and any other i outside 0–4 land here.
            default:
                out.r = value.v;
                out.g = p;
                out.b = q;
                break;
        }
        
        return out;
    }


	   /**
	    * Smallest rectangle covering both inputs: (0,0,10,10) and (5,5,10,10) give origin (0,0)
	    * and size 15 by 15.
	    */
	   public static CGRect CGRectUnion( CGRect src1, CGRect src2 )
	    {
	        CGRect  result = new CGRect();
	        float     x1,y1, x2, y2;
	        
	        x1 = Math.min( src1.origin.x, src2.origin.x );
	        y1 = Math.min( src1.origin.y, src2.origin.y );
	        x2 = Math.max(src1.origin.x   + src1.size.width, src2.origin.x   + src2.size.width);

            y2 = Math.max( src1.origin.y + src1.size.height, src2.origin.y + src2.size.height);
	        
	        result.origin = CGPoint.ccp( x1, y1 );
	        result.size = CGSize.make( x2 - x1, y2 - y1 );
	            
	        return result;
	    }

}
