/*
 * Keeps a list of 3D vectors as one flat float array, so vector i occupies indices 3i, 3i+1 and
 * 3i+2, and m_Size counts vectors. A nonzero inherited m_cookie routes reads and writes to the
 * native_ methods, and a zero one uses m_Value alone. Native-path edits such as add, set1Value,
 * delete and insert read the full list into a buffer, rebuild it and write the whole buffer back.
 * Single-vector overloads unpack SFVec3f or ConstSFVec3f into three floats and delegate to the
 * float versions.
 */
package vrml.field;

import vrml.MField;

public class MFVec3f extends MField 
{
	/**
	 * Java-side storage, read only while m_cookie is zero. An odd-sized input leaves trailing
	 * floats: n=7 gives m_Size 2 with one unused float.
	 */
	float[] m_Value=null;
	
	public MFVec3f()
	{
		m_Value=new float[0];
		m_Size=0;
	}
	
	public MFVec3f(float[][] value) 
	{
		// Only the first three entries of each row are read.
		m_Value=new float[value.length*3];
		m_Size=value.length;
		for(int i=0;i<m_Size;i++)
		{
			m_Value[i*3]=value[i][0];
			m_Value[i*3+1]=value[i][1];
			m_Value[i*3+2]=value[i][2];
		}
	}
	
	public MFVec3f(float[] value)
	{
		m_Value=new float[value.length];
		// Integer division, so 7 floats count as 2 vectors.
		m_Size=value.length/3;
		System.arraycopy(value, 0,m_Value, 0, value.length);
		
	}
	
	public MFVec3f(int n,float[] value)
	{
		m_Value=new float[n];
		m_Size=n/3;
		System.arraycopy(value, 0,m_Value, 0, n);
	}
	
	public void addValue(float x,float y,float z)
	{
		CheckEventIn();
		if(m_cookie!=0)
		{
			float value[]=null;
			float new_Value[]=null;
			// Native path: read everything, append three floats, and send the result through
			// setValue, which forwards to native_setValue.
			value=new float[this.getSize()*3];
			this.getValue(value);
			new_Value=new float[value.length+3];
			System.arraycopy(value, 0,new_Value, 0, value.length);
			new_Value[value.length]=x;
			new_Value[value.length+1]=y;
			new_Value[value.length+2]=z;
			this.setValue(new_Value);
			new_Value=null;
			value=null;
		}
		else
		{
			float new_value[]=null;
			// Java path: for m_Size 2, the 9-float buffer gets x, y and z at 6, 7 and 8 before
			// m_Size becomes 3.
			new_value=new float[(m_Size+1)*3];
			System.arraycopy(m_Value, 0, new_value, 0, m_Size*3);
			new_value[m_Size*3]=x;
			new_value[m_Size*3+1]=y;
			new_value[m_Size*3+2]=z;
			this.m_Size++;
			m_Value=new float[this.m_Size*3];
			System.arraycopy(new_value, 0, m_Value, 0, this.m_Size*3);
			new_value=null;
		}
	}
	
	public void addValue(ConstSFVec3f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[3];
		v.getValue(temp);
		addValue(temp[0],temp[1],temp[2]);
		temp=null;
	}
	
	public void addValue(SFVec3f v)
	{
		float temp[]=null;
		temp=new float[3];
		v.getValue(temp);
		addValue(temp[0],temp[1],temp[2]);
		temp=null;
	}
	
	public native void native_setValueCO(ConstMFVec3f v);
	public native void native_clear();
	public native void native_setValueO(MFVec3f v);

	public void getValue(float[][] value)
	{
		float[] temp=null;
		// The loop is bounded by value.length, not by getSize(), so value must not have more rows
		// than the list.
		temp=new float[this.getSize()*3];
		this.getValue(temp);
		for (int i=0;i<value.length;i++)
		{
			value[i][0]=temp[i*3];
			value[i][1]=temp[i*3+1];
			value[i][2]=temp[i*3+2];
		}
		temp=null;
	}
	
	public void getValue(float[] value)
	{
		if(m_cookie!=0)
		{
			native_getValue(value);
		}
		else
		{
			// Copies 3*m_Size floats into value, which must be at least that long.
			System.arraycopy(m_Value, 0, value, 0, this.m_Size*3);
		}
	}
	
	public native void native_get1Value(int index,float[] value);
	
	public void get1Value(int index,float[] value)
	{
		if(m_cookie!=0)
		{
			native_get1Value(index, value);
		}
		else
		{
			// Reads the three floats starting at 3*index; only Java's array bounds check limits
			// index.
			value[0]=m_Value[index*3];
			value[1]=m_Value[index*3+1];
			value[2]=m_Value[index*3+2];
		}
	}
	
	public void   get1Value(int index, SFVec3f v)
	{
		float[] temp=null;
		temp=new float[3];
		this.get1Value(index, temp);
		v.setValue(temp);
		temp=null;
	}
	
	public void setValue(float[][] value)
	{
		float[] temp=null;
		temp=new float[value.length*3];
		for (int i=0;i<value.length;i++)
		{
			temp[i*3]=value[i][0];
			temp[i*3+1]=value[i][1];
			temp[i*3+2]=value[i][2];
		}
		// The flattened buffer goes to native code or, locally, through setValue(float[]).
		if(m_cookie!=0)
		{
			native_setValue(temp.length, temp);
		}
		else
		{
			this.setValue(temp);
		}
	}

	public native void native_setValue(int n,float[] value);
	
	public void setValue(float[] value)
	{
		if(m_cookie!=0)
		{
			native_setValue(value.length, value);
		}
		else
		{	
			this.m_Value=new float[value.length];
			System.arraycopy(value, 0, this.m_Value, 0, value.length);
			this.m_Size=value.length/3;
		}
	}
	
