/*
 * Receives path segments: straight lines, quadratic curves and weighted conic segments.
 */
package unnamed;

public interface PathSink {
    void lineTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void conicTo(float x, float y, float weight);
}
