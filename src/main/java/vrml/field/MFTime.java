/*
 * Holds an ordered list of double time values with append, insert, delete, indexed and bulk
 * get/set, and clear. A nonzero inherited m_cookie sends reads and writes through the native_
 * methods. A zero m_cookie keeps the values in m_Value, with m_Size as their count. In native
 * mode, single-element edits fetch the full array, change a copy and write the whole array back.
 */
package vrml.field;

import vrml.MField;

public class MFTime extends MField
{
	/**
	 * Local-mode storage, holding exactly m_Size values.
	 */
	double[] m_Value;
	
	public MFTime()
	{
		super();
		m_Value = new double[0];
		m_Size=0;
	}
	
	/**
	 * Copies the first size values of temp, which must hold at least that many.
	 */
	public MFTime(int size, double[] temp)
	{
		super();
		m_Size = size;
		m_Value = new double[size];
		System.arraycopy(temp, 0, m_Value, 0, size);
	}
	
	public MFTime(double[] temp)
	{
		super();
		m_Size = temp.length;
		m_Value = new double[m_Size];
		System.arraycopy(temp, 0, m_Value, 0, m_Size);
	}
	
	public String toString()
	{
		return null;
	}
	
	public void addValue(ConstSFTime time)
	{
		addValue(time.getValue());
	}
	
	public void addValue(double val)
	{
		CheckEventIn();
		// Native mode reads every value and appends val in a copy one element longer. It writes
		// the copy back through setValue, which goes to native_setValueif because m_cookie is
		// nonzero.
		if (m_cookie != 0)
		{
			double[] temp = null, temp2 = null;
			temp = new double[getSize()];
			getValue(temp);
			temp2 = new double[temp.length + 1];
			System.arraycopy(temp, 0, temp2, 0, temp.length);
			temp2[temp.length] = val;
			setValue(temp2);
			temp = null;
			temp2 = null;
			return;
		}
		// Local mode makes the enlarged copy itself the new m_Value. Appending 3.0 to [1.0, 2.0]
		// gives length 3 and m_Size 3.
		double[] temp = new double[m_Size + 1];
		System.arraycopy(m_Value, 0, temp, 0, m_Size);
		temp[m_Size] = val;
		m_Size++;
		m_Value = temp;
	}
	
	public void addValue(SFTime time)
	{
		addValue(time.getValue());
	}
	
	public native void native_setValueif(int size, double[] value);
	
	public native void native_setValueCO(ConstMFTime time);
	
	public native void native_clear();
	
	public native int native_getSize();
	
	public int getSize()
	{
		if (m_cookie != 0)
			return native_getSize();
		else
			return m_Size;
	}
	
	public void clear()
	{
		if (m_cookie != 0)
			native_clear();
		else
		{
			m_Value = new double[0];
			m_Size = 0;
		}
	}
	
	public native void native_getValue(double[] array);
	
	public native void native_setValueO(MFTime time);
	
	/**
	 * array must have room for getSize() values, and local mode copies exactly m_Size of them.
	 */
	public void getValue(double[] array)
	{
		if (m_cookie != 0)
			native_getValue(array);
		else
			System.arraycopy(m_Value, 0, array, 0, m_Size);
	}
	
	public native double native_get1Value(int index);
	
	public double get1Value(int index)
	{
		if (m_cookie != 0)
			return native_get1Value(index);
		else
			return m_Value[index];
	}
	
	public void setValue(double[] array)
	{
		setValue(array.length, array);
	}
	
	/**
	 * Local mode keeps the first size values of array, so size must not exceed array.length.
	 */
	public void setValue(int size, double[] array)
	{
		if (m_cookie != 0)
			native_setValueif(size, array);
		else
		{
			m_Size = size;
			m_Value = new double[size];
			for (int i = 0; i < size; i ++)
				m_Value[i] = array[i];
		}
	}
	
	/**
	 * If both objects are native, the other object is handed over. If only this one is native, the
	 * other's values are copied out to native_setValueif. If this one is local, the other's values
	 * are copied into m_Value however the other stores them.
	 */
	public void setValue(MFTime time)
	{
		if (m_cookie != 0 && time.m_cookie != 0)
			native_setValueO(time);
		else if (m_cookie != 0)
		{
			double[] temp = null;
			temp = new double[time.getSize()];
			time.getValue(temp);
			native_setValueif(temp.length, temp);
			temp = null;
		}
		else
		{
			double[] temp = null;
			temp = new double[time.getSize()];
			time.getValue(temp);
			setValue(temp.length, temp);
			temp = null;
		}
	}
	