	public void setValue(int n,float[] value)
	{
		if(m_cookie!=0)
		{
			native_setValue(n, value);
		}
		else
		{
			this.m_Value=new float[n];
			System.arraycopy(value, 0, m_Value, 0, n);
			this.m_Size=n/3;
		}
	}
	
	public void   setValue(MFVec3f v)
	{
		// If both are native, the native object copy is used. If only this one is native, v is
		// flattened and pushed. Otherwise v is read into a buffer through its own path and stored
		// locally.
		if(m_cookie!=0&&v.m_cookie!=0)
		{
			native_setValueO(v);
		}
		else if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[v.getSize()*3];
			v.getValue(temp);
			native_setValue(temp.length, temp);
			temp=null;
		}
		else
		{
			float temp[]=null;
			temp=new float[v.getSize()*3];
			v.getValue(temp);
			this.setValue(temp);
			temp=null; 
		}
	}

	public void   setValue(ConstMFVec3f v)
	{
		if(m_cookie!=0&&v.m_cookie!=0)
		{
			native_setValueCO(v);
		}
		else if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[v.getSize()*3];
			v.getValue(temp);
			native_setValue(temp.length, temp);
			temp=null;
		}
		else
		{
			float temp[]=null;
			temp=new float[v.getSize()*3];
			v.getValue(temp);
			this.setValue(temp);
			temp=null;
		}
	}

	public void   set1Value(int index, float x,float y,float z)
	{
		CheckEventIn();
		// Native path rewrites the whole list to change one vector. The Java path writes the three
		// floats in place.
		if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[getSize()*3];
			getValue(temp);
			temp[index*3]=x;
			temp[index*3+1]=y;
			temp[index*3+2]=z;
			native_setValue(temp.length, temp);
			temp=null;
		}
		else
		{
			m_Value[index*3]=x;
			m_Value[index*3+1]=y;
			m_Value[index*3+2]=z;
		}
	}

	public void   set1Value(int index, ConstSFVec3f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[3];
		v.getValue(temp);
		this.set1Value(index, temp[0], temp[1], temp[2]);
		temp=null;
	}

	public void   set1Value(int index, SFVec3f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[3];
		v.getValue(temp);
		this.set1Value(index, temp[0], temp[1], temp[2]);
		temp=null;
	}
	
	public String toString()
	{
		return null;
	}
	
	public native int  native_getSize();
	
	public int getSize()
	{
		if(m_cookie!=0)
			return native_getSize();
		else
			return this.m_Size;
	}
	
	public void clear()
	{
		if(m_cookie!=0)
			native_clear();
		else
		{
			m_Value=new float[0];
			m_Size=0;
		}
	}
	
	public native void native_getValue(float[] v);

	public void delete(int index)
	{
		CheckEventIn();
		// An empty list returns before index is touched.
		if(this.getSize()<=0)
			return ;
		if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[getSize()*3];
			getValue(temp);
			float new_Value[]=null;
			// Example with 4 vectors and index 2: floats 0..5 are kept, i jumps from 6 to 9, and
			// floats 9..11 move to 6..8.
			new_Value=new float[temp.length-3];
			int i;
			for(i=0;i<index*3;i++)
			{
				new_Value[i]=temp[i];
			}
			for(i+=3;i<temp.length;i++)
			{
				new_Value[i-3]=temp[i];
			}
			setValue(new_Value);
			new_Value=null;
			temp=null;
		}
		else
		{
			float new_Value[]=null;
			new_Value=new float[(m_Size-1)*3];
			// The removed vector's three floats are skipped, and the vectors after it shift down
			// one slot.
			System.arraycopy(m_Value, 0, new_Value, 0, index*3);
			System.arraycopy(m_Value, (index+1)*3, new_Value, index*3, (m_Size-(index+1))*3);
			this.m_Size--;
			m_Value=new float[this.m_Size*3];
			System.arraycopy(new_Value, 0, m_Value, 0, this.m_Size*3);
		}
	}
	
	public void insertValue(int index, float x, float y,float z)
	{
		CheckEventIn();
		if(m_cookie!=0)
		{
			float value[]=null;
			float new_Value[]=null;
			value=new float[this.getSize()*3];
			this.getValue(value);
			new_Value=new float[value.length+3];
			// The tail starting at 3*index is shifted right by three. An index equal to getSize()
			// appends.
			System.arraycopy(value, 0,new_Value, 0, index*3);
			new_Value[index*3]=x;
			new_Value[index*3+1]=y;
			new_Value[index*3+2]=z;
			System.arraycopy(value, index*3,new_Value, (index+1)*3, (value.length-index*3));
			this.native_setValue(new_Value.length, new_Value);
			value=null;
			new_Value=null;
		}
		else
		{
			float new_value[]=null;
			new_value=new float[(m_Size+1)*3];
			// For m_Size 1 and index 0, old floats 0..2 land at 3..5 behind the new vector.
			System.arraycopy(m_Value, 0, new_value, 0, index*3);
			new_value[index*3]=x;
			new_value[index*3+1]=y;
			new_value[index*3+2]=z;
			System.arraycopy(m_Value, index*3, new_value, (index+1)*3, (m_Size-index)*3);
			this.m_Size++;
			m_Value=new float[this.m_Size*3];
			System.arraycopy(new_value, 0, m_Value, 0, this.m_Size*3);
		}
	}
	
	public void insertValue(int index, ConstSFVec3f v)
	{
		CheckEventIn();
		this.insertValue(index, v.getX(), v.getY(), v.getZ());
	}
	
	public void insertValue(int index, SFVec3f v)
	{
		CheckEventIn();
		this.insertValue(index, v.getX(), v.getY(), v.getZ());
	}
	
}
