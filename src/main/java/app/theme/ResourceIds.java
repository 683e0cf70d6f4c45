/*
 * Holds two kinds of fixed data: named int constants with small values (0 to 73), and int arrays
 * that are filled once, when the class is initialised, with lists of larger numbers. The class has
 * no methods and no instance state. Every field is public, static and final, so other code reads
 * the values directly, and nothing here computes or changes them after start-up. The only ordering
 * the code depends on is the Java rule that the static block runs to completion before any array
 * field can be read from outside. Many values repeat across names, both among the constants and
 * among the arrays.
 */
package app.theme;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies an
 * implicit public no-argument one. An instance would carry no state, because every member is
 * static.
 */
public final class ResourceIds {
    /**
     * Each int field with an initializer is a compile-time constant. The compiler copies its value
     * into every class that uses it, and it can serve as a switch case label. If one of these
     * values changes, every class that reads it must be recompiled too, or it keeps the old
     * number. The declarations are ordered by name in character order, uppercase before lowercase
     * and letter before digit, so A, A0, A1, A3 … Z6, then a1 … z7. The values do not follow that
     * order.
     */
    public static final int A = 3;
    public static final int A0 = 21;
    /**
     * Values are not unique across names. A1, C4, D1, G0, G2, I4, J0, K3, L5, O2, Q7, U1, X3, a4,
     * b0, b2, e4, f0, f2, f6, g5, i4, j3, k2, k5, n, n4, n5, t6, v6, x and y3 all equal 0, so a
     * value alone cannot tell you which constant produced it.
     */
    public static final int A1 = 0;
    public static final int A3 = 2;
    public static final int A5 = 9;
    /**
     * The names ending in 6 from A6 to Z6 count up by one: A6 is 5, B6 is 6 and so on to Z6 at 30.
     * A new name placed inside this run would break that step.
     */
    public static final int A6 = 5;
    /**
     * This group continues the lowercase run a7 = 31 … z7 = 56 up to E7 = 61. F7 then jumps to 64,
     * and G7 through O7 carry on from 65 to 73. No constant in the class holds 62 or 63.
     */
    public static final int A7 = 57;
    public static final int B = 4;
    public static final int B0 = 23;
    public static final int B1 = 1;
    public static final int B3 = 3;
    public static final int B6 = 6;
    public static final int B7 = 58;
    public static final int C = 5;
    public static final int C3 = 4;
    public static final int C4 = 0;
    public static final int C6 = 7;
    public static final int C7 = 59;
    public static final int D = 6;
    public static final int D1 = 0;
    public static final int D3 = 5;
    public static final int D4 = 1;
    public static final int D5 = 2;
    public static final int D6 = 8;
    public static final int D7 = 60;
    public static final int E = 7;
    public static final int E1 = 1;
    public static final int E3 = 6;
    public static final int E4 = 2;
    public static final int E5 = 3;
    public static final int E6 = 9;
    public static final int E7 = 61;
    public static final int F = 8;
    public static final int F1 = 2;
    public static final int F3 = 7;
    public static final int F4 = 3;
    public static final int F5 = 4;
    public static final int F6 = 10;
    /**
     * This is the one step in the run ending in 7 that is larger than one, from E7 = 61 to F7 =
     * 64.
     */
    public static final int F7 = 64;
    public static final int G = 9;
    public static final int G0 = 0;
    public static final int G2 = 0;
    public static final int G3 = 8;
    public static final int G4 = 4;
    public static final int G5 = 5;
    public static final int G6 = 11;
    public static final int G7 = 65;
    public static final int H = 10;
    public static final int H2 = 1;
    public static final int H3 = 9;
    public static final int H5 = 6;
    public static final int H6 = 12;
    public static final int H7 = 66;
    public static final int I = 11;
    public static final int I2 = 2;
    public static final int I4 = 0;
    public static final int I6 = 13;
    public static final int I7 = 67;
    public static final int J = 12;
    public static final int J0 = 0;
    public static final int J2 = 3;
    public static final int J4 = 1;
    public static final int J6 = 14;
    public static final int J7 = 68;
    public static final int K = 13;
    public static final int K0 = 1;
    public static final int K2 = 4;
    public static final int K3 = 0;
    public static final int K4 = 2;
    public static final int K6 = 15;
    public static final int K7 = 69;
    public static final int L = 14;
    public static final int L0 = 3;
    public static final int L2 = 5;
    public static final int L3 = 1;
    public static final int L4 = 3;
    public static final int L5 = 0;
    public static final int L6 = 16;
    public static final int L7 = 70;
    public static final int M = 15;
    public static final int M0 = 4;
    public static final int M2 = 6;
    public static final int M3 = 2;
    public static final int M4 = 4;
    public static final int M5 = 1;
    public static final int M6 = 17;
    public static final int M7 = 71;
    public static final int N = 16;
    public static final int N0 = 5;
    public static final int N3 = 3;
    public static final int N4 = 5;
    public static final int N5 = 2;
    public static final int N6 = 18;
    public static final int N7 = 72;
    public static final int O = 17;
    public static final int O0 = 6;
    public static final int O2 = 0;
    public static final int O3 = 4;
    public static final int O4 = 6;
    public static final int O5 = 3;
    public static final int O6 = 19;
    public static final int O7 = 73;
    public static final int P = 18;
    public static final int P0 = 7;
    public static final int P2 = 1;
    public static final int P3 = 6;
    public static final int P4 = 7;
    public static final int P5 = 4;
    public static final int P6 = 20;
    public static final int Q = 19;
    public static final int Q0 = 8;
    public static final int Q2 = 2;
    public static final int Q3 = 7;
    public static final int Q4 = 8;
    public static final int Q5 = 5;
    public static final int Q6 = 21;
    /**
     * Q7, R7 and S7 do not continue the 7-suffixed run ending at O7 = 73. They start again at 0, 1
     * and 2.
     */
    public static final int Q7 = 0;
    public static final int R = 20;
    public static final int R0 = 9;
    public static final int R2 = 3;
    public static final int R3 = 8;
    public static final int R4 = 9;
    public static final int R5 = 6;
    public static final int R6 = 22;
    public static final int R7 = 1;
    public static final int S = 21;
    public static final int S0 = 10;
    public static final int S2 = 4;
    public static final int S3 = 9;
    public static final int S4 = 10;
    public static final int S5 = 7;
    public static final int S6 = 23;
    public static final int S7 = 2;
    public static final int T = 22;
    /**
     * The names ending in 0 from f0 = 0 through z0 = 20, then A0 = 21, step by one. B0 is 23, and
     * no constant here holds 22.
     */
    public static final int T0 = 11;
    public static final int T2 = 5;
    public static final int T3 = 10;
    public static final int T4 = 11;
    public static final int T5 = 8;
    public static final int T6 = 24;
    public static final int U = 23;
    public static final int U0 = 12;
    public static final int U1 = 0;
    public static final int U2 = 6;
    public static final int U4 = 12;
    public static final int U5 = 9;
    public static final int U6 = 25;
    public static final int V = 24;
    public static final int V0 = 13;
    public static final int V1 = 2;
    public static final int V2 = 7;
    public static final int V4 = 13;
    public static final int V6 = 26;
    public static final int W = 25;
    public static final int W0 = 14;
    public static final int W1 = 3;
    public static final int W2 = 8;
    public static final int W4 = 14;
    public static final int W6 = 27;
    public static final int X = 26;
    public static final int X0 = 15;
    public static final int X1 = 4;
    public static final int X2 = 9;
    /**
     * X3 and Y3 are 0 and 1, while W-suffixed and other 3-suffixed names elsewhere reach 21.
     * Within one suffix the values restart more than once, so the suffix does not fix a range.
     */
    public static final int X3 = 0;
    public static final int X4 = 15;
    public static final int X6 = 28;
    public static final int Y0 = 16;
    public static final int Y1 = 5;
    public static final int Y2 = 10;
    public static final int Y3 = 1;
    public static final int Y6 = 29;
    public static final int Z0 = 17;
    public static final int Z1 = 6;
    public static final int Z2 = 11;
    public static final int Z6 = 30;
    /**
     * From a1 = 18 the names ending in 1 count up by one to t1 = 37. u1 is 39, and the run then
     * goes on from there to w1 = 41.
     */
    public static final int a1 = 18;
    public static final int a3 = 12;
    public static final int a4 = 0;
    public static final int a7 = 31;
    public static final int b0 = 0;
    public static final int b1 = 19;
    public static final int b2 = 0;
    public static final int b3 = 13;
    public static final int b4 = 1;
    public static final int b7 = 32;
    public static final int c0 = 1;
    public static final int c1 = 20;
    public static final int c2 = 1;
    public static final int c3 = 14;
    public static final int c7 = 33;
    public static final int d0 = 2;
    public static final int d1 = 21;
    public static final int d3 = 15;
    public static final int d7 = 34;
    public static final int e1 = 22;
    public static final int e3 = 16;
    public static final int e4 = 0;
    public static final int e7 = 35;
    public static final int f0 = 0;
    public static final int f1 = 23;
    public static final int f2 = 0;
    public static final int f3 = 19;
    public static final int f4 = 1;
    /**
     * From f6 = 0 the lowercase names ending in 6 count up by one to p6 = 10. q6 is 12 and r6 is
     * 14, so 11 and 13 are skipped in this run.
     */
    public static final int f6 = 0;
    public static final int f7 = 36;
    public static final int g0 = 1;
    public static final int g1 = 24;
    public static final int g3 = 20;
    public static final int g4 = 2;
    public static final int g5 = 0;
    public static final int g6 = 1;
    public static final int g7 = 37;
    public static final int h0 = 2;
    public static final int h1 = 25;
    public static final int h3 = 21;
    public static final int h6 = 2;
    public static final int h7 = 38;
    public static final int i0 = 3;
    public static final int i1 = 26;
    public static final int i4 = 0;
    public static final int i6 = 3;
    public static final int i7 = 39;
    public static final int j0 = 4;
    public static final int j1 = 27;
    public static final int j3 = 0;
    public static final int j4 = 1;
    public static final int j6 = 4;
    public static final int j7 = 40;
    public static final int k0 = 5;
    public static final int k1 = 28;
    public static final int k2 = 0;
    public static final int k3 = 1;
    public static final int k4 = 2;
    public static final int k5 = 0;
    public static final int k6 = 5;
    public static final int k7 = 41;
    public static final int l0 = 6;
    public static final int l1 = 29;
    public static final int l2 = 1;
    public static final int l3 = 2;
    public static final int l6 = 6;
    public static final int l7 = 42;
    public static final int m0 = 7;
    public static final int m1 = 30;
    public static final int m2 = 2;
    public static final int m3 = 3;
    public static final int m6 = 7;
    public static final int m7 = 43;
    /**
     * n, o and p are 0, 1 and 2, and x, y and z repeat the same three values.
     */
    public static final int n = 0;
    public static final int n0 = 8;
    public static final int n1 = 31;
    public static final int n4 = 0;
    public static final int n5 = 0;
    public static final int n6 = 8;
    public static final int n7 = 44;
    public static final int o = 1;
    public static final int o0 = 9;
    public static final int o1 = 32;
    public static final int o3 = 1;
    public static final int o4 = 1;
    public static final int o6 = 9;
    public static final int o7 = 45;
    public static final int p = 2;
    public static final int p0 = 10;
    public static final int p1 = 33;
    public static final int p3 = 2;
    public static final int p4 = 2;
    public static final int p6 = 10;
    public static final int p7 = 46;
    public static final int q0 = 11;
    public static final int q1 = 34;
    public static final int q3 = 3;
    public static final int q4 = 3;
    public static final int q6 = 12;
    public static final int q7 = 47;
    public static final int r0 = 12;
    public static final int r1 = 35;
    public static final int r3 = 4;
    public static final int r4 = 4;
    public static final int r5 = 0;
    public static final int r6 = 14;
    public static final int r7 = 48;
    public static final int s0 = 13;
    public static final int s1 = 36;
    public static final int s3 = 5;
    public static final int s5 = 1;
    public static final int s7 = 49;
    public static final int t0 = 14;
    public static final int t1 = 37;
    public static final int t3 = 7;
    public static final int t5 = 2;
    public static final int t6 = 0;
    public static final int t7 = 50;
    public static final int u0 = 15;
    /**
     * This is where the 1-suffixed run skips 38, going straight from t1 = 37 to u1 = 39.
     */
    public static final int u1 = 39;
    public static final int u3 = 8;
    public static final int u5 = 3;
    public static final int u7 = 51;
    public static final int v0 = 16;
    public static final int v1 = 40;
    public static final int v3 = 9;
    public static final int v5 = 4;
    public static final int v6 = 0;
    public static final int v7 = 52;
    public static final int w0 = 17;
    public static final int w1 = 41;
    public static final int w3 = 10;
    public static final int w5 = 5;
    public static final int w6 = 1;
    public static final int w7 = 53;
    public static final int x = 0;
    public static final int x0 = 18;
    public static final int x5 = 6;
    public static final int x6 = 2;
    public static final int x7 = 54;
    public static final int y = 1;
    public static final int y0 = 19;
    public static final int y3 = 0;
    public static final int y5 = 7;
    public static final int y6 = 3;
    public static final int y7 = 55;
    public static final int z = 2;
    public static final int z0 = 20;
    public static final int z3 = 1;
    public static final int z5 = 8;
    public static final int z6 = 4;
    public static final int z7 = 56;
    /**
     * The array fields are blank finals. Java requires each one to be assigned exactly once in the
     * static block below, or the class does not compile, so a new array field needs a matching
     * assignment there. Unlike the int constants they are not compile-time constants: readers go
     * through the field at run time and see whatever array the static block stored.
     */
    public static final int[] a;
    public static final int[] b;
    public static final int[] c;
    public static final int[] d;
    public static final int[] e;
    public static final int[] f;
    public static final int[] g;
    public static final int[] h;
    public static final int[] i;
    public static final int[] j;
    public static final int[] k;
    public static final int[] l;
    public static final int[] m;
    public static final int[] q;
    public static final int[] r;
    public static final int[] s;
    public static final int[] t;
    public static final int[] u;
    public static final int[] v;
    public static final int[] w;
    public static final int[] Y;
    public static final int[] Z;
    public static final int[] a0;
    public static final int[] e0;
    public static final int[] C0;
    public static final int[] D0;
    public static final int[] E0;
    public static final int[] F0;
    public static final int[] H0;
    public static final int[] I0;
    public static final int[] x1;
    public static final int[] y1;
    public static final int[] z1;
    public static final int[] C1;
    public static final int[] G1;
    public static final int[] H1;
    public static final int[] I1;
    public static final int[] J1;
    public static final int[] K1;
    public static final int[] L1;
    public static final int[] M1;
    public static final int[] N1;
    public static final int[] O1;
    public static final int[] P1;
    public static final int[] Q1;
    public static final int[] R1;
    public static final int[] S1;
    public static final int[] T1;
    public static final int[] a2;
    public static final int[] d2;
    public static final int[] e2;
    public static final int[] g2;
    public static final int[] h2;
    public static final int[] i2;
    public static final int[] j2;
    public static final int[] n2;
    public static final int[] o2;
    public static final int[] p2;
    public static final int[] q2;
    public static final int[] r2;
    public static final int[] s2;
    public static final int[] t2;
    public static final int[] u2;
    public static final int[] v2;
    public static final int[] w2;
    public static final int[] x2;
    public static final int[] y2;
    public static final int[] z2;
    public static final int[] A2;
    public static final int[] B2;
    public static final int[] C2;
    public static final int[] D2;
    public static final int[] E2;
    public static final int[] F2;
    public static final int[] N2;
    public static final int[] i3;
    public static final int[] n3;
    public static final int[] x3;
    public static final int[] I3;
    public static final int[] J3;
    public static final int[] U3;
    public static final int[] V3;
    public static final int[] W3;
    public static final int[] Z3;
    public static final int[] c4;
    public static final int[] d4;
    public static final int[] h4;
    public static final int[] l4;
    public static final int[] m4;
    public static final int[] s4;
    public static final int[] t4;
    public static final int[] u4;
    public static final int[] v4;
    public static final int[] w4;
    public static final int[] x4;
    public static final int[] y4;
    public static final int[] z4;
    public static final int[] A4;
    public static final int[] B4;
    public static final int[] H4;
    public static final int[] Y4;
    public static final int[] Z4;
    public static final int[] a5;
    public static final int[] b5;
    public static final int[] c5;
    public static final int[] d5;
    public static final int[] e5;
    public static final int[] f5;
    public static final int[] h5;
    public static final int[] i5;
    public static final int[] j5;
    public static final int[] l5;
    public static final int[] m5;
    public static final int[] o5;
    public static final int[] p5;
    public static final int[] q5;
    public static final int[] B5;
    public static final int[] C5;
    public static final int[] I5;
    public static final int[] J5;
    public static final int[] K5;
    public static final int[] V5;
    public static final int[] W5;
    public static final int[] X5;
    public static final int[] Y5;
    public static final int[] Z5;
    public static final int[] a6;
    public static final int[] b6;
    public static final int[] c6;
    public static final int[] d6;
    public static final int[] e6;
    public static final int[] s6;
    public static final int[] u6;
    public static final int[] P7;
    public static final int[] T7;
    public static final int[] U7;
    public static final int[] V7;
    public static final int[] W7;
    public static final int[] X7;
    public static final int[] Y7;
    public static final int[] Z7;
    public static final int[] a8;
    public static final int[] b8;

