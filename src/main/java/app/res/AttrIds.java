/*
 * Collects int constants of two kinds: scalar fields holding small positions from 0 to 66, and int
 * arrays holding large identifiers. Every array lists its values in strictly ascending order.
 * Nothing in the class ties a given scalar to a given array, so a scalar is only meaningful
 * against the array its caller pairs it with; reading attrsX1 at position 66 would throw
 * ArrayIndexOutOfBoundsException. All members are static, there are no methods and no state
 * changes, so no call order applies. The scalars are compile-time constants that Java inlines into
 * callers, while the arrays are read at run time.
 */
package app.res;

/**
 * Declared final with no methods; every member is static, so callers read fields through the class
 * name and never need an instance.
 */
public final class AttrIds {

    /**
     * Scalars with the attrLc prefix run from here to attrLcZ5 and take values from 0 to 66.
     * Values repeat freely: attrLcA1, attrLcA2 and attrLcB are all 0. A value alone therefore
     * never identifies a field. Because these are static final ints set from literals, changing
     * one only reaches callers once they are recompiled.
     */
    public static final int attrLcA0 = 1;
    public static final int attrLcA1 = 0;
    public static final int attrLcA2 = 0;
    public static final int attrLcA3 = 8;
    public static final int attrLcA4 = 7;
    public static final int attrLcA5 = 14;
    /**
     * The suffix-6 run starts here at 48 and climbs by one per letter to 56 at attrLcI6, then
     * continues from 59 at attrLcJ6, so no field in the class holds 57 or 58.
     */
    public static final int attrLcA6 = 48;
    public static final int attrLcB = 0;
    public static final int attrLcB0 = 2;
    public static final int attrLcB1 = 1;
    public static final int attrLcB2 = 1;
    public static final int attrLcB3 = 9;
    public static final int attrLcB4 = 8;
    public static final int attrLcB6 = 49;
    public static final int attrLcC = 1;
    public static final int attrLcC0 = 3;
    public static final int attrLcC1 = 2;
    public static final int attrLcC4 = 9;
    public static final int attrLcC5 = 0;
    public static final int attrLcC6 = 50;
    public static final int attrLcD = 2;
    public static final int attrLcD0 = 4;
    public static final int attrLcD2 = 0;
    public static final int attrLcD3 = 0;
    public static final int attrLcD6 = 51;
    public static final int attrLcE = 3;
    public static final int attrLcE0 = 5;
    public static final int attrLcE1 = 0;
    public static final int attrLcE2 = 1;
    public static final int attrLcE3 = 1;
    public static final int attrLcE4 = 0;
    public static final int attrLcE5 = 0;
    public static final int attrLcE6 = 52;
    public static final int attrLcF = 4;
    public static final int attrLcF0 = 6;
    public static final int attrLcF1 = 1;
    public static final int attrLcF2 = 2;
    public static final int attrLcF3 = 2;
    public static final int attrLcF4 = 1;
    public static final int attrLcF5 = 1;
    public static final int attrLcF6 = 53;
    public static final int attrLcG = 5;
    public static final int attrLcG0 = 7;
    public static final int attrLcG1 = 2;
    public static final int attrLcG3 = 3;
    public static final int attrLcG4 = 2;
    public static final int attrLcG5 = 2;
    public static final int attrLcG6 = 54;
    public static final int attrLcH = 6;
    public static final int attrLcH0 = 8;
    public static final int attrLcH1 = 3;
    public static final int attrLcH2 = 0;
    public static final int attrLcH3 = 4;
    public static final int attrLcH4 = 3;
    public static final int attrLcH5 = 3;
    public static final int attrLcH6 = 55;
    public static final int attrLcI = 7;
    public static final int attrLcI0 = 9;
    public static final int attrLcI1 = 4;
    public static final int attrLcI2 = 1;
    public static final int attrLcI3 = 5;
    public static final int attrLcI4 = 4;
    public static final int attrLcI5 = 4;
    public static final int attrLcI6 = 56;
    public static final int attrLcJ0 = 10;
    public static final int attrLcJ1 = 5;
    public static final int attrLcJ2 = 2;
    public static final int attrLcJ3 = 6;
    public static final int attrLcJ4 = 5;
    public static final int attrLcJ5 = 5;
    public static final int attrLcJ6 = 59;
    public static final int attrLcK = 0;
    public static final int attrLcK0 = 11;
    public static final int attrLcK1 = 6;
    public static final int attrLcK3 = 7;
    public static final int attrLcK4 = 6;
    public static final int attrLcK5 = 6;
    public static final int attrLcK6 = 60;
    public static final int attrLcL = 1;
    public static final int attrLcL0 = 12;
    public static final int attrLcL1 = 7;
    public static final int attrLcL2 = 0;
    public static final int attrLcL3 = 11;
    public static final int attrLcL4 = 7;
    public static final int attrLcL5 = 7;
    public static final int attrLcL6 = 61;
    public static final int attrLcM = 2;
    public static final int attrLcM0 = 13;
    public static final int attrLcM1 = 8;
    public static final int attrLcM2 = 1;
    public static final int attrLcM3 = 12;
    public static final int attrLcM5 = 8;
    public static final int attrLcM6 = 62;
    public static final int attrLcN0 = 14;
    public static final int attrLcN1 = 9;
    public static final int attrLcN2 = 2;
    public static final int attrLcN4 = 0;
    public static final int attrLcN5 = 9;
    public static final int attrLcN6 = 63;
    public static final int attrLcO = 0;
    public static final int attrLcO0 = 15;
    public static final int attrLcO1 = 10;
    public static final int attrLcO2 = 3;
    public static final int attrLcO3 = 0;
    public static final int attrLcO4 = 1;
    public static final int attrLcO5 = 10;
    public static final int attrLcO6 = 64;
    public static final int attrLcP = 1;
    public static final int attrLcP0 = 16;
    public static final int attrLcP1 = 11;
    public static final int attrLcP2 = 4;
    public static final int attrLcP3 = 1;
    public static final int attrLcP4 = 2;
    public static final int attrLcP5 = 11;
    public static final int attrLcP6 = 65;
    public static final int attrLcQ = 2;
    public static final int attrLcQ0 = 17;
    public static final int attrLcQ1 = 12;
    public static final int attrLcQ2 = 5;
    public static final int attrLcQ3 = 2;
    public static final int attrLcQ4 = 3;
    public static final int attrLcQ5 = 12;
    /**
     * At 66, the largest scalar in the class; it equals the last position of motionLayoutAttrs,
     * whose 67 entries span positions 0 to 66.
     */
    public static final int attrLcQ6 = 66;
    public static final int attrLcR = 3;
    public static final int attrLcR0 = 18;
    public static final int attrLcR1 = 13;
    public static final int attrLcR2 = 6;
    public static final int attrLcR4 = 4;
    public static final int attrLcR5 = 13;
    public static final int attrLcS = 4;
    public static final int attrLcS0 = 19;
    public static final int attrLcS1 = 14;
    public static final int attrLcS2 = 7;
    public static final int attrLcS3 = 0;
    public static final int attrLcS4 = 5;
    public static final int attrLcS5 = 14;
    /**
     * The suffix-6 values restart here at 0 and run 0, 1, 2 through attrLcU6, so fields sharing a
     * suffix do not share a single numbering.
     */
    public static final int attrLcS6 = 0;
    public static final int attrLcT = 5;
    public static final int attrLcT0 = 20;
    public static final int attrLcT1 = 15;
    public static final int attrLcT2 = 8;
    public static final int attrLcT3 = 1;
    public static final int attrLcT4 = 6;
    public static final int attrLcT5 = 15;
    public static final int attrLcT6 = 1;
    public static final int attrLcU = 6;
    public static final int attrLcU0 = 21;
    public static final int attrLcU1 = 16;
    public static final int attrLcU2 = 9;
    public static final int attrLcU4 = 7;
    public static final int attrLcU5 = 16;
    public static final int attrLcU6 = 2;
    public static final int attrLcV = 7;
    public static final int attrLcV0 = 22;
    public static final int attrLcV1 = 17;
    public static final int attrLcV2 = 10;
    public static final int attrLcV3 = 0;
    public static final int attrLcV4 = 8;
    public static final int attrLcV5 = 17;
    public static final int attrLcW = 8;
    public static final int attrLcW0 = 23;
    public static final int attrLcW1 = 18;
    public static final int attrLcW2 = 11;
    public static final int attrLcW3 = 1;
    public static final int attrLcW4 = 9;
    public static final int attrLcW5 = 18;
    public static final int attrLcX = 9;
    public static final int attrLcX0 = 24;
    public static final int attrLcX1 = 19;
    public static final int attrLcX2 = 12;
    public static final int attrLcX4 = 10;
    public static final int attrLcX5 = 19;
    public static final int attrLcY = 10;
    public static final int attrLcY0 = 25;
    public static final int attrLcY1 = 20;
    public static final int attrLcY2 = 13;
    public static final int attrLcY3 = 0;
    public static final int attrLcY4 = 11;
    public static final int attrLcY5 = 20;
    public static final int attrLcZ = 11;
    public static final int attrLcZ0 = 26;
    public static final int attrLcZ1 = 21;
    public static final int attrLcZ2 = 14;
    public static final int attrLcZ3 = 1;
    public static final int attrLcZ4 = 12;
    public static final int attrLcZ5 = 21;

