/*
 * Checks Maff's vector and rotation helpers against values worked by hand: the text its main
 * prints, projection onto a line, Euler angles to quaternions agreeing with rotate, slerp, and
 * point-in-cylinder tests.
 */
package rentator.skeleton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MaffTest {

  @Test
  public void checkRunPrintsItsResults() {
    // System.out is swapped for a buffer so the printed lines can be searched, and restored in
    // finally so a main that throws leaves later output where it was.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      Maff.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    String text = printed.toString();
    assertTrue(text, text.contains("closestPt=(25.0,25.0,10.0)"));
    assertTrue(text, text.contains("top=50 in Z from start=(10.0,10.0,50.0)"));
    assertTrue(text, text.contains("v2*Mat=(25.0,25.0,100.0)"));
    assertTrue(text, text.contains("length of v5 is 30.0"));
  }

  @Test
  public void closestPointProjectsOntoTheLine() {
    // The expected point fits the line through (0,0,10) along (10,10,0): the offset (30,20,40)
    // dotted with (10,10,0) is 500, and over the squared length 200 that is 2.5 steps, giving
    // (25,25,10).
    assertArrayEquals(new float[] {25, 25, 10},
        Maff.closestPointOnLineTo(new float[] {30, 20, 50}, new float[] {10, 10, 0}, new float[] {0, 0, 10}), 1e-5f);
  }

  @Test
  public void eulerQuaternionTurnsAsRotateDoes() {
    float[] v = {0, 0, 30};
    // A 90-degree turn about X carries (0,0,30) to (0,-30,0).
    float[] byQuat = Maff.multByQuat(v, Maff.eulerToQuat(new float[] {90, 0, 0}));
    assertArrayEquals(new float[] {0, -30, 0}, byQuat, 1e-4f);
    assertArrayEquals(Maff.rotate(v, new float[] {90, 0, 0}), byQuat, 1e-4f);
    // the axis-angle round trip gives the same turn
    double[] q = Maff.axisAngleToQuat(Maff.quatToAxisAngle(Maff.eulerToQuat(new float[] {90, 0, 0})));
    assertArrayEquals(byQuat, Maff.multByQuat(v, q), 1e-4f);
  }

  @Test
  public void slerpKeepsLengthAndEnds() {
    double[] q0 = Maff.eulerToQuat(new float[] {90, 0, 0});
    double[] q1 = Maff.eulerToQuat(new float[] {30, -15, 70});
    float[] v = {0, 0, 30};
    // Turning by the halfway quaternion keeps v's length of 30.
    assertEquals(30, Maff.length3F(Maff.multByQuat(v, Maff.slerp(q0, q1, 0.5))), 1e-4);
    assertArrayEquals(Maff.multByQuat(v, q1), Maff.multByQuat(v, Maff.slerp(q0, q1, 1)), 1e-4f);
    // halfway between a turn and no turn is half the turn
    double[] half = Maff.slerp(Maff.eulerToQuat(new float[] {0, 0, 0}), Maff.eulerToQuat(new float[] {90, 0, 0}), 0.5);
    assertArrayEquals(Maff.rotate(v, Maff.X, 45), Maff.multByQuat(v, half), 1e-4f);
  }

  @Test
  public void pointInCylinderOnlyInsideRadiusAndEnds() {
    float[] bottom = {10, 10, 0};
    float[] top = {10, 10, 50};
    // (12,10,25) lies 2 from the axis between the ends; (0,0,30) lies about 14.1 from it, beyond
    // radius 10; (10,10,60) is on the axis but above the top at 50.
    assertTrue(Maff.isPointInCylinder(new float[] {12, 10, 25}, bottom, top, 10));
    assertFalse(Maff.isPointInCylinder(new float[] {0, 0, 30}, bottom, top, 10));
    assertFalse(Maff.isPointInCylinder(new float[] {10, 10, 60}, bottom, top, 10));
  }
}
