/*
 * Holds one skeleton bone: its rest pose, influence ranges and a list of KeyInfo keys kept in
 * frame order, read and written in a line-based text format. World-space transforms are built
 * lazily by recursing up the parentBone chain and are cached in fields. Setters for rest data
 * clear this bone's caches through resetPrecalculatedTransformations. getCurMatrix combines rest
 * and current transforms into a 4x4 matrix that moves a point from its rest place to its current
 * place. Callers set the pose with setCurOrientationAndPosition and must reset the caches before
 * reading current transforms again, because setting the pose does not clear them.
 */
package rentator.skeleton;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Vector;

public class Bone {

	static public String className = "Bone";

	/**
	 * Shared by all Bone instances and raised by one in each constructor call.
	 */
	static public int boneIDCount = 0;

	public int junk;

	/**
	 * Multiplies minRange in doesAffect; crs scales the cylinder radius and srs scales the radius
	 * of the spheres around each end.
	 */
	public float crs = 1;
	public float srs = 1;



	protected String boneName = "Unnamed";
	protected float[] restPosition = {0.0f, 0.0f, 0.0f };
	protected float[] restDirection = {0.0f, 0.0f, 0.0f };
	protected float[] restOrientation = { 0.0f, 0.0f, 1.0f, 0.0f };  // axis-angle
	protected float restLength = 10.0f;
	protected float strength = 1.0f;
	protected float minRange = 10.0f;
	protected float maxRange = 10.0f;
	protected int isActive = 1;
	protected int scaleStrengthToLength = 0;
	protected int refreshValue = 1;
	protected int colorValue = 1;
	protected int endBehavior =1;
	/**
	 * -1 means no parent. readNewBoneFromFile stores the file value minus its offset, but only
	 * setParent fills parentBone.
	 */
	protected int parentBoneID = -1;
	/**
	 * Kept in ascending frameNumber order by both addKey methods.
	 */
	protected Vector keyInfos = new Vector();

	protected Bone parentBone;


	/**
	 * The cumul* fields are caches, where null means "recompute on next get". curPosition and
	 * curOrientation must be set before the current-pose getters run.
	 */
	protected float[] curPosition;
	protected float[] curOrientation;  // axis-angle
	protected double[] cumulRestDirectionQuat;
	protected double[] cumulDirectionQuat;  
	protected double[] baseQuat = {0.0, 0.0, 1.0, 0.0};
	protected float[] cumulRestTranslation;
	protected float[] cumulTranslation;
	protected double[][] curMatrix;



	public void eee(){
	}

	static public float[] swapXandY( float[] pos ) {
		return new float[] { pos[ 1 ], pos[ 0 ], pos[ 2 ] };
	}



	/**
	 * Stores the caller's array without updating restOrientation; readNewBoneFromFile follows this
	 * with setRestOrientationFromDirection.
	 */
	public void setRestDirection( float[] restDirection ) {
		this.restDirection = restDirection;
		resetPrecalculatedTransformations();
	}

	public float[] getRestDirection() {
		return restDirection;
	}

	public void setRestOrientation( float[] restOrientation ) {
		this.restOrientation = restOrientation;
		resetPrecalculatedTransformations();
	}

	public float[] getRestOrientation() {
		return restOrientation;
	}

	public void setMinRange( float minRange ) {
		this.minRange = minRange;
	}

	public float getMinRange() {
		return minRange;
	}

	public void setCurPosition( float[] curPosition ) {
		this.curPosition = curPosition;
	}

	/**
	 * Tests a point against the rest pose: inside a cylinder of radius minRange*crs from bottom to
	 * top, or within minRange*srs of either end. With minRange 10 and srs 1, a point 5 units past
	 * the top returns true.
	 */
	public boolean doesAffect( float[] point ) {
		boolean result = false;
		float[] p1 = getCylTopAtRest();
		float[] p2 = getCylBottomAtRest();
		
		if( Maff.isPointInCylinder( point, p2, p1, minRange*crs ) ||
				Maff.distance( point, p2 ) < minRange*srs ||
				Maff.distance( point, p1 ) < minRange*srs ) {
			result = true;
		}
		
		
		return result;
	}

	/**
	 * Does not clear cached current transforms, so earlier cached values survive until
	 * resetPrecalculatedTransformations.
	 */
	public void setCurOrientationAndPosition( int frame ) {
		setCurPosition( KeyInfo.getInterpPosition( keyInfos, frame ) );
		setCurOrientation( Maff.quatToAxisAngle( KeyInfo.getInterpDirectionQuat( keyInfos, frame ) ) );
	}


