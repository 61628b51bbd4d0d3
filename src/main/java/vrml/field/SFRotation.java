/*
 * Holds a rotation as four floats, axis x, y, z and then the angle, either in the local m_Value
 * array or, when the inherited m_cookie is nonzero, through native array accessors. The
 * four-argument setter packs its arguments into an array and goes through setValue(float[]). The
 * copy overloads use native_setValueCO or native_setValueO only when both fields are native;
 * otherwise they copy through a temporary four-element array.
 */
package vrml.field;

import vrml.Field;

public class SFRotation extends Field {

    /**
     * m_Value is already allocated by its field initializer, which runs before this body, so
     * indexing it here is valid.
     */
    public SFRotation() {
        this.m_Value[0] = 0.0F;
        this.m_Value[1] = 0.0F;
        this.m_Value[2] = 0.0F;
        this.m_Value[3] = 0.0F;
    }

    public SFRotation(float x, float y, float z, float angle) {
        this.m_Value[0] = x;
        this.m_Value[1] = y;
        this.m_Value[2] = z;
        this.m_Value[3] = angle;
    }

    /**
     * On the local path rotation must have at least four elements, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public void getValue(float rotation[]) {
        if (this.m_cookie != 0)
            this.native_getValuef(rotation);
        else {
            rotation[0] = this.m_Value[0];
            rotation[1] = this.m_Value[1];
            rotation[2] = this.m_Value[2];
            rotation[3] = this.m_Value[3];
        }
    }

    public void setValue(float rotation[]) {
        if (this.m_cookie != 0)
            this.native_setValuef(rotation);
        else {
            this.m_Value[0] = rotation[0];
            this.m_Value[1] = rotation[1];
            this.m_Value[2] = rotation[2];
            this.m_Value[3] = rotation[3];
        }
    }

    public void setValue(float x, float y, float z, float w) {
        float[] arr = new float[4];
        arr[0] = x;
        arr[1] = y;
        arr[2] = z;
        arr[3] = w;
        this.setValue(arr);
    }

    public void setValue(ConstSFRotation value) {
        float[] arr = new float[4];
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueCO(value);
        else if (this.m_cookie != 0) {
            value.getValue(arr);
            this.native_setValuef(arr);
        } else {
            // getValue works whether or not the source is native, and setValue(float[]) then
            // stores locally because this field's m_cookie is zero here.
            value.getValue(arr);
            this.setValue(arr);
        }
    }

    public void setValue(SFRotation value) {
        float[] arr = new float[4];
        if (this.m_cookie != 0 && value.m_cookie != 0)
            this.native_setValueO(value);
        else if (this.m_cookie != 0) {
            value.getValue(arr);
            this.native_setValuef(arr);
        } else {
            value.getValue(arr);
            this.setValue(arr);
        }
    }

    public native void native_getValuef(float[] rotation);

    public native void native_setValuef(float[] rotation);

    public native void native_setValueCO(ConstSFRotation value);

    public native void native_setValueO(SFRotation value);

    public String toString() {
        return null;
    }

    float[] m_Value = new float[4];
}
