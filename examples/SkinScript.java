import rentator.skeleton.Skeleton;
import vrml.Event;
import vrml.field.ConstSFInt32;
import vrml.field.MFVec3f;
import vrml.field.SFString;
import vrml.node.Script;

/**
 * A world's Script that skins its coord with the bones of a Lightwave scene: on set_frame it sets
 * coord_changed to the vertices deformed for that frame, and prints them, since no scene shows
 * them here.
 */
public class SkinScript extends Script
{
	private Skeleton skeleton;

	public void initialize()
	{
		MFVec3f coord = (MFVec3f) getField("coord");
		float[][] vertices = new float[coord.getSize()][3];
		coord.getValue(vertices);
		skeleton = new Skeleton(vertices.length, vertices);
		skeleton.loadBones(((SFString) getField("scene")).getValue(), "Lightwave");
	}

	public void processEvent(Event event)
	{
		int frame = ((ConstSFInt32) event.getValue()).getValue();
		float[][] coords = skeleton.computeNewCoords(frame);
		((MFVec3f) getEventOut("coord_changed")).setValue(coords);
		System.out.print("frame " + frame + ":");
		for (float[] c : coords)
			System.out.print("  (" + c[0] + ", " + c[1] + ", " + c[2] + ")");
		System.out.println();
	}
}