	/**
	 * Field initializers run before the constructor body increments the counter, so the first Bone
	 * gets 0 and the second gets 1.
	 */
	public int tempBoneID = boneIDCount;

	/**
	 * Only the matrix is marked stale; cached quaternions and translations stay.
	 */
	public void markCurMatrixNotCurrent() {
		curMatrixIsCurrent = false;
	}



	public float[] cylBottom;
	public float[] cylTop;

	/**
	 * Rotates (0,0,restLength) by the cumulative rest rotation, then adds the cumulative rest
	 * translation. The bottom is that translation alone.
	 */
	public float[]  getCylTopAtRest () {
		return Maff.translate( Maff.multByQuat( new float[] { 0, 0, getRestLength() }, getCumulRestDirectionQuat() ), getCumulRestTranslation() );
	}

	public float[]  getCylBottomAtRest () {
		return Maff.translate( new float[] { 0, 0, 0 }, getCumulRestTranslation() );
	}
	
	/*
	 * Scale info by indicated factor.
	 *  @param  factor  Scale factor.
	 */

	public void scaleInfoBy ( float factor ) {
		// Directions and orientations are left alone, since uniform scaling changes lengths and
		// positions only. For example, factor 2 turns restLength 10 into 20.
		restLength *= factor;
		minRange *= factor;
		maxRange *= factor;
		restPosition[0] *= factor;
		restPosition[1] *= factor;
		restPosition[2] *= factor;

		// Scale key infos that place things in the world
		for( int i = 0, size = getNumKeys(); i < size; i++ ) {
			KeyInfo keyInfo = getKey( i );
			keyInfo.position[0] *= factor;
			keyInfo.position[1] *= factor;
			keyInfo.position[2] *= factor;
		}
		// Rebuilds cumulative translations from the scaled restPosition on next use.
		resetPrecalculatedTransformations();
	}    	
	
	

	public void setStrength( float str ) {
		strength = str;
	}
	public float getStrength() { return strength; }

	/**
	 * Parses from off up to the next space or string end. On a parse error it prints a message and
	 * returns -99. For example, "BoneRestLength 12.5" at offset 15 reads "12.5".
	 */
	private static float floatFromString( String str, int off ) {
		float result = -99;
		int i = str.indexOf( " ", off );
		if( i == -1 ) {
			i = str.length();
		}
		try {
			result = Float.valueOf( str.substring( off, i ) ).floatValue();
		} catch( NumberFormatException e ) {
			System.err.println( "Trouble reading float from " + str + " at offset " + off + ", error mesg: " + e );
		}
		return result;
	}

	/**
	 * Returns null unless a key sits exactly on the frame.
	 */
	public KeyInfo getKeyForFrame( int frame ) {
		KeyInfo result = null;
		// A negative index means no usable key, and the result stays null.
		int lastKeyBeforeFrame = KeyInfo.getLastKeyNumBeforeFrame( keyInfos, frame );
		if( lastKeyBeforeFrame >= 0 ) {
			result = (KeyInfo) (keyInfos.elementAt( lastKeyBeforeFrame ));
			// A key on an earlier frame is rejected with a message rather than returned.
			if( result.frameNumber != frame ) {
				System.err.println( "getKeyForFrame called... mismatch (null key returned): frame=" + frame + ", nearestFrame=" +
						result.frameNumber );
				result = null;
			}
		}
		return result;
	}

	public void setMaxRange( float maxRange ) {
		this.maxRange = maxRange;
	}

	public float getMaxRange() {
		return maxRange;
	}

	/**
	 * Inverse of the rest transform: it subtracts the cumulative rest translation first, then
	 * rotates by the rest quaternion with its fourth component negated.
	 */
	public float[] undoRestTransformation( float[] oldPoint ) {
		float[] restTranslation = getCumulRestTranslation();
		float[] noTransPoint = new float[ 3 ];
		noTransPoint[ 0 ] = oldPoint[ 0 ] - restTranslation[ 0 ];
		noTransPoint[ 1 ] = oldPoint[ 1 ] - restTranslation[ 1 ];
		noTransPoint[ 2 ] = oldPoint[ 2 ] - restTranslation[ 2 ];
		double[] quat = getCumulRestDirectionQuat();
		double[] invQuat = new double[] { quat[ 0 ], quat[ 1 ], quat[ 2 ], -quat[ 3 ] };
		float[] newPoint = Maff.multByQuat( noTransPoint, invQuat );
		return newPoint;
	}

