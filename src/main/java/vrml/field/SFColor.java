/*
 * Holds one RGB colour as three floats: red at index 0, green at 1 and blue at 2. A nonzero
 * inherited m_cookie sends every read and write to the native methods, and a zero one uses
 * m_Value. The component getters read all three floats natively and return one of them.
 * setValue(ConstSFColor) and setValue(SFColor) use a native object copy only when both sides are
 * native; otherwise they read the source into a temporary array and call setValue(float[]), which
 * picks the storage.
 */
package vrml.field;

import vrml.Field;

public class SFColor extends Field 
{
	/**
	 * Starts as three zeros, which the no-argument constructor keeps.
	 */
	float[] m_Value=new float[3];

	public native void native_setValueO(SFColor v);
	
	public void getValue(float[] value)
	{
		if(m_cookie!=0)
		{
			native_getValue(value);
		}
		else
		{
			// The caller's array must hold at least three floats; only the first three are
			// written.
			value[0]=m_Value[0];
			value[1]=m_Value[1];
			value[2]=m_Value[2];
		}
	}
	
	public void setValue(float[] value)
    {
        if(this.m_cookie!=0){
            native_setValue(value);
        }else{
            m_Value[0]=value[0];
            m_Value[1]=value[1];
            m_Value[2]=value[2];
        }
    }
	
	 public void   setValue(float x, float y,float z)
	    {
	        if(this.m_cookie!=0){
	            // The three components are packed into an array because native_setValue takes an
	            // array.
	            float temp[]=null;
	            temp=new float [3];
	            temp[0]=x;
	            temp[1]=y;
	            temp[2]=z;
	            native_setValue(temp);
	            temp=null;
	        }else{
	            m_Value[0]=x;
	            m_Value[1]=y;
	            m_Value[2]=z;
	        }
	    }

	 public void   setValue(ConstSFColor color)
     {
         float temp[]=new float[3];
         // Only the first branch avoids the temporary array. The other two read the colour and
         // call setValue(float[]), which itself decides between native and local storage.
         if(this.m_cookie!=0&&color.m_cookie!=0){
	            native_setValueCO(color);
	            temp=null;
	        }else if(this.m_cookie!=0){
	            color.getValue(temp);
	            this.setValue(temp);
	            temp=null;
	        }else{
	            color.getValue(temp);
	            this.setValue(temp);
	            temp=null;
	        }
     }
	
	public void   setValue(SFColor color)
	{
		float temp[]=new float[3];
		if(this.m_cookie!=0&&color.m_cookie!=0){
            native_setValueO(color);
            temp=null;
        }else if(this.m_cookie!=0){
            color.getValue(temp);
            this.setValue(temp);
            temp=null;
        }else{
            color.getValue(temp);
            this.setValue(temp);
            temp=null;
        }
	}
	
	public String toString()
	{
		return null;
	}
	
	  public float getRed()
	    {
	        if(this.m_cookie!=0){
	            float temp[]=null;
	            temp=new float[3];
	            // The full colour is fetched natively and only index 0 is returned.
	            native_getValue(temp);
	            return temp[0];
	        }
	        else
	            return m_Value[0];
	    }

	
    public float getBlue()
    {
    	if(this.m_cookie!=0){
            float temp[]=null;
            temp=new float[3];
            native_getValue(temp);
            return temp[2];
        }
        else
            return m_Value[2];
    }
    
    public SFColor()
    {
    	
    }

	public SFColor(float x,float y,float z)
	{
		this.m_Value[0]=x;
		this.m_Value[1]=y;
		this.m_Value[2]=z;
	}
	
	public native void native_setValueCO(ConstSFColor v);
	public native void native_getValue(float[] value);
	public native void native_setValue(float[]value);

	public float getGreen()
	{
		if(this.m_cookie!=0)
		{
			float temp[]=null;
			temp=new float[3];
			native_getValue(temp);
			return temp[1];
		}
		else
			return m_Value[1];
	}
}
