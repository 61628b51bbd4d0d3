/*
 * Stores an image as a width, a height, a component count and a flat byte array, either locally
 * or, when the inherited m_cookie is nonzero, behind native accessors. Every getter and setter
 * tests m_cookie on each call, so no other state records which store is active. Both copy
 * overloads pull the source's pixels through getPixels into a new array sized width * height *
 * components, then either pass it to native_setValue or adopt it as m_Pixels.
 */
package vrml.field;

import vrml.Field;

public class SFImage extends Field {

    /**
     * An empty image has zero dimensions and a zero-length pixel array, so getPixels copies zero
     * bytes.
     */
    public SFImage() {
        this.m_Pixels = new byte[0];
        this.m_Width = 0;
        this.m_Height = 0;
        this.m_Components = 0;
    }

    /**
     * The width * height * components bytes of the image are kept, so pixels must hold at least
     * that many or arraycopy throws IndexOutOfBoundsException; null pixels throws NullPointerException.
     */
    public SFImage(int width, int height, int components, byte pixels[]) {
        this.m_Width = width;
        this.m_Height = height;
        this.m_Components = components;
        this.m_Pixels = new byte[width * height * components];
        System.arraycopy(pixels, 0, this.m_Pixels, 0, this.m_Pixels.length);
    }

    /**
     * On the local path the caller's array must hold width * height * components bytes; for a 2 by
     * 3 image with 4 components that is 24, and a shorter array makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    public void getPixels(byte pixels[]) {
        int components = this.getComponents();
        if (this.m_cookie != 0)
            this.native_getPixels(pixels);
        else
            System.arraycopy(this.m_Pixels, 0, pixels, 0, this.m_Width * this.m_Height * components);
    }

    public int getWidth() {
        return this.m_cookie != 0 ? this.native_getWidth() : this.m_Width;
    }

    public int getHeight() {
        return this.m_cookie != 0 ? this.native_getHeight() : this.m_Height;
    }

    public int getComponents() {
        return this.m_cookie != 0 ? this.native_getComponents() : this.m_Components;
    }

    public native int native_getWidth();
    public native int native_getComponents();

    /**
     * Same size rule as the constructor: the stored array is exactly width * height * components
     * long, and pixels must supply at least that many bytes.
     */
    public void setValue(int width, int height, int components, byte pixels[]) {
        if (this.m_cookie != 0)
            this.native_setValue(width, height, components, pixels);
        else {
            this.m_Width = width;
            this.m_Height = height;
            this.m_Components = components;
            this.m_Pixels = new byte[width * height * components];
            System.arraycopy(pixels, 0, this.m_Pixels, 0, this.m_Pixels.length);
        }
    }

    public void setValue(ConstSFImage value) {
        byte[] pixels = null;

        // For a native target the pixels are gathered into a temporary array because
        // native_setValue takes raw dimensions and bytes, not the source object.
        if (this.m_cookie != 0) {
            pixels = new byte[value.getWidth() * value.getHeight() * value.getComponents()];
            value.getPixels(pixels);
            this.native_setValue(value.getWidth(), value.getHeight(), value.getComponents(), pixels);
        } else {
            this.m_Width = value.getWidth();
            this.m_Height = value.getHeight();
            this.m_Components = value.getComponents();
            // A fresh array of the source's size, filled before it replaces the old one.
            pixels = new byte[this.m_Width * this.m_Height * this.m_Components];
            value.getPixels(pixels);
            this.m_Pixels = pixels;
        }
    }

    public void setValue(SFImage value) {
        byte[] pixels = null;

        if (this.m_cookie != 0) {
            pixels = new byte[value.getWidth() * value.getHeight() * value.getComponents()];
            value.getPixels(pixels);
            this.native_setValue(value.getWidth(), value.getHeight(), value.getComponents(), pixels);
        } else {
            this.m_Width = value.getWidth();
            this.m_Height = value.getHeight();
            this.m_Components = value.getComponents();
            // A fresh array of the source's size, filled before it replaces the old one.
            pixels = new byte[this.m_Width * this.m_Height * this.m_Components];
            value.getPixels(pixels);
            this.m_Pixels = pixels;
        }
    }

    public native int native_getHeight();
    public native void native_setValue(int width, int height, int components, byte pixels[]);
    public native void native_getPixels(byte pixels[]);

    public String toString() {
        return null;
    }

    int m_Width;
    int m_Height;
    int m_Components;
    byte[] m_Pixels;
}