	public int getNumKeys() {
		return keyInfos.size();
	}

	/**
	 * Rotates restPosition by the parent's cumulative rest rotation and adds the parent's
	 * cumulative translation, recursing to the root. For a root, the cache is the restPosition
	 * array itself. Example: a parent at (0,0,10) with no rotation and a child restPosition
	 * (0,0,5) give (0,0,15).
	 */
	public float[] getCumulRestTranslation() {
		if( cumulRestTranslation != null ) {
			return cumulRestTranslation;
		}
		float[] myTranslation = restPosition;
		if( parentBone != null ) {
			myTranslation = Maff.multByQuat( myTranslation, parentBone.getCumulRestDirectionQuat() );
			float[] parentTranslation = parentBone.getCumulRestTranslation();
			myTranslation[ 0 ] += parentTranslation[ 0 ];
			myTranslation[ 1 ] += parentTranslation[ 1 ];
			myTranslation[ 2 ] += parentTranslation[ 2 ];
		}
		cumulRestTranslation = myTranslation;
		return cumulRestTranslation;
	}

	public float[] getCumulTranslation() {
		if( cumulTranslation != null ) {
			return cumulTranslation;
		}
		// Copies curPosition so the cache never shares the array set by setCurPosition.
		float[] myTranslation = { curPosition[ 0 ], curPosition[ 1 ], curPosition[ 2 ] };
		if( parentBone != null ) {
			myTranslation = Maff.multByQuat( myTranslation, parentBone.getCumulDirectionQuat() );
			float[] parentTranslation = parentBone.getCumulTranslation();
			myTranslation[ 0 ] += parentTranslation[ 0 ];
			myTranslation[ 1 ] += parentTranslation[ 1 ];
			myTranslation[ 2 ] += parentTranslation[ 2 ];
		}
		cumulTranslation = myTranslation;
		return cumulTranslation;
	}

	/**
	 * Starts false, so the first getCurMatrix call always computes.
	 */
	public boolean curMatrixIsCurrent;

	/**
	 * Builds T(current) * R(current * inverse rest) * T(-rest). With matching rotations, rest
	 * translation (0,0,10) and current (0,5,10), the point (1,1,12) goes to (1,1,2) and then to
	 * (1,6,12).
	 */
	public double[][] getCurMatrix() {
		if( !curMatrixIsCurrent ) {
			double[] quat = getCumulDirectionQuat();
			float[] curTranslation = getCumulTranslation();
			float[] restTranslation = getCumulRestTranslation();
			double[] restQuat = getCumulRestDirectionQuat();
			double[] invRestQuat = new double[] { restQuat[ 0 ], restQuat[ 1 ], restQuat[ 2 ], -restQuat[ 3 ] };
			double[] inverseOfRestTranslation = { -restTranslation[ 0 ], -restTranslation[ 1 ], -restTranslation[ 2 ] };
			// Undo the rest translation, then apply the rotation relative to rest and the current translation
			double[][] newM = Maff.quatToMatrix( Maff.quatProduct( quat, invRestQuat ) );
			// Putting the translation in column 3 makes it apply after the rotation.
			newM[0][3] = curTranslation[ 0 ];
			newM[1][3] = curTranslation[ 1 ];
			newM[2][3] = curTranslation[ 2 ];
			// Right-multiplying makes the rest-translation removal act on the point first.
			newM = Maff.matrixProduct( newM, 
					new double[][] { { 1,0,0,inverseOfRestTranslation[0] },{ 0,1,0,inverseOfRestTranslation[1] },{ 0,0,1,inverseOfRestTranslation[2] }, { 0,0,0,1 } });

			curMatrix = newM;
			curMatrixIsCurrent = true;
		}
		return curMatrix;
	}

	public boolean isVisible() {
		// Only 0 hides the bone; any other value read from a file counts as visible.
		if( refreshValue == 0 ) {
			return false;
		} else {
			return true;
		}
	}

	public void setName( String boneName ) {
		this.boneName = boneName;
	}

	public String getName() {
		return boneName;
	}


