/*
 * Read-only list of 3D vectors stored flat as three floats per entry in m_Value. Each getter
 * checks the inherited m_cookie: non-zero calls a native method, zero reads the Java array. The
 * float[][] and SFVec3f overloads go through the flat getters with a temporary array, so they
 * follow the same switch.
 */
package vrml.field;

import vrml.ConstMField;

public class ConstMFVec3f extends ConstMField
{
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	
	
	public native void native_getValue(float [] floatvalue); 
	public void getValue(float [] value) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(value);
 		else
 		{
 			// Copies m_Size*3 floats, so value must hold at least that many.
 			System.arraycopy(m_Value,0,value,0,m_Size*3);
 		} 		
 	}
 	
	public native void native_get1Value(int index, float [] floatvalue); 
	public void get1Value(int index, float[] value) 
 	{
 		if(m_cookie != 0)
 			native_get1Value(index,value);
 		else
 		{
			// An entry starts at offset index*3, so index 1 reads m_Value[3] through m_Value[5].
			value[0] = m_Value[index * 3];
			value[1] = m_Value[index * 3 + 1];
			value[2] = m_Value[index * 3 + 2];
 		} 		
 	}
 	
	public void getValue(float[][] vec3f)
	{	
		float [] temp = null; 
		temp = new float[getSize()*3];
		getValue(temp);
		// Unlike the 2D version there is no length check: vec3f needs at least getSize() rows of
		// length 3, or an ArrayIndexOutOfBoundsException follows.
		for(int i=0;i<temp.length/3;i++)
		{
			vec3f[i][0] = temp[i*3];
			vec3f[i][1] = temp[i*3 + 1];
			vec3f[i][2] = temp[i*3 + 2];
		}
		temp = null;
	} 

	public void get1Value(int index, SFVec3f vec3f)
	{	
		float[] temp = null; 
		temp = new float [3];	
		get1Value(index,temp);
		vec3f.setValue(temp);
		temp = null;
	} 

	public String toString() { return null; }

	public ConstMFVec3f() 
	{  
		m_Size = 0;
		m_Value = new float[0];
	}

	public ConstMFVec3f(float vec3f[][])
	{
		m_Size = vec3f.length;
		m_Value = new float[m_Size*3];
		for(int i=0; i<m_Size; i++)
		{
			m_Value[i*3] = vec3f[i][0];
			m_Value[i*3+1] = vec3f[i][1];
			m_Value[i*3+2] = vec3f[i][2];
		}
	}
	
	public ConstMFVec3f(float vec3f[])
	{
		// Integer division drops a trailing partial vector: 8 floats give m_Size 2, and 6 are
		// copied.
		m_Size = vec3f.length/3;
		m_Value = new float[m_Size*3];
		System.arraycopy(vec3f,0,m_Value,0,m_Size*3);
	}

	public ConstMFVec3f(int size,float[] vec3f)
	{
		// size counts floats, not vectors: size 9 gives m_Size 3, and all size floats are kept
		// even when size is not a multiple of 3.
		m_Size = size/3;
		m_Value = new float[size];
		System.arraycopy(vec3f,0,m_Value,0,size);
	}

	float[] m_Value;
}