    static {
        // The static block runs once, when the JVM initialises the class. The JVM finishes it
        // before any other thread can read these fields. No assignment reads another field, so the
        // assignments could be reordered without changing any result. The first array, a, holds 29
        // entries, and they rise strictly from first to last. Arrays.binarySearch gives correct
        // results only on sorted input, so an insertion here must keep that order for such a
        // lookup to stay valid.
        a = new int[]{2130968661, 2130968668, 2130968669, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928,
                2130968929, 2130969061, 2130969101, 2130969106, 2130969142, 2130969280, 2130969288, 2130969294,
                2130969295, 2130969299, 2130969320, 2130969345, 2130969477, 2130969652, 2130969718, 2130969754,
                2130969755, 2130969930, 2130969934, 2130970090, 2130970104};
        // A single-element array. Its one value, 16842931, is also the first entry of P1, A2 and
        // Z4.
        b = new int[]{16842931};
        c = new int[]{16843071};
        // A zero-length array: d.length is 0, and any loop over it does nothing. Indexing it at 0
        // throws ArrayIndexOutOfBoundsException.
        d = new int[0];
        // e shares its first two entries and its last two with a, but it also holds 2130968832,
        // which a lacks.
        e = new int[]{2130968661, 2130968668, 2130968832, 2130969280, 2130969934, 2130970104};
        f = new int[]{2130969180, 2130969327};
        g = new int[]{16842994, 2130968744, 2130968747, 2130969462, 2130969463, 2130969646, 2130969862, 2130969870};
        // h and X5 are built separately with the same six entries in the same order. So h == X5 is
        // false, while Arrays.equals(h, X5) is true.
        h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // i holds 16843161 after 16842960. The same value opens j, and it is the whole content of
        // Y5.
        i = new int[]{16842960, 16843161};
        // j starts with the value that ends i, followed by three consecutive numbers, 16843849 to
        // 16843851.
        j = new int[]{16843161, 16843849, 16843850, 16843851};
        k = new int[]{16842964, 16843919, 16844096, 2130969142, 2130969181, 2130969451, 2130969452, 2130969453,
                2130969919};
        l = new int[]{2130969910, 2130969911, 2130969915, 2130969916};
        m = new int[]{2130969447, 2130969448, 2130969449};
        // Like d, q is empty, but each new int[0] makes its own object, so d == q is false even
        // though both have length 0.
        q = new int[0];
        r = new int[]{16843033, 2130969898, 2130970087, 2130970088};
        s = new int[]{16843074, 2130970081, 2130970082, 2130970083};
        t = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // u shares its first entry, 16842804, with t, I0, o5, p5, P7 and U7, and its last four
        // entries with e6.
        u = new int[]{16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969120, 2130969121,
                2130969122, 2130969123, 2130969125, 2130969126, 2130969127, 2130969128, 2130969151, 2130969216,
                2130969252, 2130969262, 2130969375, 2130969455, 2130969996, 2130970051};
        // v is the longest array in the class. Its entries rise strictly, starting with two values
        // below 16843000 and continuing with a long, nearly consecutive block from 2130968579
        // upward.
        v = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968617, 2130968625, 2130968626, 2130968627, 2130968628, 2130968652,
                2130968717, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968749, 2130968750,
                2130968778, 2130968789, 2130968846, 2130968847, 2130968848, 2130968850, 2130968851, 2130968852,
                2130968853, 2130968878, 2130968880, 2130968902, 2130968939, 2130969092, 2130969097, 2130969098,
                2130969108, 2130969113, 2130969133, 2130969134, 2130969138, 2130969139, 2130969141, 2130969294,
                2130969314, 2130969458, 2130969459, 2130969460, 2130969461, 2130969464, 2130969465, 2130969466,
                2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969684, 2130969685,
                2130969686, 2130969717, 2130969719, 2130969762, 2130969766, 2130969767, 2130969768, 2130969795,
                2130969800, 2130969802, 2130969803, 2130969882, 2130969883, 2130969949, 2130970019, 2130970021,
                2130970022, 2130970023, 2130970025, 2130970026, 2130970027, 2130970028, 2130970039, 2130970040,
                2130970108, 2130970109, 2130970112, 2130970113, 2130970154, 2130970170, 2130970171, 2130970172,
                2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179};
        w = new int[]{2130968650, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678,
                2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
                2130968687, 2130968688, 2130969296, 2130969297, 2130969374, 2130969557, 2130969562, 2130969661,
                2130969663, 2130970152, 2130970153};
        // Y begins with one small value followed by nine larger ones, in ascending order like the
        // others read here.
        Y = new int[]{16843065, 2130969285, 2130969321, 2130969326, 2130969574, 2130969853, 2130969855, 2130970121,
                2130970124, 2130970131};
        Z = new int[]{2130968623, 2130968670, 2130969142, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
                2130969204, 2130969205, 2130969289, 2130969568, 2130969651, 2130969676, 2130969678, 2130969679,
                2130969778};
        // a0, e0, I0, N2, I3, Y4, Z4, B5, C5, K5 and u6 each contain the pair 2130969816 and
        // 2130969824, and Z3 consists of exactly that pair.
        a0 = new int[]{16843072, 2130968914, 2130969339, 2130969816, 2130969824};
        e0 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968701, 2130968702, 2130968703, 2130968704,
                2130968705, 2130968707, 2130968708, 2130968709, 2130968710, 2130969271, 2130969504, 2130969505,
                2130969506, 2130969676, 2130969678, 2130969679, 2130969683, 2130969816, 2130969824, 2130969851};
        // C0, b, c, S1, e2, d5, f5, l5, m5, Z5, b6, s6 and a8 each hold exactly one value.
        C0 = new int[]{2130968632};
        D0 = new int[]{2130969761, 2130969849};
        E0 = new int[]{16843071, 16843072, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759,
                2130968930, 2130968931, 2130968933, 2130968934, 2130968936};
        // F0 holds eleven consecutive values, 2130968761 through 2130968771.
        F0 = new int[]{2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768,
                2130968769, 2130968770, 2130968771};
        H0 = new int[]{16843016, 2130968775, 2130968776, 2130968777};
        I0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968781, 2130968782,
                2130968786, 2130968787, 2130968790, 2130968791, 2130968792, 2130968794, 2130968795, 2130968796,
                2130968797, 2130968798, 2130968799, 2130968800, 2130968805, 2130968806, 2130968807, 2130968809,
                2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130969165,
                2130969286, 2130969300, 2130969305, 2130969781, 2130969816, 2130969824, 2130969858, 2130970041,
                2130970056};
        x1 = new int[]{2130968780, 2130968801, 2130968802, 2130968803, 2130969805, 2130969871, 2130969873};
        y1 = new int[]{2130969322, 2130969324, 2130969325};
        z1 = new int[]{2130968821, 2130968824};
        C1 = new int[]{2130968822, 2130969535, 2130969806};
        G1 = new int[]{2130968836, 2130968837, 2130968838, 2130968937, 2130969183, 2130969184, 2130969185, 2130969186,
                2130969187, 2130969188, 2130969189, 2130969190, 2130969198, 2130969264, 2130969561, 2130969789,
                2130969791, 2130969920, 2130970090, 2130970092, 2130970093, 2130970100, 2130970103, 2130970107};
        H1 = new int[]{2130969385, 2130969386};
        I1 = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969370};
        J1 = new int[]{16843015, 2130968741, 2130968751, 2130968752};
        // K1, L1 and N1 are the three largest arrays after v. They share a long common stretch
        // from 2130969232 onward, but each adds or drops a few values: N1 has 16843189 and
        // 16843190, and L1 has 16844091 and 16844092.
        K1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640,
                2130968696, 2130968697, 2130968698, 2130968773, 2130968919, 2130968920, 2130969119, 2130969232,
                2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
                2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
                2130969250, 2130969274, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
                2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
                2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
                2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
                2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424,
                2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432,
                2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
                2130969442, 2130969445, 2130969450, 2130969640, 2130969641, 2130969692, 2130969704, 2130969710,
                2130969756, 2130969757, 2130969758, 2130970134, 2130970136, 2130970138, 2130970160};
        // L1 differs from K1 at the start: it lists 16842965 through 16842969 and 16843699 to
        // 16843700, which K1 lacks.
        L1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968696, 2130968697, 2130968698,
                2130968773, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968916, 2130968919,
                2130968920, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
                2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247,
                2130969248, 2130969249, 2130969250, 2130969274, 2130969379, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
                2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
                2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
                2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429,
                2130969430, 2130969431, 2130969432, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
                2130969439, 2130969440, 2130969441, 2130969442, 2130969445, 2130969446, 2130969450};
        M1 = new int[]{2130968922, 2130969709};
        // N1 has neither 2130969405 nor 2130969428, both present in K1, so the two arrays do not
        // line up position by position.
        N1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968637, 2130968640, 2130968696, 2130968697, 2130968698, 2130968773, 2130968915, 2130968919,
                2130968920, 2130969090, 2130969119, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
                2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
                2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969274, 2130969387, 2130969388,
                2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
                2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
                2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
                2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969429, 2130969430,
                2130969431, 2130969432, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439,
                2130969440, 2130969441, 2130969442, 2130969445, 2130969450, 2130969640, 2130969641, 2130969692,
                2130969704, 2130969710, 2130969758, 2130970136, 2130970138};
        O1 = new int[]{2130969369, 2130969918};
        P1 = new int[]{16842931, 2130969382, 2130969383, 2130969384, 2130969433, 2130969443, 2130969444};
        Q1 = new int[]{2130968649, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969062,
                2130969063, 2130969064, 2130969570};
        R1 = new int[]{2130968647, 2130968648, 2130968690, 2130968845, 2130969124, 2130969270, 2130969881, 2130970062};
        // S1's single value, 2130969142, also appears in a, k, Z, T1, d2, N2, H4, Z4, o5 and K5.
        S1 = new int[]{2130969142};
        T1 = new int[]{2130968835, 2130969142, 2130969191, 2130969192, 2130969286, 2130969858, 2130969863};
        // a2 holds two consecutive values, and e2 holds only the first of them.
        a2 = new int[]{2130968699, 2130968700};
        d2 = new int[]{16842766, 2130968670, 2130968671, 2130968716, 2130969142, 2130969165, 2130969206, 2130969207,
                2130969286, 2130969298, 2130969560, 2130969751, 2130969781, 2130969816, 2130969824, 2130969858,
                2130970147};
        e2 = new int[]{2130968699};
        g2 = new int[]{2130969356, 2130969456};
        // h2 holds eight consecutive values, 2130969253 through 2130969260.
        h2 = new int[]{2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260};
        i2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969251, 2130969261, 2130969262, 2130969263,
                2130970143};
        j2 = new int[]{16843017, 16843264, 2130969266};
        // n2 and o2 differ only by 16842960, which o2 leaves out from between the other two
        // values.
        n2 = new int[]{16842755, 16842960, 16842961};
        o2 = new int[]{16842755, 16842961};
        p2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        q2 = new int[]{16843173, 16844052};
        r2 = new int[]{2130968635, 2130968713, 2130968735, 2130968938, 2130969049, 2130969315, 2130969316, 2130969317,
                2130969318, 2130969674, 2130969783, 2130969784, 2130969786, 2130970162};
        s2 = new int[]{2130969504, 2130969505, 2130969506, 2130969676, 2130969678, 2130969679, 2130969681, 2130969683};
        // t2, u2 and w2 share most entries. u2 and w2 drop 16843552 and 16843553 from t2's opening
        // run, and each ends with a different stretch of the 2130970163 to 2130970168 range.
        t2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969054, 2130969268, 2130969640, 2130969642, 2130970134, 2130970136,
                2130970138};
        // u2 ends with 2130970164 through 2130970168, while w2 ends with 2130970163 through
        // 2130970167, so the two overlap in four values.
        u2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969054, 2130969268, 2130969640, 2130969642, 2130970136, 2130970138, 2130970164,
                2130970165, 2130970166, 2130970167, 2130970168};
        v2 = new int[]{2130969054, 2130969119, 2130969268, 2130969367, 2130969642, 2130969692, 2130969694, 2130969695,
                2130969696, 2130969697, 2130969874, 2130970136};
        w2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969054, 2130969268, 2130969640, 2130969642, 2130970136, 2130970138, 2130970163,
                2130970164, 2130970165, 2130970166, 2130970167};
        x2 = new int[]{2130969268, 2130969642, 2130969643, 2130969644, 2130969664, 2130969666, 2130969667, 2130970140,
                2130970141, 2130970142, 2130970156, 2130970157, 2130970158};
        y2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968696, 2130968697, 2130968698, 2130968773, 2130968919, 2130968920, 2130969274, 2130969387,
                2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
                2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
                2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
                2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419,
                2130969420, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428,
                2130969429, 2130969430, 2130969431, 2130969432, 2130969434, 2130969435, 2130969436, 2130969437,
                2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969445, 2130969450, 2130969558,
                2130969564, 2130969573, 2130969578};
        z2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969106, 2130969111, 2130969566, 2130969856};
        A2 = new int[]{16842931, 16842996, 16842997, 16843137};
        B2 = new int[]{2130969319, 2130969323, 2130970130};
        C2 = new int[]{16843436, 16843437};
        D2 = new int[]{2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
        E2 = new int[]{2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512};
        F2 = new int[]{16843296, 16843916, 2130969132, 2130969866, 2130969867, 2130969868, 2130969869};
        N2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968947,
                2130969142, 2130969299, 2130969301, 2130969302, 2130969303, 2130969306, 2130969307, 2130969781,
                2130969816, 2130969824, 2130969922, 2130969923, 2130970106};
        i3 = new int[]{16842766, 2130968779, 2130969805, 2130969873};
        // n3's last entry, 2130970186, is the largest value in the class. It still fits in an int,
        // whose maximum is 2147483647, leaving about 16.5 million of headroom.
        n3 = new int[]{16843277, 2130968670, 2130969067, 2130969068, 2130969069, 2130969070, 2130969658, 2130969763,
                2130970184, 2130970185, 2130970186};
        x3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969337, 2130969349, 2130969350, 2130969357,
                2130969358, 2130969363};
        I3 = new int[]{16843237, 2130968756, 2130968781, 2130968783, 2130968784, 2130968785, 2130968786, 2130969781,
                2130969816, 2130969824, 2130969912, 2130969922, 2130969923};
        J3 = new int[]{16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968751, 2130968772, 2130968788,
                2130969169, 2130969176, 2130970149};
        // U3 holds two consecutive values, 2130969913 and 2130969914.
        U3 = new int[]{2130969913, 2130969914};
        V3 = new int[]{2130969107, 2130969109, 2130969110, 2130969112, 2130969376};
        // W3 ends with 2130970149, which is also the only entry of b6 and the last entry of J3.
        W3 = new int[]{2130968751, 2130970149};
        Z3 = new int[]{2130969816, 2130969824};
        c4 = new int[]{2130970066, 2130970067, 2130970068, 2130970069, 2130970125, 2130970126, 2130970127};
        // d4 and h4 differ only in their first entry, 16843958 versus 16842804. Both end with
        // 16844159 and 2130969455.
        d4 = new int[]{16843958, 16844159, 2130969455};
        h4 = new int[]{16842804, 16844159, 2130969455};
        l4 = new int[]{2130968670, 2130968823, 2130969368};
        m4 = new int[]{2130969478, 2130969480, 2130969651, 2130969931, 2130970091};
        s4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        t4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634, 2130968923,
                2130969306, 2130969307, 2130969662, 2130969854, 2130970115};
        u4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969750, 2130969924};
        v4 = new int[]{2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584};
        w4 = new int[]{2130968637, 2130968640, 2130969119, 2130969639, 2130969641, 2130969692, 2130969756, 2130969757,
                2130969758, 2130970136};
        x4 = new int[]{2130969665, 2130969668};
        y4 = new int[]{2130968644, 2130969051, 2130969379, 2130969600, 2130969640, 2130969859};
        z4 = new int[]{2130969079, 2130969380};
        // A4 holds three consecutive values, 2130969992 through 2130969994.
        A4 = new int[]{2130969992, 2130969993, 2130969994};
        B4 = new int[]{16843093, 16843097, 16843173, 2130969503, 2130969816};
        H4 = new int[]{2130968615, 2130968670, 2130969142, 2130969335, 2130969336, 2130969341, 2130969342, 2130969346,
                2130969347, 2130969348, 2130969360, 2130969361, 2130969362, 2130969363, 2130969373, 2130969567};
        Y4 = new int[]{2130969278, 2130969344, 2130969569, 2130969676, 2130969681, 2130969683, 2130969816, 2130969824};
        Z4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968719, 2130969109, 2130969110, 2130969130,
                2130969142, 2130969278, 2130969336, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343,
                2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
                2130969359, 2130969361, 2130969363, 2130969364, 2130969567, 2130969816, 2130969824, 2130969925,
                2130969926, 2130969927, 2130969928, 2130970116};
        a5 = new int[]{2130968820, 2130969990};
        b5 = new int[]{2130968651, 2130969114, 2130969117, 2130969118, 2130969454, 2130969554, 2130969563, 2130969645,
                2130969656, 2130969670, 2130969782, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897,
                2130970117, 2130970118, 2130970119};
        c5 = new int[]{16843126, 16843465, 2130969673};
        d5 = new int[]{2130969909};
        e5 = new int[]{16842972, 16843551, 2130969421, 2130969640, 2130970160};
        // f5's only value, 2130969535, is also the middle entry of C1.
        f5 = new int[]{2130969535};
        h5 = new int[]{2130969575, 2130970151};
        i5 = new int[]{2130969675, 2130969682};
        j5 = new int[]{16842948, 16842987, 16842993, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212,
                2130969381, 2130969780, 2130969880, 2130969899};
        l5 = new int[]{2130969329};
        m5 = new int[]{2130968706};
        o5 = new int[]{16842804, 16843087, 16843088, 2130968670, 2130969080, 2130969083, 2130969142, 2130969265,
                2130969287, 2130969651, 2130969922, 2130969923, 2130970089};
        p5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639,
                2130968653, 2130968660, 2130968670, 2130968825, 2130968913, 2130969082, 2130969272, 2130969278,
                2130969287, 2130969309, 2130969378, 2130969759, 2130969760, 2130969792, 2130969793, 2130969794,
                2130969929, 2130969938, 2130970148, 2130970161};
        // q5 holds ten values in two consecutive runs: 2130968942 to 2130968946, then 2130968949
        // to 2130968953.
        q5 = new int[]{2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968949, 2130968950, 2130968951,
                2130968952, 2130968953};
        B5 = new int[]{2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130969816,
                2130969824, 2130969922, 2130969923};
        C5 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968701, 2130968941, 2130969816, 2130969824};
        I5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969275, 2130969276, 2130969371, 2130969372,
                2130969577, 2130970063, 2130970064, 2130970065, 2130970070, 2130970071, 2130970072, 2130970076,
                2130970077, 2130970078, 2130970079, 2130970080, 2130970084, 2130970085, 2130970086, 2130970121,
                2130970122, 2130970123, 2130970128, 2130970129, 2130970130};
        J5 = new int[]{2130969877, 2130969878, 2130969879};
        K5 = new int[]{16843039, 2130968613, 2130968642, 2130968667, 2130968670, 2130968671, 2130969142, 2130969555,
                2130969816, 2130969824};
        V5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969718};
        W5 = new int[]{16842960, 2130968921};
        // X5 has the same contents as h, but it is a separate array object.
        X5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Y5 consists of the value that ends i and starts j.
        Y5 = new int[]{16843161};
        Z5 = new int[]{2130969084};
        a6 = new int[]{16843044, 16843045, 16843074, 2130969861, 2130969892, 2130969945, 2130969946, 2130969950,
                2130970073, 2130970074, 2130970075, 2130970120, 2130970132, 2130970133};
        // b6 repeats the last value of W3 and J3 on its own.
        b6 = new int[]{2130970149};
        c6 = new int[]{16842754, 16842994, 16843087};
        d6 = new int[]{2130969953, 2130969955, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962,
                2130969963, 2130969964, 2130969965, 2130969966, 2130969969, 2130969970, 2130969971, 2130969972,
                2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969982, 2130969983,
                2130969985, 2130969987, 2130969988};
        e6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969252, 2130969262, 2130969996, 2130970051};
        s6 = new int[]{2130970046};
        // u6 contains, among others, the pair 2130969816 and 2130969824, which Z3 holds on its
        // own.
        u6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968724, 2130968725,
                2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733,
                2130968734, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969052,
                2130969053, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
                2130969162, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969177,
                2130969178, 2130969182, 2130969281, 2130969282, 2130969283, 2130969284, 2130969290, 2130969291,
                2130969292, 2130969293, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969706,
                2130969707, 2130969708, 2130969733, 2130969734, 2130969735, 2130969816, 2130969824, 2130969902,
                2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969935, 2130969936,
                2130969937};
        // P7 begins with 16842804, like t, u, I0, o5, p5 and U7, and then holds two consecutive
        // values.
        P7 = new int[]{16842804, 2130969163, 2130969164};
        T7 = new int[]{16842927, 16843072, 2130968742, 2130968833, 2130968834, 2130968924, 2130968925, 2130968926,
                2130968927, 2130968928, 2130968929, 2130969477, 2130969479, 2130969556, 2130969567, 2130969649,
                2130969650, 2130969718, 2130969930, 2130969932, 2130969933, 2130970090, 2130970094, 2130970095,
                2130970096, 2130970097, 2130970098, 2130970099, 2130970101, 2130970102};
        U7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670, 2130969857};
        V7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970134};
        // W7 contains 2130969380, which also appears in z4, and 2130969692, which also appears in
        // K1, N1, v2 and w4.
        W7 = new int[]{16842960, 2130968659, 2130968917, 2130968918, 2130969136, 2130969380, 2130969637, 2130969692,
                2130969900, 2130970135, 2130970137};
        X7 = new int[]{2130968921, 2130969774, 2130969775, 2130969776, 2130969777};
        Y7 = new int[]{16842752, 16842970, 2130969677, 2130969680, 2130970061};
        Z7 = new int[]{16842964, 2130968670, 2130968671};
        // a8 holds a single value, 16842948. The same value opens K1, L1, N1 and y2 and appears
        // inside z2 and j5.
        a8 = new int[]{16842948};
        // b8 is the last assignment in the static block. Once it finishes, every array field has
        // been assigned and the class is fully initialised.
        b8 = new int[]{16842960, 16842994, 16842995};
    }
}
