package unnamed;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 * <p>
 * 编码提示类型。
 */
public enum EncodeHintType {

  /**
   * Specifies what degree of error correction to use.
   */
  ERROR_CORRECTION,

  /**
   * 字符集配置。
   * Specifies what character encoding to use where applicable.
   */
  CHARACTER_SET,

  /**
   * The Data Matrix shape used for encoding.
   */
  DATA_MATRIX_SHAPE,

  /**
   * Specifies minimum barcode size.
   */
  @Deprecated
  MIN_SIZE,

  /**
   * Specifies maximum barcode size.
   */
  @Deprecated
  MAX_SIZE,

  /**
   * The required margin size (in pixels).
   *
   * 指定图像空白边距的值。
   */
  MARGIN,

  /**
   * This enables a compact layout for the PDF417 format.
   *
   * 指定生成的PDF417码是否使用紧凑型的布局。
   */
  PDF417_COMPACT,

  /**
   * The compaction mode for PDF417.
   *
   * 指定PDF417的编码方式。
   */
  PDF417_COMPACTION,

  /**
   * The minimum & maximum number of rows and columns for PDF417.
   */
  PDF417_DIMENSIONS,

  /**
   * Specifies the required number of layers for an Aztec code.
   */
  AZTEC_LAYERS,

}
