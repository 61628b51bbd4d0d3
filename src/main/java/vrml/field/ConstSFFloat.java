/*
 * Read-only float. getValue calls native_getValue when m_cookie is nonzero, and otherwise returns
 * the constructor's value, which defaults to zero.
 */
package vrml.field;

import vrml.ConstField;

public class ConstSFFloat extends ConstField{
    public native float native_getValue();
    public float getValue() {
        if (m_cookie!=0){
	    return native_getValue();
	}
	else return m_Value;
    };
    public ConstSFFloat(float value) {
	m_Value=value;
    }
    public ConstSFFloat(){
	m_Value=0;
    }
    public String toString(){
	return null;
    }
    float m_Value;

}
