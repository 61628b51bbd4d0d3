package rentator.skeleton;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

//------------------------------------------------------------------------
// class Skeleton ......................................................
//------------------------------------------------------------------------
public class Skeleton {

  //+ Skeletons contain Bones and know how/when they effect vertices.

  // ...........................................Members for whole Skeleton

  protected int numVerts;
  protected boolean areVertsSet;

  // vertCoords[vertNum][xyz=0,1,2]
  protected float[][] vertCoords;
  protected Vector bonesAffecting[];
  protected Vector bones = new Vector();
  public int firstFrameNum;
  public int lastFrameNum = 100;
  public float framesPerSecond = 20;


  // .............................................Members for the Object

  public static String className = "Skeleton";

  //-------------------------------------------------  start Constructor
  //-------------------------------------------------  Skeleton

  public Skeleton (int nVerts) {

    numVerts = nVerts;
    bonesAffecting = new Vector [numVerts];
    vertCoords = new float [numVerts] [3];

    for (int v = 0; v < numVerts; v++) {
      bonesAffecting[v] = new Vector();
      vertCoords[v][0] = 0;
      vertCoords[v][1] = 0;
      vertCoords[v][2] = 0;
    }

  } // end Constructor Skeleton (nVerts)

  //-------------------------------------------------  Skeleton

  public Skeleton (int nVerts, float [][] vCoords) {

    numVerts = nVerts;
    bonesAffecting = new Vector [numVerts];
    vertCoords = new float [numVerts] [3];
    setVertSet (vCoords);

    for (int v = 0; v < numVerts; v++) {
      bonesAffecting[v] = new Vector();
    }

    areVertsSet = true;

  } // end Constructor Skeleton (nVerts, vCoords)

  //-------------------------------------------------  fff

  public void fff () { }

  //-------------------------------------------------  enableObjectTransformations

  protected boolean objTransformationsDefined;

  public void enableObjectTransformations () {

    objTransformationsDefined = true;

  } // end enableObjectTransformations ()

  //-------------------------------------------------  getObjKeyInfos

  protected Vector objKeyInfos;

  public Vector getObjKeyInfos () {

    return objKeyInfos;

  } // end getObjKeyInfos ()

  //-------------------------------------------------  removeBone

  public void removeBone(int bnNum) {

    // remove from the vector
    if (bones != null && bnNum < bones.size()) {
      bones.removeElementAt(bnNum);
      // the children of the removed bone lose their parent, later parents moved down by one
      for (int i = 0; i < bones.size(); i++) {
        Bone bn = getBone(i);
        if (bn.getParent() == bnNum) {
          bn.setParent(-1, null);
        } else if (bn.getParent() > bnNum) {
          bn.setParentID(bn.getParent() - 1);
        }
      }
    } else {
      System.err.println ("Skeleton.removeBone() could not remove, "+
                          "bone "+bnNum+" is an out-of-bounds index.");
    }

    // delete references to it in bonesAffecting[]
    if (areVertsSet) {
      int count = 0;
      for (int v = 0; v<numVerts; v++) {
        if (bonesAffecting[v] != null) {
          int size = bonesAffecting[v].size();
          for (int i = 0; i < size; i++) {
            if  ((((Integer) bonesAffecting[v].elementAt(i)).intValue()) == bnNum) {
              bonesAffecting[v].removeElementAt(i);
              // the following elements moved down by one
              size--;
              i--;
            } else if (((Integer) bonesAffecting[v].elementAt(i)).intValue() > bnNum) {
              // bones after the removed one moved down by one
              bonesAffecting[v].setElementAt(new Integer (((Integer) bonesAffecting[v].elementAt(i)).intValue() - 1), i);
            }
          }
        }
      }
    }

  }

  //-------------------------------------------------  removeAllBones

  public void removeAllBones () {

    bones = new Vector();
    for (int v = 0; v < numVerts; v++) {
      bonesAffecting[v] = new Vector();
    }

  } // end removeAllBones ()

  //-------------------------------------------------  setCurObjOrientation

  protected float[] curObjOrientation = {0, 0, 1, 0};  // angle/axis

  public void setCurObjOrientation (float[] orientation) {

    curObjOrientation = orientation;

  } // end setCurObjOrientation (orientation)

  //-------------------------------------------------  setCurObjPosition

  protected float[] curObjPosition = {0, 0, 0};  // x/y/z

  public void setCurObjPosition (float[] position) {

    curObjPosition = position;

  } // end setCurObjPosition (position)

