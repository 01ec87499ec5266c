/*
 * An immutable pair of an int value and its checksum, equal only when both parts match, and
 * printed as value(checksum).
 */
package unnamed;

public class ValueChecksum {
    private final int value;
    private final int checksum;
    
    public ValueChecksum(int value, int checksumPortion) {
        this.value = value;
        this.checksum = checksumPortion;
    }
    
    public final int getValue() {
        return value;
    }
    public final int getChecksum() {
        return checksum;
    }
    
    @Override
    public final String toString() {
        return value + "(" + checksum + ")";
    }
    
    @Override
    public final boolean equals(Object o)
    {
        // A null argument fails this instanceof test, so equals returns false.
        if(o instanceof ValueChecksum)
        {
            ValueChecksum vc = (ValueChecksum) o;
            return( (this.value==vc.value) && (this.checksum==vc.checksum) );
        }
        else
        {return false;}
    }
    
    @Override
    public final int hashCode()
    {
        // The XOR keeps the hash consistent with equals, but different pairs can collide: (5,3),
        // (3,5) and (6,0) all hash to 6.
        return(value ^ checksum);
    }
}