    /**
     * Scalars with the plain attr prefix run from here to attrZ4, with values from 0 to 47. Within
     * a letter they are not ordered by value: attrA5 = 22 is declared before attrA0 = 27.
     * Duplicates are common here too: attrB, attrC1, attrC3, attrF1 and attrF2 are all 0.
     */
    public static final int attrA5 = 22;
    public static final int attrA0 = 27;
    public static final int attrA1 = 22;
    public static final int attrA2 = 15;
    public static final int attrA3 = 2;
    public static final int attrA4 = 13;
    public static final int attrB5 = 23;
    public static final int attrB = 0;
    public static final int attrB0 = 28;
    public static final int attrB2 = 16;
    public static final int attrB4 = 14;
    public static final int attrC5 = 24;
    public static final int attrC = 1;
    public static final int attrC0 = 29;
    public static final int attrC3 = 0;
    public static final int attrC1 = 0;
    public static final int attrC2 = 19;
    public static final int attrC4 = 15;
    public static final int attrD5 = 25;
    public static final int attrD = 2;
    public static final int attrD0 = 30;
    public static final int attrD1 = 1;
    public static final int attrD2 = 20;
    public static final int attrD3 = 1;
    public static final int attrD4 = 16;
    public static final int attrE5 = 26;
    public static final int attrE = 3;
    public static final int attrE0 = 31;
    public static final int attrE3 = 2;
    public static final int attrE4 = 17;
    public static final int attrF5 = 27;
    public static final int attrF = 4;
    public static final int attrF0 = 32;
    public static final int attrF1 = 0;
    public static final int attrF2 = 0;
    public static final int attrF4 = 18;
    public static final int attrG5 = 28;
    public static final int attrG = 5;
    public static final int attrG0 = 33;
    public static final int attrG1 = 1;
    public static final int attrG2 = 1;
    public static final int attrG3 = 0;
    public static final int attrG4 = 19;
    public static final int attrH5 = 29;
    public static final int attrH = 6;
    public static final int attrH0 = 34;
    public static final int attrH2 = 2;
    public static final int attrH3 = 1;
    public static final int attrH4 = 20;
    public static final int attrI5 = 30;
    public static final int attrI = 7;
    public static final int attrI0 = 35;
    public static final int attrI1 = 0;
    public static final int attrI4 = 21;
    public static final int attrJ5 = 31;
    public static final int attrJ = 8;
    public static final int attrJ0 = 36;
    public static final int attrJ1 = 1;
    public static final int attrJ2 = 1;
    public static final int attrJ3 = 0;
    public static final int attrJ4 = 22;
    public static final int attrK5 = 32;
    public static final int attrK = 9;
    public static final int attrK0 = 37;
    public static final int attrK1 = 2;
    public static final int attrK2 = 2;
    public static final int attrK3 = 1;
    public static final int attrK4 = 23;
    public static final int attrL5 = 33;
    public static final int attrL = 10;
    /**
     * The suffix-0 run goes from 27 at attrA0 up to 37 at attrK0, steps to 39 here and reaches 41
     * at attrN0. It then restarts at 0 with attrP0 and again with attrX0.
     */
    public static final int attrL0 = 39;
    public static final int attrL1 = 3;
    public static final int attrL2 = 3;
    public static final int attrL3 = 2;
    public static final int attrL4 = 24;
    public static final int attrM5 = 34;
    public static final int attrM = 11;
    public static final int attrM0 = 40;
    public static final int attrM1 = 4;
    public static final int attrM2 = 4;
    public static final int attrM3 = 3;
    public static final int attrM4 = 25;
    public static final int attrN5 = 35;
    public static final int attrN = 12;
    public static final int attrN0 = 41;
    public static final int attrN1 = 5;
    public static final int attrN2 = 6;
    public static final int attrN3 = 4;
    public static final int attrO5 = 36;
    public static final int attrO = 13;
    public static final int attrO1 = 6;
    public static final int attrO2 = 7;
    public static final int attrO4 = 0;
    public static final int attrP5 = 37;
    public static final int attrP = 14;
    public static final int attrP0 = 0;
    public static final int attrP1 = 7;
    public static final int attrP2 = 8;
    public static final int attrP3 = 0;
    public static final int attrP4 = 1;
    public static final int attrQ5 = 38;
    public static final int attrQ = 15;
    public static final int attrQ0 = 1;
    public static final int attrQ1 = 15;
    public static final int attrQ2 = 9;
    public static final int attrQ4 = 2;
    public static final int attrR5 = 39;
    public static final int attrR = 16;
    public static final int attrR0 = 2;
    public static final int attrR1 = 16;
    public static final int attrR3 = 0;
    public static final int attrR4 = 3;
    public static final int attrS5 = 40;
    public static final int attrS = 17;
    public static final int attrS0 = 3;
    public static final int attrS1 = 17;
    public static final int attrS2 = 0;
    public static final int attrS4 = 4;
    public static final int attrT5 = 41;
    public static final int attrT = 18;
    public static final int attrT0 = 4;
    public static final int attrT1 = 18;
    public static final int attrT2 = 1;
    public static final int attrT3 = 0;
    public static final int attrT4 = 5;
    public static final int attrU5 = 42;
    public static final int attrU = 19;
    public static final int attrU0 = 5;
    public static final int attrU1 = 19;
    public static final int attrU2 = 2;
    public static final int attrU3 = 1;
    public static final int attrU4 = 6;
    public static final int attrV5 = 43;
    public static final int attrV = 20;
    public static final int attrV0 = 6;
    public static final int attrV1 = 22;
    public static final int attrV2 = 3;
    public static final int attrV3 = 2;
    public static final int attrV4 = 7;
    public static final int attrW5 = 44;
    public static final int attrW1 = 23;
    public static final int attrW2 = 4;
    public static final int attrW3 = 3;
    public static final int attrW4 = 8;
    public static final int attrX5 = 45;
    public static final int attrX = 3;
    public static final int attrX0 = 0;
    public static final int attrX2 = 5;
    public static final int attrX3 = 4;
    public static final int attrX4 = 9;
    public static final int attrY5 = 46;
    public static final int attrY0 = 1;
    public static final int attrY1 = 0;
    public static final int attrY2 = 6;
    public static final int attrY3 = 5;
    public static final int attrY4 = 10;
    public static final int attrZ5 = 47;
    public static final int attrZ = 0;
    public static final int attrZ2 = 7;
    public static final int attrZ3 = 6;
    public static final int attrZ4 = 12;

