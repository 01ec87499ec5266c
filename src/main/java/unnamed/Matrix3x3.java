/*
 * Immutable 3x3 projective transform that maps points between quadrilaterals. squareToQuad builds
 * the map from the unit square, and quadToSquare inverts it through the adjoint. quadToQuad chains
 * the two with multiply, and mapPoints applies the result to coordinate pairs.
 */
package unnamed;

/**
 * 3*3矩阵类，这里用于坐标变换计算
 */
public final class Matrix3x3 {
    private final float m11;
    private final float m12;
    private final float m13;

    private final float m21;
    private final float m22;
    private final float m23;

    private final float m31;
    private final float m32;
    private final float m33;

    /**
     * Arguments come column by column, so the third argument, m31, is the x translation, and the
     * last three hold the projective terms m13, m23 and m33.
     */
    private Matrix3x3(float m11, float m21, float m31,
                      float m12, float m22, float m32,
                      float m13, float m23, float m33) {
        this.m11 = m11;
        this.m12 = m12;
        this.m13 = m13;
        this.m21 = m21;
        this.m22 = m22;
        this.m23 = m23;
        this.m31 = m31;
        this.m32 = m32;
        this.m33 = m33;
    }

    public static Matrix3x3 quadToQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x0p, float y0p, float x1p, float y1p, float x2p, float y2p, float x3p, float y3p) {
        Matrix3x3 qToS = quadToSquare(x0, y0, x1, y1, x2, y2, x3, y3);
        Matrix3x3 sToQ = squareToQuad(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
        // sToQ.multiply(qToS) applies qToS first, so a point travels from the source quad to the
        // unit square and then to the target quad.
        return sToQ.multiply(qToS);
    }

    /**
     * The array holds x,y pairs and is overwritten in place. Each point is divided by its weight
     * m13*x + m23*y + m33. An odd length makes the final y read go out of bounds.
     */
    public void mapPoints(float[] points) {
        int max = points.length;

        float m11 = this.m11;
        float m12 = this.m12;
        float m13 = this.m13;

        float m21 = this.m21;
        float m22 = this.m22;
        float m23 = this.m23;

        float m31 = this.m31;
        float m32 = this.m32;
        float m33 = this.m33;

        for (int i = 0; i < max; i += 2) {
            float x, y, denominator;

            x = points[i];
            y = points[i + 1];
            denominator = m13 * x + m23 * y + m33;
            points[i] = (m11 * x + m21 * y + m31) / denominator;
            points[i + 1] = (m12 * x + m22 * y + m32) / denominator;
        }
    }

    /**
     * Maps the unit square corners (0,0), (1,0), (1,1) and (0,1) to points 0 to 3, in that order.
     */
    public static Matrix3x3 squareToQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        Matrix3x3 ou;
        float dx3, dy3;

        dx3 = x0 - x1 + x2 - x3;
        dy3 = y0 - y1 + y2 - y3;

        // Both sums are zero when the quad is a parallelogram, and then an affine map is enough.
        // For example, (0,0), (2,0), (2,2), (0,2) gives a plain scale by 2, so (1,1) maps to
        // (2,2).
        if (dx3 == 0.0f && dy3 == 0.0f) {
            ou = new Matrix3x3(
                    x1 - x0, x2 - x1, x0,
                    y1 - y0, y2 - y1, y0,
                    0, 0, 1
            );
        } else {
            float dx1, dy1, dx2, dy2, denominator;
            float m11, m12, m13;
            float m21, m22, m23;
            float m31, m32;

            dx1 = x1 - x2;
            dx2 = x3 - x2;
            dy1 = y1 - y2;
            dy2 = y3 - y2;

            // This is zero when the edge vectors from corner 2 are parallel, and the divisions
            // then give infinite or NaN entries.
            denominator = dx1 * dy2 - dx2 * dy1;
            m13 = (dx3 * dy2 - dx2 * dy3) / denominator;
            m23 = (dx1 * dy3 - dx3 * dy1) / denominator;

            m11 = x1 - x0 + m13 * x1;
            m21 = x3 - x0 + m23 * x3;
            m31 = x0;

            m12 = y1 - y0 + m13 * y1;
            m22 = y3 - y0 + m23 * y3;
            m32 = y0;

            ou = new Matrix3x3(
                    m11, m21, m31,
                    m12, m22, m32,
                    m13, m23, 1.0f
            );
        }
        return ou;
    }

    public static Matrix3x3 quadToSquare(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        // The adjoint is the inverse scaled by the determinant. mapPoints divides out any uniform
        // scale, so the adjoint serves as the inverse without a division.
        return squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).adjoint();
    }

    Matrix3x3 adjoint() {
        return new Matrix3x3(
                m22 * m33 - m23 * m32, m23 * m31 - m21 * m33, m21 * m32 - m22 * m31,
                m13 * m32 - m12 * m33, m11 * m33 - m13 * m31, m12 * m31 - m11 * m32,
                m12 * m23 - m13 * m22, m13 * m21 - m11 * m23, m11 * m22 - m12 * m21
        );
    }

    Matrix3x3 multiply(Matrix3x3 matrix) {
        return new Matrix3x3(
                m11 * matrix.m11 + m21 * matrix.m12 + m31 * matrix.m13,
                m11 * matrix.m21 + m21 * matrix.m22 + m31 * matrix.m23,
                m11 * matrix.m31 + m21 * matrix.m32 + m31 * matrix.m33,

                m12 * matrix.m11 + m22 * matrix.m12 + m32 * matrix.m13,
                m12 * matrix.m21 + m22 * matrix.m22 + m32 * matrix.m23,
                m12 * matrix.m31 + m22 * matrix.m32 + m32 * matrix.m33,

                m13 * matrix.m11 + m23 * matrix.m12 + m33 * matrix.m13,
                m13 * matrix.m21 + m23 * matrix.m22 + m33 * matrix.m23,
                m13 * matrix.m31 + m23 * matrix.m32 + m33 * matrix.m33
        );
    }

}
