package vrml.field;

import vrml.ConstField;

public class ConstSFRotation extends ConstField{
    public native void native_getValue(float[] val);
    /**
     * sfrotation needs at least four slots. With m_cookie zero they receive f1 to f4 from the
     * constructor, in order.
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
    public ConstSFRotation(float f1,float f2,float f3,float f4){
	m_Value[0]=f1;
	m_Value[1]=f2;
	m_Value[2]=f3;
	m_Value[3]=f4;
    }
    public ConstSFRotation(){
	m_Value[0]=m_Value[1]=m_Value[2]=m_Value[3]=0.0f;
    }
    public String toString(){return null;}
    float[] m_Value=new float[4];
}