	public KeyInfo getKey(int n) {
		KeyInfo result = null;
		// Gives null for n at or beyond the count. A negative n passes this check and makes
		// Vector.elementAt throw.
		if( n < getNumKeys() ) {
			result = (KeyInfo)keyInfos.elementAt(n);
		}
		return result;
	}

	public void addInitialKey() {
		float[] scale = {1, 1, 1};
		// Uses restDirection, not restOrientation, with unit scale at frame 0.
		addKey( restPosition, restDirection, scale, 0 );
	}

	public double[] getCumulRestDirectionQuat() {
		if( cumulRestDirectionQuat != null ) {
			return cumulRestDirectionQuat;
		}
		double[] myRestDirectionQuat = Maff.axisAngleToQuat( restOrientation );
		if( parentBone != null ) {
			// Parent first in the product, so this bone's own rotation is applied inside its
			// parent's frame.
			cumulRestDirectionQuat = Maff.quatProduct( parentBone.getCumulRestDirectionQuat(), myRestDirectionQuat );
		} else {
			cumulRestDirectionQuat = myRestDirectionQuat;	
		}
		return cumulRestDirectionQuat;
	}

	public double[] getCumulDirectionQuat() {
		if( cumulDirectionQuat != null ) {
			return cumulDirectionQuat;
		}
		// Needs curOrientation; the current-pose setters must have run.
		double[] myDirectionQuat = Maff.axisAngleToQuat( curOrientation );
		if( parentBone != null ) {
			cumulDirectionQuat = Maff.quatProduct( parentBone.getCumulDirectionQuat(), myDirectionQuat );
		} else {
			cumulDirectionQuat = myDirectionQuat;  
		}
		return cumulDirectionQuat;
	}

	public void setRestLength( float restLength ) {
		this.restLength = restLength;
	}

	public float getRestLength() {
		return restLength;
	}

	/**
	 * Reads three floats split by single spaces. For "BoneRestPosition 1 2 3" at offset 17, the
	 * spaces at 18 and 20 give 1, 2 and 3.
	 */
	private static float[] floatVecFromString( String s, int off ) {
		int space = s.indexOf( " ", off );
		int space1 = s.indexOf( " ", space + 1 );
		float[] result = { -97, -97, -97 };
		result[ 0 ] = floatFromString( s, off );
		result[ 1 ] = floatFromString( s, space + 1 );
		result[ 2 ] = floatFromString( s, space1 + 1 );
		return result;
	}

	/**
	 * Reads lines until a blank line, end of input, or a line starting with AddBone, which is
	 * pushed back for the next bone. A read error prints a message and returns the partly filled
	 * bone.
	 */
	static public Bone readNewBoneFromFile( LineNumberReader in, int boneIndexOffset ) {
		Bone newBone = new Bone();
		String inString = null;
		try { 
			inString = in.readLine();
			while( inString != null && inString.length() > 0 ) {
				if( inString.startsWith( "BoneName" ) ) {
					// Each offset is the key word's length plus one space, here 8 + 1.
					newBone.setName( inString.substring( 9 ) );
				} else if( inString.startsWith( "ShowBone" ) ) {
					// In "ShowBone 1 2", "Bone " starts at 4, so the values start at 9.
					int firstSpaceLoc = inString.indexOf( "Bone " ) + 5;
					int secondSpaceLoc = inString.indexOf( " ", firstSpaceLoc + 1 );
					newBone.refreshValue = intFromString( inString, firstSpaceLoc );
					newBone.colorValue = intFromString( inString, secondSpaceLoc + 1 );
				} else if( inString.startsWith( "BoneActive" ) ) {
					newBone.setIsActive( intFromString( inString, 11 ) );
				} else if( inString.startsWith( "BoneRestPosition" ) ) {
					newBone.setRestPosition( floatVecFromString( inString, 17 ) );
				} else if( inString.startsWith( "BoneRestDirection" ) ) {
					// x and y are stored swapped in the file
					float[] restDirection = Bone.swapXandY( floatVecFromString( inString, 18 ) );
					newBone.setRestDirection( restDirection );
					newBone.setRestOrientationFromDirection();
				} else if( inString.startsWith( "BoneRestLength" ) ) {
					newBone.setRestLength( floatFromString( inString, 15 ) );
				} else if( inString.startsWith( "BoneMinRange" ) ) {
					newBone.setMinRange( floatFromString( inString, 13 ) );
				} else if( inString.startsWith( "BoneMaxRange" ) ) {
					newBone.setMaxRange( floatFromString( inString, 13 ) );
				} else if( inString.startsWith( "ScaleBoneStrength" ) ) {
					newBone.setScaleStrengthToLength( intFromString( inString, 18 ) );
				} else if( inString.startsWith( "BoneStrength" ) ) {
					newBone.setStrength( floatFromString( inString, 13 ) );
				} else if( inString.startsWith( "BoneMotion" ) ) {
					// Skip one line, then read the key count; each key spans two lines
					inString = in.readLine();
					// If the count line is missing, readLine gives null and trim throws a
					// NullPointerException, which this catch does not handle.
					inString = in.readLine().trim();
					int numKeys = Bone.intFromString( inString, 0 );
					for( int i = 0; i < numKeys; i++ ) {
						String inString1 = in.readLine();
						String inString2 = in.readLine();
						KeyInfo keyInfo = KeyInfo.makeKeyFromTwoStrings( inString1, inString2 ) ;
						newBone.addKey( keyInfo );
					}
				} else if( inString.startsWith( "EndBehavior" ) ) {
					newBone.endBehavior = intFromString( inString, 12 );
				} else if( inString.startsWith( "ParentObject" ) ) {
					// Example: a file value of 3 with offset 1 stores 2. The parent object itself
					// must be linked later with setParent.
					newBone.parentBoneID = intFromString( inString, 13 ) - boneIndexOffset;
				}
				// reset only works if the next line fits within the 100-character read limit.
				in.mark( 100 );
				inString = in.readLine();
				if( inString != null && inString.startsWith( "AddBone" ) ) {
					in.reset();  // rewind to just before the next bone
					// Null ends the loop, and the pushed-back AddBone line waits for the next
					// reader.
					inString = null;
				}
			}

		}
		catch ( IOException e ) {
			System.err.println( "In Bone.readNewBoneFromFile(): " + e );
		}
		return newBone;
	}