  //-------------------------------------------------  finish setCurObjPosition
  //-------------------------------------------------  setCurOrientationAndPositionAllBones
  // Change every bone's orientation according to this frameNum

  public void setCurOrientationAndPositionAllBones (int frameNum) {

    int numBones = getNumBones();
    for (int i = 0; i < numBones; i++) {
      getBone(i).setCurOrientationAndPosition (frameNum);
    }


  } // end setCurOrientationAndPositionAllBones (frameNum)

  //-------------------------------------------------  getCurCoordForVert
  // Used by computeNewCoords(); averages the coordinates given by the
  // bones affecting this vertex, weighted by their strengths.

  public float[] getCurCoordForVert  (int vertNum) {

    float[] thisCoord = vertCoords[vertNum];
    float[] totalCoord = {0, 0, 0};
    float[] curCoord;
    int numBones = bonesAffecting[vertNum].size();
    Bone bn = null;
    float totalOfStrengths = 0;
    float doNotLimitPer = 1;
    //////////////////////////////////////////////////////////  bones total

    if (numBones > 0) {
      for (int boneNum = 0; boneNum < numBones; boneNum++) {
        bn = getBone((Integer) bonesAffecting[vertNum].elementAt(boneNum));
        curCoord = Maff.multByMatrix (bn.getCurMatrix(), thisCoord);
        float strengthPercent = bn.getStrength();

        totalCoord[0] += curCoord[0] * strengthPercent;
        totalCoord[1] += curCoord[1] * strengthPercent;
        totalCoord[2] += curCoord[2] * strengthPercent;

        if (doNotLimitPer == 1) {
          totalOfStrengths += strengthPercent;
        }

      }  // end for each bone that affects v

      if (doNotLimitPer == 1) {
        totalCoord[0] /= totalOfStrengths;
        totalCoord[1] /= totalOfStrengths;
        totalCoord[2] /= totalOfStrengths;
      }

      /////////////////////////////////////////////////  finish bones different
    } else {
      totalCoord = thisCoord;
    } /////////////////////////////////////////////////////  finish bones avg.

    // Get object transformation matrix....
    if (objTransformationsDefined) {
      totalCoord =  Maff.multByMatrix (getCurObjMatrix(), totalCoord);
    }


    //////////////////////////////////////////////  finish Bones total
    return totalCoord;

  } // end getCurCoordForVert (vertNum)

  //-------------------------------------------------  getCurObjMatrix
  // The object's rotation and translation in the scene.

  protected double[][] curObjMatrix;

  public double[][] getCurObjMatrix () {
    if (curObjMatrix != null) {
      return curObjMatrix;
    } else {
      double[][] newMatrix = Maff.quatToMatrix( Maff.axisAngleToQuat (curObjOrientation) );

      // set to initial translation...
      newMatrix[0][3] = curObjPosition[0];
      newMatrix[1][3] = curObjPosition[1];
      newMatrix[2][3] = curObjPosition[2];

      curObjMatrix = newMatrix;
      return curObjMatrix;
    }

  } // end getCurObjMatrix () 

  //-------------------------------------------------  getIntFromString
  // Read an int

  public int getIntFromString (String string) {

    int result = -1;
    try {
      result = Integer.parseInt (string);
    } catch (NumberFormatException e) {
      System.err.println ("Caught a num format exception in Skeleton.getInt()"+e);
    }
    return result;

  } // end getIntFromString (string)

  //-------------------------------------------------  getFloatFromString
  // Read a float

  public float getFloatFromString (String string) {

    float result = Float.NaN;
    try {
      result = (new Float(string)).floatValue();
    } catch (NumberFormatException e) {
      System.err.println ("Caught a num format exception in Skeleton.getFloat()"+e);
    }
    return result;

  } // end getFloatFromString

  //-------------------------------------------------  finish getFloatFromString
  //-------------------------------------------------  prepAfterLoadingBones


  public void prepAfterLoadingBones () {

    leftHandToRightHand ();
    setParentBoneReferences();
    calcBonesAffecting();

  } // end prepAfterLoadingBones ()

  //-------------------------------------------------  loadBones

