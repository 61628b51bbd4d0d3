/*
 * Loads the two-bone scene examples/arm.lws into a Skeleton and checks the deformed vertices. It
 * then tests bone parts alone: printing and reading back, key order and interpolation, frames
 * before the first key, removing a parent, and taking the rest pose from frame 0. The helpers
 * build fresh vertex arrays, print a bone to text and build bones along z.
 */
package rentator.skeleton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class SkeletonTest {

  static final String SCENE = "examples/arm.lws";

  static float[][] vertices(float scale) {
    // Built anew on each call, so scaling one copy leaves the next untouched.
    float[][] v = {{1, 0, 2}, {1, 0, 18}, {0, 1, 10}, {50, 50, 50}, {0, 0, 5}, {100, 100, 100}};
    for (float[] p : v) {
      for (int i = 0; i < 3; i++) {
        p[i] *= scale;
      }
    }
    return v;
  }

  /**
   * Only expected's rows are compared, so a shorter expected checks just the leading vertices.
   */
  static void assertCoords(float[][] expected, float[][] actual) {
    for (int i = 0; i < expected.length; i++) {
      assertArrayEquals("vertex " + i, expected[i], actual[i], 1e-4f);
    }
  }

  static String text(Bone bone) {
    StringWriter out = new StringWriter();
    bone.printParameters(new PrintWriter(out, true));
    return out.toString();
  }

  /** A bone along z from (0,0,z0), with keys {frame, x, y, z} at rest direction. */
  static Bone bone(float z0, float[]... keys) {
    Bone bone = new Bone();
    bone.setRestPosition(new float[] {0, 0, z0});
    for (float[] k : keys) {
      // Only position is keyed; direction stays zero and scale stays one.
      bone.addKey(new float[] {k[1], k[2], k[3]}, new float[] {0, 0, 0}, new float[] {1, 1, 1}, (int) k[0]);
    }
    return bone;
  }

  @Test
  public void loadsSceneAndDeformsEachFrame() {
    Skeleton skeleton = new Skeleton(6, vertices(1));
    skeleton.loadBones(SCENE, "Lightwave");
    assertEquals(2, skeleton.getNumBones());
    assertEquals(20, skeleton.lastFrameNum);
    assertSame(skeleton.getBone(0), skeleton.getBone(1).parentBone);
    assertCoords(vertices(1), skeleton.computeNewCoords(0));
    assertCoords(new float[][] {{4, 0, -1}, {20, 3, -1}, {12, 2.5f, 0}, {52, 50, 50}, {7, 0, 0}, {102, 100, 100}},
        skeleton.computeNewCoords(10));
    // A scene that cannot be read leaves no bones rather than throwing.
    skeleton.loadBones("examples/missing.lws", "Lightwave");
    assertEquals(0, skeleton.getNumBones());
  }

  @Test
  public void scaledLoadScalesBonesAndObjectMotion() {
    Skeleton plain = new Skeleton(6, vertices(1));
    plain.loadBones(SCENE, "Lightwave");
    Skeleton scaled = new Skeleton(6, vertices(2));
    scaled.loadBones(SCENE, "Lightwave", 2);
    // The scale factor reaches bone geometry as well as motion: doubled vertices deformed with
    // scale 2 land at the plain frame-10 result doubled.
    assertEquals(20, scaled.getBone(0).getRestLength(), 0);
    float[][] expected = plain.computeNewCoords(10);
    for (float[] p : expected) {
      for (int i = 0; i < 3; i++) {
        p[i] *= 2;
      }
    }
    assertCoords(expected, scaled.computeNewCoords(10));
  }

  @Test
  public void printedBoneReadsBackAsTheSameBone() throws Exception {
    Skeleton skeleton = new Skeleton(6, vertices(1));
    skeleton.loadBones(SCENE, "Lightwave");
    Bone lower = skeleton.getBone(1);
    lower.setVisibility(false);
    String written = text(lower);
    LineNumberReader in = new LineNumberReader(new StringReader(written));
    // The AddBone header line is read off here, so readNewBoneFromFile starts at the bone's own
    // lines.
    assertEquals("AddBone", in.readLine());
    Bone read = Bone.readNewBoneFromFile(in, 0);
    assertEquals(written, text(read));
    assertEquals("Lower", read.getName());
    assertFalse(read.isVisible());
    assertEquals(2, read.getNumKeys());
    assertArrayEquals(new float[] {0, 3, 10}, read.getKey(1).position, 0);
  }

  @Test
  public void keysInterpolateAndStayInFrameOrder() {
    Bone bone = bone(0, new float[] {0, 0, 0, 0}, new float[] {10, 4, 0, 0});
    // Two keys at frame 5: the later one, with x 7, ends up before the earlier one.
    bone.addKey(new float[] {9, 9, 9}, new float[] {0, 0, 0}, new float[] {1, 1, 1}, 5);
    bone.addKey(new float[] {7, 7, 7}, new float[] {0, 0, 0}, new float[] {1, 1, 1}, 5);
    int[] frames = new int[bone.getNumKeys()];
    for (int i = 0; i < frames.length; i++) {
      frames[i] = bone.getKey(i).frameNumber;
    }
    assertArrayEquals(new int[] {0, 5, 5, 10}, frames);
    assertEquals(7, bone.getKey(1).position[0], 0);
    // Deleting by frame 5 removes one of the two frame-5 keys, the one with x 9, as the check
    // below shows.
    bone.deleteKey(5);
    bone.deleteKey(10);
    assertEquals(2, bone.getNumKeys());
    assertEquals(7, bone.getKeyForFrame(5).position[0], 0);
    assertNull(bone.getKeyForFrame(3));
    // Frame 2 is 2/5 of the way from (0,0,0) at frame 0 to (7,7,7) at frame 5, so 2.8 each; frame
    // 8, past the last key, holds (7,7,7).
    assertArrayEquals(new float[] {2.8f, 2.8f, 2.8f}, KeyInfo.getInterpPosition(bone.keyInfos, 2), 1e-5f);
    assertArrayEquals(new float[] {7, 7, 7}, KeyInfo.getInterpPosition(bone.keyInfos, 8), 0);
  }

  @Test
  public void framesBeforeTheFirstKeyStayAtRest() {
    Bone bone = bone(0, new float[] {5, 0, 0, 0}, new float[] {10, 0, 0, 0});
    bone.getKey(1).direction = new float[] {0, 90, 0};
    Skeleton skeleton = new Skeleton(1, new float[][] {{1.4f, 0, 2}});
    skeleton.addBone(bone);
    skeleton.calcBonesAffecting();
    // Keys start at frame 5, so frame 2 gets the identity quaternion (x, y, z, then w = 1) and the
    // vertex stays put.
    assertArrayEquals(new double[] {0, 0, 0, 1}, KeyInfo.getInterpDirectionQuat(bone.keyInfos, 2), 0);
    assertCoords(new float[][] {{1.4f, 0, 2}}, skeleton.computeNewCoords(2));
    assertNull(bone.getKeyForFrame(2));
  }

  @Test
  public void removingAParentLeavesItsChildAloneAndRenumbered() {
    Skeleton skeleton = new Skeleton(6, vertices(1));
    skeleton.loadBones(SCENE, "Lightwave");
    // Bone 1 becomes index 0 and loses its parent, shown by -1.
    skeleton.removeBone(0);
    assertEquals(1, skeleton.getNumBones());
    assertEquals(-1, skeleton.getBone(0).getParent());
    // With the upper bone gone, frame 10 moves vertices differently from the two-bone result, e.g.
    // (1,0,2) goes to (3,0,2) instead of (4,0,-1).
    assertCoords(new float[][] {{3, 0, 2}, {3, 3, 18}, {2, 4, 10}, {52, 50, 50}, {2, 0, 5}},
        skeleton.computeNewCoords(10));
  }

  @Test
  public void restPoseFromFrameZero() {
    Bone bone = bone(0, new float[] {0, 1, 2, 3});
    bone.getKey(0).direction = new float[] {0, 90, 0};
    Skeleton skeleton = new Skeleton(1, new float[][] {{0, 0, 0}});
    skeleton.addBone(bone);
    // Frame 0's key position and direction become the rest pose, and the rest orientation is that
    // direction in axis-angle form.
    skeleton.setRestEqualToZero();
    assertArrayEquals(new float[] {1, 2, 3}, bone.getRestPosition(), 0);
    assertArrayEquals(new float[] {0, 90, 0}, bone.getRestDirection(), 0);
    assertArrayEquals(Maff.eulerToAxisAngle(new float[] {0, 90, 0}), bone.getRestOrientation(), 0);
  }
}
