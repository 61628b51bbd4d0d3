/*
 * Static 3D math helpers over plain arrays: points and vectors are {x,y,z} floats indexed by X, Y
 * and Z, Euler angles are degrees, and quaternions are {x,y,z,w} doubles with the scalar in slot
 * 3. rotate applies Euler angles about X, then Y, then Z, and unrotate undoes them in the reverse
 * order. Quaternions become 4x4 matrices through quatToMatrix, and multByQuat applies them to
 * vectors. Two matrix conventions coexist: vector-first overloads read the translation from row 3,
 * and matrix-first overloads read it from column 3. main chains these calls and prints the
 * results.
 */
package rentator.skeleton;

public class Maff {
    /**
     * Every method uses these as array indices and as axis selectors for rotate and unrotate, so
     * they must stay 0, 1 and 2.
     */
    public static int X=0,Y=1,Z=2;

    /**
     * Rotates unit Y by the Euler angles and then steps dist along the result. With dir {90,0,0},
     * Y turns to (0,0,1), so start (10,10,0) and dist 50 give (10,10,50).
     */
    public static float[] pointInDirectionDistanceFrom(float[] start,float[] dir,float dist){
        float[] dv=rotate(new float[]{0,1,0},dir);
        float[] rv=fff();
        rv[X]=start[X]+dist*dv[X];
        rv[Y]=start[Y]+dist*dv[Y];
        rv[Z]=start[Z]+dist*dv[Z];
        return rv;
    }

    public static float[] closestPointOnLineTo(float[] point,float[] direction,float[] start){
        // t is the projection parameter of point onto the line. In main, point (30,20,50),
        // direction (10,10,0) and start (0,0,10) give t=500/200=2.5 and the result (25,25,10). A
        // zero direction gives 0/0, so every coordinate is NaN.
        float t=(dotProduct(direction,point)-dotProduct(direction,start))/dotProduct(direction,direction);
        float[] rv=fff();
        rv[X]=start[X]+t*direction[X];
        rv[Y]=start[Y]+t*direction[Y];
        rv[Z]=start[Z]+t*direction[Z];
        return rv;
    }


    /**
     * Inverse of translate; it returns a new array and leaves point unchanged.
     */
    public static float[] untranslate(float[] point,float[] origin){
        float[] rv={0,0,0};
        for(int i=0;i<3;i++)
            rv[i]=point[i]-origin[i];
        return rv;
    }


    public static float[] unrotate(float[] v,int axis,float deg){
        double[] rv={0,0,0};
        // Negating the angle makes the same formulas as rotate turn the opposite way. An axis
        // other than X, Y or Z leaves the zero vector.
        double rad=(-1*deg*Math.PI)/180;
        if(axis==X){
            rv[Y]=Math.cos(rad)*v[Y]-Math.sin(rad)*v[Z];
            rv[Z]=Math.sin(rad)*v[Y]+Math.cos(rad)*v[Z];
            rv[X]=v[X];
        }else if(axis==Y){
            rv[Z]=Math.cos(rad)*v[Z]-Math.sin(rad)*v[X];
            rv[X]=Math.sin(rad)*v[Z]+Math.cos(rad)*v[X];
            rv[Y]=v[Y];
        }else if(axis==Z){
            rv[X]=Math.cos(rad)*v[X]-Math.sin(rad)*v[Y];
            rv[Y]=Math.sin(rad)*v[X]+Math.cos(rad)*v[Y];
            rv[Z]=v[Z];
        }
        return new float[]{(float)rv[X],(float)rv[Y],(float)rv[Z]};
    }

    public static float[] unrotate(float[] v,float[] deg){
        // Z, then Y, then X is the reverse of rotate's X, Y, Z order, which is what lets
        // changePosAndDir undo a prior rotate.
        return unrotate(unrotate(unrotate(v,Z,deg[Z]),Y,deg[Y]),X,deg[X]);
    }

    public static boolean isBetween(float[] point,float[] end1,float[] end2){
        // True only when point is strictly closer than the segment length to both ends. For ends
        // (0,0,0) and (0,0,10), the point (8,0,5) is 9.43 from each end and passes, while an
        // endpoint itself fails because its distance to the other end is exactly 10.
        float d=distance(end1,end2);
        if(distance(point,end1)<d && distance(point,end2)<d)
            return true;
        return false;
    }

