/*
 * Holds a two-float vector, x then y, in the local m_Value array or, when the inherited m_cookie
 * is nonzero, through native methods that read into an array and write two floats. Each accessor
 * repeats the m_cookie test, so the single-component getters fetch the whole vector natively and
 * return one entry from it.
 */
package vrml.field;

import vrml.Field;

public class SFVec2f extends Field {

    public SFVec2f() {
        this.m_Value[0] = 0.0f;
        this.m_Value[1] = 0.0f;
    }

    public SFVec2f(float x, float y) {
        this.m_Value[0] = x;
        this.m_Value[1] = y;
    }

    public float getX() {
        // In the native case a fresh two-element array receives both components, and only entry 0
        // is returned; getY does the same for entry 1.
        if (this.m_cookie != 0) {
            float[] vector = new float[2];
            this.native_getValue(vector);
            return vector[0];
        } else
            return this.m_Value[0];
    }

    public float getY() {
        if (this.m_cookie != 0) {
            float[] vector = new float[2];
            this.native_getValue(vector);
            return vector[1];
        } else
            return this.m_Value[1];
    }

    public void getValue(float vector[]) {
        if (this.m_cookie != 0)
            this.native_getValue(vector);
        else {
            vector[0] = this.m_Value[0];
            vector[1] = this.m_Value[1];
        }
    }

    /**
     * vector needs at least two elements; any further elements are ignored.
     */
    public void setValue(float vector[]) {
        if (this.m_cookie != 0)
            this.native_setValueff(vector[0], vector[1]);
        else {
            this.m_Value[0] = vector[0];
            this.m_Value[1] = vector[1];
        }
    }

    public void setValue(float x, float y) {
        if (this.m_cookie != 0)
            this.native_setValueff(x, y);
        else {
            this.m_Value[0] = x;
            this.m_Value[1] = y;
        }
    }

    /**
     * When only this field is native, the source's cookie is zero, so its local m_Value array is
     * read directly. When this field is local, getValue writes straight into this field's own
     * m_Value from whichever store the source uses.
     */
    public void setValue(ConstSFVec2f value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0)
            this.native_setValueff(value.m_Value[0], value.m_Value[1]);
        else {
            value.getValue(this.m_Value);
        }
    }

    public void setValue(SFVec2f value) {
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0)
            this.native_setValueff(value.m_Value[0], value.m_Value[1]);
        else {
            value.getValue(this.m_Value);
        }
    }

    public native void native_setValueCO(ConstSFVec2f vector);
    public native void native_setValueff(float x, float y);
    public native void native_setValueO(SFVec2f vector);
    public native void native_getValue(float vector[]);

    public String toString() {
        return null;
    }

    float[] m_Value = new float[2];
}
