package rentator.skeleton;

import java.io.PrintWriter;
import java.util.Vector;

/** The class KeyInfo holds one key (position, direction, scale, frame number)<br>
* with helpers that parse keys from text lines and interpolate between keys.
* Finally, there's a write function.
*/

public class KeyInfo {
  public static String className =  "KeyInfo";
  public float position[] = new float[3];
  public float direction[] = new float[3];
  public float scale[] = new float[3];
  public int frameNumber;

  public KeyInfo(float position[], float direction[], float scale[], int frameNumber){
    // The arrays are stored by reference, not copied.
    this.position = position;
    this.direction = direction;
    this.scale = scale;
    this.frameNumber = frameNumber;
  }   
  public KeyInfo(){
    position[0] = position[1] = position[2] = direction[0] = direction[1] = direction[2] = scale[0] = scale[1] = scale[2] = 0;
    frameNumber = 0;
  }

  public static void fff(){
  }

  protected void eee(){
  }

  /**return an interpolated version of the direction quat at frame #frame*/ /** run this on a direction vector, not a position vector.*/
  public static double[] getInterpDirectionQuat(Vector v, int frame){
    int earlierKeyNum = getLastKeyNumBeforeFrame(v, frame);
    int laterKeyNum = getNextKeyNumAfterFrame(v, frame);

    if (earlierKeyNum == -1) {
      System.err.println("No key defined before frame number " + frame);
      return(new double[] {0,0,0,1});
    } else if (laterKeyNum == -1) { // then we don't need interpolation
      return(Maff.eulerToQuat( ((KeyInfo) v.elementAt(earlierKeyNum)).direction));
    } else {
      KeyInfo earlierKey = (KeyInfo) v.elementAt(earlierKeyNum);
      KeyInfo laterKey = (KeyInfo) v.elementAt(laterKeyNum);
      // Keys at frames 10 and 20 with frame 15 give 0.5. A frame equal to a key gives 0, which is
      // that key.
      double interpParameter = 
        ((double) frame - earlierKey.frameNumber) /
        ((double) laterKey.frameNumber - earlierKey.frameNumber);
      return(Maff.slerp( Maff.eulerToQuat( earlierKey.direction), Maff.eulerToQuat(laterKey.direction), interpParameter));
    }
  } // getInterpDirection



  /** swap x and y coords*/
  public static float[] swapXandY(float v[]) {
    float vOut[] = {v[1], v[0], v[2]};    
    return(vOut);
  }

  public static int getLastKeyNumBeforeFrame(Vector v, int frame){
    int lastKeyNum = -1;
    int n = v.size();
    for(int i = 0; i < n; i++){
      KeyInfo ki = (KeyInfo) v.elementAt(i);
      // Uses <= so a key exactly at the frame counts as earlier. Returns the last matching index
      // in Vector order, so keys must be sorted by frame.
      if (ki.frameNumber <= frame) {
        lastKeyNum = i;
      }
    }
    return(lastKeyNum);
  }

  // input example " 1.0 0.002 .435 123 " with startIdx pointing at the 1 or 0.002 etc..
  /** returns the index in s of the nth space found from startIdx on*/
  public static int indexOfNthSpace(int n, String s, int startIdx) {
    String scopy = s.substring(startIdx);
    int lastSpaceIdx = -1;
    for(int i = 1; i <= n; i++){
      lastSpaceIdx = scopy.indexOf(" ", lastSpaceIdx+1);
    }

    // With s = "1 2 3 4", n = 3 and startIdx 0, the spaces are at 1, 3 and 5, so this returns 5.
    return(lastSpaceIdx + startIdx);
  }

  public static int getNextKeyNumAfterFrame(Vector v, int frame){
    int nextKeyNum = -1;
    int n = v.size();
    for(int i = 0; i < n; i++){
      KeyInfo ki = (KeyInfo) v.elementAt(i);
      if (ki.frameNumber > frame) {
        // Keeps the first index with a strictly later frame. With sorted keys the denominator in
        // the interpolators is then always positive.
        if (nextKeyNum == -1) {nextKeyNum = i;}
      }
    }
    return(nextKeyNum);
  }

  public static float floatFromString(String s, int startIdx) {
    // Parse failures are logged and return -99.
    float returnFloat = -99;
    int endIdx = s.indexOf(" ", startIdx);
    // The last token has no trailing space, so it runs to the end of the string.
    if (endIdx == -1) {endIdx = s.length();}
    try {
      returnFloat = Float.valueOf(s.substring(startIdx,endIdx)).floatValue();
    } catch (NumberFormatException e) {
      System.err.println("Trouble reading float from " + s + " at offset " + startIdx + ", error mesg: " + e);
    }
    return(returnFloat);
  }