    //x,y,z,q
    public static double[] eulerToQuatAbs(float[] rot){
        // Halves each angle and converts it to radians, then expands the product of the three
        // single-axis quaternions in closed form.
        double deg2Rad=Math.PI/180;
        double[] e={0.5*deg2Rad*rot[X],0.5*deg2Rad*rot[Y],0.5*deg2Rad*rot[Z]};
        double[] cos={Math.cos(e[X]),Math.cos(e[Y]),Math.cos(e[Z])};
        double[] sin={Math.sin(e[X]),Math.sin(e[Y]),Math.sin(e[Z])};
        double[] rv={0,0,0,0};
        rv[X]=sin[X]*(cos[Y]*cos[Z])-cos[X]*(sin[Y]*sin[Z]);
        rv[Y]=cos[X]*sin[Y]*cos[Z]+sin[X]*cos[Y]*sin[Z];
        rv[Z]=cos[X]*cos[Y]*sin[Z]-sin[X]*sin[Y]*cos[Z];
        rv[3]=cos[X]*(cos[Y]*cos[Z])+sin[X]*(sin[Y]*sin[Z]);
        return rv;
    }

    public static double[] eulerToQuat(float[] rot){
        double d2r=Math.PI/180;
        double[] q;
        // Each per-axis term puts the half-angle cosine on the axis components and the half-angle
        // sine in slot 3. The X term is built around unit X after it is turned by the Y term, and
        // the Z term around unit Z after it is turned by the Y and X terms combined.
        double[] q1={0,Math.cos(0.5*d2r*rot[Y]),0,Math.sin(0.5*d2r*rot[Y])};
        //left side is quat multiply due to in quat mult ijk != jki...
        float[] axisX=multByQuat(new float[]{1,0,0},q1);
        q=quatProduct(new double[]{axisX[X]*Math.cos(0.5*d2r*rot[X]),axisX[Y]*Math.cos(0.5*d2r*rot[X]),axisX[Z]*Math.cos(0.5*d2r*rot[X]),Math.sin(0.5*d2r*rot[X])},q1);
        float[] axisZ=multByQuat(new float[]{0,0,1},q);
        double[] q2={axisZ[X]*Math.cos(0.5*d2r*rot[Z]),axisZ[Y]*Math.cos(0.5*d2r*rot[Z]),axisZ[Z]*Math.cos(0.5*d2r*rot[Z]),Math.sin(0.5*d2r*rot[Z])};
        return quatProduct(q2,q);
    }

    public static void prQuat(String t,double[] q){
        // Prints the vector part and then the scalar.
        System.out.println(t+"(("+q[X]+","+q[Y]+","+q[Z]+"), "+q[3]+" )");
    }

    // spherical linear interpolation between two quaternions; may negate q1 in place
    public static double[] slerp(double[] q0,double[] q1,double t){
        double epsilon=0.00001;
        double cosOmega=q0[0]*q1[0]+q0[1]*q1[1]+q0[2]*q1[2]+q0[3]*q1[3];
        // A negative dot product means the arcs point opposite ways, so q1 is flipped to take the
        // shorter arc. The flip changes the caller's array: main reuses q2 across four calls, so
        // only the first call can negate it.
        if(cosOmega<0){
            cosOmega=-1*cosOmega;
            for(int i=0;i<4;i++)
                q1[i]=-1*q1[i];
        }
        double sFactor=1-t;
        double tFactor=t;
        // When the quaternions nearly coincide, sin(omega) is close to zero, so the plain 1-t and
        // t weights are kept. Otherwise, for omega=90° and t=0.5, both weights are
        // sin45/sin90≈0.7071.
        if((1-cosOmega)>epsilon){
            double omega=Math.acos(cosOmega);
            double invSinOmega=1/Math.sin(omega);
            sFactor=Math.sin((1-t)*omega)*invSinOmega;
            tFactor=Math.sin(t*omega)*invSinOmega;
        }
        double[] q2={0,0,0,0};
        for(int i=0;i<4;i++)
            q2[i]=sFactor*q0[i]+tFactor*q1[i];
        return q2;
    }

    // linear interpolator b/w 2 endpoints
    public static float[] linInterp(float[] l0,float[] l1,float t){
        // No clamping is applied: t=0 gives l0, t=1 gives l1, and values outside that range
        // extrapolate.
        return new float[]{
                (1-t)*l0[X]+t*l1[X],
                (1-t)*l0[Y]+t*l1[Y],
                (1-t)*l0[Z]+t*l1[Z]
        };
    }

