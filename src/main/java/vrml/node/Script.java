/*
 * Base class for scripts written in Java: subclasses override the empty callbacks (initialize,
 * processEvent, processEvents, eventsProcessed, shutdown) and look up their fields and events by
 * name. All three lookups go through one native member lookup, which turns a null result into a
 * typed exception.
 */
package vrml.node;

import vrml.BaseNode;
import vrml.Event;
import vrml.Field;
import vrml.InvalidEventInException;
import vrml.InvalidEventOutException;
import vrml.InvalidFieldException;

/**
 * This class is the superclass to which all Scripts,
 * implemented in Java, must belong.
 *
 * Each user defined script should inherit from this class and
 * implement various predefined methods
 */

abstract public class Script extends BaseNode
{

  private final void initclass()
    {
	native_Testit();
    }

  public void initialize() {}
  public native void native_Testit();

  public void processEvent(Event event) {}
  public void eventsProcessed() {}

  /**
   * This single native lookup is shared by getEventOut, getField and getEventIn. It returns null
   * when no member has the name, and each getter turns that into its own exception type.
   */
  public native Field native_getScriptMember (String fieldName);

  /**
   * Does nothing unless a subclass overrides it.
   */
  public void processEvents(int count, Event events[]) {}

  protected final Field getEventOut(String eventOutName) {
    Field retField = native_getScriptMember(eventOutName);
    if (retField == null)
      throw new InvalidEventOutException(
        "Script can't find eventOut field " + eventOutName);
    return retField;
  }

  protected final Field getField(String fieldName) {
    Field retField = native_getScriptMember(fieldName);
    if (retField == null)
      throw new InvalidFieldException(
        "Script can't find field " + fieldName);
    return retField;
  }

  protected final Field getEventIn(String eventInName) {
    Field retField = native_getScriptMember(eventInName);
    if (retField == null)
      throw new InvalidEventInException(
        "Script can't find eventIn field " + eventInName);
    return retField;
  }

  public native void native_Log( String message );

  public void shutdown() {};
}
