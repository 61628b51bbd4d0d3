/*
 * Read-only string. getValue uses native_getValue when m_cookie is nonzero, and otherwise the
 * constructor's string. toString returns that local string in both cases.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFString extends ConstField{
    public native String native_getValue();
    public String getValue() { 
	if (m_cookie!=0){
	    return native_getValue();
	}
	return m_Value;
    };
    String m_Value;
    public ConstSFString(String value) {
	m_Value=value;
	}
    public ConstSFString()
	{m_Value=null;}
    public String toString(){
	return m_Value;
	}
}