	public void setValue(ConstMFTime time)
	{
		if (m_cookie != 0 && time.m_cookie != 0)
			native_setValueCO(time);
		else if (m_cookie != 0)
		{
			double[] temp = null;
			temp = new double[time.getSize()];
			time.getValue(temp);
			native_setValueif(temp.length, temp);
			temp = null;
		}
		else
		{
			double[] temp = null;
			temp = new double[time.getSize()];
			time.getValue(temp);
			setValue(temp.length, temp);
			temp = null;
		}
	}
	
	/**
	 * index must be in 0..getSize()-1, and the count never changes.
	 */
	public void set1Value(int index, double val)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			double[] temp = null;
			temp = new double[getSize()];
			getValue(temp);
			temp[index] = val;
			native_setValueif(temp.length, temp);
			temp = null;
		}
		else
		{
			m_Value[index] = val;
		}
	}
	
	public void set1Value(int index, ConstSFTime time)
	{
		CheckEventIn();
		set1Value(index, time.getValue());
	}
	
	public void set1Value(int index, SFTime time)
	{
		CheckEventIn();
		set1Value(index, time.getValue());
	}
	
	public void delete(int index)
	{
		CheckEventIn();
		double[] temp = null, temp2 = null;
		int counter = 0, i = 0;
		// Deleting from an empty list does nothing, and index is not checked.
		if (getSize() <= 0)
			return;
		if (m_cookie != 0)
		{
			temp = new double[getSize()];
			getValue(temp);
			temp2 = new double[temp.length - 1];
			counter = 0;
			for (i=0; i<index; i++)
			{
				temp2[counter] = temp[i];
				counter++;
			}
			// Skips the deleted slot. From then on counter is the source index and counter-1 the
			// target, so deleting index 0 of [t0, t1, t2] gives [t1, t2].
			counter++;
			for (i=counter; i<temp.length; i++)
			{
				temp2[counter - 1] = temp[counter];
				counter++;
			}
			setValue(temp2);
			temp = null;
			temp2 = null;
		}
		else
		{
			// Local mode copies the values on either side of index into an array one shorter, then
			// into a fresh m_Value.
			temp = new double[m_Size - 1];
			System.arraycopy(m_Value, 0, temp, 0, index);
			System.arraycopy(m_Value, index + 1, temp, index,
					 m_Size - (index + 1));
			m_Size--;
			m_Value = new double[m_Size];
			System.arraycopy(temp, 0, m_Value, 0, m_Size);
		}
		temp = null;
	}
	
	/**
	 * index may be 0..getSize(), with getSize() appending, and later values shift up one.
	 * Inserting 5.0 at 1 into [1.0, 2.0] gives [1.0, 5.0, 2.0].
	 */
	public void insertValue(int index, double val)
	{
		CheckEventIn();
		if (m_cookie != 0)
		{
			double[] temp = null, temp2 = null;
			temp = new double[getSize()];
			getValue(temp);
			temp2 = new double[temp.length + 1];
			System.arraycopy(temp, 0, temp2, 0, index);
			temp2[index] = val;
			System.arraycopy(temp, index, temp2, index + 1,
					 temp.length - index);			
			native_setValueif(temp2.length, temp2);
			temp = null;
			temp2 = null;
		}
		else
		{
			double[] temp = null;
			temp = new double[m_Size + 1];
			System.arraycopy(m_Value, 0, temp, 0, index);
			temp[index] = val;
			System.arraycopy(m_Value, index, temp, index + 1,
					 m_Size - index);
			m_Size++;
			m_Value = new double[m_Size];
			System.arraycopy(temp, 0, m_Value, 0, m_Size);
		}
	}
	
	public void insertValue(int index, ConstSFTime time)
	{
		insertValue(index, time.getValue());
	}
	
	public void insertValue(int index, SFTime time)
	{
		insertValue(index, time.getValue());
	}
}