	/**
	 * Clears only this bone. Children whose cached values came from this bone keep them until they
	 * are reset too.
	 */
	public void resetPrecalculatedTransformations() {
		cumulRestTranslation = null;
		cumulRestDirectionQuat = null;
		cumulTranslation = null;
		cumulDirectionQuat = null;
		markCurMatrixNotCurrent();
	}

	/**
	 * Null is accepted with only a warning; the later quaternion step reads this array.
	 */
	public void setCurOrientation( float[] curOrientation ) {
		if( curOrientation == null ) {
			System.err.println( "setting currentOrientation to null" );
		}
		this.curOrientation = curOrientation;
	}

	public float[] getCurOrientation() {
		return curOrientation;
	}

	public void setRestOrientationFromDirection() {
		// Treats restDirection as Euler angles.
		restOrientation = Maff.eulerToAxisAngle( restDirection );
		resetPrecalculatedTransformations();
	}


	/**
	 * Inserts after the last key with a smaller frame, so a duplicate frame lands before existing
	 * ones. For frames [0,10,20], a new 10 goes to index 1.
	 */
	public void addKey( float[] pos, float[] dir, float[] scale, int frameNumber ) {
		KeyInfo newKeyInfo = new KeyInfo( pos, dir, scale, frameNumber );
		int numKeys = getNumKeys();
		int place = -1;
		for( int i = 0; i < numKeys; i++ ) {
			if( ((KeyInfo)keyInfos.elementAt(i)).frameNumber < newKeyInfo.frameNumber ) 
				place = i;
		}
		keyInfos.insertElementAt( newKeyInfo, place + 1 );
	}	

	/**
	 * Same ordering rule as the other addKey, but for an already built key.
	 */
	public void addKey( KeyInfo newKeyInfo ) {
		int numKeys = getNumKeys();
		int place = -1;
		for( int i = 0; i < numKeys; i++ ) {
			if( ((KeyInfo)keyInfos.elementAt(i)).frameNumber < newKeyInfo.frameNumber ) 
				place = i;
		}
		keyInfos.insertElementAt( newKeyInfo, place + 1 );
	}	

	/**
	 * Like floatFromString but uses Integer.parseInt, so "1.0" fails and -99 is returned.
	 */
	private static int intFromString( String str, int off ) {
		int result = -99;
		int i = str.indexOf( " ", off );
		if( i == -1 ) {
			i = str.length();
		}
		try {
			result = Integer.parseInt( str.substring( off, i ) );
		} catch( NumberFormatException e ) {
			System.err.println( "Trouble reading int from " + str + " at offset " + off + ", error mesg: " + e );
		}
		return result;
	}

