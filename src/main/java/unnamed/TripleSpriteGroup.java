/*
 * Loading indicator made of three identical pulse sprites whose animations start one after
 * another.
 */
package unnamed;

public class TripleSpriteGroup extends SpriteDrawable {

    @Override
    public Sprite[] createSprites() {
        Sprite[] SpriteGroup = new Sprite[]{new ScalePulseIndicator(), new ScalePulseIndicator(), new ScalePulseIndicator(),};
        return SpriteGroup;
    }

    @Override
    public void layoutSprites(Sprite... sprites) {
        for (int i = 0; i < sprites.length; i++) {
            // Delays grow by 200 per position, giving 200, 400 and 600 for the three sprites,
            // which staggers the pulses.
            sprites[i].setAnimationDelay((i + 1) * 200);
        }
    }

}
