/*
 * Decodes a bit array into text that begins with the "(01)" prefix, followed by a number read from
 * the bits, a check digit, and whatever the general decoder produces from position 48 onward.
 */
package unnamed;

final class GtinInformationDecoder extends AbstractInformationDecoder {

    GtinInformationDecoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws PreallocatedException2, PreallocatedException {
        StringBuilder buff = new StringBuilder();
        buff.append("(01)");
        // This is the offset just past the prefix, so the check-digit step knows where the digits
        // start.
        int initialGtinPosition = buff.length();
        int firstGtinDigit = getGeneralDecoder().extractNumeric(4, 4);
        buff.append(firstGtinDigit);

        appendCheckDigit(buff, 8, initialGtinPosition);

        return getGeneralDecoder().decodeGeneral(buff, 48);
    }

}
