/*
 * Keeps a list of 2D vectors as one flat float array with x and y interleaved, so vector i sits at
 * indices 2i and 2i+1, and m_Size counts vectors, not floats. When the inherited m_cookie is
 * nonzero, reads and writes go through the native_ methods and m_Value is bypassed. When it is
 * zero, m_Value is the only storage. Edits on the native path copy the whole list out with
 * getValue, change that copy and write it all back. The SFVec2f and ConstSFVec2f overloads unpack
 * one vector into two floats and then reuse the float-based methods.
 */
package vrml.field;

import vrml.MField;

public class MFVec2f extends MField 
{
	/**
	 * Storage used only while m_cookie is zero. Its length is 2*m_Size unless a constructor or
	 * setValue was given an odd float count; for example, n=5 gives m_Size 2 and one trailing
	 * float that the size ignores.
	 */
	float[] m_Value=null;
	
	public MFVec2f()
	{
		m_Value=new float[0];
		m_Size=0;
	}
	
	public MFVec2f(float[][] value) 
	{
		// Only the first two entries of each row are read, so each row needs at least two entries.
		m_Value=new float[value.length*2];
		m_Size=value.length;
		for(int i=0;i<m_Size;i++)
		{
			m_Value[i*2]=value[i][0];
			m_Value[i*2+1]=value[i][1];
		}
	}
	
	public MFVec2f(float[] value)
	{
		m_Value=new float[value.length];
		// Integer division, so a 5-float array counts as 2 vectors.
		m_Size=value.length/2;
		System.arraycopy(value, 0,m_Value, 0, value.length);
		
	}
	
	public MFVec2f(int n,float[] value)
	{
		m_Value=new float[n];
		m_Size=n/2;
		// Only the first n floats are copied, so value must hold at least n.
		System.arraycopy(value, 0,m_Value, 0, n);
	}
	
	public void addValue(float x,float y)
	{
		CheckEventIn();
		if(m_cookie!=0)
		{
			float value[]=null;
			float new_Value[]=null;
			// Native path: the whole list is read into a buffer sized from getSize(), extended by
			// one pair, and written back through setValue, which forwards to native_setValue
			// because m_cookie is nonzero.
			value=new float[this.getSize()*2];
			this.getValue(value);
			new_Value=new float[value.length+2];
			System.arraycopy(value, 0,new_Value, 0, value.length);
			new_Value[value.length]=x;
			new_Value[value.length+1]=y;
			this.setValue(new_Value);
			new_Value=null;
		}
		else
		{
			float new_value[]=null;
			// Java path: for m_Size 3, this builds an 8-float buffer with x and y at 6 and 7.
			// m_Size then becomes 4 and the buffer is copied into a fresh m_Value of the same
			// length.
			new_value=new float[(m_Size+1)*2];
			System.arraycopy(m_Value, 0, new_value, 0, m_Size*2);
			new_value[m_Size*2]=x;
			new_value[m_Size*2+1]=y;
			this.m_Size++;
			m_Value=new float[this.m_Size*2];
			System.arraycopy(new_value, 0, m_Value, 0, this.m_Size*2);
			new_value=null;
		}
	}
	
	public void addValue(ConstSFVec2f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[2];
		v.getValue(temp);
		addValue(temp[0],temp[1]);
		temp=null;
	}
	
	public void addValue(SFVec2f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[2];
		v.getValue(temp);
		addValue(temp[0],temp[1]);
		temp=null;
	}
	
	public native void native_setValueCO(ConstMFVec2f v);
	public native void native_clear();
	public native void native_setValueO(MFVec2f v);

	public void getValue(float[][] value)
	{
		float[] temp=null;
		// The full list is read into a flat buffer, but the loop runs over value.length, so the
		// caller must pass no more rows than getSize() returns.
		temp=new float[this.getSize()*2];
		this.getValue(temp);
		for (int i=0;i<value.length;i++)
		{
			value[i][0]=temp[i*2];
			value[i][1]=temp[i*2+1];
		}
	}
	
	public void getValue(float[] value)
	{
		if(m_cookie!=0)
		{
			native_getValue(value);
		}
		else
		{
			// Copies 2*m_Size floats, so value must be at least that long.
			System.arraycopy(m_Value, 0, value, 0, this.m_Size*2);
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
			// Only Java's own array bounds check limits index here.
			value[0]=m_Value[index*2];
			value[1]=m_Value[index*2+1];
		}
	}
	
	public void   get1Value(int index, SFVec2f v)
	{
		float[] temp=null;
		temp=new float[2];
		this.get1Value(index, temp);
		v.setValue(temp);
		temp=null;
	}
	
