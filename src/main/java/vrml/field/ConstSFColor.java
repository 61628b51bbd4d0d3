/*
 * Holds one read-only color as three floats. When m_cookie is nonzero, each getter asks
 * native_getValue for all three components. Otherwise it reads m_Value, which only the
 * constructors fill.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFColor extends ConstField{
    public native void native_getValue(float[] val);
    public float getRed(){
        if (m_cookie!=0){
	    // Each single-component getter fetches a whole three-slot array and keeps just one entry.
	    float[] val=new float[3];
	    native_getValue(val);
	    return val[0];
	}
	return m_Value[0];
	};
    public float getGreen(){
        if (m_cookie!=0){
	    float[] val=new float[3];
	    native_getValue(val);
	    return val[1];
	}
	return m_Value[1];
	};
    public float getBlue(){
        if (m_cookie!=0){
	    float[] val=new float[3];
	    native_getValue(val);
	    return val[2];
	}
	return m_Value[2];
	};
    /**
     * sfcolor needs at least three slots. With m_cookie zero they get red, green and blue, in that
     * order.
     */
    public void getValue(float[] sfcolor){
        if (m_cookie!=0){
	    native_getValue(sfcolor);
	} else {
	    sfcolor[0]=m_Value[0];
	    sfcolor[1]=m_Value[1];
	    sfcolor[2]=m_Value[2];
	}
    };
    public ConstSFColor(float red,float green,float blue){
	m_Value[0]=red;
	m_Value[1]=green;
	m_Value[2]=blue;
	}
    public ConstSFColor(){
	m_Value[0]=m_Value[1]=m_Value[2]=0.0f;
    }

    public String toString(){
	return null;
    }

    float[] m_Value=new float[3];

}
