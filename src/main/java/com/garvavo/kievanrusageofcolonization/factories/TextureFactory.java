/*
 * Holds a set of sprite textures in one lazily created singleton. downloadTexture posts one task
 * to the render thread, and that task builds the textures. It picks tree, lake, hill and plateau
 * images by map type, and two emblem images from the player's and the opposing country's ids. The
 * fields stay null until the task runs, so callers poll isAllDownloadSuccess and then read
 * textures through the getters or getTextureByType. dispose frees the textures and clears the
 * singleton, so the next ourInstance call returns an empty instance that needs a fresh load.
 */
package com.garvavo.kievanrusageofcolonization.factories;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.garvavo.kievanrusageofcolonization.CountryConstants;
import com.garvavo.kievanrusageofcolonization.controllers.InvasionController;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.GameController;
import com.garvavo.kievanrusageofcolonization.controllers3DBattle.ModelsCreatorByTypeController;
import com.garvavo.kievanrusageofcolonization.enums.MapType;
import com.garvavo.kievanrusageofcolonization.enums.TypeObjects;
import com.garvavo.kievanrusageofcolonization.helperClass.PathFactory;
import com.garvavo.kievanrusageofcolonization.models.Invasion;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;

public class TextureFactory implements Disposable {

    /**
     * Sole instance, created on the first ourInstance call and set back to null by dispose.
     */
    private static TextureFactory textureFactory;

    private Texture sword;
    private Texture fusilier;
    private Texture arquebusier;
    private Texture siege_weapon;
    private Texture dragoon;
    private Texture pikiner;
    private Texture fire;
    private Texture wound;
    private Texture bang;
    private Texture effectAttack;
    private Texture effectSpy;
    private Texture groundExplosian;
    private Texture tree;
    private Texture lake;
    private Texture plato;
    private Texture hill;
    private Texture boat;

    /**
     * Seven textures filled by index in the load task: 0 flag, 1 count, 2 rect, 3 spy, 4 flagBot,
     * 5 power, 6 attack, following their image file names.
     */
    private Texture[] healths;
    /**
     * Two emblems: index 0 for the player's country, index 1 for the opposing country chosen in
     * the load task.
     */
    private Texture[] countries;
    /**
     * Supplies the map-type-specific file paths for the lake, hill and plateau images.
     */
    private PathFactory pathFactory = PathFactory.ourInstance();

    private TextureFactory() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, until
     * dispose resets the field.
     */
    public static TextureFactory ourInstance() {
        if (textureFactory == null) {
            textureFactory = new TextureFactory();
        }
        return textureFactory;
    }


    @Override
    public void dispose() {
        // The arrays are null-checked because they exist only after the load task has run; the
        // single texture fields below are disposed without a check, so dispose expects a completed
        // load.
        if(healths != null) for (Texture texture : healths) {
            texture.dispose();
        }
        if(countries != null) for (Texture texture : countries) {
            texture.dispose();
        }
        sword.dispose();
        fusilier.dispose();
        arquebusier.dispose();
        dragoon.dispose();
        pikiner.dispose();
        tree.dispose();
        lake.dispose();
        hill.dispose();
        boat.dispose();
        fire.dispose();
        plato.dispose();
        wound.dispose();
        groundExplosian.dispose();
        bang.dispose();
        effectAttack.dispose();
        effectSpy.dispose();
        siege_weapon.dispose();

        // Clearing the singleton makes the next ourInstance call build a new empty factory instead
        // of handing out one whose textures are already freed.
        textureFactory = null;
    }

