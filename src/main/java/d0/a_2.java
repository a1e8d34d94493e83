/*
 * Wraps a long key code in a_2, comparing, hashing and printing by that value alone. Its static
 * initializer calls c_2.c and t_2.i over a long run of integer arguments when the class is first
 * initialized, keeping only a few c_2.c results in the static fields b through m. The static
 * method a compares two raw long codes directly, matching what equals does on two a_2 instances.
 */
package d0;

import A0.t_2;

public final class a_2 {
    /**
     * Set to a literal 0 in the initializer, not from c_2.c.
     */
    public static final int n;
    public static final long b;
    public static final long c;
    public static final long d;
    public static final long e;
    public static final long f;
    public static final long g;
    public static final long h;
    public static final long i;
    public static final long j;
    public static final long k;
    public static final long l;
    public static final long m;

    /**
     * The only state; equals, hashCode and toString read nothing else.
     */
    public final long a;

    // Builds the key code constants; only some of them are kept in fields
    static {
        n = 0;
        // Calls whose results are discarded still run once during class initialization, so any
        // work inside c_2.c or t_2.i happens then as well.
        c_2.c(0);
        c_2.c(1);
        c_2.c(2);
        c_2.c(3);
        // b keeps the result of c_2.c(4); fields c through m keep the results for the arguments
        // shown on their own lines.
        b = c_2.c(4);
        t_2.i(259, 260, 261, 262, 263);
        t_2.i(280, 281, 282, 283, 5);
        c_2.c(6);
        c = c_2.c(19);
        d = c_2.c(20);
        e = c_2.c(21);
        f = c_2.c(22);
        g = c_2.c(23);
        t_2.i(268, 269, 270, 271, 24);
        t_2.i(25, 26, 27, 28, 7);
        t_2.i(8, 9, 10, 11, 12);
        t_2.i(13, 14, 15, 16, 81);
        t_2.i(69, 17, 70, 18, 29);
        t_2.i(30, 31, 32, 33, 34);
        t_2.i(35, 36, 37, 38, 39);
        t_2.i(40, 41, 42, 43, 44);
        t_2.i(45, 46, 47, 48, 49);
        t_2.i(50, 51, 52, 53, 54);
        t_2.i(55, 56, 57, 58, 59);
        c_2.c(60);
        h = c_2.c(61);
        c_2.c(62);
        c_2.c(63);
        c_2.c(64);
        c_2.c(65);
        i = c_2.c(66);
        c_2.c(67);
        // The result of c_2.c(112) is discarded, while j takes the result for 111 on the next
        // line.
        c_2.c(112);
        j = c_2.c(111);
        t_2.i(113, 114, 115, 116, 117);
        t_2.i(118, 119, 120, 121, 122);
        t_2.i(123, 124, 277, 278, 279);
        t_2.i(68, 71, 72, 76, 73);
        t_2.i(74, 75, 77, 78, 79);
        c_2.c(80);
        c_2.c(82);
        c_2.c(83);
        c_2.c(84);
        k = c_2.c(92);
        l = c_2.c(93);
        t_2.i(94, 95, 96, 97, 98);
        t_2.i(99, 100, 101, 102, 103);
        t_2.i(104, 105, 106, 107, 108);
        t_2.i(109, 110, 188, 189, 190);
        t_2.i(191, 192, 193, 194, 195);
        t_2.i(196, 197, 198, 199, 200);
        t_2.i(201, 202, 203, 125, 131);
        t_2.i(132, 133, 134, 135, 136);
        t_2.i(137, 138, 139, 140, 141);
        t_2.i(142, 143, 144, 145, 146);
        t_2.i(147, 148, 149, 150, 151);
        t_2.i(152, 153, 154, 155, 156);
        c_2.c(157);
        c_2.c(158);
        c_2.c(159);
        m = c_2.c(160);
        t_2.i(161, 162, 163, 126, 127);
        t_2.i(85, 86, 130, 87, 88);
        t_2.i(89, 90, 128, 222, 129);
        t_2.i(226, 272, 273, 274, 275);
        t_2.i(91, 164, 165, 166, 167);
        t_2.i(168, 169, 170, 171, 172);
        t_2.i(173, 174, 175, 176, 177);
        t_2.i(178, 179, 180, 181, 182);
        t_2.i(183, 184, 185, 186, 187);
        t_2.i(204, 205, 206, 207, 208);
        t_2.i(209, 210, 211, 212, 213);
        t_2.i(214, 215, 216, 217, 218);
        t_2.i(219, 220, 221, 223, 224);
        t_2.i(276, 225, 229, 230, 231);
        t_2.i(232, 233, 234, 235, 236);
        t_2.i(237, 238, 239, 240, 241);
        t_2.i(242, 243, 244, 245, 246);
        t_2.i(247, 248, 249, 250, 251);
        t_2.i(252, 253, 254, 255, 256);
        t_2.i(257, 258, 264, 265, 266);
        t_2.i(267, 284, 285, 286, 287);
        c_2.c(288);
    }

    /**
     * No range check; any long, including negatives, is accepted.
     */
    public a_2(long a) {
        this.a = a;
    }

    /**
     * Gives the same answer as equals on two a_2 holding first and second, without creating
     * instances.
     */
    public static final boolean a(long first, long second) {
        return first == second;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof a_2) && this.a == ((a_2) obj).a;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode of the same value equals uses, so equal instances hash alike.
        return Long.hashCode(this.a);
    }

    @Override
    public final String toString() {
        // new a_2(5) prints as "Key code: 5".
        return "Key code: " + this.a;
    }
}