	public Bone() {
        boneIDCount++;
	}

	/**
	 * Sets the reference and ID together but does not clear cached transforms.
	 */
	public void setParent( int parentBoneID, Bone parentBone ) {
		this.parentBone = parentBone;
		this.parentBoneID = parentBoneID;
	}

	public void setColor( int colorValue ) {
		this.colorValue = colorValue;
	}

	public int getColor() {
		return colorValue;
	}

	public int getParent() {
		return parentBoneID;
	}

	public void setIsActive( int isActive ) {
		this.isActive = isActive;
	}

	public int getIsActive() {
		return isActive;
	}

	/**
	 * Changes only the ID; parentBone and the transforms are untouched.
	 */
	public void setParentID(int value) { 
		this.parentBoneID = value; 

	}

	/**
	 * Removes only the last key matching frame; other keys on that frame remain.
	 */
	public void deleteKey(int frame) {
		int numKeys = getNumKeys();
		int place = -1;
		for( int i = 0; i < numKeys; i++ ) {
			if( ((KeyInfo)keyInfos.elementAt(i)).frameNumber == frame ) place = i;
		}
		if( place != -1 ) {
			keyInfos.removeElementAt(place);
		}
	}


	public float[] newObjCoordsForFrame( float[] coords, int frame ) {
		// The result comes from whatever pose was last set, so setCurOrientationAndPosition must
		// already have been called for the wanted frame.
		return Maff.multByMatrix( getCurMatrix(), coords );
	}


	public void printParameters( PrintWriter out ) {
		// Writes the format readNewBoneFromFile reads; the leading AddBone line is where a reader
		// of the previous bone stops.
		out.println( "AddBone" );
		out.println( "BoneName " + boneName );
		out.println( "ShowBone " + refreshValue + " " + colorValue );
		out.println( "BoneActive " + isActive );
		out.println( "BoneRestPosition " + restPosition[ 0 ] + " " + restPosition[ 1 ] + " " + restPosition[ 2 ] );
		// x and y are written swapped, matching how they are read
		out.println( "BoneRestDirection " + restDirection[ 1 ] + " " + restDirection[ 0 ] + " " + restDirection[ 2 ] );
		out.println( "BoneRestLength " + restLength );
		out.println( "BoneMinRange " + minRange );
		out.println( "BoneMaxRange " + maxRange );
		out.println( "ScaleBoneStrength " + scaleStrengthToLength );
		out.println( "BoneStrength " + strength );
		out.println( "BoneMotion (unnamed)" );
		int numKeyInfos = keyInfos.size();
		// This is the line the reader skips after BoneMotion, before the key count.
		out.println( "9" );
		out.println( numKeyInfos );
		for( int i = 0; i < numKeyInfos; i++ ) {
			KeyInfo keyInfo = (KeyInfo)keyInfos.elementAt( i );
			keyInfo.printParameters( out, "Lightwave" );
		}
		out.println( "EndBehavior " + endBehavior );
		// Written as stored, without adding back any offset the reader removed.
		out.println( "ParentObject " + parentBoneID );
	}

	public void setScaleStrengthToLength( int scaleStrengthToLength ) {
		this.scaleStrengthToLength = scaleStrengthToLength;
	}

	public int getScaleStrengthToLength() {
		return scaleStrengthToLength;
	}

	public void setRestPosition( float[] pos ) {
		restPosition = pos;
		resetPrecalculatedTransformations();
	}

	public float[] getRestPosition() {
		return restPosition;
	}

	/**
	 * 
	 * Mark the bone visible or invisible
	 * 
	 * @param	inVisible	If true, make the bone visible, else not visible
	 */
	public void setVisibility(boolean inVisible) {
		if(inVisible){
			refreshValue = 1;
		}
		else{
			refreshValue = 0;
		}
	}


	public void leftHandToRightHand() { 
		// Flips only the rest direction's y component and rebuilds the orientation from it;
		// restPosition is left as is.
		restDirection[1] *= -1;
		setRestOrientationFromDirection();
		KeyInfo.leftHandToRightHand( keyInfos );
	}

	public float[] getCurPosition() {
		return curPosition;
	}

}
