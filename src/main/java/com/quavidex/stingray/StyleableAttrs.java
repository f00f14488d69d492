/*
 * Holds seven int arrays of literal numbers, each written in ascending order, and no number
 * appears in more than one array. final fixes each array reference but not its elements. Inserting
 * or removing an entry shifts the index of every later one.
 */
package com.quavidex.stingray;

public final class StyleableAttrs {

    public final static int[] primaryAttrIds = new int[]{
            2130968749,
            2130968948,
            2130969151,
            2130969305,
            2130969570,
    };

    /**
     * The one array whose first entry, 16842766, sits far below all the others; the order is still
     * ascending.
     */
    public final static int[] mainAttrIds = new int[]{
            16842766,
            2130968662,
            2130968663,
            2130968688,
            2130968988,
            2130969004,
            2130969039,
            2130969040,
            2130969046,
            2130969047,
            2130969048,
            2130969050,
            2130969054,
            2130969055,
            2130969056,
            2130969127,
            2130969138,
            2130969383,
            2130969524,
            2130969550,
            2130969587,
            2130969590,
            2130969621,
            2130969879
    };

    /**
     * Together with mainAttrIds and tertiaryAttrIds, this array covers every number from
     * 2130969039 to 2130969056, each in exactly one of the three.
     */
    public final static int[] secondaryAttrIds = new int[]{
            2130969041,      // index 0 on secondary
            2130969042,      // 1
            2130969043,      // 2
            2130969044,      // 3
            2130969045,      // 4
            2130969049,      // 5
            2130969051,      // 6
            2130969052       // 7
    };

    public final static int[] tertiaryAttrIds = new int[]{
            2130969053 // index 0 on tertiary
    };

    public final static int[] quaternaryAttrIds = new int[]{
            2130969177,    // index 0
            2130969190,    // 1
            2130969309,    // 2
            2130969312     // 3
    };

    public final static int[] senaryAttrIds = new int[]{
            2130968707,    // index 0 on senary
            2130969674,    // 1
            2130969821     // 2
    };

    public final static int[] septenaryAttrIds = new int[]{
            2130969693     // index 0 on septenary
    };

}
