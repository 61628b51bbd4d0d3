/*
 * Holds a read-only x,y,z vector. When m_cookie is nonzero, every accessor reads through
 * native_getValue. Otherwise it reads m_Value, which only the constructors fill.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFVec3f extends ConstField{
    public native void native_getValue(float[] val);
    /**
     * Allocates a three-slot array on each call and keeps just the first entry.
     */
    public float getX(){ 
	if (m_cookie!=0){
	    float[] val=new float[3];
	    native_getValue(val);
	    return val[0];
	}
	return m_Value[0];
	}
    public float getY(){
        if (m_cookie!=0){
	    float[] val=new float[3];
	    native_getValue(val);
	    return val[1];
	}
	return m_Value[1];
	};
    public float getZ(){
        if (m_cookie!=0){
	    float[] val=new float[3];
	    native_getValue(val);
	    return val[2];
	}
	return m_Value[2];
	};
    /**
     * av needs at least three slots, which receive x, y and z in order.
     */
    public void getValue(float[] av){ 
	if (m_cookie!=0){
	    native_getValue(av);
	    return;
	} 
	av[0]=m_Value[0];
	av[1]=m_Value[1];
	av[2]=m_Value[2];
    }

    public ConstSFVec3f (float x,float y,float z){
	m_Value[0]=x;
	m_Value[1]=y;
	m_Value[2]=z;
    }
    public ConstSFVec3f (){
	m_Value[0]=m_Value[1]=m_Value[2]=0.0f;
    }
    public String toString() { return null;}
    float[] m_Value=new float[3];

    }
