package unnamed;

final class DataBlock2 {

    private final int numDataCodewords;
    private final byte[] codewords;

    private DataBlock2(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    /** 
     * <p>When QR Codes use multiple data blocks, they are actually interleaved.
     * That is, the first byte of data block 1 to n is written, then the second bytes, and so on. This
     * method will separate the data into original blocks.</p>
     * 
     * @param rawCodewords bytes as read directly from the QR Code
     * @param version version of the QR Code
     * @return DataBlocks containing original bytes, "de-interleaved" from representation in the
     *         QR Code
     */
    static DataBlock2[] getDataBlocks(byte[] rawCodewords,
                                      QrVersion version) {

        // Figure out the number and size of data blocks used by this version
        QrVersion.ECBlocks ecBlocks = version.getECBlocks();

        // First count the total number of data blocks
        int totalBlocks = 0;
        QrVersion.ECBlock[] ecBlockArray = ecBlocks.getECBlockArray();
        for (QrVersion.ECBlock ecBlock : ecBlockArray) {
            // Sum of block counts across all ECBlock groups, for example 2 + 2 gives 4 blocks.
            totalBlocks += ecBlock.getCount();
        }

        // Now establish DataBlocks of the appropriate size and number of data codewords
        DataBlock2[] result = new DataBlock2[totalBlocks];
        int numResultBlocks = 0;
        for (QrVersion.ECBlock ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.getCount(); i++) {
                int numDataCodewords = ecBlock.getDataCodewords();
                // Every block gets the same number of EC codewords; only the data part differs
                // between groups.
                int numBlockCodewords = ecBlocks.getECCodewordsPerBlock() + numDataCodewords;
                result[numResultBlocks++] = new DataBlock2(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // Taken from the first block. Shorter blocks are assumed to hold exactly one data codeword
        // less, for example 26 total with 10 EC gives 16 and 15.
        int longerBlocksTotalCodewords = result[0].codewords.length;
        int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - ecBlocks.getECCodewordsPerBlock();
        int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
        int rawCodewordsOffset = 0;
        // Fill in the data codewords that all blocks have
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        
        // Version 24 is laid out in a special order
        boolean specialVersion = version.getVersionNumber() == 24;
        // Add the last data codeword to the longer blocks
        int numLongerBlocks = specialVersion? 8 : numResultBlocks;
        for (int j = 0; j < numLongerBlocks; j++) {
            result[j].codewords[longerBlocksNumDataCodewords - 1] = rawCodewords[rawCodewordsOffset++];
        }

        // Now add the error-correction codewords
        int max = result[0].codewords.length;
        for (int i = longerBlocksNumDataCodewords ; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // For the special version start at block 8 and wrap around
                int jOffset = specialVersion? (j + 8) % numResultBlocks : j;
                // and shift the byte index by one for blocks after the first 8
                int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
                result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Check if we took all bytes
        if (rawCodewordsOffset != rawCodewords.length) {
            throw new IllegalArgumentException();
        }

        return result;
    }

    int getNumDataCodewords() {
        return numDataCodewords;
    }

    byte[] getCodewords() {
        return codewords;
    }
}
