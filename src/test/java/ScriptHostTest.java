/*
 * Runs scripts through ScriptHost.run from a string array. The class path comes first, then one
 * member per string as kind, type, name and an optional initial value; eventIn strings are sent as
 * events in the order given. ScriptHost.member then reads a member back by kind and name, with an
 * empty kind for the fields and eventOuts read here.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

import rnt.RNTLoader;
import vrml.field.MFString;
import vrml.field.MFVec3f;
import vrml.field.SFString;
import vrml.field.SFVec3f;
import vrml.node.Script;

/** A world's Script run as the browser runs it: through RNTLoader and the host program. */
public class ScriptHostTest
{
	@Test
	public void skinScriptDeformsTheSampleScene() throws Exception
	{
		// Frame 0 is sent, then frame 10, so coord_changed ends holding frame 10's coordinates.
		Script script = ScriptHost.run(new String[] { "target/examples/SkinScript", "field SFString scene examples/arm.lws",
				"field MFVec3f coord 1 0 2 1 0 18 0 1 10 50 50 50 0 0 5", "eventOut MFVec3f coord_changed",
				"eventIn SFInt32 set_frame 0", "eventIn SFInt32 set_frame 10" });
		float[] coords = new float[15];
		((MFVec3f) ScriptHost.member(script, "", "coord_changed")).getValue(coords);
		// These five vertices and their frame-10 positions are the first five of SkeletonTest's.
		assertArrayEquals(new float[] { 4, 0, -1, 20, 3, -1, 12, 2.5f, 0, 52, 50, 50, 7, 0, 0 }, coords, 1e-4f);
	}

	@Test
	public void scriptReachesItsMembersNodeAndBrowser() throws Exception
	{
		// Ends in a slash, since the world URL expected below is file: plus this folder.
		String folder = new File("target/test-classes").getAbsolutePath() + "/";
		Script script = ScriptHost.run(new String[] { "file:" + folder + "ProbeScript", "field SFInt32 base 2",
				"field SFNode target Transform", "exposedField SFVec3f target.position", "eventOut SFVec3f target.position_changed 7 0 0",
				"eventOut MFString report", "eventOut SFString calls", "eventIn SFInt32 set_value 5" });
		String[] report = new String[7];
		((MFString) ScriptHost.member(script, "", "report")).getValue(report);
		// ProbeHelper, found beside ProbeScript, is expected to come through RNTLoader as well.
		assertArrayEquals(new String[] { "set_value 7", "Script", "Transform", "ScriptHost (stand-in VRML browser)", "file:" + folder,
				RNTLoader.class.getName(), "field eventOut exposedField" }, report);
		float[] position = new float[3];
		((SFVec3f) ScriptHost.member(((vrml.field.SFNode) ScriptHost.member(script, "", "target")).getValue(), "exposedField", "position"))
				.getValue(position);
		// x 7 comes from position_changed, and y 7 from base 2 plus event 5.
		assertArrayEquals(new float[] { 7, 7, 0 }, position, 0);
		assertEquals("initialize processEvents(1) processEvent eventsProcessed shutdown",
				((SFString) ScriptHost.member(script, "", "calls")).getValue());
	}

	@Test
	public void classThatIsNotThereGivesNull() throws Exception
	{
		// A missing class gives null both from the loader itself and from the host.
		assertNull(new RNTLoader().LoadObjectFromFile("target/test-classes/NoSuchScript"));
		assertNull(ScriptHost.run(new String[] { "target/test-classes/NoSuchScript" }));
	}
}