    /**
     * The axis is the normalised vector part and the angle is 2*acos(w) in radians, the unit
     * axisAngleToQuat expects. A vector part shorter than 1e-5 falls back to a zero angle about Z.
     */
    public static float[] eulerToAxisAngle(float[] e){
        double[] q=eulerToQuat(e);
        float[] aa={0,0,1,0};
        if(length3D(q)>=0.00001){
            double norm=1/length3D(q);
            aa[X]=(float)(norm*q[X]);
            aa[Y]=(float)(norm*q[Y]);
            aa[Z]=(float)(norm*q[Z]);
            aa[3]=(float)(2*Math.acos(q[3]));
        }
        return aa;
    }

    /**
     * Same conversion as eulerToAxisAngle, but it starts from a quaternion the caller already has.
     */
    public static float[] quatToAxisAngle(double[] q){
        float[] aa={0,0,1,0};
        if(length3D(q)>=0.00001){
            double norm=1/length3D(q);
            aa[X]=(float)(norm*q[X]);
            aa[Y]=(float)(norm*q[Y]);
            aa[Z]=(float)(norm*q[Z]);
            aa[3]=(float)(2*Math.acos(q[3]));
        }
        return aa;
    }

    public static float[][] matrixProductF(float[][] a,float[][] b){
        // Starting from the identity is harmless because all 16 cells are overwritten. The result
        // is the row-by-column product a·b.
        float[][] c=identity4x4F();
        float s;
        for(int i=0;i<4;i++){
            for(int j=0;j<4;j++){
                s=0;
                for(int k=0;k<4;k++){
                    s+=a[i][k]*b[k][j];
                }
                c[i][j]=s;
            }
        }
        return c;
    }


    /**
     * Hamilton product a⊗b in the {x,y,z,w} layout. The order matters: quatToMatrix(a⊗b) applies b
     * first to a column vector.
     */
    public static double[] quatProduct(double[] a,double[] b){
        double[] rv={0,0,0,0};
        rv[X]=a[3]*b[0]+a[0]*b[3]+a[1]*b[2]-a[2]*b[1];
        rv[Y]=a[3]*b[1]-a[0]*b[2]+a[1]*b[3]+a[2]*b[0];
        rv[Z]=a[3]*b[2]+a[0]*b[1]-a[1]*b[0]+a[2]*b[3];
        rv[3]=a[3]*b[3]-a[0]*b[0]-a[1]*b[1]-a[2]*b[2];
        return rv;
    }

    public static void prMat(String t,float[][] m){
        // Prints the label, then one bracketed row per line.
        System.out.println(t);
        for(int i=0;i<4;i++)
            System.out.println("[ "+m[i][0]+"\t"+m[i][1]+"\t"+m[i][2]+"\t"+m[i][3]+" ]");
    }