    /**
     * Thirteen identifiers at positions 0 to 12. As in every array here, values rise strictly, so
     * the two smaller values sit first. 16843071 at position 1 also appears at position 3 of
     * motionLayoutAttrs.
     */
    public static final int[] tabLayoutAttrs = {
            16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735,
            2130968877, 2130968878, 2130968880, 2130968881, 2130968883
    };

    /**
     * The longest array, 67 entries at positions 0 to 66. An identifier can sit at different
     * positions in different arrays: 16843039 is at position 2 here, at position 0 in attrsA and
     * colorStateAttrs, and at position 4 in attrsY. A position read from this array therefore
     * cannot be reused against another.
     */
    public static final int[] motionLayoutAttrs = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696,
            2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704,
            2130968705, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968996,
            2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969008, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969013, 2130969014, 2130969018, 2130969122, 2130969123, 2130969124,
            2130969125, 2130969130, 2130969131, 2130969132, 2130969133, 2130969480, 2130969481, 2130969482,
            2130969483, 2130969484, 2130969496, 2130969497, 2130969498, 2130969520, 2130969521, 2130969522,
            2130969587, 2130969590, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969686,
            2130969687, 2130969688
    };

    /**
     * Twenty-two entries at positions 0 to 21. The final pair, 2130969587 and 2130969590, also
     * appears in motionLayoutAttrs, attrsY, attrsH1, attrsLcK2 and attrsLcC3. It is the whole
     * content of attrsLcU3, where the pair sits at positions 0 and 1 instead of 20 and 21.
     */
    public static final int[] attrsA = {
            16843039, 16843040, 16843840, 2130968662, 2130968676, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968682, 2130968683, 2130968684, 2130969114, 2130969337, 2130969338, 2130969339,
            2130969468, 2130969470, 2130969471, 2130969474, 2130969587, 2130969590
    };

    /**
     * Seven entries at positions 0 to 6. The last two, 2130969582 and 2130969632, are also the
     * last two of attrsE2, where they sit at positions 1 and 2.
     */
    public static final int[] navigationViewAttrs = {
            2130968756, 2130968776, 2130968777, 2130968778, 2130969582, 2130969630, 2130969632
    };

    /**
     * Eight entries at positions 0 to 7. 2130968988 at position 6 recurs in attrsLcA, attrsH1 and
     * attrsLcK2.
     */
    public static final int[] colorStateAttrs = {
            16843039, 2130968613, 2130968637, 2130968659, 2130968662, 2130968663, 2130968988, 2130969378
    };

    /**
     * Eight entries at positions 0 to 7. 16842964 at position 0 is also the first entry of
     * attrsLcK2.
     */
    public static final int[] attrsLcA = {
            16842964, 16843919, 16844096, 2130968988, 2130969017, 2130969306, 2130969307, 2130969669
    };

    /**
     * Three consecutive values at positions 0 to 2.
     */
    public static final int[] attrsLcJ = {
            2130969300, 2130969301, 2130969302
    };

    /**
     * Twelve entries at positions 0 to 11.
     */
    public static final int[] attrsLcN = {
            2130968654, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969136, 2130969137,
            2130969380, 2130969449, 2130969887, 2130969888
    };

    /**
     * Forty-two entries at positions 0 to 41, the second-longest array after motionLayoutAttrs.
     * 16842804 at position 0 is also the first entry of attrsB3 and attrsLcR6.
     */
    public static final int[] attrsY = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968757, 2130968758,
            2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771,
            2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784,
            2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130969004,
            2130969127, 2130969140, 2130969145, 2130969550, 2130969587, 2130969590, 2130969621, 2130969781,
            2130969796
    };

    /**
     * Two entries at positions 0 and 1.
     */
    public static final int[] attrsW0 = {
            2130968796, 2130968799
    };

    /**
     * Three entries. 2130969368 at position 1 is the only entry of attrsO3, where it sits at
     * position 0.
     */
    public static final int[] attrsZ0 = {
            2130968797, 2130969368, 2130969583
    };

    /**
     * Twenty-three entries at positions 0 to 22.
     */
    public static final int[] attrsLcD1 = {
            2130968811, 2130968812, 2130968813, 2130968885, 2130969019, 2130969020, 2130969021, 2130969022,
            2130969023, 2130969024, 2130969025, 2130969026, 2130969033, 2130969109, 2130969385, 2130969560,
            2130969562, 2130969670, 2130969821, 2130969823, 2130969824, 2130969831, 2130969836
    };

    /**
     * Two consecutive values at positions 0 and 1.
     */
    public static final int[] attrsB1 = {
            2130969230, 2130969231
    };

    /**
     * Two consecutive values. The first, 2130968674, is the only entry of attrsX1.
     */
    public static final int[] attrsE1 = {
            2130968674, 2130968675
    };

    /**
     * Twenty-four entries at positions 0 to 23. 16842766 at position 0 is also the first entry of
     * motionLayoutAttrs.
     */
    public static final int[] attrsH1 = {
            16842766, 2130968662, 2130968663, 2130968688, 2130968988, 2130969004, 2130969039, 2130969040,
            2130969046, 2130969047, 2130969048, 2130969050, 2130969054, 2130969055, 2130969056, 2130969127,
            2130969138, 2130969383, 2130969524, 2130969550, 2130969587, 2130969590, 2130969621, 2130969879
    };

    /**
     * A single entry, so 0 is the only position that can be read without an
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsX1 = {
            2130968674
    };

    /**
     * Two entries at positions 0 and 1.
     */
    public static final int[] attrsZ1 = {
            2130969198, 2130969311
    };

    /**
     * Three entries at positions 0 to 2.
     */
    public static final int[] attrsLcC2 = {
            16843017, 16843264, 2130969110
    };

    /**
     * Three entries at positions 0 to 2.
     */
    public static final int[] attrsLcG2 = {
            16843296, 2130969627, 2130969628
    };

    /**
     * Twenty-one entries at positions 0 to 20. The four consecutive values 16843191 to 16843194 at
     * positions 1 to 4 also open attrsR2 at positions 0 to 3.
     */
    public static final int[] attrsLcK2 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968894,
            2130968988, 2130969139, 2130969141, 2130969142, 2130969143, 2130969146, 2130969147, 2130969550,
            2130969587, 2130969590, 2130969671, 2130969672
    };

    /**
     * Three entries; its last two match the last two of navigationViewAttrs.
     */
    public static final int[] attrsE2 = {
            2130968755, 2130969582, 2130969632
    };

    /**
     * Ten entries at positions 0 to 9.
     */
    public static final int[] attrsI2 = {
            16843277, 2130968923, 2130968924, 2130968925, 2130968926, 2130969446, 2130969535, 2130969914,
            2130969915, 2130969916
    };

    /**
     * Ten entries at positions 0 to 9.
     */
    public static final int[] attrsR2 = {
            16843191, 16843192, 16843193, 16843194, 2130969178, 2130969191, 2130969192, 2130969199,
            2130969200, 2130969204
    };

    /**
     * Thirteen entries at positions 0 to 12.
     */
    public static final int[] attrsLcC3 = {
            16843237, 2130968732, 2130968757, 2130968759, 2130968760, 2130968761, 2130968762, 2130969550,
            2130969587, 2130969590, 2130969665, 2130969671, 2130969672
    };

    /**
     * Three entries. attrsLcR3 holds the same values without the middle one. Because of that,
     * 2130969880 is at position 2 here but at position 1 there.
     */
    public static final int[] attrsLcN3 = {
            2130968720, 2130968747, 2130969880
    };

    /**
     * Two entries, a subset of attrsLcN3.
     */
    public static final int[] attrsLcR3 = {
            2130968720, 2130969880
    };

    /**
     * Two entries, the same pair that ends attrsA, attrsY and several other arrays.
     */
    public static final int[] attrsLcU3 = {
            2130969587, 2130969590
    };

    /**
     * Three entries. The last two, 16844159 and 2130969310, are also positions 1 and 2 of attrsB3.
     */
    public static final int[] attrsLcX3 = {
            16843958, 16844159, 2130969310
    };

    /**
     * Three entries. It shares its last two values and their positions with attrsLcX3 and differs
     * only at position 0.
     */
    public static final int[] attrsB3 = {
            16842804, 16844159, 2130969310
    };

    /**
     * Two entries at positions 0 and 1.
     */
    public static final int[] attrsF3 = {
            2130968798, 2130969209
    };

    /**
     * Five entries at positions 0 to 4.
     */
    public static final int[] attrsI3 = {
            2130969331, 2130969333, 2130969439, 2130969682, 2130969822
    };

    /**
     * A single entry, so only position 0 is in range.
     */
    public static final int[] attrsO3 = {
            2130969368
    };

    /**
     * A single entry, so only position 0 is in range.
     */
    public static final int[] attrsQ3 = {
            2130968681
    };

    /**
     * Ten entries at positions 0 to 9.
     */
    public static final int[] attrsS3 = {
            2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968899
    };

    /**
     * Twenty-six entries at positions 0 to 25. Values rise by one through 2130969723 and then skip
     * to 2130969725 and 2130969727.
     */
    public static final int[] attrsLcM4 = {
            2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709,
            2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717,
            2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969725, 2130969727,
            2130969728, 2130969729
    };

    /**
     * Sixteen entries at positions 0 to 15. The first twelve are the smaller values, which the
     * ascending order places ahead of the rest.
     */
    public static final int[] attrsN4 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969098, 2130969107, 2130969735, 2130969791
    };

    /**
     * A single entry, so only position 0 is in range.
     */
    public static final int[] attrsLcB5 = {
            2130969786
    };

    /**
     * Three entries at positions 0 to 2.
     */
    public static final int[] attrsLcR6 = {
            16842804, 2130969002, 2130969003
    };

}
