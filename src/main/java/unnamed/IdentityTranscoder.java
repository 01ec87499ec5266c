package unnamed;

/**
 * A simple {@link ResourceTranscoder} that returns the resource passed to it.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance is enough because transcode keeps no state and returns its input. For
     * that reason the unchecked cast in get always holds.
     */
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    /**
     * Returns a statically typed singleton.
     */
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode) {
        return toTranscode;
    }
}
