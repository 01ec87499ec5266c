/*
 * A mutable holder for one upload segment, filled only through setters.
 */
package unnamed;

public final class UploadSegment {
    private int segmentIndex;
    private boolean lastSegment;
    private String fileId;
    private int[] optionalData;

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Stores the caller's array itself, so later changes to it show through here.
     */
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }
}