  public void loadBones (String filename, String type) {

    Bone nextBone;
    FileReader fIn = null;
    LineNumberReader lnIn = null;
    String line = null;
    boolean keepReading = true;
    int bnNum = 0;

    removeAllBones();

    try {
      fIn = new FileReader (filename);
      lnIn = new LineNumberReader (fIn);
    } catch (IOException e) {
      System.err.println ("In Skeleton.loadBones(): "+e);
      return;
    }

    if (type.equals ("Lightwave")) {

      //////////////////////////////////////////////////////  lightwave?
      try {

        while ((line = lnIn.readLine()) != null && keepReading) {

          if (line.startsWith ("LoadObject")) {
            bnNum++;
          } // end LoadObject

          // Object-level transformations....
          else if (line.startsWith ("ObjectMotion")) {
            objTransformationsDefined = true;
            line = lnIn.readLine();      // envelope
            line = lnIn.readLine();      // num keys
            int numObjKeys = getIntFromString (line.trim());
            System.out.println ("Reading object keyframes: "+numObjKeys+" keys.");
            objKeyInfos = new Vector();
            for (int k = 0; k < numObjKeys; k++) {
              objKeyInfos.addElement (KeyInfo.makeKeyFromTwoStrings (lnIn.readLine(), lnIn.readLine()));
            }
          }

          if (line.startsWith ("#STOP")) {
            keepReading = false;
          }

          if (line.startsWith ("FirstFrame")) {

            line = line.substring ("FirstFrame".length()+1);
            firstFrameNum = getIntFromString (line);

          } else if (line.startsWith ("LastFrame")) {

            line = line.substring ("LastFrame".length()+1);
            lastFrameNum = getIntFromString (line);

          } else if (line.startsWith ("FramesPerSecond")) {

            line = line.substring ("FramesPerSecond".length()+1);
            framesPerSecond = getFloatFromString (line);

          }

          // Open a new Bone with the Skeleton
          if (line.startsWith ("AddBone")) {
            nextBone = Bone.readNewBoneFromFile (lnIn, bnNum);
          } else {
            nextBone = null;
          }

          if (nextBone != null) {
            addBone (nextBone);
          }
        }
      } catch (IOException e) {
        System.err.println ("In Skeleton.loadBones(): "+e);
      }

      //////////////////////////////////////////////////////  finish Lightwave
      //////////////////////////////////////////////////////  finish loop
      // what do we do with the Bones after we load them?
      prepAfterLoadingBones ();

    } // end if (lightwave)

    try {
      lnIn.close();
    } catch (IOException e) {
      System.err.println ("In Skeleton.loadBones(): "+e);
    }

  } // end loadBones (filename, type)

  //-------------------------------------------------  finish loadBones
  //-------------------------------------------------  loadBones (scaleFactor)

  public void loadBones (String filename, String type, float scaleFactor) {

    loadBones (filename, type);
    int n = bones.size();

    for (int i = 0; i < n; i++) {
      getBone(i).scaleInfoBy (scaleFactor);
    }
    // the object's motion places it in the world too
    for (int k = 0; objKeyInfos != null && k < objKeyInfos.size(); k++) {
      float[] position = ((KeyInfo) objKeyInfos.elementAt(k)).position;
      position[0] *= scaleFactor;
      position[1] *= scaleFactor;
      position[2] *= scaleFactor;
    }

    calcBonesAffecting();

  } // end loadBones (filename, type, scaleFactor)

  //-------------------------------------------------  calcBonesAffecting

  public void calcBonesAffecting() {

    int numBones = bones.size();
    Bone bon;

    if (areVertsSet) {
      for (int bn=0; bn<numBones; bn++) {
        for (int v = 0; v<numVerts; v++) {
          bonesAffecting[v] = new Vector();
        }
      }

      for (int bn=0; bn<numBones; bn++) {
        bon = (Bone) bones.elementAt(bn);
        for (int v=0; v<numVerts; v++) {
          boolean doesIt = bon.doesAffect (vertCoords[v]);
          if (doesIt) {
            bonesAffecting[v].addElement (new Integer (bn));
          }
        } // end for verts

      } // end for Bones
    } else {
      System.err.println ("Skeleton.calcBonesAffecting() "+
                          "called when verts were not set.");
    }

  } // end calcBonesAffecting()

  //-------------------------------------------------  finish calcBonesAffecting
  //-------------------------------------------------  setRestEqualtoZeroFrame

  public void setRestEqualToZero () {

    int numBones = getNumBones();
    KeyInfo zeroKeyInfo;
    Bone bn;

    // for each bone...
    for (int bnNum = 0; bnNum < numBones; bnNum++) {

      bn = getBone (bnNum);
      zeroKeyInfo = bn.getKey (0);

      Maff.pr ("B"+bnNum+" dir=", bn.getRestDirection());

      bn.setRestPosition (zeroKeyInfo.position);
      bn.setRestDirection (zeroKeyInfo.direction);
      bn.setRestOrientationFromDirection ();

      Maff.pr ("after, B"+bnNum+" dir=", bn.getRestDirection());
    }

  } // end setRestEqualToZero ()

