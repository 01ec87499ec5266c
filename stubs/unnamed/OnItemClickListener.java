// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner's item click listener, under the name the app's
// files give it): told which page of the banner was tapped.
package unnamed;

public interface OnItemClickListener {
    void onItemClick(int position);
}
