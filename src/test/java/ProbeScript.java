/*
 * Records which script hooks the host calls and what a Script can reach. On each event it adds
 * field base to the event's integer through ProbeHelper, moves the target node's position and
 * tries three missing names. It then writes seven strings to report; the hook trace goes out on
 * calls only at shutdown, the last hook.
 */
import vrml.Event;
import vrml.InvalidEventOutException;
import vrml.InvalidExposedFieldException;
import vrml.InvalidFieldException;
import vrml.field.ConstSFInt32;
import vrml.field.ConstSFVec3f;
import vrml.field.MFString;
import vrml.field.SFInt32;
import vrml.field.SFNode;
import vrml.field.SFString;
import vrml.field.SFVec3f;
import vrml.node.Node;
import vrml.node.Script;

/** A world's Script for ScriptHostTest: it writes what it reached to its eventOuts. */
public class ProbeScript extends Script
{
	/**
	 * No initialize method is overridden, so the trace starts with that word when the object is
	 * built.
	 */
	private String calls = "initialize";

	public void processEvents(int count, Event[] events)
	{
		calls += " processEvents(" + count + ")";
	}

	public void processEvent(Event event)
	{
		calls += " processEvent";
		// With base 2 and an event value of 5, as ScriptHostTest sends, sum is 7.
		int sum = ProbeHelper.add(((SFInt32) getField("base")).getValue(), ((ConstSFInt32) event.getValue()).getValue());
		Node node = (Node) ((SFNode) getField("target")).getValue();
		SFVec3f position = (SFVec3f) node.getExposedField("position");
		// x keeps the value read from position_changed; only y takes the sum.
		position.setValue(((ConstSFVec3f) node.getEventOut("position_changed")).getX(), sum, 0);
		String failures = "";
		// Each name appends to failures only if its lookup throws, so all three throwing gives
		// "field eventOut exposedField".
		try { getField("nothing"); } catch (InvalidFieldException e) { failures += "field"; }
		try { getEventOut("nothing"); } catch (InvalidEventOutException e) { failures += " eventOut"; }
		try { node.getExposedField("nothing"); } catch (InvalidExposedFieldException e) { failures += " exposedField"; }
		((MFString) getEventOut("report")).setValue(new String[] { event.getName() + " " + sum, getType(), node.getType(),
				getBrowser().getName(), getBrowser().getWorldURL(), ProbeHelper.class.getClassLoader().getClass().getName(), failures });
	}

	public void eventsProcessed()
	{
		calls += " eventsProcessed";
	}

	public void shutdown()
	{
		((SFString) getEventOut("calls")).setValue(calls + " shutdown");
	}
}