    /**
     * Returns at once, because Gdx.app.postRunnable runs the task on the render thread in a coming
     * frame, and OpenGL textures must be created on the thread that owns the GL context.
     * invaderCountryId is used only when the player is not the invasion's target.
     */
    public void downloadTexture(final MapType mapType, final int invaderCountryId) {

        Gdx.app.postRunnable(() -> {
            // Runs on the render thread before any texture in this task is created.
            ModelsCreatorByTypeController.ourInstance().loadingModels();
            sword = new Texture(Gdx.files.internal("sprites/sword.png"));
            wound = new Texture(Gdx.files.internal("sprites/wound.png"));
            bang = new Texture(Gdx.files.internal("sprites/bang.png"));
            effectAttack = new Texture(Gdx.files.internal("sprites/attackEffect.png"));
            effectSpy = new Texture(Gdx.files.internal("sprites/spyEffect.png"));
            groundExplosian = new Texture(Gdx.files.internal("sprites/fireground.png"));
            arquebusier = new Texture(Gdx.files.internal("sprites/arkebuz_texture.png"));
            // Nearest filtering samples the closest texel, so unit sprites stay sharp instead of
            // blurring when scaled.
            arquebusier.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            // DESERT and WINTER each get their own tree image; any other map type, null included,
            // falls through to the European tree.
            if (mapType == MapType.DESERT) {
                tree = new Texture(Gdx.files.internal("sprites/palm_desert.jpg"));
            } else if (mapType == MapType.WINTER) {
                tree = new Texture(Gdx.files.internal("sprites/tree_winter.png"));
            }  else {
                tree = new Texture(Gdx.files.internal("sprites/tree_europe.png"));
            }

            boat = new Texture(Gdx.files.internal("sprites/boat_texture.png"));
            boat.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            siege_weapon = new Texture(Gdx.files.internal("sprites/catapult_tetxure.png"));
            siege_weapon.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            // This passes the path string straight to Texture, whose String constructor resolves
            // it as an internal file, the same as the Gdx.files.internal calls around it.
            lake = new Texture(pathFactory.getPathByType(mapType, TypeObjects.Lake));
            hill = new Texture(Gdx.files.internal(pathFactory.getPathByType(mapType, TypeObjects.Hill)));
            dragoon = new Texture(Gdx.files.internal("sprites/dragun.jpg"));
            dragoon.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            fusilier = new Texture(Gdx.files.internal("sprites/fuziler_texture.png"));
            fusilier.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            pikiner = new Texture(Gdx.files.internal("sprites/pikiner_texture.png"));
            pikiner.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            // healths is assigned before its slots are filled, so isAllDownloadSuccess must check
            // each slot and not only the array.
            healths = new Texture[7];
            plato = new Texture(Gdx.files.internal(pathFactory.getPathByType(mapType, TypeObjects.Plato)));
            plato.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // The false argument turns mipmaps off; Linear filtering then gives smooth scaling
            // without them.
            healths[0] = new Texture(Gdx.files.internal("sprites/flag.png"), false);
            healths[0].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            healths[1] = new Texture(Gdx.files.internal("sprites/count.png"), false);
            healths[1].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            healths[2] = new Texture(Gdx.files.internal("sprites/rect.png"), false);
            healths[2].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            healths[3] = new Texture(Gdx.files.internal("sprites/spy.png"));
            healths[4] = new Texture(Gdx.files.internal("sprites/flagBot.png"), false);
            healths[4].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            healths[5] = new Texture(Gdx.files.internal("sprites/power.png"));
            healths[6] = new Texture(Gdx.files.internal("sprites/attack.png"));
            fire = new Texture(Gdx.files.internal("sprites/flame.png"));
            fire.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // As with healths, this array exists before both of its slots are set.
            countries = new Texture[2];
            countries[0] = new Texture(Gdx.files.internal("sprites/" + CountryConstants.emblems[PlayerCountry.getInstance().getId()] + ".png"));
            countries[0].setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            // Looks up the current invasion using the id stored on GameController.
            Invasion invasion = InvasionController.getInstance().getInvasionById(GameController.ourInstance().invasionId);
            // If the player is the invasion's target, the emblem is the invasion's invader;
            // otherwise it is the passed invaderCountryId. For example, player 3, target 3 and
            // invader 5 gives emblems[5], while target 7 gives emblems[invaderCountryId].
            countries[1] = new Texture(Gdx.files.internal("sprites/" + CountryConstants.emblems[(invasion.getTargetCountryId() == PlayerCountry.getInstance().getId() ?
                    invasion.getInvaderCountryId() : invaderCountryId) ] + ".png"));
            countries[1].setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        });
    }

    public Texture getSword() {
        return sword;
    }

    /**
     * Maps unit and terrain types to their textures. Plato and any type not listed return null, so
     * the plateau texture comes only from getPlato.
     */
    public Texture getTextureByType(TypeObjects type) {
        switch (type) {
            case Boat:
                return boat;
            case Pikiner:
                return pikiner;
            case Arquebusier:
                return arquebusier;
            case Siege_Weapon:
                return siege_weapon;
            case Dragoon:
                return dragoon;
            case Tree:
                return tree;
            case Lake:
                return lake;
            case Hill:
                return hill;
            case Fusilier:
                return fusilier;
            default:
                return null;
        }
    }

    public Texture getBang() {
        return bang;
    }

    public Texture getEffectAttack() {
        return effectAttack;
    }

    public Texture getGroundExplosian() {
        return groundExplosian;
    }

    public Texture getWound() {
        return wound;
    }

    public Texture getFire() {
        return fire;
    }

    public Texture getTree() {
        return tree;
    }

    public Texture getArquebusier() {
        return arquebusier;
    }

    public Texture getPikiner() {
        return pikiner;
    }

    public Texture getDragoon() {
        return dragoon;
    }

    public Texture getFusilier() {
        return fusilier;
    }

    public Texture getLake() {
        return lake;
    }

    public Texture getHill() {
        return hill;
    }

    public Texture getBoat() { return boat; }

    public Texture getPlato() {
        return plato;
    }

    public Texture[] getHealths() {
        return healths;
    }

    public Texture[] getCountries() {
        return countries;
    }


    /**
     * Returns true only once every texture named here is non-null, which happens at the end of the
     * posted load; before the load has made the arrays, false.
     */
    public boolean isAllDownloadSuccess() {
        if (healths == null || countries == null) return false;
        for (int i = 0; i < healths.length; i++) {
            if (healths[i] == null) return false;
        }
        for (int i = 0; i < countries.length; i++) {
            if (countries[i] == null) return false;
        }

        if (sword == null) return false;
        if (dragoon == null) return false;
        if (pikiner == null) return false;
        if (arquebusier == null) return false;
        if (fusilier == null) return false;
        if (tree == null) return false;
        if (lake == null) return false;
        if (hill == null) return false;
        if (boat == null) return false;
        if (fire == null) return false;
        if (plato == null) return false;
        if (wound == null) return false;
        if (groundExplosian == null) return false;

        return true;
    }

    public Texture getEffectSpy() {
        return effectSpy;
    }

    public Texture getSiege_weapon() {
        return siege_weapon;
    }
}
