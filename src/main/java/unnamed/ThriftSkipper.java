/*
 * Moves a Serializer past one value of a given type code without keeping it. Structs, maps, sets
 * and lists are handled by recursing into their elements. Each nested level lowers maxDepth by
 * one, and reaching zero throws, so deeply nested input ends with an exception instead of a stack
 * overflow. The two-argument form starts at Integer.MAX_VALUE. Type codes the switch does not list
 * fall to default and consume nothing.
 */
package unnamed;

public class ThriftSkipper {
    /**
     * Depth used by the two-argument skip.
     */
    private static int skipDepth = Integer.MAX_VALUE;
    public static void skip(Serializer oprot, byte type) throws SerializationException {
        skip(oprot, type, skipDepth );
    }
    public static void skip(Serializer oprot, byte type, int maxDepth) throws SerializationException
    {
        // The check runs before the switch, so even a scalar throws at depth zero. With maxDepth
        // 1, a struct is entered, and its first field is skipped with depth 0 and throws.
        if(maxDepth <= 0) throw new SerializationException("Maximum skip depth exceeded");
        switch ( type)
        {
            case 2:
                oprot.skipBool();
                break;
            case 3:
                oprot.skipByte();
                break;
            case 4: /* Double */
                oprot.skipDouble();
                break;
            case 6: /* Int16 */
                oprot.skipI16();
                break;
            case 8: /* Int32 */
                oprot.skipI32();
                break;
            case 10: /* Int64 */
                oprot.skipI64();
                break;
            case 11: /* String */
                oprot.skipString();
                break;
            case 12: /* Struct */
                oprot.readStructBegin();
                for(;;){
                    // The stop field exits the loop before readFieldEnd, so that call happens only
                    // for real fields.
                    final FieldHeader sh = oprot.readFieldBegin();
                    // type 0 marks the end of the struct's fields
                    if(sh.type == 0) {
                        break;
                    } else {
                        skip( oprot,  sh.type, maxDepth -1);
                    }
                    oprot.readFieldEnd();
                }
                oprot.readStructEnd();
                break;
            case 13:
                final MapHeader shMap = oprot.readMapBegin();
                // A count of zero reads no entries but still calls readMapEnd.
                for(int i = 0; i < shMap.count; ++i)
                {
                    // Key and value are skipped alternately, one pair per entry.
                    skip( oprot, shMap.keyType, maxDepth -1);
                    skip( oprot, shMap.valueType, maxDepth -1);
                }
                oprot.readMapEnd();
                break;
            case 14:
                final SetHeader shSet = oprot.readSetBegin();
                for(int i = 0; i < shSet.count; ++i) skip( oprot, shSet.type, maxDepth -1);
                oprot.readSetEnd();
                break;
            case 15: /* List */
                final TypedCount shList = oprot.readListBegin();
                for(int i = 0; i < shList.count; ++i) skip( oprot, shList.kind, maxDepth -1);
                oprot.readListEnd();
                break;
            // An unlisted type code reads nothing, so the stream position does not move.
            default: ;
        }
    }
}