    public static void main(String[] arr){
        float[] ver1={10,10,0};
        float[] rot1={90,0,0};
        float[] rot2={30,-15,70};
        float[] v1={0,0,30};
        float[] v2={5,5,60};
        pr("v1=",v1);
        pr("v2=",v2);

        float[] dir={10,10,0};
        float[] start={0,0,10};
        float[] closestPt=closestPointOnLineTo(new float[]{30,20,50},dir,start);
        pr("closestPt=",closestPt);
        float[] bottom=ver1;
        // Rotating unit Y by {90,0,0} gives (0,0,1), so top is (10,10,50).
        float[] top=pointInDirectionDistanceFrom(bottom,rot1,50);
        pr("bottom=",bottom);
        pr("top=50 in Z from start=",top);
        // For v1 (0,0,30), both end distances (24.5 and 33.2) are under 50, but the nearest axis
        // point is (10,10,30) at 14.1, so the result is false. For v2, the distance to bottom is
        // 60.4, so it is false too.
        boolean in=isPointInCylinder(v1,bottom,top,10);
        System.out.println("v1 in cylinder:"+in);
        in=isPointInCylinder(v2,bottom,top,10);
        System.out.println("v2 in cylinder:"+in);

        // Translation sits in row 3, so only the vector-first multByMatrixF overload applies it.
        float[][] mat3={
                new float[]{1,0,0,0},
                new float[]{0,-1,0,0},
                new float[]{0,0,1,0},
                new float[]{20,30,40,0}
        };
        float[][] mat2={
                new float[]{1,2,3,0},
                new float[]{0,1,0,0},
                new float[]{0,0,1,0},
                new float[]{0,0,0,0}
        };
        prMat("Mat3=",matrixProductF(mat3,mat2));
        // v2 (5,5,60) becomes (5+20, -5+30, 60+40) = (25,25,100).
        float[] v2x=multByMatrixF(v2,mat3);
        pr("v2*Mat=",v2x);

        System.out.println("Testing quaternions...");
        float[] v3=rotate(v1,rot1);
        float[] v4=rotate(v2x,rot2);
        pr("v3=",v3);
        pr("v4=",v4);
        pr("v5=",rotate(v3,rot2));


        double[] q1=eulerToQuat(rot1);
        double[] q2=eulerToQuat(rot2);
        double[][] mat1=quatToMatrix(q1);
        double[][] mat2a=quatToMatrix(q2);

        // Both lines use the matrix-first convention that quatToMatrix is built for.
        float[] v3a=multByMatrix(mat1,v1);
        float[] v4a=multByQuat(v2x,q2);
        pr("v3=",v3a);
        pr("v4=",v4a);
        // quatProduct(q2,q1) applies q1 first, then q2.
        pr("v5=",multByQuat(v1,quatProduct(q2,q1)));

        pr("v5 = v1*q1=",multByQuat(v1,q1));
        pr("v5 = v1*q2=",multByQuat(v1,q2));

        // This call may negate q2 in place, and the later calls see that array.
        double[] q1x=slerp(q1,q2,0.0);
        double[] q2x=slerp(q1,q2,0.5);
        double[] q3x=slerp(q1,q2,1);
        double[] q4x=slerp(q1,q2,0.2);

        float[] v5a=multByQuat(v1,q1x);
        pr("v5= slerp q1 0.0 to q2 times v1=",v5a);
        // v1 has length 30, so any other printed length means the interpolated quaternion is not
        // unit length and its matrix scales.
        System.out.println("length of v5 is "+length3F(v5a));
        float[] v5b=multByQuat(v1,q2x);
        pr("v5= slerp q1 0.5 to q2 times v1=",v5b);
        System.out.println("length of v5 is "+length3F(v5b));
        float[] v5c=multByQuat(v1,q3x);
        pr("v5= slerp q1 1.0 to q2 times v1=",v5c);
        System.out.println("length of v5 is "+length3F(v5c));
        float[] v5d=multByQuat(v1,q4x);
        pr("v5= slerp q1 0.2 to q2 times v1=",v5d);
        System.out.println("length of v5 is "+length3F(v5d));
    }


    /**
     * Returns a copy mirrored across the XY plane and does not modify verts. If numVerts exceeds
     * verts.length, it throws ArrayIndexOutOfBoundsException.
     */
    public static float[][] negateAllZ(int numVerts,float[][] verts){
        System.out.println("\nNegating Zs in Skeleton.vertCoords");
        float[][] rv=new float[numVerts][3];
        for(int i=0;i<numVerts;i++){
            rv[i][0]=verts[i][0];
            rv[i][1]=verts[i][1];
            rv[i][2]=-1*verts[i][2];
        }
        return rv;
    }


    /**
     * Row-vector convention with an implicit w of 1. Row 3 supplies the translation, and column 3
     * is ignored.
     */
    public static float[] multByMatrixF(float[] v,float[][] m){
        float[] rv={0,0,0};
        rv[X]=v[X]*m[0][0]+v[Y]*m[1][0]+v[Z]*m[2][0]+m[3][0];
        rv[Y]=v[X]*m[0][1]+v[Y]*m[1][1]+v[Z]*m[2][1]+m[3][1];
        rv[Z]=v[X]*m[0][2]+v[Y]*m[1][2]+v[Z]*m[2][2]+m[3][2];
        return rv;
    }
    /**
     * Column-vector convention: column 3 supplies the translation, and row 3 is ignored. Argument
     * order alone selects the convention.
     */
    public static float[] multByMatrixF(float[][] m,float[] v){
        float[] rv={0,0,0};
        rv[X]=m[0][0]*v[X]+m[0][1]*v[Y]+m[0][2]*v[Z]+m[0][3];
        rv[Y]=m[1][0]*v[X]+m[1][1]*v[Y]+m[1][2]*v[Z]+m[1][3];
        rv[Z]=m[2][0]*v[X]+m[2][1]*v[Y]+m[2][2]*v[Z]+m[2][3];
        return rv;
    }

