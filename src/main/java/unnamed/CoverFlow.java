/*
 * Builds a gallery-style page transform from builder settings and installs it on a pager when the
 * object is constructed. The Builder collects a ViewPager or a LinkagePager plus scale, margin,
 * spacing and rotation values, and build() hands itself to the constructor. The constructor copies
 * those values and creates a GalleryPageTransformer from them. Any float left unset stays 0.
 */
package unnamed;

import android.support.v4.view.LinkagePager;
import android.support.v4.view.ViewPager;

public class CoverFlow {
    private final ViewPager viewPager;
    private final LinkagePager linkagePager;
    private final float pagerMargin;
    private final float spaceSize;
    private final float scaleValue;
    private final float rotationY;

    public CoverFlow(Builder builder){
        // A null builder is rejected before any field is read.
        if(builder == null){
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        }

        this.viewPager=builder.viewPager;
        this.linkagePager=builder.linkagePager;
        this.scaleValue=builder.scaleValue;
        this.pagerMargin=builder.pagerMargin;
        this.spaceSize =builder.spaceSize;
        this.rotationY=builder.rotationY;

        // If both pagers were set, only the ViewPager gets the transformer; if neither was set,
        // nothing is installed.
        if(this.viewPager !=null){
        // The false argument keeps the normal page drawing order.
        this.viewPager.setPageTransformer(false,new GalleryPageTransformer(this.scaleValue, this.pagerMargin, this.spaceSize,this.rotationY));}
        else if(this.linkagePager!=null){
            this.linkagePager.setPageTransformer(false,new GalleryPageTransformer(this.scaleValue, this.pagerMargin, this.spaceSize,this.rotationY));

        }
    }

    /**
     * Each setter returns the same builder so calls can be chained before build().
     */
    public static class Builder {
        private  ViewPager viewPager;
        private  LinkagePager linkagePager;
         private  float scaleValue;
         private  float pagerMargin;
         private  float spaceSize;
         private  float rotationY;

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setLinkagePager(LinkagePager linkagePager) {
            this.linkagePager = linkagePager;
            return this;
        }

        public Builder setScaleValue(float scaleValue) {
            this.scaleValue = scaleValue;
            return this;
        }

        public Builder setPagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder setSpaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder setRotationY(float rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public CoverFlow build(){
            return new CoverFlow(this);
        }
    }

}
