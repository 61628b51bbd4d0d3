/*
 * Read-only double. getValue calls native_getValue when m_cookie is nonzero, and otherwise returns
 * the constructor's value, which defaults to zero.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFTime extends ConstField{
    public native double native_getValue();
    public double getValue(){ 
	if (m_cookie!=0){
	    return native_getValue();
	}
	return m_Value;
	}
    double m_Value;
    public ConstSFTime(double value) {
	m_Value=value;
	}
    public ConstSFTime() {
	m_Value=0;
	}
    public String toString() { return null;}
}