    /**
     * Re-expresses pos in a new frame: it subtracts the old origin, undoes the old Euler rotation,
     * applies the new one, then adds the new position. Translating away first is required because
     * rotations turn about the coordinate origin.
     */
    public static float[] changePosAndDir(float[] pos,float[] oldOr,float[] oor,float[] nPos,float[] nor){
        float[] tmp1=untranslate(pos,oldOr);
        tmp1=unrotate(tmp1,oor);
        tmp1=rotate(tmp1,nor);
        tmp1=translate(tmp1,nPos);
        return tmp1;
    }

    public static double[] axisAngleToQuat(float[] a){
        if(a==null) System.out.println("axisAngle is null");
        double[] q={0,0,0,0};
        // The angle is in radians and is only halved, and the axis in slots 0 to 2 is used as
        // given, so it should have unit length.
        q[3]=Math.cos(0.5f*a[3]);
        q[0]=Math.sin(0.5f*a[3])*a[0];
        q[1]=Math.sin(0.5f*a[3])*a[1];
        q[2]=Math.sin(0.5f*a[3])*a[2];
        return q;
    }

    public static float[] multByQuat(float[] v,double[] q){
        // quatToMatrix leaves the translation column at zero, so this is a pure rotation when q is
        // unit length.
        return multByMatrix(quatToMatrix(q),v);
    }

    public static String quatToString(double[] q){
        return "("+q[0]+", "+q[1]+", "+q[2]+" | "+q[3]+")";
    }

    /**
     * Prints only the first three components.
     */
    public static void pr(String l,float[] f){
        System.out.println(l+"("+f[X]+","+f[Y]+","+f[Z]+")");
    }

    public static boolean isPointInCylinder(float[] point,float[] s1,float[] s2,float r){
        float[] v1={s2[X]-s1[X],s2[Y]-s1[Y],s2[Z]-s1[Z]};
        // Passes s2 as the line start, and both tests use strict inequalities, so points on the
        // cap boundary or at exactly r are outside.
        if(isBetween(point,s2,s1) && distance(point,closestPointOnLineTo(point,v1,s2))<r)
            return true;
        return false;
    }
    public static float[] fff(){
        // Returns a new zero vector that callers fill in.
        return new float[]{0,0,0};
    }



    public static String matToString(double[][] m){
        // Each row is tab-indented, and each row ends with a newline.
        String rv="";
        for(int i=0;i<4;i++)
            rv+="\t[ "+m[i][0]+"\t"+m[i][1]+"\t"+m[i][2]+"\t"+m[i][3]+" ]\n";
        return rv;
    }

    public static float[] translate(float[] v,float[] d){
        float[] rv={0,0,0};
        for(int i=0;i<3;i++)
            rv[i]=v[i]+d[i];
        return rv;
    }

    /**
     * Right-handed rotation by degrees about one axis. rotate((0,1,0),X,90) gives about (0,0,1),
     * with small cosine rounding. An unknown axis returns zeros.
     */
    public static float[] rotate(float[] v,int axis,float deg){
        double[] rv={0,0,0};
        double rad=(deg*Math.PI)/180;
        if(axis==X){
            rv[Y]=Math.cos(rad)*v[Y]-Math.sin(rad)*v[Z];
            rv[Z]=Math.sin(rad)*v[Y]+Math.cos(rad)*v[Z];
            rv[X]=v[X];
        }else if(axis==Y){
            rv[Z]=Math.cos(rad)*v[Z]-Math.sin(rad)*v[X];
            rv[X]=Math.sin(rad)*v[Z]+Math.cos(rad)*v[X];
            rv[Y]=v[Y];
        }else if(axis==Z){
            rv[X]=Math.cos(rad)*v[X]-Math.sin(rad)*v[Y];
            rv[Y]=Math.sin(rad)*v[X]+Math.cos(rad)*v[Y];
            rv[Z]=v[Z];
        }
        return new float[]{(float)rv[X],(float)rv[Y],(float)rv[Z]};
    }

    public static float[] rotate(float[] v,float[] deg){
        return rotate(rotate(rotate(v,X,deg[X]),Y,deg[Y]),Z,deg[Z]);
    }

