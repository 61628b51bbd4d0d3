/*
 * Read-only node reference. getValue calls native_getValue when m_cookie is nonzero, and otherwise
 * returns the BaseNode passed to the constructor.
 */
package vrml.field;

import vrml.BaseNode;
import vrml.ConstField;

public class ConstSFNode extends ConstField{
    public native BaseNode native_getValue();
    public BaseNode getValue() { 
	if (m_cookie!=0){
	    return native_getValue();
	}
	return m_Value;
    };
    BaseNode m_Value;
    public ConstSFNode(BaseNode value){
	m_Value=value;
    }
    public String toString(){
	return null;
    }
}
