/*
 * Holds a read-only x,y pair. When m_cookie is nonzero, getX and getY each fetch both floats
 * through native_getValue and keep one. Otherwise they read m_Value, set by a constructor.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFVec2f extends ConstField{
    public native void native_getValue(float[] val);
    public float getX(){ 
	if (m_cookie!=0){
	    float[] val=new float[2];
	    native_getValue(val);
	    return val[0];
	}
	return m_Value[0];
	}
    public float getY(){
        if (m_cookie!=0){
	    float[] val=new float[2];
	    native_getValue(val);
	    return val[1];
	}
	return m_Value[1];
	};
    /**
     * v needs at least two slots, which receive x then y.
     */
    public void getValue(float[] v){ 
	if (m_cookie!=0){
	    native_getValue(v);
	} else {
	    v[0]=m_Value[0];
	    v[1]=m_Value[1];
	}
	}
    public ConstSFVec2f (float x,float y){
	m_Value[0]=x;
	m_Value[1]=y;
    }
    public ConstSFVec2f (){
	m_Value[0]=m_Value[1]=0.0f;
    }
    public String toString() { return null;}
    float[] m_Value=new float[2];
}