	public void setValue(float[][] value)
	{
		float[] temp=null;
		temp=new float[value.length*2];
		for (int i=0;i<value.length;i++)
		{
			temp[i*2]=value[i][0];
			temp[i*2+1]=value[i][1];
		}
		// On the native path the flattened buffer goes straight to native code. Otherwise it goes
		// to setValue(float[]), which replaces m_Value with a copy.
		if(m_cookie!=0)
		{
			native_setValue(temp.length, temp);
		}
		else
		{
			this.setValue(temp);
		}
		temp=null;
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
			// The caller's array is copied, not kept, so later changes to it do not affect this
			// field.
			this.m_Value=new float[value.length];
			System.arraycopy(value, 0, this.m_Value, 0, value.length);
			this.m_Size=value.length/2;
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
			this.m_Size=n/2;
		}
	}
	
	public void   setValue(MFVec2f v)
	{
		// Three cases. If both fields are native, the native object copy is used. If only this one
		// is native, v is read into a flat buffer and pushed. Otherwise v.getValue fills the
		// buffer through whichever path v uses, and the buffer is stored locally.
		if(m_cookie!=0&&v.m_cookie!=0)
		{
			native_setValueO(v);
		}
		else if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[v.getSize()*2];
			v.getValue(temp);
			native_setValue(temp.length, temp);
			temp=null;
		}
		else
		{
			float temp[]=null;
			temp=new float[v.getSize()*2];
			v.getValue(temp);
			this.setValue(temp);
			temp=null;
		}
	}

	public void   setValue(ConstMFVec2f v)
	{
		if(m_cookie!=0&&v.m_cookie!=0)
		{
			native_setValueCO(v);
		}
		else if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[v.getSize()*2];
			v.getValue(temp);
			native_setValue(temp.length, temp);
			temp=null;
		}
		else
		{
			float temp[]=null;
			temp=new float[v.getSize()*2];
			v.getValue(temp);
			this.setValue(temp);
			temp=null;
		}
	}

	public void   set1Value(int index, float x,float y)
	{
		CheckEventIn();
		// Native path: the whole list is read, one pair is overwritten and the whole list is
		// written back. The Java path writes in place and leaves the size unchanged.
		if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[getSize()*2];
			getValue(temp);
			temp[index*2]=x;
			temp[index*2+1]=y;
			native_setValue(temp.length, temp);
			temp=null;
		}
		else
		{
			m_Value[index*2]=x;
			m_Value[index*2+1]=y;
		}
	}

	public void   set1Value(int index, ConstSFVec2f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[2];
		v.getValue(temp);
		this.set1Value(index, temp[0], temp[1]);
		temp=null;
	}

	public void   set1Value(int index, SFVec2f v)
	{
		CheckEventIn();
		float temp[]=null;
		temp=new float[2];
		v.getValue(temp);
		this.set1Value(index, temp[0], temp[1]);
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
		// An empty list returns here, before index is used.
		if(this.getSize()<=0)
			return ;
		if(m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[getSize()*2];
			getValue(temp);
			float new_Value[]=null;
			// Example with 3 vectors and index 1: temp has 6 floats. The first loop copies 0..1, i
			// jumps from 2 to 4, and the second loop moves 4..5 into 2..3.
			new_Value=new float[temp.length-2];
			int i;
			for(i=0;i<index*2;i++)
			{
				new_Value[i]=temp[i];
			}
			for(i+=2;i<temp.length;i++)
			{
				new_Value[i-2]=temp[i];
			}
			setValue(new_Value);
			new_Value=null;
			temp=null;
		}
		else
		{
			float new_Value[]=null;
			new_Value=new float[(m_Size-1)*2];
			// Two copies skip floats 2*index and 2*index+1. The second copy moves the
			// (m_Size-index-1) vectors after the removed one down by one slot.
			System.arraycopy(m_Value, 0, new_Value, 0, index*2);
			System.arraycopy(m_Value, (index+1)*2, new_Value, index*2, (m_Size-(index+1))*2);
			this.m_Size--;
			m_Value=new float[this.m_Size*2];
			System.arraycopy(new_Value, 0, m_Value, 0, this.m_Size*2);
		}
	}
	
	public void insertValue(int index, float x, float y)
	{
		CheckEventIn();
		if(m_cookie!=0)
		{
			float value[]=null;
			float new_Value[]=null;
			value=new float[this.getSize()*2];
			this.getValue(value);
			new_Value=new float[value.length+2];
			// The head up to 2*index is copied, the new pair is placed, and the tail is shifted
			// right by two. An index equal to getSize() appends.
			System.arraycopy(value, 0,new_Value, 0, index*2);
			new_Value[index*2]=x;
			new_Value[index*2+1]=y;
			System.arraycopy(value, index*2,new_Value, index*2+2, (value.length-index*2));
			this.native_setValue(new_Value.length, new_Value);
			value=null;
			new_Value=null;
		}
		else
		{
			float new_value[]=null;
			new_value=new float[(m_Size+1)*2];
			// Same layout as the native branch. For m_Size 2 and index 0, the old floats 0..3 land
			// at 2..5 behind the new pair.
			System.arraycopy(m_Value, 0, new_value, 0, index*2);
			new_value[index*2]=x;
			new_value[index*2+1]=y;
			System.arraycopy(m_Value, index*2, new_value, (index+1)*2, (m_Size-index)*2);
			this.m_Size++;
			m_Value=new float[this.m_Size*2];
			System.arraycopy(new_value, 0, m_Value, 0, this.m_Size*2);
		}
	}
	
	public void insertValue(int index, ConstSFVec2f v)
	{
		CheckEventIn();
		// The vector is read through getX and getY rather than through a temporary array.
		this.insertValue(index, v.getX(), v.getY());
	}
	
	public void insertValue(int index, SFVec2f v)
	{
		CheckEventIn();
		this.insertValue(index, v.getX(), v.getY());
	}
}