  //-------------------------------------------------  setNull Constructor

  public Skeleton () {
    System.err.println ("Empty Skeleton constructor called.");
  }

  //-------------------------------------------------  leftHandToRightHand
  // Flip the Z's from the import

  public void leftHandToRightHand () {
    System.out.println("\nChanging skeleton data from LH to RH..." );

    int n = getNumBones();

    for (int i = 0; i<n; i++) {
      getBone (i).leftHandToRightHand();
    }
    // objKeyInfos is a vector of key info's
    KeyInfo.leftHandToRightHand (objKeyInfos);

  } // end leftHandToRightHand ()

  //-------------------------------------------------  negateAllZ

  public void negateAllZ() {
    System.out.println("\nNegating Zs in Skeleton.vertCoords");
    for (int v = 0; v< numVerts; v++) {
      vertCoords[v][2]  *= -1.0f;
    }

  } // end negateAllZ ()

  //-------------------------------------------------  getNumBones

  public int getNumBones () {

    if (bones != null) {
      return bones.size();
    } else {
      return 0;
    }

  } // end getNumBones ()

  //-------------------------------------------------  getBone

  public Bone getBone (int bnNum) {

    if (bones != null && bnNum < bones.size()) {
      return (Bone) bones.elementAt(bnNum);
    } else {
      System.err.println ("Skeleten.getBone() could not get bone num "+bnNum);
      return null;
    }
  } // end getBone (bnNum)

  //-------------------------------------------------  finish getBone
  //-------------------------------------------------  getBone

  public Bone getBone (Integer bnINum) {

    int bnNum = bnINum.intValue();

    if (bones != null && bnNum < bones.size()) {
      return (Bone) bones.elementAt(bnNum);
    } else {
      System.err.println ("Skeleten.getBone() could not get bone num "+bnNum);
      return null;
    }
  } // end getBone (bnINum)

  //-------------------------------------------------  finish getBone
  //-------------------------------------------------  addBone (bone)

  public void addBone (Bone nextBone) {

    if (bones != null) {
      bones.insertElementAt (nextBone, bones.size());
    } else {
      System.err.println ("Skeleten.addBone() could not add, bones Vector not initialized");
    }

  } // end addBone (nextBone)

  //-------------------------------------------------  finish addBone
  //-------------------------------------------------  setVertSet

  public void setVertSet (float [][] vCoords) {

    vertCoords = vCoords;
    areVertsSet = true;

  } // end setVertSet (vCoords)

  //-------------------------------------------------  finish setVertSet
  //-------------------------------------------------  getVertSet

  public float [][] getVertSet () {

    return vertCoords;

  } // end getVertSet ()


  //-------------------------------------------------  finish getVertSet
  //-------------------------------------------------  computeNewCoords

  public float[][] computeNewCoords () {

    float[][] newCoords = new float[numVerts][3];
    for (int vn = 0; vn<numVerts; vn++) {
      newCoords[vn] = getCurCoordForVert (vn);
    }

    // Also reset all cached calculations...
    int numBones = getNumBones();
    for (int bn = 0; bn < numBones; bn++) {
      getBone(bn).resetPrecalculatedTransformations();
    }

    curObjMatrix = null;

    return newCoords;

  } // end computeNewCoords ()

  //-------------------------------------------------  setParentBoneReferences


  public void setParentBoneReferences () {

    for (int b = 0; b<getNumBones(); b++) {
      Bone bn = getBone (b);
      int parent = bn.getParent();
      if (parent != -1) {
        if (parent < getNumBones()) {
          bn.setParent (parent, getBone (parent));
        } else {
          bn.setParent (-1, null);
        }
      }
    }


  } // void setParentBoneReferences ()

  //-------------------------------------------------  computeNewCoords (frameNum)
  // give a specific frame and we will do the interpolation stuff

  public float[][] computeNewCoords (int frameNum) {

    // first, set the orientation for each parent bone
    setCurOrientationAndPositionAllBones (frameNum);

    if (objTransformationsDefined) {
      setCurObjPosition    (KeyInfo.getInterpPosition (objKeyInfos, frameNum));
      setCurObjOrientation (Maff.quatToAxisAngle (KeyInfo.getInterpDirectionQuat (objKeyInfos, frameNum)));
      curObjMatrix = null;
    }

    // then, call the usual
    return computeNewCoords();

  } // end computeNewCoords (frameNum)

  //-------------------------------------------------  finish computeNewCoords

} // end Skeleton class

//////////////////////////////////////////////////////////////////////////
