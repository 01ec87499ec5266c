/*
 * Declares a UTF-8 charset constant plus the digest-update, equals and hashCode methods that
 * implementers must provide.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
  Charset UTF_8 = Charset.forName("UTF-8");

  void updateDigest(MessageDigest messageDigester);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
