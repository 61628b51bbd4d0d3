/*
 * Holds one BaseNode reference, null by default, kept locally or, when the inherited m_cookie is
 * nonzero, in native storage reached through native_getValue and native_setValue. Copying from
 * another field reads its node first and then stores it, so there is no direct native-to-native
 * route.
 */
package vrml.field;

import vrml.BaseNode;
import vrml.Field;

public class SFNode extends Field {

    public SFNode() {
        this.m_Value = null;
    }

    public SFNode(BaseNode value) {
        this.m_Value = value;
    }

    public BaseNode getValue() {
        return this.m_cookie != 0 ? this.native_getValue() : this.m_Value;
    }

    public void setValue(BaseNode value) {
        if (this.m_cookie != 0)
            this.native_setValue(value);
        else
            this.m_Value = value;
    }

    public void setValue(ConstSFNode value) {
        // Delegates to setValue(BaseNode), which picks the native or the local store.
        this.setValue(value.getValue());
    }

    public void setValue(SFNode value) {
        this.setValue(value.getValue());
    }

    public native void native_setValue(BaseNode value);

    public native BaseNode native_getValue();

    public String toString() {
        return null;
    }

    BaseNode m_Value;
}
