/*
 * Lists the four fragment kinds with the integer each carries on the wire. getValue supplies that
 * integer when writing, and findByValue maps it back to a constant when reading.
 */
package com.galvanor.api.mobileprofile.v1;

public enum FragmentType implements org.apache.thrift.TEnum
{
    NameFragmentType(0), 
    JobFragmentType(1), 
    PhotoFragmentType(2), 
    LocationFragmentType(3);
    
    private final int value;
    
    private FragmentType(final int value) {
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
    
    public static FragmentType findByValue(final int value) {
        switch (value) {
            case 0: {
                return FragmentType.NameFragmentType;
            }
            case 1: {
                return FragmentType.JobFragmentType;
            }
            case 2: {
                return FragmentType.PhotoFragmentType;
            }
            case 3: {
                return FragmentType.LocationFragmentType;
            }
            // Any other integer, such as -1 or 4, returns null rather than throwing, so callers
            // have to handle the missing constant.
            default: {
                return null;
            }
        }
    }
}
