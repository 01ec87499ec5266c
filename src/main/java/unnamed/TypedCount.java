package unnamed;

/**
 * Immutable pair of a byte kind and an int count.
 */
public final class TypedCount {
  /**
   * The kind.
   */
  public final byte kind;
  /**
   * The count for {@link #kind}.
   */
  public final int count;

  /**
   * Creates a new {@link TypedCount} with a zero {@link #kind} and a zero {@link #count}.
   */
  public TypedCount() {
    // Both fields are final, so a default instance always keeps kind 0 and count 0.
    this((byte) 0, 0);
  }

  /**
   * Creates a new {@link TypedCount} instance, specifying a {@link #kind} and {@link #count}.
   *
   * @param kind
   * The kind.
   * @param count
   * The count for {@link #kind}.
   */
  public TypedCount(byte kind, int count) {
    this.kind = kind;
    this.count = count;
  }
}
