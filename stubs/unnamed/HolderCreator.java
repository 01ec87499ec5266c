// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner's holder creator, under the name the app's files
// give it): makes the ItemRenderer that builds and fills one page.
package unnamed;

public interface HolderCreator {
    Object createHolder();
}