    /**
     * Reads only slots 0 to 2, so for a quaternion it measures the vector part, which is what the
     * axis-angle converters normalise by.
     */
    public static double length3D(double[] a){
        return Math.sqrt( a[X]*a[X]+a[Y]*a[Y]+a[Z]*a[Z]  );
    }

    /**
     * Double-precision counterpart of the row-vector multByMatrixF; the result is rounded back to
     * float.
     */
    public static float[] multByMatrix(float[] v,double[][] m){
        double[] rv={0,0,0};
        rv[X]=v[X]*m[0][0]+v[Y]*m[1][0]+v[Z]*m[2][0]+m[3][0];
        rv[Y]=v[X]*m[0][1]+v[Y]*m[1][1]+v[Z]*m[2][1]+m[3][1];
        rv[Z]=v[X]*m[0][2]+v[Y]*m[1][2]+v[Z]*m[2][2]+m[3][2];
        return new float[]{(float)rv[X],(float)rv[Y],(float)rv[Z]};
    }
    /**
     * Column-vector form that multByQuat uses. With a rotation matrix, the vector-first overload
     * would apply the transpose, which is the inverse rotation.
     */
    public static float[] multByMatrix(double[][] m,float[] v){
        double[] rv={0,0,0};
        rv[X]=m[0][0]*v[X]+m[0][1]*v[Y]+m[0][2]*v[Z]+m[0][3];
        rv[Y]=m[1][0]*v[X]+m[1][1]*v[Y]+m[1][2]*v[Z]+m[1][3];
        rv[Z]=m[2][0]*v[X]+m[2][1]*v[Y]+m[2][2]*v[Z]+m[2][3];
        return new float[]{(float)rv[X],(float)rv[Y],(float)rv[Z]};
    }

    public static float[][] identity4x4F(){
        // A fresh array is built on each call, so callers may modify the result.
        float[][] m={ {1,0,0,0},{0,1,0,0},{0,0,1,0},{0,0,0,1}};
        return m;
    }

    public static void prOr(String label,float[] e){
        // Prints the axis and then slot 3, the axis-angle layout.
        System.out.println(label+"(["+e[X]+","+e[Y]+","+e[Z]+"], "+e[3]+" )");
    }

    public static float length3F(float[] a){
        return (float)Math.sqrt(dotProduct(a,a));
    }
    public static double[][] identity4x4(){
        // A fresh array is built on each call, so callers may modify it.
        double[][] m={ {1,0,0,0},{0,1,0,0},{0,0,1,0},{0,0,0,1}};
        return m;
    }

    public static double[][] quatToMatrix(double[] q){
        // Rotation matrix for a unit quaternion in column-vector form, with zero translation. A
        // non-unit q also scales the vector.
        double[][] mat={{1-2*q[1]*q[1]-2*q[2]*q[2],2*q[0]*q[1]-2*q[3]*q[2],2*q[0]*q[2]+2*q[3]*q[1],0},
            {2*q[0]*q[1]+2*q[3]*q[2],1-2*q[0]*q[0]-2*q[2]*q[2],2*q[1]*q[2]-2*q[3]*q[0],0},
            {2*q[0]*q[2]-2*q[3]*q[1],2*q[1]*q[2]+2*q[3]*q[0],1-2*q[0]*q[0]-2*q[1]*q[1],0},
            {0,0,0,1}};
        return mat;
    }
    public static float dotProduct(float[] a,float[] b){
        float s=0;
        // Only the first three slots are summed, so passing a four-element array ignores slot 3.
        for(int i=0;i<3;i++)
            s+=a[i]*b[i];
        return s;
    }

    public static double[][] matrixProduct(double[][] a,double[][] b){
        // Double counterpart of matrixProductF; the identity start is fully overwritten.
        double[][] c=identity4x4();
        double s;
        for(int i=0;i<4;i++){
            for(int j=0;j<4;j++){
                s=0;
                for(int k=0;k<4;k++){
                    s+=a[i][k]*b[k][j];
                }
                c[i][j]=s;
            }
        }
        return c;
    }


    // assumes both have the same size, namely {x,y,z}
    public static float distance(float[] a,float[] b){
        // Differences are squared in double before the result is cast back to float.
        double[] rv={0,0,0};
        for(int i=0;i<3;i++)
            rv[i]=a[i]-b[i];
        return (float)Math.sqrt(rv[0]*rv[0]+rv[1]*rv[1]+rv[2]*rv[2]);
    }
}
