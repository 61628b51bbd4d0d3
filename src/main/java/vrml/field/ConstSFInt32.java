/*
 * Read-only int. getValue calls native_getValue when m_cookie is nonzero, and otherwise returns
 * the constructor's value, which defaults to zero.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFInt32 extends ConstField{
    public native int native_getValue();
    public int getValue() { 
	if (m_cookie!=0){
	    return native_getValue();
	}
	return m_Value;
    };
    int m_Value;
    public ConstSFInt32(int value) {
	m_Value=value;
	}
    public ConstSFInt32() {
	m_Value=0;
	}
    public String toString() { return null;}
}
