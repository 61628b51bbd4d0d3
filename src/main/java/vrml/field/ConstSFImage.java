package vrml.field;

import vrml.ConstField;

public class ConstSFImage extends ConstField{
    public native int native_getWidth();
    public native int native_getHeight();
    public native int native_getComponents();
    public int getWidth(){
        if (m_cookie!=0){
	    return native_getWidth();
	}
	return m_Width;
	}
    public int getHeight(){
        if (m_cookie!=0){
	    return native_getHeight();
	}
	return m_Height;
    }
    public int getComponents(){
        if (m_cookie!=0){
	    return native_getComponents();
	}
	return m_Components;
    }
    public native void native_getPixels(byte[] pixels);
    public void getPixels(byte[] pixels){
	// getComponents runs before the branch, so with a nonzero m_cookie it also calls
	// native_getComponents.
	int components=getComponents();
	if (m_cookie!=0){
	    native_getPixels(pixels);
	    return;
	}
	// Copies exactly width * height * components bytes from m_Pixels, so pixels must have room
	// for at least that many.
	System.arraycopy(m_Pixels,0,pixels,0,m_Width*m_Height*components);
	}
    public ConstSFImage(int width, int height, int components,
			byte[] pixels) {
	m_Width=width;
	m_Height=height;
	m_Components=components;
	// m_Pixels gets its own width * height * components bytes, so later writes to the caller's
	// array are not seen here.
	m_Pixels=new byte[width*height*components];
	System.arraycopy(pixels,0,m_Pixels,0,m_Pixels.length);
	}
    public ConstSFImage(){
	// An empty image: no pixel bytes.
	m_Width=m_Height=m_Components=0;
	m_Pixels=new byte[0];
    }
    public String toString(){
	return null;
    }
    byte[] m_Pixels;
    int m_Components;
    int m_Width;
    int m_Height;
}
