/*
 * Picks a concrete decoder for a bit array by testing its leading bits, then hands the same array
 * to that decoder, which reads it through the BitReader2 built in the base constructor. Callers
 * use decode to get an instance and then call parse for the text; subclasses reach the shared
 * array and reader through the two protected final getters.
 */
package unnamed;

public abstract class FieldDecoder {
    private final BitArray2 information;
    private final BitReader2 bitReader2;

    FieldDecoder(BitArray2 information) {
        this.information = information;
        bitReader2 = new BitReader2(information);
    }

    protected final BitArray2 getInformation() {
        return information;
    }

    protected final BitReader2 getBitReader() {
        return bitReader2;
    }

    public static FieldDecoder decode(BitArray2 information) {
        FieldDecoder fieldDecoder;
        // Bit 1 set picks the general decoder; with bit 1 clear, bit 2 clear picks TextRenderer,
        // and only when bit 2 is set does it read multi-bit selectors.
        if (information.get(1)) {
            fieldDecoder = new GeneralFieldDecoder(information);
        } else if (!information.get(2)) {
            fieldDecoder = new TextRenderer(information);
        } else {
            // Selectors are read from position 1 at growing widths, 4, then 5, then 7 bits, and a
            // wider read happens only when the narrower value matched no case.
            int fourBitEncodationMethod = BitReader2.readBits(information, 1, 4);

            switch (fourBitEncodationMethod) {
                case 4:
                    fieldDecoder = new Ai3103Decoder(information);
                    break;
                case 5:
                    fieldDecoder = new Fixed5Decoder(information);
                    break;
                default:
                    int fiveBitEncodationMethod = BitReader2.readBits(information, 1, 5);
                    switch (fiveBitEncodationMethod) {
                        case 12:
                            fieldDecoder = new AlphaDecoder(information);
                            break;
                        case 13:
                            fieldDecoder = new AlphaNumDecoder(information);
                            break;
                        default:
                            // Codes 56 to 63 all build a DateDecoder: even codes pass "310" and
                            // odd codes pass "320", and the second argument rises by 2 every two
                            // codes, e.g. 58 gives "310","13" and 61 gives "320","15".
                            int sevenBitEncodationMethod = BitReader2.readBits(information, 1, 7);
                            switch (sevenBitEncodationMethod) {
                                case 56:
                                    fieldDecoder = new DateDecoder(information, "310", "11");
                                    break;
                                case 57:
                                    fieldDecoder = new DateDecoder(information, "320", "11");
                                    break;
                                case 58:
                                    fieldDecoder = new DateDecoder(information, "310", "13");
                                    break;
                                case 59:
                                    fieldDecoder = new DateDecoder(information, "320", "13");
                                    break;
                                case 60:
                                    fieldDecoder = new DateDecoder(information, "310", "15");
                                    break;
                                case 61:
                                    fieldDecoder = new DateDecoder(information, "320", "15");
                                    break;
                                case 62:
                                    fieldDecoder = new DateDecoder(information, "310", "17");
                                    break;
                                case 63:
                                    fieldDecoder = new DateDecoder(information, "320", "17");
                                    break;
                                default:
                                    // Any other 7-bit value is rejected rather than defaulted, so
                                    // decode never returns null.
                                    throw new IllegalStateException("unknown decoder: " + information);
                            }
                            break;
                    }
                    break;
            }
        }
        return fieldDecoder;
    }

    public abstract String parse() throws PreallocatedException2, PreallocatedException;
}
