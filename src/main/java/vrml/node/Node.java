package vrml.node;

import vrml.BaseNode;
import vrml.ConstField;
import vrml.Field;
import vrml.InvalidEventInException;
import vrml.InvalidEventOutException;
import vrml.InvalidExposedFieldException;

abstract public class Node extends BaseNode
{

    /**
     * Returns the value of the given exposedField, or NULL if the given field
     * name does not exist or is not an exposedField.
     */
    public native final Field native_getExposedField (String fieldname);
    public String toString(){return null;}
    /**
     * Turns the native null result into InvalidExposedFieldException, so callers never get null
     * back.
     */
    public final Field getExposedField (String fieldname)
    {
	Field retField = native_getExposedField(fieldname);
	if (retField == null)
	    throw new InvalidExposedFieldException(
		"EventOut:  " + fieldname + "does not exist :("
		);
	return retField;
    }



    /**
     * Returns the value of the given eventOut, or NULL if the given
     * field name does not exist or is not an eventOut.
     */
    public native final ConstField native_getEventOut (String eventOutName);
    /**
     * A missing or non-eventOut name throws InvalidEventOutException instead of returning null;
     * the result is a ConstField.
     */
    public final ConstField getEventOut(String eventOutName)
    {
	ConstField retField = native_getEventOut(eventOutName);
	if (retField == null)
	    throw new InvalidEventOutException(
		"EventOut:  " + eventOutName + "does not exist :("
		);
	return retField;
    }

    // Returns the value of the given eventIn, or NULL if the given
    // field name does not exist or is not an eventIn.
    public native final Field native_getEventIn (String fieldName);
    /**
     * Same null-to-exception rule as above, throwing InvalidEventInException for unknown names.
     */
    public final Field getEventIn(String fieldName)
    {
	Field retField = native_getEventIn(fieldName);
	if (retField == null)
	    throw new InvalidEventInException(
		"EventIn:  " + fieldName + "does not exist :("
		);
	return retField;
    }
}