  // converts left handed direction angles to right handed ones by negating direction[1]
  public  void leftHandToRightHand(){
    // Applying this twice restores the original angle.
    direction[1] = -1 * direction[1];
  }
  public static void leftHandToRightHand(Vector vki){
    if (vki == null) {System.err.println("\nleftHandToRightHand called on a null Vector"); return;}

    int n = vki.size();
    for(int i = 0; i < n; i++){
      ((KeyInfo) vki.elementAt(i)).leftHandToRightHand();
    }
  }

  public static float[] floatVecFromString(String s, int startIdx) {
    int idx1 = s.indexOf(" ",startIdx);
    int idx2 = s.indexOf(" ",idx1+1);
    float floatVec[] = {-97, -97, -97};
    floatVec[0] = floatFromString(s, startIdx);
    floatVec[1] = floatFromString(s, idx1+1);
    floatVec[2] = floatFromString(s, idx2+1);

    return(floatVec);
  }

  public static int intFromString(String s, int startIdx) {
    int returnInt = -99;
    int endIdx = s.indexOf(" ", startIdx);
    if (endIdx == -1) {endIdx = s.length();}

    try {
      returnInt = Integer.parseInt(s.substring(startIdx,endIdx));
    } catch (NumberFormatException e) {
      System.err.println("Trouble reading int from " + s + " at offset " + startIdx + ", error mesg: " + e);
    }
    return(returnInt);
  }

  public static KeyInfo makeKeyFromTwoStrings(String vertLine, String headerLine){
    // the two lines are joined: position and direction first, then scale and frame number
    String s = vertLine.trim() + " " +headerLine.trim();

    int positionStart = 0;
    // Tokens must be separated by single spaces: three position values, three direction, three
    // scale, then the frame number as the tenth token. For "1 2 3 4 5 6 7 8 9 12" the frame starts
    // after the ninth space.
    int directionAngleStart = indexOfNthSpace(3, s, positionStart) + 1;
    int scaleStart = indexOfNthSpace(6, s, positionStart) + 1;
    int frameNumberStart = indexOfNthSpace(9, s, positionStart) + 1;

    float[] position = floatVecFromString(s, positionStart);
    float[] direction = floatVecFromString(s, directionAngleStart);
    // Direction is read with x and y swapped; printParameters swaps them back, so reading and
    // writing a key keeps the text order.
    direction = swapXandY(direction);
    float[] scale = floatVecFromString(s, scaleStart);
    int frameNumber = intFromString(s, frameNumberStart);

    return(new KeyInfo(position,direction,scale,frameNumber));
  }

  /** return an interpolated position at frame #frame */
  public static float[] getInterpPosition(Vector v, int frame){
    int earlierKeyNum = getLastKeyNumBeforeFrame(v, frame);
    int laterKeyNum = getNextKeyNumAfterFrame(v, frame);

    if (earlierKeyNum == -1) {
      System.err.println("No key defined before frame number " + frame);
      return(new float[] {0,0,0});
    } else if (laterKeyNum == -1) { // then we don't need interpolation
      // Returns the key's own array, so changes by the caller alter the stored key.
      return(((KeyInfo) v.elementAt(earlierKeyNum)).position);

    } else {
      KeyInfo earlierKey = (KeyInfo) v.elementAt(earlierKeyNum);
      KeyInfo laterKey = (KeyInfo) v.elementAt(laterKeyNum);
      float interpParameter = 
        ((float) (frame - earlierKey.frameNumber)) /
        ((float) (laterKey.frameNumber - earlierKey.frameNumber));

      return(Maff.linInterp(earlierKey.position, laterKey.position, interpParameter));
    }
  }

  /**writes the parameters of a keyinfo to writer  (position, direction, scale, frame)
  */
  public void printParameters(PrintWriter writer, String descriptor){
    // The descriptor must not be null. Any other value falls back to the Lightwave layout.
    if(descriptor.equals("Lightwave")){
      // Style used by Lightwave export formats
      writer.println( position[0] + " " + position[1] + " " + position [2] + " " + direction[1] + " " + direction[0] + " " + direction[2]);
      writer.println( scale[0] + " " + scale[1] + " " + scale[2] + " " + frameNumber + " " + 0 + " " + "1.0 0.0 0.0");
    } else { // default descriptor
      System.err.println("KeyInfo.printParameters(): descriptor not recognized.");
      System.err.println("\"Lightwave\" descriptor assumed.");
      printParameters(writer, "Lightwave");
    }
  }

} // KeyInfo.
