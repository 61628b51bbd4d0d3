package vrml.field;

import vrml.ConstField;

public class ConstSFRotation extends ConstField{
    public native void native_getValue(float[] val);
    /**
     * sfrotation needs at least four slots. With m_cookie zero they receive x, y, z and angle from
     * the constructor, in order.
     */
    public void getValue(float[] sfrotation){ 
	if (m_cookie!=0){
	    native_getValue(sfrotation);
	    return;
	} 
	sfrotation[0]=m_Value[0];
	sfrotation[1]=m_Value[1];
	sfrotation[2]=m_Value[2];
	sfrotation[3]=m_Value[3];
    };
    public ConstSFRotation(float x,float y,float z,float angle){
	m_Value[0]=x;
	m_Value[1]=y;
	m_Value[2]=z;
	m_Value[3]=angle;
    }
    public ConstSFRotation(){
	m_Value[0]=m_Value[1]=m_Value[2]=m_Value[3]=0.0f;
    }
    public String toString(){return null;}
    float[] m_Value=new float[4];
}
